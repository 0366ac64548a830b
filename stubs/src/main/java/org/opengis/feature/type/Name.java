/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.feature.type;

/** The name of a property. */
public interface Name {
    String getLocalPart();
}

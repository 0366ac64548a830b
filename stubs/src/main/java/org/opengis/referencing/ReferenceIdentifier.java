/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing;

/** An identifier (authority code) of a referencing object. */
public interface ReferenceIdentifier {
}

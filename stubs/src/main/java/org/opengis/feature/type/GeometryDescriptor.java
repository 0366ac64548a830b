/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.feature.type;

/** The geometry property of a feature type. */
public interface GeometryDescriptor extends PropertyDescriptor {
    default String getLocalName() {
        return getName().getLocalPart();
    }
}

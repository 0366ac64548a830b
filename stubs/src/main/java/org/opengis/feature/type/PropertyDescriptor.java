/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.feature.type;

/** A property of a feature type: its name and type. */
public interface PropertyDescriptor {
    Name getName();

    PropertyType getType();
}

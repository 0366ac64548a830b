/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.feature.type;

/** The type of a property: the class of its values and its description (none when null). */
public interface PropertyType {
    Class<?> getBinding();

    CharSequence getDescription();
}

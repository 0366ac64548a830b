/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.feature.simple;

/** A feature: its attributes by name and its geometry (a JTS Geometry). */
public interface SimpleFeature {
    Object getAttribute(String name);

    Object getDefaultGeometry();

    /** Sets an attribute (written by a writer's features, kept in memory by read ones). */
    void setAttribute(String name, Object value);

    /** Sets the attribute at an index of the feature's type, in the order of its attributes. */
    void setAttribute(int index, Object value);
}

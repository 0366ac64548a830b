/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.feature.simple;

/** The type of the features of a shapefile: its name. */
public interface SimpleFeatureType {
    String getTypeName();

    /** The geometry property. */
    org.opengis.feature.type.GeometryDescriptor getGeometryDescriptor();

    /** The properties in order, the geometry among them. */
    java.util.List<org.opengis.feature.type.PropertyDescriptor> getDescriptors();
}

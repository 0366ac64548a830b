/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.feature.simple;

/** The type of the features of a shapefile: its name. */
public interface SimpleFeatureType {
    String getTypeName();
}

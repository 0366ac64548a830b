/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureCollection;

/** A source of features of one type. */
public interface FeatureSource<T, F> {
    ResourceInfo getInfo();

    FeatureCollection<T, F> getFeatures() throws IOException;
}

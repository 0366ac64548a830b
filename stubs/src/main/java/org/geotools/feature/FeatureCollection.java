/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.feature;

/** The features of a source. */
public interface FeatureCollection<T, F> {
    FeatureIterator<F> features();
}

/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.feature;

/** Walks the features of a collection once. */
public interface FeatureIterator<F> extends AutoCloseable {
    boolean hasNext();

    F next();

    @Override
    void close();
}

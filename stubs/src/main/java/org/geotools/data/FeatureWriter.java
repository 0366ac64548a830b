/* Stand-in for GeoTools (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.data;

import java.io.IOException;

/** Appends features: next() gives a new feature to fill, write() keeps it, close() stores what was written. */
public interface FeatureWriter<T, F> {
    F next() throws IOException;

    void write() throws IOException;

    void close() throws IOException;
}

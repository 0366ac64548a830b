/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureCollection;

/** A source of features of one type. */
public interface FeatureSource<T, F> {
    ResourceInfo getInfo();

    FeatureCollection<T, F> getFeatures() throws IOException;

    /** The number of features the query asks for (the plain query: all of them). */
    default int getCount(Query query) throws IOException {
        int count = 0;
        org.geotools.feature.FeatureIterator<F> it = getFeatures().features();
        while (it.hasNext()) {
            it.next();
            count++;
        }
        it.close();
        return count;
    }
}

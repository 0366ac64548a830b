/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.data.simple;

import org.geotools.feature.FeatureIterator;
import org.opengis.feature.simple.SimpleFeature;

/** Walks simple features. */
public interface SimpleFeatureIterator extends FeatureIterator<SimpleFeature> {
}

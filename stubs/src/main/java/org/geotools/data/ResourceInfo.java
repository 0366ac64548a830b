/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.data;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** What is known of a source: its reference system, or null when it has none. */
public interface ResourceInfo {
    CoordinateReferenceSystem getCRS();
}

/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.crs;

import org.opengis.referencing.datum.GeodeticDatum;

/** A coordinate reference system on an ellipsoid. */
public interface GeographicCRS extends CoordinateReferenceSystem {
    GeodeticDatum getDatum();
}

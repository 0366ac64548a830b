/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.crs;

import org.opengis.referencing.operation.Projection;

/** A coordinate reference system derived from a geographic one by a map projection. */
public interface ProjectedCRS extends CoordinateReferenceSystem {
    GeographicCRS getBaseCRS();

    Projection getConversionFromBase();
}

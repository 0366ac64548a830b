/* Stand-in for GeoTools (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.referencing.crs;

import org.geotools.referencing.CRS;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** Geographic reference systems, as proj4j holds them (see CRS). */
public final class DefaultGeographicCRS {

    /** WGS84 longitude/latitude (EPSG:4326). */
    public static final CoordinateReferenceSystem WGS84 = decode("EPSG:4326");

    private DefaultGeographicCRS() {
    }

    private static CoordinateReferenceSystem decode(String code) {
        try {
            return CRS.decode(code);
        } catch (FactoryException e) {
            throw new IllegalStateException(e);
        }
    }
}

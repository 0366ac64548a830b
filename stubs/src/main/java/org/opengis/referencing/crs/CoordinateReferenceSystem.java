/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.crs;

/** A coordinate reference system. */
public interface CoordinateReferenceSystem {

    /** Its name. */
    default Object getName() {
        return toString();
    }

    /** Its WKT, or null when unknown. */
    default String toWKT() {
        return null;
    }
}

/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.datum;

/** A datum: an ellipsoid and a prime meridian. */
public interface GeodeticDatum {
    Ellipsoid getEllipsoid();

    PrimeMeridian getPrimeMeridian();
}

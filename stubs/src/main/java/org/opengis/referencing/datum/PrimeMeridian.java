/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.datum;

import javax.measure.Unit;
import javax.measure.quantity.Angle;

/** The meridian longitudes are counted from. */
public interface PrimeMeridian {
    Unit<Angle> getAngularUnit();

    double getGreenwichLongitude();
}

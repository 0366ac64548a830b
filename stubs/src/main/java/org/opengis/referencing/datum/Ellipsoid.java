/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.datum;

import javax.measure.Unit;
import javax.measure.quantity.Length;

/** A reference ellipsoid. */
public interface Ellipsoid {
    Unit<Length> getAxisUnit();

    double getInverseFlattening();

    double getSemiMajorAxis();

    double getSemiMinorAxis();
}

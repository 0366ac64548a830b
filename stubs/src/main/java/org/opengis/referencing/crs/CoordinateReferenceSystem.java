/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.crs;

/** A coordinate reference system. */
public interface CoordinateReferenceSystem {
}

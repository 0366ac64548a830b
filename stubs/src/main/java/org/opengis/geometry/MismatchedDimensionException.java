/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.geometry;

/** Thrown when a position's dimension does not fit the reference system's (declared by callers of transforms). */
public class MismatchedDimensionException extends IllegalArgumentException {
}

/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.operation;

/** Transforms coordinate tuples from one reference system to another. */
public interface MathTransform {
    /** Transforms numPts points stored as (x, y) pairs in srcPts into dstPts. */
    void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts) throws TransformException;
}

/* Stand-in for GeoTools (not on Maven Central): written from its callers in this code base; called members only.
   Reference systems and transforms are carried out by org.locationtech.proj4j, with x = longitude/easting, y = latitude/northing. */
package org.geotools.geometry.jts;

import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.CoordinateSequenceFilter;
import org.locationtech.jts.geom.Geometry;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

/** JTS geometry helpers. */
public final class JTS {

    private JTS() {
    }

    public static ReferencedEnvelope bounds(Geometry geometry, CoordinateReferenceSystem crs) {
        return new ReferencedEnvelope(geometry.getEnvelopeInternal(), crs);
    }

    /** A copy of the geometry with every coordinate transformed. */
    public static Geometry transform(Geometry geometry, MathTransform transform) throws TransformException {
        Geometry copy = geometry.copy();
        TransformException[] failure = new TransformException[1];
        copy.apply(new CoordinateSequenceFilter() {
            @Override
            public void filter(CoordinateSequence seq, int i) {
                if (failure[0] != null) {
                    return;
                }
                double[] pt = {seq.getX(i), seq.getY(i)};
                try {
                    transform.transform(pt, 0, pt, 0, 1);
                } catch (TransformException e) {
                    failure[0] = e;
                    return;
                }
                seq.setOrdinate(i, 0, pt[0]);
                seq.setOrdinate(i, 1, pt[1]);
            }

            @Override
            public boolean isDone() {
                return failure[0] != null;
            }

            @Override
            public boolean isGeometryChanged() {
                return true;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        return copy;
    }
}

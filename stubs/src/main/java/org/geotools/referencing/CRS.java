/* Stand-in for GeoTools (not on Maven Central): written from its callers in this code base; called members only.
   Reference systems and transforms are carried out by org.locationtech.proj4j, with x = longitude/easting, y = latitude/northing. */
package org.geotools.referencing;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

/** Static access to coordinate reference systems and the transforms between them. */
public final class CRS {

    private static final CRSFactory FACTORY = new CRSFactory();

    private static final Pattern AUTHORITY = Pattern.compile("AUTHORITY\\s*\\[\\s*\"(\\w+)\"\\s*,\\s*\"?(\\d+)\"?\\s*\\]");

    private CRS() {
    }

    /** A reference system by its code, e.g. "EPSG:4490". */
    public static CoordinateReferenceSystem decode(String code) throws FactoryException {
        try {
            return new Proj4jCRS(FACTORY.createFromName(code.trim()));
        } catch (RuntimeException e) {
            throw new FactoryException("unknown reference system " + code, e);
        }
    }

    /** A reference system from its WKT, by the authority code the WKT names last (the outermost one). */
    public static CoordinateReferenceSystem parseWKT(String wkt) throws FactoryException {
        Matcher m = AUTHORITY.matcher(wkt == null ? "" : wkt);
        String code = null;
        while (m.find()) {
            code = m.group(1) + ":" + m.group(2);
        }
        if (code == null) {
            throw new FactoryException("WKT names no authority code: " + wkt);
        }
        return decode(code);
    }

    /** True when both systems have the same projection parameters, whatever their names. */
    public static boolean equalsIgnoreMetadata(Object a, Object b) {
        if (a instanceof Proj4jCRS && b instanceof Proj4jCRS) {
            return ((Proj4jCRS) a).crs.getParameterString().trim().equals(((Proj4jCRS) b).crs.getParameterString().trim());
        }
        return a == b;
    }

    public static MathTransform findMathTransform(CoordinateReferenceSystem source, CoordinateReferenceSystem target,
            boolean lenient) throws FactoryException {
        if (!(source instanceof Proj4jCRS) || !(target instanceof Proj4jCRS)) {
            throw new FactoryException("reference systems not made by CRS.decode");
        }
        CoordinateTransform transform = new CoordinateTransformFactory()
                .createTransform(((Proj4jCRS) source).crs, ((Proj4jCRS) target).crs);
        return (srcPts, srcOff, dstPts, dstOff, numPts) -> {
            ProjCoordinate in = new ProjCoordinate();
            ProjCoordinate out = new ProjCoordinate();
            for (int i = 0; i < numPts; i++) {
                in.x = srcPts[srcOff + 2 * i];
                in.y = srcPts[srcOff + 2 * i + 1];
                try {
                    transform.transform(in, out);
                } catch (RuntimeException e) {
                    throw new TransformException("cannot transform " + in, e);
                }
                dstPts[dstOff + 2 * i] = out.x;
                dstPts[dstOff + 2 * i + 1] = out.y;
            }
        };
    }

    /** A reference system held by proj4j. */
    static final class Proj4jCRS implements CoordinateReferenceSystem {
        final org.locationtech.proj4j.CoordinateReferenceSystem crs;

        Proj4jCRS(org.locationtech.proj4j.CoordinateReferenceSystem crs) {
            this.crs = crs;
        }

        @Override
        public String toString() {
            return crs.getName() + " " + crs.getParameterString();
        }
    }
}

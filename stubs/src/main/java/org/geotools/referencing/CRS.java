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

    /** A reference system by its code, e.g. "EPSG:4490"; its WKT from proj4j's EPSG registry when it has one. */
    public static CoordinateReferenceSystem decode(String code) throws FactoryException {
        try {
            Proj4jCRS crs = new Proj4jCRS(FACTORY.createFromName(code.trim()));
            String[] parts = code.trim().split(":");
            if (parts.length == 2 && "EPSG".equalsIgnoreCase(parts[0])) {
                crs.wkt = epsgWkt().getProperty(parts[1]);
            }
            return crs;
        } catch (RuntimeException e) {
            throw new FactoryException("unknown reference system " + code, e);
        }
    }

    private static java.util.Properties epsgWkt;

    private static synchronized java.util.Properties epsgWkt() {
        if (epsgWkt == null) {
            java.util.Properties properties = new java.util.Properties();
            try (java.io.InputStream in = CRS.class.getResourceAsStream("/proj4/wkt/epsg.properties")) {
                if (in != null) {
                    properties.load(in);
                }
            } catch (java.io.IOException e) {
                // without the registry the WKT stays unknown
            }
            epsgWkt = properties;
        }
        return epsgWkt;
    }

    /** The AUTHORITY code directly under the root element of a WKT, or null. */
    private static String rootAuthority(String wkt) {
        int depth = 0;
        for (int i = 0; i < wkt.length(); i++) {
            char c = wkt.charAt(i);
            if (c == '[' || c == '(') {
                depth++;
            } else if (c == ']' || c == ')') {
                depth--;
            } else if (depth == 1 && wkt.startsWith("AUTHORITY", i)) {
                Matcher m = AUTHORITY.matcher(wkt);
                if (m.find(i)) {
                    return m.group(1) + ":" + m.group(2);
                }
            }
        }
        return null;
    }

    private static final Pattern PARAMETER = Pattern.compile("PARAMETER\\s*\\[\\s*\"(\\w+)\"\\s*,\\s*([-\\d.Ee+]+)");
    private static final Pattern SPHEROID = Pattern.compile("SPHEROID\\s*\\[\\s*\"[^\"]*\"\\s*,\\s*([\\d.Ee+]+)\\s*,\\s*([\\d.Ee+]+)");

    /** A Transverse Mercator PROJCS without a code of its own, from its spheroid and parameters. */
    private static CoordinateReferenceSystem transverseMercator(String wkt) throws FactoryException {
        Matcher spheroid = SPHEROID.matcher(wkt);
        if (!wkt.contains("Transverse_Mercator") || !spheroid.find()) {
            return null;
        }
        java.util.Map<String, String> p = new java.util.HashMap<>();
        Matcher m = PARAMETER.matcher(wkt);
        while (m.find()) {
            p.put(m.group(1).toLowerCase(), m.group(2));
        }
        String params = "+proj=tmerc +lat_0=" + p.getOrDefault("latitude_of_origin", "0") + " +lon_0=" + p.getOrDefault("central_meridian", "0")
                + " +k=" + p.getOrDefault("scale_factor", "1") + " +x_0=" + p.getOrDefault("false_easting", "0")
                + " +y_0=" + p.getOrDefault("false_northing", "0") + " +a=" + spheroid.group(1) + " +b="
                + Double.parseDouble(spheroid.group(1)) * (1 - 1 / Double.parseDouble(spheroid.group(2))) + " +units=m +no_defs";
        try {
            return new Proj4jCRS(FACTORY.createFromParameters(null, params));
        } catch (RuntimeException e) {
            throw new FactoryException("cannot read " + wkt, e);
        }
    }

    /** A reference system from its WKT, by the authority code the WKT names last (the outermost one). */
    public static CoordinateReferenceSystem parseWKT(String wkt) throws FactoryException {
        Matcher m = AUTHORITY.matcher(wkt == null ? "" : wkt);
        String code = null;
        while (m.find()) {
            code = m.group(1) + ":" + m.group(2);
        }
        String root = wkt == null ? null : rootAuthority(wkt);
        CoordinateReferenceSystem crs = root != null ? decode(root) : wkt == null ? null : transverseMercator(wkt);
        if (crs == null) {
            if (code == null) {
                throw new FactoryException("WKT names no authority code: " + wkt);
            }
            crs = decode(code);
        }
        ((Proj4jCRS) crs).wkt = wkt;
        return crs;
    }

    /** True when both systems have the same projection parameters, whatever their names. */
    public static boolean equalsIgnoreMetadata(Object a, Object b) {
        if (a instanceof Proj4jCRS && b instanceof Proj4jCRS) {
            return ((Proj4jCRS) a).crs.getParameterString().trim().equals(((Proj4jCRS) b).crs.getParameterString().trim());
        }
        return a == b;
    }

    public static MathTransform findMathTransform(CoordinateReferenceSystem source, CoordinateReferenceSystem target)
            throws FactoryException {
        return findMathTransform(source, target, false);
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

        /** Its WKT, when known. */
        String wkt;

        Proj4jCRS(org.locationtech.proj4j.CoordinateReferenceSystem crs) {
            this.crs = crs;
        }

        /** The name the WKT gives it, else proj4j's name (its code). */
        @Override
        public Object getName() {
            return wkt != null && wkt.indexOf('"') >= 0 ? wkt.substring(wkt.indexOf('"') + 1, wkt.indexOf('"', wkt.indexOf('"') + 1)) : crs.getName();
        }

        @Override
        public String toWKT() {
            return wkt;
        }

        @Override
        public String toString() {
            return crs.getName() + " " + crs.getParameterString();
        }
    }
}

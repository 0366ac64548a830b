/* Stand-in for GeoTools' shapefile writer (not on Maven Central): written from its callers in this code base.
   Writes polygon features (Polygon/MultiPolygon, outer rings clockwise, holes counter-clockwise) to name.shp, name.shx,
   name.dbf (text fields of 254 bytes in the store's charset, named in name.cpg) and name.prj (the WKT of the type's reference system). */
package org.geotools.data.shapefile;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.geotools.feature.simple.SimpleFeatureTypeBuilder.BuiltType;
import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Polygon;

/**
 * Writes polygon features as a shapefile set. Each default geometry becomes one .shp record:
 * exterior rings are turned clockwise and holes counter-clockwise, and a null or empty geometry
 * becomes a null-shape record. A .shx index holds big-endian offsets and lengths in 16-bit words.
 * Every other attribute becomes a 254-byte character column in .dbf, with names cut to 10 bytes
 * and values cut to 254. The charset name goes to .cpg, and .prj is written only when the
 * reference system has a WKT. A geometry part that is not a Polygon stops the write with a
 * ClassCastException.
 */
final class ShapefileWriter {

    private static final int POLYGON = 5;
    private static final int TEXT_WIDTH = 254;

    private ShapefileWriter() {
    }

    static void write(File shp, String baseName, BuiltType type, List<Map<String, Object>> features, Charset charset) throws IOException {
        File dir = shp.getParentFile();
        List<byte[]> records = new ArrayList<>();
        Envelope bounds = new Envelope();
        for (Map<String, Object> feature : features) {
            Geometry geometry = (Geometry) feature.get(type.defaultGeometry);
            records.add(polygonRecord(geometry));
            if (geometry != null && !geometry.isEmpty()) {
                bounds.expandToInclude(geometry.getEnvelopeInternal());
            }
        }
        int shpLength = 100;
        for (byte[] record : records) {
            shpLength += 8 + record.length;
        }
        ByteBuffer shpOut = header(shpLength, bounds);
        ByteBuffer shxOut = header(100 + 8 * records.size(), bounds);
        int offset = 100;
        for (int i = 0; i < records.size(); i++) {
            byte[] record = records.get(i);
            shpOut.order(ByteOrder.BIG_ENDIAN).putInt(i + 1).putInt(record.length / 2).put(record);
            shxOut.order(ByteOrder.BIG_ENDIAN).putInt(offset / 2).putInt(record.length / 2);
            offset += 8 + record.length;
        }
        Files.write(shp.toPath(), shpOut.array());
        Files.write(new File(dir, baseName + ".shx").toPath(), shxOut.array());
        Files.write(new File(dir, baseName + ".dbf").toPath(), dbf(type, features, charset));
        Files.write(new File(dir, baseName + ".cpg").toPath(), charset.name().getBytes(StandardCharsets.US_ASCII));
        if (type.crs != null && type.crs.toWKT() != null) {
            Files.write(new File(dir, baseName + ".prj").toPath(), type.crs.toWKT().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static ByteBuffer header(int length, Envelope bounds) {
        ByteBuffer out = ByteBuffer.allocate(length);
        out.order(ByteOrder.BIG_ENDIAN).putInt(9994).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(length / 2);
        out.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(POLYGON);
        boolean empty = bounds.isNull();
        out.putDouble(empty ? 0 : bounds.getMinX()).putDouble(empty ? 0 : bounds.getMinY())
                .putDouble(empty ? 0 : bounds.getMaxX()).putDouble(empty ? 0 : bounds.getMaxY());
        out.putDouble(0).putDouble(0).putDouble(0).putDouble(0);
        return out;
    }

    private static byte[] polygonRecord(Geometry geometry) {
        if (geometry == null || geometry.isEmpty()) {
            return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(0).array();
        }
        List<Coordinate[]> rings = new ArrayList<>();
        for (int i = 0; i < geometry.getNumGeometries(); i++) {
            Polygon polygon = (Polygon) geometry.getGeometryN(i);
            rings.add(oriented(polygon.getExteriorRing().getCoordinates(), false));
            for (int h = 0; h < polygon.getNumInteriorRing(); h++) {
                rings.add(oriented(polygon.getInteriorRingN(h).getCoordinates(), true));
            }
        }
        int points = rings.stream().mapToInt(r -> r.length).sum();
        ByteBuffer out = ByteBuffer.allocate(44 + 4 * rings.size() + 16 * points).order(ByteOrder.LITTLE_ENDIAN);
        Envelope e = geometry.getEnvelopeInternal();
        out.putInt(POLYGON).putDouble(e.getMinX()).putDouble(e.getMinY()).putDouble(e.getMaxX()).putDouble(e.getMaxY());
        out.putInt(rings.size()).putInt(points);
        int start = 0;
        for (Coordinate[] ring : rings) {
            out.putInt(start);
            start += ring.length;
        }
        for (Coordinate[] ring : rings) {
            for (Coordinate c : ring) {
                out.putDouble(c.x).putDouble(c.y);
            }
        }
        return out.array();
    }

    /** Outer rings clockwise, holes counter-clockwise, as shapefiles want them. */
    private static Coordinate[] oriented(Coordinate[] ring, boolean hole) {
        if (Orientation.isCCW(ring) != hole) {
            ring = ring.clone();
            java.util.Collections.reverse(Arrays.asList(ring));
        }
        return ring;
    }

    private static byte[] dbf(BuiltType type, List<Map<String, Object>> features, Charset charset) {
        List<String> names = type.attributeNames();
        int headerLength = 32 + 32 * names.size() + 1;
        int recordLength = 1 + TEXT_WIDTH * names.size();
        ByteBuffer out = ByteBuffer.allocate(headerLength + recordLength * features.size() + 1).order(ByteOrder.LITTLE_ENDIAN);
        Calendar now = Calendar.getInstance();
        out.put((byte) 3).put((byte) (now.get(Calendar.YEAR) - 1900)).put((byte) (now.get(Calendar.MONTH) + 1))
                .put((byte) now.get(Calendar.DAY_OF_MONTH));
        out.putInt(features.size()).putShort((short) headerLength).putShort((short) recordLength);
        out.position(32);
        for (String name : names) {
            byte[] field = new byte[32];
            byte[] raw = name.getBytes(charset);
            System.arraycopy(raw, 0, field, 0, Math.min(10, raw.length));
            field[11] = 'C';
            field[16] = (byte) TEXT_WIDTH;
            out.put(field);
        }
        out.put((byte) 0x0D);
        for (Map<String, Object> feature : features) {
            out.put((byte) ' ');
            for (String name : names) {
                byte[] cell = new byte[TEXT_WIDTH];
                Arrays.fill(cell, (byte) ' ');
                Object value = feature.get(name);
                if (value != null) {
                    byte[] raw = value.toString().getBytes(charset);
                    System.arraycopy(raw, 0, cell, 0, Math.min(TEXT_WIDTH, raw.length));
                }
                out.put(cell);
            }
        }
        out.put((byte) 0x1A);
        return out.array();
    }
}

/* Stand-in for GeoTools' shapefile reader (not on Maven Central): written from its callers in this code base; called members only.
   Reads the .shp geometries (points, lines, polygons, with or without Z/M) as JTS geometries, the .dbf attributes
   and the .prj reference system of a shapefile. */
package org.geotools.data.shapefile;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.geotools.data.FeatureSource;
import org.geotools.data.ResourceInfo;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.geotools.referencing.CRS;
import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** A shapefile (name.shp with name.dbf and, when present, name.prj) of one feature type. */
public class ShapefileDataStore {

    private static final GeometryFactory GEOMETRY_FACTORY = new GeometryFactory();

    private final File shp;

    /** The charset of the .dbf texts; ISO-8859-1 unless set, as GeoTools does. */
    private Charset charset = StandardCharsets.ISO_8859_1;

    public ShapefileDataStore(URL url) {
        try {
            this.shp = new File(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(url.toString(), e);
        }
    }

    public Charset getCharset() {
        return charset;
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    /** The type that createSchema gave the new shapefile. */
    private org.geotools.feature.simple.SimpleFeatureTypeBuilder.BuiltType schema;

    public void createSchema(SimpleFeatureType type) {
        this.schema = (org.geotools.feature.simple.SimpleFeatureTypeBuilder.BuiltType) type;
    }

    /** A writer that appends features to the new shapefile; the files are written when it closes. */
    public org.geotools.data.FeatureWriter<SimpleFeatureType, SimpleFeature> getFeatureWriter(String typeName,
            org.geotools.data.Transaction transaction) {
        List<Map<String, Object>> rows = new ArrayList<>();
        return new org.geotools.data.FeatureWriter<SimpleFeatureType, SimpleFeature>() {
            private boolean closed;

            @Override
            public SimpleFeature next() {
                Map<String, Object> row = new LinkedHashMap<>();
                rows.add(row);
                return new SimpleFeature() {
                    @Override
                    public Object getAttribute(String name) {
                        return row.get(name);
                    }

                    @Override
                    public Object getDefaultGeometry() {
                        return row.get(schema.defaultGeometry);
                    }

                    @Override
                    public void setAttribute(String name, Object value) {
                        // as GeoTools: the geometry of a shapefile's features is named the_geom
                        row.put("the_geom".equals(name) ? schema.defaultGeometry : name, value);
                    }

                    @Override
                    public void setAttribute(int index, Object value) {
                        setAttribute(new ArrayList<>(schema.attributes.keySet()).get(index), value);
                    }
                };
            }

            @Override
            public void write() {
            }

            @Override
            public void close() throws IOException {
                if (!closed) {
                    closed = true;
                    ShapefileWriter.write(shp, baseName(), schema, rows, charset);
                }
            }
        };
    }

    public void dispose() {
    }

    /** The type of the shapefile: the .dbf fields in order (by their dBase types), then the geometry the_geom. */
    public SimpleFeatureType getSchema(String typeName) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(sibling("dbf").toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int headerLength = buffer.getShort(8) & 0xffff;
        org.geotools.feature.simple.SimpleFeatureTypeBuilder builder = new org.geotools.feature.simple.SimpleFeatureTypeBuilder();
        builder.setName(typeName);
        builder.setCRS(readCrs());
        for (int at = 32; at + 32 <= headerLength && buffer.get(at) != 0x0D; at += 32) {
            byte[] name = new byte[11];
            buffer.position(at);
            buffer.get(name);
            int end = 0;
            while (end < name.length && name[end] != 0) {
                end++;
            }
            char type = (char) buffer.get(at + 11);
            int decimals = buffer.get(at + 17) & 0xff;
            Class<?> binding = type == 'C' ? String.class : type == 'D' ? java.util.Date.class : type == 'L' ? Boolean.class
                    : (type == 'N' && decimals == 0) ? Long.class : type == 'N' || type == 'F' ? Double.class : String.class;
            builder.add(new String(name, 0, end, StandardCharsets.ISO_8859_1).trim(), binding);
        }
        builder.add("the_geom", Geometry.class);
        builder.setDefaultGeometry("the_geom");
        return builder.buildFeatureType();
    }

    public String[] getTypeNames() {
        return new String[]{baseName()};
    }

    public FeatureSource<SimpleFeatureType, SimpleFeature> getFeatureSource(String typeName) {
        return new FeatureSource<SimpleFeatureType, SimpleFeature>() {
            @Override
            public ResourceInfo getInfo() {
                return () -> readCrs();
            }

            @Override
            public FeatureCollection<SimpleFeatureType, SimpleFeature> getFeatures() throws IOException {
                List<SimpleFeature> features = read();
                return () -> iterator(features);
            }
        };
    }

    private String baseName() {
        String name = shp.getName();
        return name.substring(0, name.lastIndexOf('.'));
    }

    private File sibling(String extension) {
        File lower = new File(shp.getParentFile(), baseName() + "." + extension);
        File upper = new File(shp.getParentFile(), baseName() + "." + extension.toUpperCase());
        return lower.exists() || !upper.exists() ? lower : upper;
    }

    private CoordinateReferenceSystem readCrs() {
        File prj = sibling("prj");
        if (!prj.exists()) {
            return null;
        }
        try {
            return CRS.parseWKT(new String(Files.readAllBytes(prj.toPath()), StandardCharsets.UTF_8).trim());
        } catch (IOException | FactoryException e) {
            return null;
        }
    }

    private static FeatureIterator<SimpleFeature> iterator(List<SimpleFeature> features) {
        return new FeatureIterator<SimpleFeature>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < features.size();
            }

            @Override
            public SimpleFeature next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return features.get(next++);
            }

            @Override
            public void close() {
            }
        };
    }

    /** Pairs the n-th geometry of the .shp with the n-th record of the .dbf; deleted records are left out. */
    private List<SimpleFeature> read() throws IOException {
        List<Geometry> geometries = readGeometries(ByteBuffer.wrap(Files.readAllBytes(shp.toPath())));
        List<Map<String, Object>> records = readRecords(ByteBuffer.wrap(Files.readAllBytes(sibling("dbf").toPath())));
        List<SimpleFeature> features = new ArrayList<>();
        for (int i = 0; i < geometries.size() && i < records.size(); i++) {
            Map<String, Object> attributes = records.get(i);
            if (attributes == null) {
                continue;
            }
            Geometry geometry = geometries.get(i);
            features.add(new SimpleFeature() {
                @Override
                public Object getAttribute(String name) {
                    return attributes.get(name);
                }

                @Override
                public Object getDefaultGeometry() {
                    return geometry;
                }

                @Override
                public void setAttribute(String name, Object value) {
                    attributes.put(name, value);
                }

                @Override
                public void setAttribute(int index, Object value) {
                    setAttribute(new ArrayList<>(attributes.keySet()).get(index), value);
                }
            });
        }
        return features;
    }

    private static List<Geometry> readGeometries(ByteBuffer buffer) {
        List<Geometry> geometries = new ArrayList<>();
        buffer.position(100);
        while (buffer.remaining() >= 8) {
            buffer.order(ByteOrder.BIG_ENDIAN);
            buffer.getInt();
            int contentBytes = buffer.getInt() * 2;
            int start = buffer.position();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int type = buffer.getInt();
            geometries.add(readGeometry(buffer, type));
            buffer.position(start + contentBytes);
        }
        return geometries;
    }

    private static Geometry readGeometry(ByteBuffer buffer, int type) {
        switch (type % 10) {
            case 0:
                return null;
            case 1:
                return GEOMETRY_FACTORY.createPoint(new Coordinate(buffer.getDouble(), buffer.getDouble()));
            case 8: {
                buffer.position(buffer.position() + 32);
                Coordinate[] points = new Coordinate[buffer.getInt()];
                for (int i = 0; i < points.length; i++) {
                    points[i] = new Coordinate(buffer.getDouble(), buffer.getDouble());
                }
                return GEOMETRY_FACTORY.createMultiPointFromCoords(points);
            }
            case 3:
            case 5: {
                buffer.position(buffer.position() + 32);
                int numParts = buffer.getInt();
                int numPoints = buffer.getInt();
                int[] parts = new int[numParts + 1];
                for (int i = 0; i < numParts; i++) {
                    parts[i] = buffer.getInt();
                }
                parts[numParts] = numPoints;
                Coordinate[] points = new Coordinate[numPoints];
                for (int i = 0; i < numPoints; i++) {
                    points[i] = new Coordinate(buffer.getDouble(), buffer.getDouble());
                }
                return type % 10 == 3 ? lines(points, parts) : polygons(points, parts);
            }
            default:
                throw new IllegalArgumentException("shape type " + type);
        }
    }

    private static Coordinate[] part(Coordinate[] points, int[] parts, int i) {
        Coordinate[] part = new Coordinate[parts[i + 1] - parts[i]];
        System.arraycopy(points, parts[i], part, 0, part.length);
        return part;
    }

    private static Geometry lines(Coordinate[] points, int[] parts) {
        LineString[] lines = new LineString[parts.length - 1];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = GEOMETRY_FACTORY.createLineString(part(points, parts, i));
        }
        return GEOMETRY_FACTORY.createMultiLineString(lines);
    }

    /** Clockwise rings are shells; each counter-clockwise ring is a hole of the shell before it. */
    private static Geometry polygons(Coordinate[] points, int[] parts) {
        List<LinearRing> shells = new ArrayList<>();
        List<List<LinearRing>> holes = new ArrayList<>();
        for (int i = 0; i < parts.length - 1; i++) {
            LinearRing ring = GEOMETRY_FACTORY.createLinearRing(part(points, parts, i));
            if (shells.isEmpty() || !Orientation.isCCW(ring.getCoordinates())) {
                shells.add(ring);
                holes.add(new ArrayList<>());
            } else {
                holes.get(holes.size() - 1).add(ring);
            }
        }
        Polygon[] polygons = new Polygon[shells.size()];
        for (int i = 0; i < polygons.length; i++) {
            polygons[i] = GEOMETRY_FACTORY.createPolygon(shells.get(i), holes.get(i).toArray(new LinearRing[0]));
        }
        return GEOMETRY_FACTORY.createMultiPolygon(polygons);
    }

    /** The records of a dBase III file by field name; a deleted record is null. */
    private List<Map<String, Object>> readRecords(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int count = buffer.getInt(4);
        int headerLength = buffer.getShort(8) & 0xffff;
        int recordLength = buffer.getShort(10) & 0xffff;
        List<String> names = new ArrayList<>();
        List<Character> types = new ArrayList<>();
        List<Integer> lengths = new ArrayList<>();
        List<Integer> decimals = new ArrayList<>();
        for (int at = 32; at + 32 <= headerLength && buffer.get(at) != 0x0D; at += 32) {
            byte[] name = new byte[11];
            buffer.position(at);
            buffer.get(name);
            int end = 0;
            while (end < name.length && name[end] != 0) {
                end++;
            }
            names.add(new String(name, 0, end, StandardCharsets.ISO_8859_1).trim());
            types.add((char) buffer.get(at + 11));
            lengths.add(buffer.get(at + 16) & 0xff);
            decimals.add(buffer.get(at + 17) & 0xff);
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (int r = 0; r < count; r++) {
            int at = headerLength + r * recordLength;
            if (buffer.get(at) == '*') {
                records.add(null);
                continue;
            }
            Map<String, Object> record = new LinkedHashMap<>();
            int offset = at + 1;
            for (int f = 0; f < names.size(); f++) {
                byte[] raw = new byte[lengths.get(f)];
                buffer.position(offset);
                buffer.get(raw);
                offset += raw.length;
                record.put(names.get(f), value(types.get(f), decimals.get(f), raw));
            }
            records.add(record);
        }
        return records;
    }

    private Object value(char type, int decimals, byte[] raw) {
        String text = new String(raw, type == 'C' ? charset : StandardCharsets.ISO_8859_1);
        switch (type) {
            case 'C':
                return text.replaceAll("[\\s\\u0000]+$", "");
            case 'N':
            case 'F': {
                String number = text.trim();
                if (number.isEmpty() || number.startsWith("*")) {
                    return null;
                }
                if (decimals == 0 && type == 'N') {
                    long value = Long.parseLong(number);
                    return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (Object) (int) value : (Object) value;
                }
                return Double.valueOf(number);
            }
            case 'D': {
                String date = text.trim();
                try {
                    return date.isEmpty() ? null : new SimpleDateFormat("yyyyMMdd").parse(date);
                } catch (ParseException e) {
                    return null;
                }
            }
            case 'L':
                return "YyTt".indexOf(text.trim().isEmpty() ? '?' : text.trim().charAt(0)) >= 0;
            default:
                return text.trim();
        }
    }
}

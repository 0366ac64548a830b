/*
 * Sends a parcel TXT through Txt2ShpService into a shapefile and back through Shp2TxtService, and
 * checks the Gauss projection and area helpers on their own. Each service takes a base folder
 * ending in the separator, writes its output under it and returns the output folder. The way back
 * needs the shapefile as a zip upload, which zipFolder builds in memory. parcelLines skips TXT
 * parsing: it hands createShp the same map of features, CRS, geometries and header data, so it can
 * test attribute tables and polygons that a TXT cannot express. All files live in the per-test
 * temporary directory.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.service.formatConversion.Shp2TxtService;
import com.garralin.landteam.landcloud.service.formatConversion.Txt2ShpService;
import com.garralin.landteam.landcloud.service.formatConversion.utils.GeometryTrasnUtil;
import com.garralin.landteam.landcloud.service.formatConversion.utils.WktAreaCalculator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.FeatureIterator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKTReader;
import org.opengis.feature.simple.SimpleFeature;
import org.springframework.mock.web.MockMultipartFile;

/**
 * A parcel TXT to a shapefile and the zipped shapefile back to TXT, with the CGCS2000
 * Gauss projections of GeometryTrasnUtil.
 */
class FormatConversionJobsTest {

    @TempDir
    Path root;

    /**
     * The header names 3-degree zone 39. The parcel line's first field counts five points and its
     * second states an area of 9.9. Each point line holds a name, a ring number, a northing and a
     * zone-prefixed easting, so the ring is a 100 m by 100 m square closed on J1.
     */
    static final String TXT = "[属性描述]\n坐标系=2000国家大地坐标系\n几度分带=3\n带号=39\n格式版本号=1.0\n数据产生单位=自然资源局\n"
            + "[地块坐标]\n5,9.9,地块1,项目1,面,H50,耕地,@\n"
            + "J1,1,3400000.0,39500000.0\nJ2,1,3400000.0,39500100.0\nJ3,1,3400100.0,39500100.0\nJ4,1,3400100.0,39500000.0\nJ1,1,3400000.0,39500000.0\n";

    @Test
    void txtToShapefileAndBack() throws Exception {
        // The services build paths by concatenating onto this string, so it must end in the
        // separator; the check for the removed upload folder builds its path the same way.
        String base = root.toString() + File.separator;
        String shpFolder = new Txt2ShpService(base).startExchange(
                new MockMultipartFile("file", "地块.txt", "text/plain", TXT.getBytes(StandardCharsets.UTF_8)));
        File shp = new File(shpFolder, "地块.shp");
        assertTrue(shp.exists() && new File(shpFolder, "地块.dbf").exists());
        assertTrue(Files.readString(new File(shpFolder, "地块.prj").toPath()).contains("Gauss-Kruger zone 39"));

        ShapefileDataStore store = new ShapefileDataStore(shp.toURI().toURL());
        // The assertions on Chinese attribute values rely on the DBF being read as GBK.
        store.setCharset(Charset.forName("GBK"));
        try (FeatureIterator<SimpleFeature> features = store.getFeatureSource(store.getTypeNames()[0]).getFeatures().features()) {
            SimpleFeature feature = features.next();
            // A square with 100 m sides has a planar area of 100 × 100 = 10000 m².
            assertEquals(10000.0, ((Geometry) feature.getDefaultGeometry()).getArea(), 1e-6);
            // DBF character fields are padded to their width, so values are trimmed before
            // comparing.
            assertEquals("地块1", feature.getAttribute("DKMC").toString().trim());
            // the area field is the parcel's own area in hectares, not the one the TXT gave
            assertEquals(1.0, Double.parseDouble(feature.getAttribute("ZMJ").toString().trim()));
            assertEquals("自然资源局", feature.getAttribute("SJCSDW").toString().trim());
        }

        // The service accepts the shapefile only as a zip upload, so the folder written above is
        // packed first.
        String txtFolder = new Shp2TxtService(base).startExchange(
                new MockMultipartFile("file", "地块.zip", "application/zip", zipFolder(shpFolder)), "single");
        List<String> lines = Files.readAllLines(new File(txtFolder, "地块.txt").toPath(), StandardCharsets.UTF_8);
        // The header returns as one key=value line per entry, including a projection type line
        // that the input TXT did not have.
        assertTrue(lines.containsAll(List.of("坐标系=2000国家大地坐标系", "投影类型=高斯克吕格", "几度分带=3", "带号=39", "格式版本号=1.0")));
        // Everything after the [地块坐标] marker is the parcel block; if the marker were missing,
        // indexOf would give -1 and the sublist would be the whole file.
        List<String> parcel = lines.subList(lines.indexOf("[地块坐标]") + 1, lines.size());
        // After the recomputed area, the name, project, shape, code and land-use fields come back
        // in their input order.
        assertEquals("5,1.0,地块1,项目1,面,H50,耕地,@", parcel.get(0));
        assertEquals(5, parcel.stream().filter(l -> l.startsWith("J")).count());
        // Coordinates are compared after parsing, and Double.toString switches to scientific
        // notation from 10^7 up: 39500000.0 prints as 3.95E7 and 39500100.0 as 3.95001E7, while
        // 3400000.0 stays plain. The set only has to contain two corners, so point order and the
        // repeated closing point do not matter.
        assertTrue(parcel.stream().filter(l -> l.startsWith("J")).map(l -> l.split(","))
                .map(p -> Double.parseDouble(p[2]) + "," + Double.parseDouble(p[3])).collect(Collectors.toSet())
                .containsAll(List.of("3400000.0,3.95E7", "3400100.0,3.95001E7")));
        // the uploaded shapefile folder is removed, only the TXT stays
        assertTrue(!new File(base + "shp2txt" + File.separator + "shp").exists());
    }

    /** Attribute tables of the parcel format (ZLDWMC, XMMC) or of no known format keep all their columns, also in multi-file mode. */
    @Test
    void shapefilesOfOtherFormatsKeepAllColumns() throws Exception {
        // A table with the parcel columns ZLDWMC and XMMC fills the third and fourth fields of the
        // parcel line; the three columns it lacks stay empty between the commas.
        assertEquals("5,1.0,单位1,项目1,,,,@", firstParcelLine(Map.of("ZLDWMC", "单位1", "XMMC", "项目1"), "single"));
        // With only an unknown BZ column, every attribute field is empty, while the area still
        // comes from the 100 m square as 1.0.
        assertEquals("5,1.0,,,,,,@", firstParcelLine(Map.of("BZ", "备注"), "multiple"));
    }

    /** A parcel with a hole stays one parcel: its area less the hole's, the hole's points as its ring 2. */
    @Test
    void holeIsTheSecondRingOfItsParcel() throws Exception {
        // The outer ring is a 100 m square; the inner ring is a 20 m square running from 40 to 60
        // on both axes.
        List<String> parcel = parcelLines(Map.of("BZ", "备注"), "single", "MULTIPOLYGON (((39500000 3400000, 39500100 3400000, 39500100 3400100,"
                + " 39500000 3400100, 39500000 3400000), (39500040 3400040, 39500060 3400040, 39500060 3400060, 39500040 3400060, 39500040 3400040)))");
        // Only one line ends in @, so the hole does not become a parcel of its own. The 10 points
        // are 5 outer plus 5 inner, and the area is (10000 − 20 × 20) m² = 9600 m², written as
        // 0.96.
        assertEquals(List.of("10,0.96,,,,,,@"), parcel.stream().filter(l -> l.endsWith("@")).collect(Collectors.toList()));
        // Point numbers carry on across both rings, so the hole's ring starts at J5 and closes on
        // J5 again.
        assertEquals(List.of("J5", "J6", "J7", "J8", "J5"), parcel.stream().filter(l -> l.contains(",2,")).map(l -> l.split(",")[0]).collect(Collectors.toList()));
    }

    /**
     * Runs parcelLines on a plain 100 m square and keeps only the parcel header line.
     */
    String firstParcelLine(Map<String, String> attributes, String fileNum) throws Exception {
        return parcelLines(attributes, fileNum, "MULTIPOLYGON (((39500000 3400000, 39500100 3400000, 39500100 3400100, 39500000 3400100, 39500000 3400000)))").get(0);
    }

    /**
     * Builds the map that createShp reads, turns it into a shapefile, zips it and converts it back
     * in the given mode. The base gets the mode as a subfolder, so the single and multiple runs of
     * one test never write into the same folder.
     */
    List<String> parcelLines(Map<String, String> attributes, String fileNum, String wkt) throws Exception {
        String base = root.toString() + File.separator + fileNum + File.separator;
        Map<String, Object> shape = new HashMap<>();
        // Map.of and List.of give immutable collections, so the attribute map and feature list are
        // copied into HashMap and ArrayList before the service gets them.
        shape.put("feature", new ArrayList<>(List.of(new HashMap<>(attributes))));
        // This is the same SRID the projection test uses for zone 39, matching the zone-prefixed
        // eastings in the WKT.
        shape.put("crsId", 4527);
        shape.put("geometryList", List.of(new WKTReader().read(wkt)));
        shape.put("headData", new HashMap<>());
        shape.put("fileName", "地块.txt");
        shape.put("folderName", "地块.txt");
        String shpFolder = new Txt2ShpService(base).createShp(shape);
        String txtFolder = new Shp2TxtService(base).startExchange(
                new MockMultipartFile("file", "地块.zip", "application/zip", zipFolder(shpFolder)), fileNum);
        // The output folder is expected to hold one TXT; the first file listed is the one read.
        List<String> lines = Files.readAllLines(new File(txtFolder).listFiles()[0].toPath(), StandardCharsets.UTF_8);
        return lines.subList(lines.indexOf("[地块坐标]") + 1, lines.size());
    }

    /**
     * Packs each file of the folder as a flat entry named by its file name. Subfolders are not
     * walked, and each file is read whole into memory.
     */
    static byte[] zipFolder(String folder) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (File file : new File(folder).listFiles()) {
                out.putNextEntry(new ZipEntry(file.getName()));
                out.write(Files.readAllBytes(file.toPath()));
                out.closeEntry();
            }
        }
        // The bytes are taken after the try block, so the ZipOutputStream has written its central
        // directory on close.
        return zip.toByteArray();
    }

    @Test
    void unreadableZipGivesNull() {
        // Bytes that are not a zip make startExchange return null instead of throwing.
        assertNull(new Shp2TxtService(root.toString() + File.separator).startExchange(
                new MockMultipartFile("file", "坏.zip", "application/zip", "not a zip".getBytes(StandardCharsets.UTF_8)), "single"));
    }

    @Test
    void gaussProjectionsOfCgcs2000() throws Exception {
        Geometry point = new WKTReader().read("POINT (117 30)");
        // Three-degree zones are centred on multiples of 3, and 117 / 3 = 39.
        assertEquals(39, GeometryTrasnUtil.getProjNum(point));
        // With a null target SRID, the zone is taken from the geometry itself.
        Geometry projected = GeometryTrasnUtil.transCgcsToPrj(point, 4490, null);
        // 117° is the zone's central meridian, so the easting is the 500000 m false easting behind
        // the zone prefix 39.
        assertEquals(39500000.0, projected.getCoordinate().x, 1e-3);
        assertEquals(3320113.4, projected.getCoordinate().y, 0.1);
        // zone from the target SRID: 4527 is zone 39
        assertEquals(projected.toText(), GeometryTrasnUtil.transCgcsToPrj("POINT (117 30)", 4490, 4527));
        // The inverse through the zone-39 projected CRS must give back the start point within 1e-7
        // degrees.
        Geometry back = GeometryTrasnUtil.transCgcs2000ToGeo(projected, GeometryTrasnUtil.getCgcsPrjCoordinateReferenceSystem(39));
        assertEquals(117.0, back.getCoordinate().x, 1e-7);
        assertEquals(30.0, back.getCoordinate().y, 1e-7);
    }

    /** The approximate area in mu takes a degree of longitude at the polygon's latitude, as the spherical area does. */
    @Test
    void approximateAreaAwayFromTheEquator() throws Exception {
        // A box of 0.07° by 0.06° near latitude 40, where a degree of longitude is clearly shorter
        // than at the equator.
        String wkt = "POLYGON((116.28 39.98, 116.35 39.98, 116.35 39.92, 116.28 39.92, 116.28 39.98))";
        double spherical = WktAreaCalculator.calculateAreaInMu(wkt);
        // The tolerance is 1% of the spherical result.
        assertEquals(spherical, WktAreaCalculator.calculateApproxAreaInMu(wkt), spherical * 0.01);
    }

    @Test
    void txtEndingInABlankLineConverts() {
        // The same TXT with one extra newline at the end must still produce the shapefile.
        String shpFolder = new Txt2ShpService(root.toString() + File.separator).startExchange(
                new MockMultipartFile("file", "地块.txt", "text/plain", (TXT + "\n").getBytes(StandardCharsets.UTF_8)));
        assertTrue(new File(shpFolder, "地块.shp").exists());
    }
}

/*
 * Converts JTS geometries and WKT between a geographic CRS and CGCS2000 or Xian80 Gauss
 * projections in three-degree zones, using GeoTools. A zone number is either derived from the
 * centroid longitude or supplied. SRWKTTemplate turns it into projection WKT, which is parsed into
 * a CRS and used with CRS.findMathTransform and JTS.transform. The String entry point parses WKT
 * and stamps an SRID, then delegates to the Geometry overload and returns WKT text. All methods
 * are static and share no state.
 */
package com.garralin.landteam.landcloud.service.formatConversion.utils;

import com.garralin.landteam.landcloud.common.util.geometry.SRWKTTemplate;

import org.apache.commons.lang3.StringUtils;
import org.geotools.geometry.jts.JTS;
import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;

public class GeometryTrasnUtil {
    /**
     * The zone number comes from the centroid longitude in degrees: the int cast truncates (lon -
     * 1.5) / 3 before one is added, so 116.3 gives 114.8 / 3 = 38.27, then 38 + 1 = 39.
     */
    public static int getProjNum(Geometry geom) throws Exception {
        int projNo = (int) ((geom.getCentroid().getX() - 1.5) / 3) + 1;
        return projNo;
    }

    public static CoordinateReferenceSystem getCgcsPrjCoordinateReferenceSystem(int projNum) throws Exception {
        CoordinateReferenceSystem destCRS = null;
        String srwkt = SRWKTTemplate.findCGS2000GaussPrjSRWKTWithPrjNo(projNum);
        try {
            // A FactoryException from parsing is only printed, so callers receive null rather than
            // an exception.
            destCRS = CRS.parseWKT(srwkt);
        } catch (FactoryException e) {
            e.printStackTrace();
        }
        return destCRS;
    }

    public static CoordinateReferenceSystem getCgcsPrjCoordinateReferenceSystem(Geometry geom) throws Exception {
        CoordinateReferenceSystem destCRS = null;
        // Uses the same zone formula as getProjNum, applied to this geometry's centroid.
        int projNo = (int) ((geom.getCentroid().getX() - 1.5) / 3) + 1;
        String srwkt = SRWKTTemplate.findCGS2000GaussPrjSRWKTWithPrjNo(projNo);
        try {
            destCRS = CRS.parseWKT(srwkt);
        } catch (FactoryException e) {
            e.printStackTrace();
        }
        return destCRS;
    }

    /**
     * Follows the same flow as the CGCS2000 overload but uses the Xian80 WKT template; a parse
     * failure also yields null.
     */
    public static CoordinateReferenceSystem getXa80PrjCoordinateReferenceSystem(int projNum) throws Exception {
        CoordinateReferenceSystem destCRS = null;
        String srwkt = SRWKTTemplate.findXian80GaussWithPrjNoWKTTemplate(projNum);
        try {
            destCRS = CRS.parseWKT(srwkt);
        } catch (FactoryException e) {
            e.printStackTrace();
        }
        return destCRS;
    }

    /**
     * 将2000大地地理坐标系下的Geometry转换为投影坐标系下的
     *
     * @param geom    源Geometry
     * @param destCRS 目标CRS
     * @return 转换好的Geometry
     * @throws Exception 如果转换过程出错可能抛出异常
     */
    public static Geometry transCgcs2000ToPrj(Geometry geom, CoordinateReferenceSystem destCRS) throws Exception {
        // The source is GeoTools' WGS84 geographic CRS; lenient = true lets the transform be built
        // even when datum-shift information between the two CRSs is missing.
        MathTransform transform = CRS.findMathTransform(DefaultGeographicCRS.WGS84, destCRS, true);
        return JTS.transform(geom, transform);
    }

    /**
     * 将投影坐标系下的Geometry转换为地理坐标系下的
     *
     * @param geom    源Geometry
     * @param sourCRS 源CRS
     * @return 转换好的Geometry
     * @throws Exception 如果转换过程出错可能抛出异常
     */
    public static Geometry transCgcs2000ToGeo(Geometry geom, CoordinateReferenceSystem sourCRS) throws Exception {
        // Runs the inverse direction of transCgcs2000ToPrj, again leniently, from sourCRS to
        // WGS84.
        MathTransform transform = CRS.findMathTransform(sourCRS, DefaultGeographicCRS.WGS84, true);
        return JTS.transform(geom, transform);
    }

    /**
     * 2000大地地理坐标系下的WKT转换为投影坐标的WKT
     *
     * @param sourceWkt 源WKT
     * @return 转换好的WKT
     * @throws Exception 如果转换过程出错可能抛出异常
     */
    public static String transCgcsToPrj(String sourceWkt, Integer sourceSrid, Integer targetSrid) throws Exception {
        Geometry geo = parseGeometry(sourceWkt, sourceSrid);
        return transCgcsToPrj(geo,sourceSrid,targetSrid).toText();
    }

    /**
     * 2000大地地理坐标系下的Geometry转换为投影坐标的Geometry
     *
     * @param source 源Geometry
     * @return 转换好的Geometry
     * @throws Exception 如果转换过程出错可能抛出异常
     */
    public static Geometry transCgcsToPrj(Geometry source, Integer sourceSrid, Integer targetSrid) throws Exception {
        int projNo = 0;
        // Without a target SRID the zone comes from the centroid longitude; otherwise it is offset
        // from the SRID, e.g. 4527 - 4513 + 25 = 39.
        if (targetSrid==null) {
            double lon = source.getCentroid().getX();
            projNo = (int) ((lon - 1.5) / 3) + 1;
        }else{
            projNo = targetSrid - 4513 + 25;
        }
        CoordinateReferenceSystem destCRS = findDestProjectCRSByLon(projNo);

        MathTransform transform = CRS.findMathTransform(DefaultGeographicCRS.WGS84, destCRS, true);
        return  JTS.transform(source, transform);
    }

    /**
     * 根据三度带投影代号获取CGCS2000高斯投影坐标系
     *
     * @param projNo 投影代号
     * @return 投影坐标系，代号大于60时返回null
     * @throws FactoryException 如果解析WKT出错
     */
    private static CoordinateReferenceSystem findDestProjectCRSByLon(int projNo) throws FactoryException {
        if (projNo>60){
            return null;
        }
        CoordinateReferenceSystem destCRS = null;
        // Unlike the public lookups, a parse failure here propagates as FactoryException.
        String wkt = SRWKTTemplate.findCGS2000GaussPrjSRWKTWithPrjNo(projNo);
        destCRS = CRS.parseWKT(wkt);
        return destCRS;
    }

    private static Geometry parseGeometry(String wkt,Integer srid) throws ParseException {
        // Blank or null WKT is rejected before WKTReader sees it.
        if (StringUtils.isBlank(wkt)) {
            throw new IllegalArgumentException("参数wkt不能为空！");
        }
        WKTReader reader = new WKTReader();
        Geometry geo = reader.read(wkt);
        // setSRID takes an int, so srid must be non-null; the SRID is only recorded and no
        // reprojection happens.
        geo.setSRID(srid);
        return geo;
    }
}

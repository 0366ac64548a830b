/*
 * Estimates the area of lon/lat WKT geometries in mu, taking one mu as 666.67 m². One estimate is
 * a spherical approximation summed over ring edges on a sphere of radius 6378137 m; the other is a
 * planar square-degree area scaled by metres per degree. calculateAreaInMu parses the WKT and
 * feeds calculateSphericalArea, which walks the parts and hands each ring's coordinates to
 * ringArea. getWktCenter returns the centroid, and main prints both estimates for a sample
 * polygon.
 */
package com.garralin.landteam.landcloud.service.formatConversion.utils;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;

public class WktAreaCalculator {

  private static final double EARTH_RADIUS = 6378137; // 地球半径（米）

  /**
   * 计算WKT多边形的面积（亩）
   *
   * @param wkt WKT格式的多边形字符串
   * @return 面积（亩）
   */
  public static double calculateAreaInMu(String wkt) throws Exception {
    // 解析WKT为地理空间对象
    Geometry geometry = new WKTReader().read(wkt);

    // 计算面积（平方米）
    double areaM = calculateSphericalArea(geometry);

    // 转换为亩（1亩=666.67平方米）
    return areaM / 666.67;
  }

  /**
   * 使用球面面积计算方法（更精确）
   */
  public static double calculateSphericalArea(Geometry geom) {
    // Each part is measured on its own; the holes of a polygon are subtracted from its shell.
    double total = 0.0;
    for (int n = 0; n < geom.getNumGeometries(); n++) {
      Geometry part = geom.getGeometryN(n);
      if (part instanceof Polygon) {
        Polygon polygon = (Polygon) part;
        total += ringArea(polygon.getExteriorRing().getCoordinates());
        for (int h = 0; h < polygon.getNumInteriorRing(); h++) {
          total -= ringArea(polygon.getInteriorRingN(h).getCoordinates());
        }
      } else if (part != geom) {
        total += calculateSphericalArea(part);
      } else {
        // This branch is reached only for a single non-polygon, non-collection geometry, whose
        // getGeometryN(0) is itself; its coordinates are summed as if they formed one ring.
        total += ringArea(part.getCoordinates());
      }
    }
    return total;
  }

  private static double ringArea(Coordinate[] coords) {
    double area = 0.0;

    // Coordinates are read as x = longitude and y = latitude in degrees. The loop stops one short
    // of the end and does not wrap, so the ring must repeat its first point last, as closed WKT
    // rings do; fewer than two points give 0.
    for (int i = 0; i < coords.length - 1; i++) {
      double x1 = Math.toRadians(coords[i].x);
      double y1 = Math.toRadians(coords[i].y);
      double x2 = Math.toRadians(coords[i + 1].x);
      double y2 = Math.toRadians(coords[i + 1].y);

      area += (x2 - x1) * (2 + Math.sin(y1) + Math.sin(y2));
    }

    // Scaling by R²/2 converts the sum to square metres, and abs makes the result independent of
    // winding direction.
    area = Math.abs(area * EARTH_RADIUS * EARTH_RADIUS / 2.0);
    return area;
  }

  /**
   * 近似计算：按每度约111319.5米（经度再乘中心纬度的余弦）把平面面积换算为平方米，再转为亩
   */
  public static double calculateApproxAreaInMu(String wkt) throws Exception {
    Geometry geom = new WKTReader().read(wkt);

    // 计算平面面积
    double degArea = geom.getArea();

    // A degree of latitude is 111319.5 m and a degree of longitude that times the cosine of the
    // centroid's latitude. For example, 1e-6 square degrees at 40° gives about 9493 m², and
    // 9493 × 0.0015 (roughly 1/666.67) is about 14.24 mu.
    double meterArea = degArea * (111319.5 * 111319.5) * Math.cos(Math.toRadians(geom.getCentroid().getY()));

    // 转换为亩（1亩=666.67平方米）
    return meterArea * 0.0015;
  }

  // 获取 WKT 字符串中的中心点经纬度坐标
  public static double[] getWktCenter(String wkt) throws ParseException {
    WKTReader reader = new WKTReader();
    Geometry geometry = reader.read(wkt);
    Point centroid = geometry.getCentroid();
    // Returns {x, y} of the centroid, which is {longitude, latitude} for lon/lat input.
    return new double[]{centroid.getCoordinate().x, centroid.getCoordinate().y};
  }

  // 测试示例
  public static void main(String[] args) {
    // Prints the approximate area, then the spherical area, then the centroid for the sample
    // polygon.
    try {
      // 示例WKT（国内某区域）
      String wkt = "POLYGON((116.28 39.98, 116.35 39.98, 116.35 39.92, 116.28 39.92, 116.28 39.98))";
      wkt = "POLYGON((118.08659695825625 39.81348810231275,118.08576040979626 39.806830483207754,118.09645442257583 39.80660966931531,118.09406793483959 39.80805725909316,118.08659695825625 39.81348810231275))";

      double areaMu = calculateApproxAreaInMu(wkt);
      System.out.println(areaMu);
      System.out.printf("面积: %.2f 亩", areaMu);

      System.out.println();

      areaMu = calculateAreaInMu(wkt);
      System.out.println(areaMu);
      System.out.printf("面积: %.2f 亩", areaMu);

      // 获取中心坐标
      double[] center = getWktCenter(wkt);
      System.out.println();
      System.out.printf("中心点坐标: %.6f, %.6f", center[0], center[1]);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

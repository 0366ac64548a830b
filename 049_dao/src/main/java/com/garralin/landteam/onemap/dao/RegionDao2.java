/*
 * Declares storage for Region2 administrative regions keyed by String. It adds lookups by parent
 * code, code, name, keyword, level and id lists, count queries, and shape queries that return a
 * JTS Geometry or WKT text. Several methods come in overloaded or parallel forms that differ only
 * by an extra filter argument.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.Region2;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.locationtech.jts.geom.Geometry;

public interface RegionDao2 extends GiEntityDao<Region2, String> {

    /**
     * Sets every column from separate arguments, in this order: id, name, code, centre x and y,
     * parent code, area, level, bounding box minx, miny, maxx and maxy, WKT text and state.
     */
    void update(String id, String name, String code, Double centerX, Double centerY, String pcode, Double area, Integer level, Double minx, Double miny, Double maxx, Double maxy, String wkt, int state);

    /**
     * Takes an Integer id, while the entity key type declared above is String.
     */
    void deleteById(Integer id);

    List<Region2> queryRegionByPCode(String pcode);

    List<String> queryRegionCodeByPCode(String pcode);

    List<Region2> queryAllRegionsByPCode(String pcode);
    List<Region2> queryPACRegionByPCode(String pcode, String name);

    Region2 queryRegionByCode(String code);

    List<Region2> queryRegionLevel1andLevel2();

    List<Region2> queryProviceBypCode(String pcode);

    List<Region2> queryProviceBypKeyWord(String  keyWord, String pcode);

    List<Region2> queryallLevel1Region();

    List<Region2> queryAllRegion();

    /**
     * Returns a JTS Geometry object, whereas queryWktByCode below returns the shape of a code as
     * text.
     */
    Geometry queryShapeByCode(String code);

    String queryWktByCode(String code);

    List<Region2> queryAllSimpleShapeByProvince(String provinceCode);

    List<Region2> queryAllSimpleShapeByCounty(List<String> countyRegionCodes);

    /**
     * This method and the keyword variant below take lists of Integer ids, not region codes.
     */
    List<Region2> queryAllData(List<Integer> ids);

    List<Region2> queryAllDataBypKeyWord(String  keyWord, List<Integer> ids);

    /**
     * The count methods return a primitive int, so they cannot yield null.
     */
    int queryCountByPcode(String pcode);

    int queryCountByPcodeAndNameLk(String pcode, String name);

    int queryCountyCount(String pcode);

    /**
     * This overload adds a keyword argument after the parent code.
     */
    int queryCountyCount(String pcode, String keyWord);

    List<Region2> queryCounty(String pcode);

    List<Region2> queryAllRegionsByPCode2(String pcode);

    List<Region2> queryAllRegions(String pcode, Integer level);

    List<Region2> queryByName(String name);

    List<Region2> querySsxRegion();

    List<Region2> querySsxRegionsByPCode(String pcode);

    Region2 querySsxRegionByCode(String code);

    List<Region2> querySsxRegionsByPCodeAndName(String pcode, String name);
    List<Region2> queryRegionCodes(String pcode, Integer level);

    List<Region2> queryCountyRegion(String pcode, Integer level);

    List<Region2> queryRegions(List<String> codes);

    /**
     * Takes a code and an Integer length and returns only code strings.
     */
    List<String> queryRegionCodeByClodeLike(String code, Integer length);

    List<String> queryRegionByLevel(String code, Integer level);

    String getRegionNmByCode(String code);
}

/*
 * Repository for Region2 rows in tbime_region, a region tree in which pcode links each row to its
 * parent and level ranks it. Most lookups are JPQL ordered by code. The update, the two recursive
 * tree walks and the WKT export are native SQL for PostgreSQL/PostGIS. Several parameters named
 * pcode or provinceCode are LIKE patterns the caller must build. queryRegionByLevel and the name
 * filters add % themselves.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.RegionDao2;
import com.garralin.landteam.onemap.model.entity.Region2;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface RegionRepository2 extends EntityRepository<Region2, String>, RegionDao2 {

    /**
     * The shape is given as WKT in CGCS2000 (4490).
     */
    @Transactional
    @Modifying
    @Query(value = "update tbime_region set f_name = ?2, f_code = ?3, f_centerx = ?4, f_centery = ?5, f_pcode = ?6, f_area = ?7, f_levels = ?8, f_xmin = ?9, f_ymin = ?10, f_xmax = ?11, f_ymax = ?12, shape = st_geomfromtext(?13, 4490), f_state = ?14 where f_id = cast(?1 as integer)", nativeQuery = true)
    void update(String id, String name, String code, Double centerX, Double centerY, String pcode, Double area, Integer level, Double minx, Double miny, Double maxx, Double maxy, String wkt, int state);

    /**
     * Direct children of pcode; queryProviceBypCode runs the same query.
     */
    @Query(value = "select r from Region2 r where r.pcode = ?1 order by r.code")
    List<Region2> queryRegionByPCode(String pcode);

    /**
     * Codes only, so no entity or geometry is loaded.
     */
    @Query(value = "select r.code from Region2 r where r.pcode = ?1 order by r.code")
    List<String> queryRegionCodeByPCode(String pcode);

    /**
     * Every region below pcode, parents before children.
     */
    @Query(value = "with recursive t as (select f_id, f_name, f_shortname, f_code, f_centerx, f_centery, f_pcode, f_levels, f_xmin, f_ymin, f_xmax, f_ymax, f_head, f_pinyin, shape, f_thinning_boundary, f_area from tbime_region where f_pcode = ?1 union all select r.f_id, r.f_name, r.f_shortname, r.f_code, r.f_centerx, r.f_centery, r.f_pcode, r.f_levels, r.f_xmin, r.f_ymin, r.f_xmax, r.f_ymax, r.f_head, r.f_pinyin, r.shape, r.f_thinning_boundary, r.f_area from tbime_region r join t on r.f_pcode = t.f_code) select * from t order by f_levels, f_code", nativeQuery = true)
    List<Region2> queryAllRegionsByPCode(String pcode);

    /**
     * The region and those directly below it (both arguments are the same code).
     */
    @Query(value = "select r from Region2 r where r.pcode = ?1 or r.code = ?2 order by r.level, r.code")
    List<Region2> queryPACRegionByPCode(String pcode, String code);

    /**
     * Single result: null when the code is unknown, and an exception when two rows share it.
     */
    @Query(value = "select r from Region2 r where r.code = ?1")
    Region2 queryRegionByCode(String code);

    /**
     * Levels 1 and 2 only, in code order.
     */
    @Query(value = "select r from Region2 r where r.level in (1, 2) order by r.code")
    List<Region2> queryRegionLevel1andLevel2();

    @Query(value = "select r from Region2 r where r.pcode = ?1 order by r.code")
    List<Region2> queryProviceBypCode(String pcode);

    /**
     * Arguments come keyword first and pcode second; ?2 binds pcode and ?1 the name fragment. A
     * keyword "x" matches any child name containing x.
     */
    @Query(value = "select r from Region2 r where r.pcode = ?2 and r.name like concat('%', ?1, '%') order by r.code")
    List<Region2> queryProviceBypKeyWord(String keyWord, String pcode);

    /**
     * Level 1 only, in code order.
     */
    @Query(value = "select r from Region2 r where r.level = 1 order by r.code")
    List<Region2> queryallLevel1Region();

    /**
     * Every region with its geometry, so the cost grows with the whole table.
     */
    @Query(value = "select r from Region2 r order by r.code")
    List<Region2> queryAllRegion();

    /**
     * The JTS geometry mapped from shape. queryWktByCode returns the same shape as WKT text
     * through st_astext.
     */
    @Query(value = "select r.shape from Region2 r where r.code = ?1")
    Geometry queryShapeByCode(String code);

    @Query(value = "select st_astext(shape) from tbime_region where f_code = ?1", nativeQuery = true)
    String queryWktByCode(String code);

    /**
     * provinceCode is a LIKE pattern used as given: "41%" returns every region whose code starts
     * with 41, at any level.
     */
    @Query(value = "select r from Region2 r where r.code like ?1 order by r.code")
    List<Region2> queryAllSimpleShapeByProvince(String provinceCode);

    /**
     * Exact code match rather than a pattern; queryRegions runs the same query.
     */
    @Query(value = "select r from Region2 r where r.code in ?1 order by r.code")
    List<Region2> queryAllSimpleShapeByCounty(List<String> countyRegionCodes);

    /**
     * The list holds level values matched against r.level, e.g. [1, 2] returns levels 1 and 2.
     */
    @Query(value = "select r from Region2 r where r.level in ?1 order by r.code")
    List<Region2> queryAllData(List<Integer> ids);

    /**
     * Keyword first, levels second, bound by position; the keyword gets % on both sides.
     */
    @Query(value = "select r from Region2 r where r.level in ?2 and r.name like concat('%', ?1, '%') order by r.code")
    List<Region2> queryAllDataBypKeyWord(String keyWord, List<Integer> ids);

    /**
     * Counts direct children only.
     */
    @Query(value = "select count(r) from Region2 r where r.pcode = ?1")
    int queryCountByPcode(String pcode);

    /**
     * Counts children whose name contains name; the query adds the % itself.
     */
    @Query(value = "select count(r) from Region2 r where r.pcode = ?1 and r.name like concat('%', ?2, '%')")
    int queryCountByPcodeAndNameLk(String pcode, String name);

    /**
     * Counties (level 3) whose code matches the LIKE pattern.
     */
    @Query(value = "select count(r) from Region2 r where r.level = 3 and r.code like ?1")
    int queryCountyCount(String pcode);

    /**
     * Overload that adds a name filter. pcode is still a caller-built LIKE pattern, while keyWord
     * is wrapped in %.
     */
    @Query(value = "select count(r) from Region2 r where r.level = 3 and r.code like ?1 and r.name like concat('%', ?2, '%')")
    int queryCountyCount(String pcode, String keyWord);

    /**
     * List form of the one-argument queryCountyCount, with the same pattern rule.
     */
    @Query(value = "select r from Region2 r where r.level = 3 and r.code like ?1 order by r.code")
    List<Region2> queryCounty(String pcode);

    /**
     * The region and every region below it.
     */
    @Query(value = "with recursive t as (select f_id, f_name, f_shortname, f_code, f_centerx, f_centery, f_pcode, f_levels, f_xmin, f_ymin, f_xmax, f_ymax, f_head, f_pinyin, shape, f_thinning_boundary, f_area from tbime_region where f_code = ?1 union all select r.f_id, r.f_name, r.f_shortname, r.f_code, r.f_centerx, r.f_centery, r.f_pcode, r.f_levels, r.f_xmin, r.f_ymin, r.f_xmax, r.f_ymax, r.f_head, r.f_pinyin, r.shape, r.f_thinning_boundary, r.f_area from tbime_region r join t on r.f_pcode = t.f_code) select * from t order by f_levels, f_code", nativeQuery = true)
    List<Region2> queryAllRegionsByPCode2(String pcode);

    /**
     * Regions whose code matches the LIKE pattern, down to the given level.
     */
    @Query(value = "select r from Region2 r where r.code like ?1 and r.level <= ?2 order by r.level, r.code")
    List<Region2> queryAllRegions(String pcode, Integer level);

    /**
     * name is used as a LIKE pattern as given, unlike the keyword queries, which wrap the value in
     * %.
     */
    @Query(value = "select r from Region2 r where r.name like ?1 order by r.code")
    List<Region2> queryByName(String name);

    /**
     * All regions at levels up to 3, in code order.
     */
    @Query(value = "select r from Region2 r where r.level <= 3 order by r.code")
    List<Region2> querySsxRegion();

    /**
     * The caller-built pattern restricted to levels up to 3.
     */
    @Query(value = "select r from Region2 r where r.level <= 3 and r.code like ?1 order by r.code")
    List<Region2> querySsxRegionsByPCode(String pcode);

    /**
     * Single result limited to levels up to 3, so a deeper region with this code gives null.
     */
    @Query(value = "select r from Region2 r where r.level <= 3 and r.code = ?1")
    Region2 querySsxRegionByCode(String code);

    /**
     * pcode is a pattern as given; name gets % on both sides.
     */
    @Query(value = "select r from Region2 r where r.level <= 3 and r.code like ?1 and r.name like concat('%', ?2, '%') order by r.code")
    List<Region2> querySsxRegionsByPCodeAndName(String pcode, String name);

    /**
     * A pattern plus an exact level: "41%" with 3 gives the level-3 regions whose codes start with
     * 41.
     */
    @Query(value = "select r from Region2 r where r.code like ?1 and r.level = ?2 order by r.code")
    List<Region2> queryRegionCodes(String pcode, Integer level);

    /**
     * Direct children of pcode, further filtered to one level.
     */
    @Query(value = "select r from Region2 r where r.pcode = ?1 and r.level = ?2 order by r.code")
    List<Region2> queryCountyRegion(String pcode, Integer level);

    /**
     * Same query as queryAllSimpleShapeByCounty.
     */
    @Query(value = "select r from Region2 r where r.code in ?1 order by r.code")
    List<Region2> queryRegions(List<String> codes);

    /**
     * The Integer named length is compared with level, strictly less: passing 3 keeps only levels
     * below 3.
     */
    @Query(value = "select r.code from Region2 r where r.code like ?1 and r.level < ?2 order by r.code")
    List<String> queryRegionCodeByClodeLike(String code, Integer length);

    /**
     * Appends % itself, so pass a bare prefix: "41" with level 3 finds the level-3 codes starting
     * with 41.
     */
    @Query(value = "select r.code from Region2 r where r.code like concat(?1, '%') and r.level = ?2 order by r.code")
    List<String> queryRegionByLevel(String code, Integer level);

    /**
     * Null when no region has the code.
     */
    @Query(value = "select r.name from Region2 r where r.code = ?1")
    String getRegionNmByCode(String code);
}

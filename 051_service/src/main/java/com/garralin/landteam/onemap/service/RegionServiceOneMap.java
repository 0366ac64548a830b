/*
 * Serves administrative-region lookups: most public methods pass straight to the region
 * repository, and the rest build region trees in memory, make shape DTOs or resolve full names.
 * The tree builders group rows by pcode and attach each group as the children of the row whose
 * code matches, but they return different things: constructRegionTree returns the rows at the
 * lowest level present, getRegionTree returns the whole wired list, and constructCatalogTree
 * returns level 1–2 rows that have children. queryRegionByGeom turns a coordinate into a point and
 * tags it with an SRID chosen from the database product name, which is cached in a field on first
 * use. The name lookups walk pcode links upward and share a per-call cache.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.dto.RegionDTO;
import com.garralin.landteam.onemap.model.dto.RegionOriginResponse;
import com.garralin.landteam.onemap.model.entity.Region2;
import com.garralin.landteam.onemap.model.entity.RegionOrigin;
import com.garralin.landteam.onemap.model.until.WKTUtil;
import com.garralin.landteam.onemap.repository.RegionOriginRepository;
import com.garralin.landteam.onemap.repository.RegionRepository2;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RegionServiceOneMap {

    // 名称缓存中记录上级代码所用的键前缀
    private static final String PARENT_KEY_PREFIX = "pcode:";

    @Autowired
    RegionRepository2 regionDao;

    @Autowired
    private RegionOriginRepository regionDetailDao;

    @Autowired
    private JdbcTemplate jdbcTemplate;
    /**
     * Filled lazily by parseGeometry from the connection metadata and reused after that, because
     * the bean is a singleton. Null means the product name has not been looked up yet.
     */
    private String databaseTypeName = null;

  //获取名称
    public String getRegionNmByCode(String regioncode) {
        return regionDao.getRegionNmByCode(regioncode);
    }
    //获取子节点数量
    public int getCountChilds(String pCode) {
        return regionDao.queryCountByPcode(pCode);
    }
    //获取区县数量
    public int getCountyCountByFilter(String codeLike) {
        return regionDao.queryCountyCount(codeLike);
    }

    public List<Region2> queryRegionByPCode(String pCode) {
        return regionDao.queryRegionByPCode(pCode);
    }
    
    public List<String> queryRegionCodeByPCode(String pCode) {
        return regionDao.queryRegionCodeByPCode(pCode);
    }

    /**
     * Returns only the root rows picked by constructRegionTree, with their descendants reachable
     * through the children lists.
     */
    public List<Region2> queryRegionTreeByPCode(String pCode) {
        List<Region2> regions = regionDao.queryAllRegionsByPCode2(pCode);
        return constructRegionTree(regions);
    }

    //根据行政区查询行政区划树
    public List<Region2> queryRegionTree(String pCode) {
        // Returns the flat list with children attached, so each non-root region appears both at
        // the top level and inside its parent's children.
        List<Region2> regions = regionDao.queryAllRegionsByPCode2(pCode);
        return getRegionTree(regions);
    }

    /**
     *
     * @param minLevel 最小级别
     * @param needlogiccity 是否需要虚拟市辖区
     */
    //根据行政区查询行政区划树
    public Region2 queryRegionTree(String regioncode, Integer minLevel, Boolean needlogiccity) {
        // Cuts the code to its significant prefix for the LIKE match: "320000" gives "32",
        // "320100" gives "3201", and "320105" is unchanged. The "0000" test runs first because
        // "320000" also ends in "00".
        String codeLike = regioncode;
        if ("0000".equals(StringUtils.substring(regioncode, 2))) {
            codeLike = StringUtils.substring(regioncode, 0, 2);
        } else if ("00".equals(StringUtils.substring(regioncode, 4))) {
            codeLike = StringUtils.substring(regioncode, 0, 4);
        }
        List<Region2> regions = regionDao.queryAllRegions(codeLike +"%", minLevel);
        if (regions == null) {
            return null;
        }
        regions = getRegionTree(regions);

        // The tree is wired in place and the flat list is kept, so the requested region is found
        // here by its code, ignoring case. A missing code yields null.
        Optional<Region2> optional = regions.stream()
                .filter(t -> t.getCode().equalsIgnoreCase(regioncode)).findFirst();
        if (!optional.isPresent()) {
            return null;
        }
        Region2 region = optional.get();
        // needlogiccity is unboxed here, so it must not be null. When it is true, the tree is
        // returned with the city level kept.
        if (needlogiccity) {
            return region;
        }
        //判断是否需要市辖区
        if (region.getLevel() < 2) {
            //去除虚拟市辖区
            boolean cityLevel = false;
            Region2 parent = region;
            while(!cityLevel) {
                List<Region2> childs = parent.getChildrens();
                if (childs != null && childs.size() > 0) {
                    boolean setChild = false;
                    for (Region2 child : childs) {
                        if (child.getLevel() == 2) {
                            cityLevel = true;
                            //市辖区下级去除市级
                            if (!setChild) {
                                setChild = true;
                                parent.setChildrens(child.getChildrens());
                            } else {
                                parent.getChildrens().addAll(child.getChildrens());
                            }
                        }else {
                            parent = child;
                        }
                    }
                    //排序
                    parent.setChildrens(parent.getChildrens().stream().sorted(Comparator.comparing(Region2::getCode)).collect(Collectors.toList()));
                } else {
                    cityLevel = true;
                }
            }
        }
        return region;
    }

    //根据行政区查询行政区划树
    public List<Region2> queryRegionTreeLevel12() {
        // The repository returns level 1 and level 2 rows, and constructCatalogTree nests the
        // cities under their provinces.
        List<Region2> regions = regionDao.queryRegionLevel1andLevel2();
        return constructCatalogTree(regions);
    }

    //根据region的code，查询对应的多边形形状
    public Geometry queryShapeByCode(String code) {
        return regionDao.queryShapeByCode(code);
    }
    
    public String queryWktByCode(String code) {
        return regionDao.queryWktByCode(code);
    }

    public List<RegionDTO> queryAllSimpleShapeByProvince(String code) {
        // Uses the first two digits as a province-wide LIKE pattern, so "320105" gives "32%". A
        // code shorter than two characters throws here.
        String preCode = code.substring(0, 2) + "%";

        List<Region2> regionList = regionDao.queryAllSimpleShapeByProvince(preCode);
        return regionList.stream().map(r -> {
            RegionDTO dto = new RegionDTO();
            dto.setName(r.getName());
            dto.setCode(r.getCode());
            dto.setPcode(r.getPcode());
            dto.setWkt(r.getSimpleWkt());
            dto.setArea(r.getArea());
            dto.setLevel(r.getLevel());
            dto.setCenterX(r.getCenterX());
            dto.setCenterY(r.getCenterY());
            // The GeoJSON is converted from the same simplified WKT that is put in the wkt field,
            // so the two always describe one shape.
            String geojson = WKTUtil.wktToJson(r.getSimpleWkt());
            dto.setGeoJson(geojson);
            return dto;
        }).collect(Collectors.toList());
    }

    public List<RegionDTO> queryAllSimpleShapeByCounty(String code) {

        // The county's own code is added to its children's codes so that one query returns the
        // county together with its direct subdivisions. add needs the repository to return a
        // modifiable list.
        List<String> codeList = regionDao.queryRegionCodeByPCode(code);
        codeList.add(code);

        List<Region2> regionList = regionDao.queryAllSimpleShapeByCounty(codeList);
        return regionList.stream().map(r -> {
            RegionDTO dto = new RegionDTO();
            dto.setName(r.getName());
            dto.setCode(r.getCode());
            dto.setPcode(r.getPcode());
            dto.setWkt(r.getSimpleWkt());
            dto.setArea(r.getArea());
            dto.setLevel(r.getLevel());
            dto.setCenterX(r.getCenterX());
            dto.setCenterY(r.getCenterY());
            String geojson = WKTUtil.wktToJson(r.getSimpleWkt());
            dto.setGeoJson(geojson);
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * Groups rows under their pcode, skipping blank pcodes and "-1", which mark roots. It keeps
     * level 1 and 2 rows only if some row names them as parent. A province keeps its cities as
     * children, and a city is listed at the top as well only when it has its own children in the
     * input.
     */
    private List<Region2> constructCatalogTree(List<Region2> regions) {
        int minLevel = 3;
        Map<String, List<Region2>> mapParam = new HashMap<String, List<Region2>>();
        for (Region2 region : regions) {
            String key = region.getPcode();
            if (!StringUtils.isEmpty(key) && !key.equals("-1")) {
                if(mapParam.containsKey(key)){
                    mapParam.get(key).add(region);
                }
                else {
                    List<Region2> initRegions = new ArrayList<Region2>();
                    initRegions.add(region);
                    mapParam.put(key, initRegions);
                }
            }

            if (region.getLevel() < minLevel) {
                minLevel = region.getLevel();
            }
        }

        minLevel = 1;
        List<Region2> results = new ArrayList<Region2>();
        for (Region2 region : regions) {
            String key = region.getCode();
            if (region.getLevel() < 3) {
                if(mapParam.containsKey(key)){
                    region.setChildrens(mapParam.get(key));
                    results.add(region);
                }
            }
        }
        return results;
    }

    /**
     * Runs three passes: group rows by pcode, attach each group to the row with the matching code,
     * then keep the rows whose level equals the lowest level seen. The start value 9 lets any real
     * level lower it. For example, input with levels 2 and 3 returns the level-2 rows as roots,
     * and empty input returns an empty list.
     */
    private List<Region2> constructRegionTree(List<Region2> regions) {
        int minLevel = 9;
        Map<String, List<Region2>> mapParam = new HashMap<String, List<Region2>>();
        for (Region2 region : regions) {
            String key = region.getPcode();
            if (!StringUtils.isEmpty(key) && !key.equals("-1")) {
                if(mapParam.containsKey(key)){
                    mapParam.get(key).add(region);
                }
                else {
                    List<Region2> initRegions = new ArrayList<Region2>();
                    initRegions.add(region);
                    mapParam.put(key, initRegions);
                }
            }

            if (region.getLevel() < minLevel) {
                minLevel = region.getLevel();
            }
        }

        for (Region2 region : regions) {
            String key = region.getCode();
            if (StringUtils.isNotBlank(key)) {
                if(mapParam.containsKey(key)){
                    // The map's list object itself becomes the children list, so rows in the same
                    // group share it.
                    region.setChildrens(mapParam.get(key));
                }
            }
        }

        List<Region2> results = new ArrayList<Region2>();
        for (Region2 region : regions) {
            if (region.getLevel() == minLevel) {
                results.add(region);
            }
        }
        return results;
    }

    /**
     * Wires children the same way as constructRegionTree but mutates and returns the input list
     * itself, with every row still at the top level.
     */
    private List<Region2> getRegionTree(List<Region2> regions) {
        Map<String, List<Region2>> mapParam = new HashMap<>();
        for (Region2 region : regions) {
            String key = region.getPcode();
            if (!StringUtils.isEmpty(key) && !key.equals("-1")) {
                if(mapParam.containsKey(key)){
                    mapParam.get(key).add(region);
                }
                else {
                    List<Region2> initRegions = new ArrayList<>();
                    initRegions.add(region);
                    mapParam.put(key, initRegions);
                }
            }
        }
        for (Region2 region : regions) {
            String key = region.getCode();
            if (StringUtils.isNotBlank(key)) {
                if(mapParam.containsKey(key)){
                    region.setChildrens(mapParam.get(key));
                }
            }
        }
        return regions;

    }

    /**
     * Wires children exactly as getRegionTree does and returns the same mutated input list.
     */
    private List<Region2> getRegionTreeWithoutLogicCity(List<Region2> regions) {
        Map<String, List<Region2>> mapParam = new HashMap<>();
        for (Region2 region : regions) {
            String key = region.getPcode();
            if (!StringUtils.isEmpty(key) && !key.equals("-1")) {
                if(mapParam.containsKey(key)){
                    mapParam.get(key).add(region);
                }
                else {
                    List<Region2> initRegions = new ArrayList<>();
                    initRegions.add(region);
                    mapParam.put(key, initRegions);
                }
            }
        }
        for (Region2 region : regions) {
            String key = region.getCode();
            if (StringUtils.isNotBlank(key)) {
                if(mapParam.containsKey(key)){
                    region.setChildrens(mapParam.get(key));
                }
            }
        }
        return regions;

    }

    /**
     * Builds a forest from rows in which every parent must come before its children. PRG tracks
     * the last parent that was used. Example: A(32), B(pcode 32), C(pcode 3201 = B's code). A
     * becomes a root. B matches A and is added to A's children. C does not match A, so the search
     * finds B inside A and C is added under B. A row whose parent cannot be found becomes a new
     * root.
     */
    public List<Region2> queryAllRegionsByPcode(String pCode) {

        List<Region2> list = regionDao.queryAllRegionsByPCode(pCode);

        List<Region2> listresult = new ArrayList<Region2>();
        Region2 PRG = null;
        for (int i = 0; i < list.size(); i++) {
            Region2 rg = list.get(i);
            if (PRG == null) {
                PRG = rg;
                if (listresult.size() == 0 || listresult.get(listresult.size() - 1).getId() != PRG.getId())
                    listresult.add(PRG);
            } else {
                if (!PRG.getCode().equals(rg.getPcode())) {
                    PRG = GetPRegionByPCode(listresult, rg.getPcode());
                    if (PRG == null) {
                        PRG = rg;
                        if (listresult.size() == 0 || listresult.get(listresult.size() - 1).getId() != PRG.getId())
                            listresult.add(PRG);
                    }
                }
            }
            
            // The add needs each Region2 to start with a modifiable, non-null children list. The
            // id check stops a root from being added to itself.
            if (PRG.getId() != rg.getId())
                PRG.getChildrens().add(rg);
        }

        return listresult;
    }

    /**
     * Searches depth-first and returns the first region whose code equals PCode, or null. It reads
     * getChildrens without a null check.
     */
    private Region2 GetPRegionByPCode(List<Region2> list, String PCode) {
        for (int i = 0; i < list.size(); i++) {
            Region2 rg = list.get(i);
            if (rg.getCode().equals(PCode))
                return rg;
            else {
                if (rg.getChildrens().size() > 0) {
                    Region2 subrg = GetPRegionByPCode(rg.getChildrens(), PCode);
                    if (subrg != null)
                        return subrg;
                }
            }
        }
        return null;
    }

    public List<Region2> queryPACRegionByPCode(String pCode) {
        return regionDao.queryPACRegionByPCode(pCode, pCode);
    }

    /**
     * Appends a pcode equality term to the filter, using ";" to separate terms. start is passed to
     * PageRequest.of as a zero-based page number, not as a row offset.
     */
    public Page<Region2> queryChildByFilter(String pCode, String filterParam, String sortParam, int start, int limit) {
        if (!StringUtils.isBlank(pCode)) {
            if(StringUtils.isBlank(filterParam))
                filterParam ="Q_pcode_S_EQ="+ pCode;
            else
                filterParam += ";Q_pcode_S_EQ="+ pCode;
        }
        Page<Region2> results = regionDao.findAll(new QuerySpecification(filterParam), PageRequest.of(start, limit,
                QueryParamUtil.parseSortParams(sortParam)));
        return results;
    }

    /**
     * For a province code ending in "0000", the filter matches codes on the two-digit prefix. For
     * other codes it matches on pcode. Both add level 3. For example, "320000" gives
     * "Q_code_S_LFK=32;Q_level_S_EQ=3".
     */
    public Page<Region2> queryCountyByFilter(String pCode, String filterParam, String sortParam, int start, int limit) {
        if (!StringUtils.isBlank(pCode)) {
            if (StringUtils.isBlank(filterParam)) {
                if (pCode.endsWith("0000")) {
                    filterParam = "Q_code_S_LFK=" + pCode.substring(0, 2)+";Q_level_S_EQ=3" ;
                } else {
                    filterParam = "Q_pcode_S_EQ=" + pCode+";Q_level_S_EQ=3";
                }
            } else {

                if (pCode.endsWith("0000")) {
                    filterParam += ";Q_code_S_LFK=" + pCode.substring(0, 2)+";Q_level_S_EQ=3";
                } else {
                    filterParam +=";Q_pcode_S_EQ=" + pCode+";Q_level_S_EQ=3";
                }
            }

        }
        Page<Region2> results = regionDao.findAll(new QuerySpecification(filterParam), PageRequest.of(start, limit,
                QueryParamUtil.parseSortParams(sortParam)));
        return results;
    }

    public Region2 queryRegionByCode(String code) {
        return regionDao.queryRegionByCode(code);
    }

    public List<Region2> queryProviceBypCode(String pCode) {
        return regionDao.queryProviceBypCode(pCode);
    }

    public List<Region2> queryCounty(String pCode) {
        String codeLk = "";
        // A province code such as "320000" selects through queryCounty with "32%". Any other code
        // returns that region's direct children.
        if (pCode.endsWith("0000")) {
            codeLk = pCode.substring(0, 2) + "%";
            return regionDao.queryCounty(codeLk);
        }
        return regionDao.queryRegionByPCode(pCode);
    }

    public List<Region2> queryProviceBypKeyWord(String pCode, String q) {
        return regionDao.queryProviceBypKeyWord(q, pCode);
    }

    public List<Region2> queryAllData(String q, List<Integer> levelList) {
        if (StringUtils.isBlank(q)) {
            return regionDao.queryAllData(levelList);
        } else {
            return regionDao.queryAllDataBypKeyWord(q, levelList);
        }
    }

    public List<Region2> queryallLevel1Region() {
        return regionDao.queryallLevel1Region();
    }

    //查询空间坐标所在行政区
    public RegionOriginResponse queryRegionByGeom(double longitude, double latitude, int level) throws Exception {
        // Longitude is the x coordinate and latitude the y coordinate, so (118.5, 32.1) becomes
        // "POINT(118.5 32.1)".
        String wkt = "POINT("+longitude+" "+latitude+")";
        try {
            Geometry geometry = parseGeometry(wkt);
            RegionOriginResponse result = new RegionOriginResponse();
            RegionOrigin region = regionDetailDao.queryRegionByGeomAndLevel(geometry, level);
            result.setRegion(region);
            return result;
        }catch (ParseException e) {
            throw e;
        }
    }

    /**
     * Fetches direct children and then expands each one through createTree, which runs one query
     * per node. A blank pCode returns an empty list.
     */
    public List<Region2> queryTreeData(String pCode) {
        List<Region2> list = new ArrayList<>();
        if(StringUtils.isNotBlank(pCode)){
            list = regionDao.queryRegionByPCode(pCode);
            if(list!=null&&list.size()>0){
                for(Region2 region:list){
                    String code = region.getCode();
                    createTree(code, region);
                }
            }
        }
        return list;
    }

    /**
     * A blank pCode or "-1" loads every region. Otherwise the query depends on the parent's level:
     * level 1 matches the two-digit prefix, level 3 matches the six-digit prefix, and level 2
     * loads the children plus the city itself. Adding the city lets constructRegionTree's
     * lowest-level rule pick it as the root. For any other level, regions stays null.
     */
    public List<Region2> querySsxTreeData(String pCode) {
        List<Region2> regions = null;
        if(StringUtils.isEmpty(pCode)||pCode.equals("-1")) {
            regions = regionDao.querySsxRegion();
        } else {
            Region2 pRegion = regionDao.querySsxRegionByCode(pCode);
            String pCodeLike = pCode;
            if (pRegion.getLevel() == 1) {
                pCodeLike = pCode.substring(0, 2);
                regions = regionDao.querySsxRegionsByPCode(pCodeLike + "%");
            } else if(pRegion.getLevel() == 2){
                regions = regionDao.queryRegionByPCode(pCode);
                if (regions == null) {
                    regions = new ArrayList<>();
                }
                regions.add(pRegion);
            } else if(pRegion.getLevel() == 3){
                pCodeLike = pCode.substring(0, 6);
                regions = regionDao.querySsxRegionsByPCode(pCodeLike + "%");
            }
        }
        return constructRegionTree(regions);
    }

    /**
     * Recursively sets each region's children to its queried child list. A leaf gets null instead
     * of an empty list. setChildrens is called again on every pass through the loop with the same
     * list.
     */
    public List<Region2> createTree(String pCode, Region2 region) {
        List<Region2> list = regionDao.queryRegionByPCode(pCode);
        if(list!=null&&list.size()>0){
            for(Region2 temp:list){
                String code = temp.getCode();
                region.setChildrens(list);
                createTree(code, temp);
            }
        }else{
            region.setChildrens(null);
        }
        return list;
    }

    private Geometry parseGeometry(String wkt) throws RuntimeException, ParseException {
        // A null or empty WKT is rejected before parsing.
        if (StringUtils.isEmpty(wkt)) {
            throw new IllegalArgumentException("参数wkt不能为空！");
        }else {
            WKTReader reader = new WKTReader();
            Geometry geo = reader.read(wkt);
            Connection myConn = null;
            try {
                // A connection is opened only on the first call, when the product name is still
                // unknown, and it is closed in finally. If an SQLException occurs, it is printed,
                // databaseTypeName stays null, and the geometry keeps the reader's default SRID.
                if (databaseTypeName == null) {
                    myConn = jdbcTemplate.getDataSource().getConnection();
                    databaseTypeName = myConn.getMetaData().getDatabaseProductName();
                }
                //oracle库使用8307，其他库使用4490
                if (databaseTypeName.trim().toLowerCase().equals("oracle")){
                    geo.setSRID(8307);
                }else{
                    geo.setSRID(4490);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }finally {
                if (myConn != null) {
                    try {
                        myConn.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
            return geo;
        }
    }

    // 获取某个行政区的所有父行政区
    public List<Region2> queryRegionRoot(String code,Integer level) {
        ArrayList<Region2> regions = new ArrayList<>();
        Region2 region = regionDao.queryRegionByCode(code);
        if (region == null) {
            return regions;
        }
        regions.add(region);
        do{
            region = regionDao.queryRegionByCode(region.getPcode());
            if (region == null) {
                break;
            }
            regions.add(region);
        }while(region != null && !region.getPcode().equals("-1") && region.getLevel() != level.intValue());
        Collections.reverse(regions);
        return regions;
    }

    public List<Region2> queryByName(String name) {
        // Matches names by prefix. One cache is shared across all results, so an ancestor that
        // several results have in common is queried only once per call.
        List<Region2> list = regionDao.queryByName(name+"%");
        Map<String,String> mapCache = new HashMap<>();
        for(Region2 xzq : list) {
            String allName = queryAllName(xzq,mapCache);
            xzq.setAllName(allName);
        }
        return list;
    }

    /**
     * Loops level times. The first pass adds the region's own name, and each later pass adds one
     * ancestor from the cache or the repository. A level-3 county yields "province/city/county"
     * after the reverse. If a parent is not found, that pass adds nothing and the next pass
     * retries the same code.
     */
    public String queryAllName(Region2 xzq,Map<String,String> mapCache) {
        List<String> names = new ArrayList<>();
        String lastPcode = null;
        int level = xzq.getLevel();
        for(int i=0;i<level;i++) {
            if(i == 0) {
                names.add(xzq.getName());
                lastPcode = xzq.getPcode();
                continue;
            }

            if(!mapCache.containsKey(lastPcode)) {
                Region2 txzq = regionDao.queryRegionByCode(lastPcode);
                if(txzq != null) {
                    mapCache.put(lastPcode,txzq.getName());
                    mapCache.put(PARENT_KEY_PREFIX + lastPcode, txzq.getPcode());
                    lastPcode = txzq.getPcode();

                    names.add(txzq.getName());
                }
            }else {
                names.add(mapCache.get(lastPcode));
                lastPcode = mapCache.get(PARENT_KEY_PREFIX + lastPcode);
            }
        }
        Collections.reverse(names);
        String allName = StringUtils.join(names,"/");
        return allName;
    }

    public List<Region2> queryRegionCodes(String code, Integer level) {
        // StringUtils.substring allows a code shorter than two characters and matches all codes
        // that share the province prefix.
        List<Region2> regionCodes = regionDao.queryRegionCodes(StringUtils.substring(code,0, 2)+"%", level);
        return regionCodes;
    }

    public List<Region2> queryRegions(List<String> codes){
        return regionDao.queryRegions(codes);
    }
    
    public List<String> queryRegionCodeByClodeLike(String codeLike,Integer lessThanLevel) {
        return regionDao.queryRegionCodeByClodeLike(codeLike,lessThanLevel);
    }

}

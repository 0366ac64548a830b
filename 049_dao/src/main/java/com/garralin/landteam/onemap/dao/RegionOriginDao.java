/*
 * Declares storage for RegionOrigin regions keyed by String. Lookups walk the hierarchy from the
 * root, through the second level, to the children of a parent code. A spatial query takes a JTS
 * Geometry and an int level.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.RegionOrigin;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.locationtech.jts.geom.Geometry;

public interface RegionOriginDao extends GiEntityDao<RegionOrigin, String> {
    
    //查询最上级区域
    RegionOrigin queryRootLevel();

    //查询第二级区域
    List<RegionOrigin> queryTopLevel();

    //查询指定区域的下一级区域
    List<RegionOrigin> queryNextLevel(String pCode);

    //查询指定区域
    RegionOrigin queryRegion(String code);

    /**
     * @方法名: queryRegionByGeomAndLevel
     * @功能: 查询与指定几何相交的且级别为指定的区域
     */
    RegionOrigin queryRegionByGeomAndLevel(Geometry geom, int level);

    //查询指定区域的几何和wkt
    RegionOrigin queryRegionGeoByCode(String code);

    /**
     * @描述: 查询指定根节点区域的下级区域
     */
    List<RegionOrigin> queryAllSimpleShapeByProvince(String provinceCode);
}

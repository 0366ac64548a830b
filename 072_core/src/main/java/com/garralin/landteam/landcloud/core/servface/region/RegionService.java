package com.garralin.landteam.landcloud.core.servface.region;

import com.garralin.landteam.landcloud.core.model.base.entity.RegionDetail;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionTown;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;

import org.locationtech.jts.geom.Geometry;

/**
 * 行政区服务：按坐标/范围查行政区，按代码查名称与级别
 */
public interface RegionService {

    /**
     * 与给定 WKT（坐标系 srid）相交的某一级行政区（1 省 2 市 3 县），没有时返回 null
     */
    RegionDetail queryRegionByGeom(String wkt, int srid, int level);

    /**
     * 同上，找不到时在 distance（米）范围内再找
     */
    RegionDetail queryRegionByGeom(String wkt, int srid, int level, double distance);

    RegionDetail findRegionDetailByCode(String code);

    /**
     * 包含该范围的行政村（默认区划版本）
     */
    RegionVillage queryVillageCotain(String wkt, int srid);

    /**
     * 区县 xzqdm 内包含该几何的行政村
     */
    RegionVillage queryVillageCotain(Geometry geometry, String xzqdm);

    RegionTown queryRegionTownCotain(Geometry geometry);

    /**
     * 区县 xzqdm 内包含该几何的乡镇
     */
    RegionTown queryRegionTownCotain1(Geometry geometry, String xzqdm);

    RegionVillage queryRegionVillageByCoor(Geometry geometry);

    /**
     * 行政区名称（省/市/县/乡镇/村），没有时返回 null
     */
    String getName(String code);

    /**
     * 从省到该行政区的全称
     */
    String getFullName(String code);

    /**
     * 行政区级别：1 省 2 市 3 县 4 乡镇 5 村；version 为空时取默认区划版本
     */
    Integer getRegionLevel(String code, String version);
}

package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.BizMapService;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @description: 地图服务DAO
 */
public interface BMapServiceDao extends GiEntityDao<BizMapService, String> {

    //根据服务ID查询服务
    List<BizMapService> queryServiceBySvrId(List<String> svrIds);

    //根据服务名称查询服务
    List<BizMapService> queryServiceBySvrNm(List<String> svrNms);

    //查询列表数据
    List<BizMapService> queryServiceList(List<String> serviceIds);

    //查询
    List<BizMapService> queryByIds(List<String> serviceIds);

    //查询
    BizMapService queryServiceBySvrId(String svrId);
}

package com.garralin.landteam.landcloud.model.oauth;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AuthUserInfo implements Serializable {
    Long userId;//用户ID(数字)
    String username;//登录名
    String userRname;//姓名
    String midUserId;//统一用户ID
    String epaUserId;//多规统一用户
    String regionCode;//用户行政区划
    String regionName;//区划名
    String orgId;//单位ID
    String orgRegionCode;//单位行政区划
    String orgRegionName;//区划名
    String orgName;//单位名
    String userToken;//用户Token
    String phone;//手机号
    String orgRole;//单位角色
    Boolean mgr;//是否管理员
    Boolean adminMgr;//是否系统管理员
    Boolean viewZttj;//是否查看图斑统计
    Integer status;//是否完全登录
    String statusMsg;//失败说明
    // 应用集合
    List<String> apps;
}

package com.garralin.landteam.landcloud.servface.businessapps;

/***
 * 数据库结构服务
 *
 */
public interface BusAppsSchemaService {
}

/*
 * Resolves a Datasource bean by type: the type gets Datasource.PREFIX and is lowercased before
 * lookup in the injected bean map, so "MySQL" is looked up as "datasource_mysql".
 */
package com.garralin.landteam.landcloud.service.customtask.atlas.service;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DatasourceFactory {
    @Resource
    Map<String,Datasource> datasource;

    public Datasource getDatasource(String type){
        String _type= Datasource.PREFIX + type;
        if(isSupported(_type)){
            return datasource.get(_type.toLowerCase());
        }
        throw new RuntimeException("暂不支持该数据源");
    }

    /**
     * Expects the already-prefixed key; an unknown key makes getDatasource throw RuntimeException.
     */
    public boolean isSupported(String type) {
        return datasource.containsKey(type.toLowerCase());
    }

}

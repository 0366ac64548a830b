/*
 * Declares insert, update, delete, list and count calls where the table is picked at call time by
 * name and rows travel as raw Maps. Every method may throw a checked Exception.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import java.util.List;
import java.util.Map;

public interface JcClueCustomService {

    int insert(String tablename, Map datas) throws Exception;

    int update(String tablename, String id, Map datas) throws Exception;

    int delete(String tablename, String id) throws Exception;

    List<Map> getList(String tableName, List<String> fieldList, String keyword,Integer pagenum,Integer rows) throws Exception;

    int getCount(String tableName, String keyword) throws Exception;
}

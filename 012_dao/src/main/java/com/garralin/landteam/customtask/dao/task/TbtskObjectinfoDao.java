/*
 * Declares TbtskObjectinfo lookups beyond those inherited from GiEntityDao, keyed by task id,
 * table id, name, config type, parent id or id lists, plus two void updates. Only the table-id
 * lookups return a single value, an entity or its name; the other queries return lists.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskObjectinfo 实体对象操作接口  </p >
 */
public interface TbtskObjectinfoDao extends GiEntityDao<TbtskObjectinfo, String> {
    public List<TbtskObjectinfo> getObjectbyTaskId(String taskId);

    /**
     * Returns void, so callers learn neither whether a row matched nor how many changed.
     */
    void updateTableVersion(Integer versionDef, String tableId);

    void updateOnBizNameChange(String bizId, String bizName);


    public TbtskObjectinfo getObjectByTableId(String tableId);

    public List<TbtskObjectinfo> getObjectbyName(String name);

    public List<TbtskObjectinfo> getObjectListByConfigType(String configType);

    /**
     * Accepts the ids twice, once as a single String and once as a raw List, so a caller has to
     * supply both arguments.
     */
    List<TbtskObjectinfo> getObjectListByIds(String controlLayerIds, List controlLayerId);

    public String getObjecNametByTableId(String tableId);

    List<TbtskObjectinfo> queryAllByParentId(String parentId);

    List<TbtskObjectinfo> queryTbtskObjectinfosByParentObjId(String parentId);
    /**
     * Filters the given ids by a describe value; here the id list is typed List<String>, unlike
     * the raw List taken by getObjectListByIds.
     */
    List<TbtskObjectinfo> getListbyDesc(List<String> objectIds, String describe);
}

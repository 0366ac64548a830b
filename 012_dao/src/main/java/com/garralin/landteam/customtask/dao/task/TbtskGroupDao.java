/*
 * Maintains rows that link fields to groups and systems for a table. It looks them up by field,
 * table name, table id, system code and group code, deletes them at several scopes, and updates
 * them when a table, field or group name changes.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskGroupDao extends GiEntityDao<TbtskGroup,String> {

    List<TbtskGroup> findByFFieldid(String id);

    List<TbtskGroup> findByFTablename(String zdsjb);

    List<TbtskGroup> findByFTablenameAndFSyscode(String tableName,String sysCode);

    List<TbtskGroup> findByFTablenameAndFSyscodeOrderByConnectionDesc(String tableName,String sysCode);

    List<TbtskGroup> selectByFieldList(List<String> ids);

    List<TbtskGroup> getFieldByTbnameGroupSys(String tableName,String groupCode,String sysCode);

    /**
     * Deletion scopes here range from table name with system code, through one group, to a whole
     * table name or a table id with system code.
     */
    void deleteNotInList(String tableName, String syscode,List<String> fieldId);

    void deleteByTbnameGroupSys(String tableName, String groupCode,String sysCode);

    void deleteByTbnameSys(String tableName, String sysCode);

    void updateOnTableNameChange(String name,String tableId);

    void deleteNotInFieldIds(List<String> ids, String tableId);

    void deleteInFieldIds(List<String> ids);

    void deleteByFTablename(String tableName);

    /**
     * Takes the new name, the new field name and the old field name, in that order.
     */
    void updateOnFieldChange(String newName, String newFieldName,String oldFieldName);

    List<TbtskGroup> selectByTableNameAndGroupcode(String tableName,String tbId,String sysCode);

    /**
     * Overload that takes a list of system codes instead of one; the other arguments keep the same
     * order.
     */
    List<TbtskGroup> selectByTableNameAndGroupcode(String tableName,String tbId,List<String> sysCode);

    List<String> selectFieldNameByTableNameAndGroupcode(String tableName,String tbId,String sysCode);

    List<TbtskGroup> selectAuditFields(String tableName,String tbId,String sysCode);

    List<TbtskGroup> selectBySyscode(String sysCode);

    List<TbtskGroup> getFiledIdIsNull(String tableName);

    List<TbtskGroup> selectByTableIdAndGroupcode(String tbId,String groupCode,String sysCode);

    List<TbtskGroup> selectSysByTableNameAndGroupcode(String tableName,String tbId,String sysCode);

    void deleteByTbIdSys(String tableId,String sysCode);

    //查询指定系统、图层下组的唯一字段
    List<TbtskGroup> queryUniqueFileds(String tableId, String groupId,String sysCode);

    /**
     * Takes the system code first, unlike deleteByTbnameGroupSys, which takes it last.
     */
    void deleteBySysAndTablenameAndGroupCode(String sysCode,String tablename,String groupId,String fieldId);

    void deleteBySysAndTablename(String sysCode, String tableName, String gridKey);

    void updateGroupNameByName(List<String> fieldNames, String name);

    List<TbtskGroup> queryConditionNotNullFields(String tableId);

}

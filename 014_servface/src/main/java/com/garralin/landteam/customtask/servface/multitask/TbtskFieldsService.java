/*
 * Declares the field and field-group configuration for tables. It lists TbtskFields for one table
 * or a tables string, builds view and group forms for an app code, user and table, and saves,
 * sorts and deletes fields and groups. It also writes and reads an AppConfigDTO keyed by main
 * table and user, by template layer or by task layer. The Ny field list and the web matching
 * method work from a table id.
 */
package com.garralin.landteam.customtask.servface.multitask;

import com.garralin.landteam.customtask.task.dto.AppConfigDTO;
import com.garralin.landteam.customtask.task.entity.TbtskFieldGroupView;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskGroup;

import java.util.List;

public interface TbtskFieldsService {
    List<TbtskFields> getAllFieldsByTableID(String tableId);

    /**
     * Takes a single String for tablesId, not a List.
     */
    List<TbtskFields> getAllFieldsByTables(String tablesId);

    List<TbtskFieldGroupView> getTbtskViewFields(String appCode, String userId, String tableId);

    List<TbtskGroup> getAuditField(String taskId, String recId, String tableId);

    List<TbtskGroup> getTbtskGroupFields(String appCode, String userId, String tableId);

    /**
     * Both name lookups return plain String lists and are filtered by a keyword argument.
     */
    List<String> getTbtskGroupFieldsName(String tableId, String sortValue, String keyWord);
    List<String> getTbtskFieldsNameListBySysCodeAndGroupCode(String tableId, String resultField, String keyWord);

    List<TbtskGroup> selectFieldGroupByTbId(String tableId);

    List<TbtskGroup> getFieldbyTableNameAndGroupCode(String tableId, String code, String fieldNames);

    /**
     * Returns an Iterable rather than a List, so callers that need size or index access must copy
     * the result first.
     */
    Iterable<TbtskGroup> saveGroupCode(List<TbtskGroup> group);

    void deleteById(String groupId);

    TbtskFields saveField(TbtskFields field);

    List<TbtskFields> sortTbtskFields(String groupId, String sortValue);

    /**
     * Three save variants follow. This one is keyed by main table id and user id, and the next two
     * are keyed only by a layer id.
     */
    void saveAppConfigByTableId(AppConfigDTO group, String mainTableId, String userId);

    void saveAppConfigByTemplate(AppConfigDTO group, String layerId);

    void saveAppConfigByTaskId(AppConfigDTO group, String layerId);

    /**
     * These are the read counterparts of the saves above. The first is keyed by layer id and user
     * id, the second by a code and a template string.
     */
    AppConfigDTO findGroupFieldByTaskIdAndSysCode(String layerId, String userId);

    AppConfigDTO findGroupFieldBySysCode(String code, String templateConfigBySome);

    List<TbtskFields> getNyFields(String tableId);

    List<TbtskFieldGroupView> getTaskFieldsMateWeb(String mainTableId, String taskNyFields);
}

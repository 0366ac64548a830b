/*
 * Serves the field definitions of task tables in two ways: plain lookups handed straight to
 * TbtskFieldsRepository, and a grouped view read with native SQL on v_tbtsk_field_group through
 * the injected EntityManager. The name-list method reuses that view query, so its names come back
 * in the view's sort order: group order, then field order, then f_order.
 */
package com.garralin.landteam.customtask.service.multitask;

import com.garralin.landteam.customtask.servface.multitask.TbtskFieldsService;
import com.garralin.landteam.customtask.task.dto.AppConfigDTO;
import com.garralin.landteam.customtask.task.entity.TbtskFieldGroupView;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import java.util.List;
import java.util.stream.Collectors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import org.springframework.beans.factory.annotation.Autowired;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import org.springframework.stereotype.Service;

/**
 * The fields of the task tables (tbtsk_fields). The members no caller uses throw UnsupportedOperationException.
 */
@Service
public class TbtskFieldsServiceImpl implements TbtskFieldsService {

    /**
     * Spring-injected repository; the two field lookups return its lists as they come, with no
     * filtering or sorting added here.
     */
    @Autowired
    TbtskFieldsRepository tbtskFieldsRepository;

    /**
     * Container-managed EntityManager, used only by getTbtskViewFields to run SQL on
     * v_tbtsk_field_group and map each row onto TbtskFieldGroupView.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Whatever matching and ordering apply come from the repository's getTbtskFieldsByTableid; the
     * list is returned unchanged.
     */
    @Override
    public List<TbtskFields> getAllFieldsByTableID(String tableId) {
        return tbtskFieldsRepository.getTbtskFieldsByTableid(tableId);
    }

    /**
     * The argument goes unchanged to the repository's getTbtskFieldsByTableName, so its value is
     * matched the way that query matches table names.
     */
    @Override
    public List<TbtskFields> getAllFieldsByTables(String tablesId) {
        return tbtskFieldsRepository.getTbtskFieldsByTableName(tablesId);
    }

    /**
     * Binds by position, not by name: the first argument to f_syscode, the second to f_tableid and
     * the third to f_groupcode. The unchecked suppression covers the raw List that getResultList
     * returns. When no row matches, JPA returns an empty list, never null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TbtskFieldGroupView> getTbtskViewFields(String appCode, String userId, String tableId) {
        // Its callers pass the system code, the table id and the group code, in that order.
        return entityManager.createNativeQuery("select * from v_tbtsk_field_group where f_syscode = ?1 and f_tableid = ?2 and f_groupcode = ?3"
                + " order by f_grouporder, f_fieldorder, f_order", TbtskFieldGroupView.class)
                .setParameter(1, appCode).setParameter(2, userId).setParameter(3, tableId).getResultList();
    }

    @Override
    public List<TbtskGroup> getAuditField(String taskId, String recId, String tableId) {
        throw new UnsupportedOperationException("getAuditField");
    }

    @Override
    public List<TbtskGroup> getTbtskGroupFields(String appCode, String userId, String tableId) {
        throw new UnsupportedOperationException("getTbtskGroupFields");
    }

    @Override
    public List<String> getTbtskGroupFieldsName(String tableId, String sortValue, String keyWord) {
        throw new UnsupportedOperationException("getTbtskGroupFieldsName");
    }

    /**
     * Its arguments reach getTbtskViewFields in the order given, so tableId binds to f_syscode,
     * resultField to f_tableid and keyWord to f_groupcode. A row whose field name is null gives a
     * null entry, and an empty view result gives an empty list.
     */
    @Override
    public List<String> getTbtskFieldsNameListBySysCodeAndGroupCode(String tableId, String resultField, String keyWord) {
        // The names of getTbtskViewFields' rows, in the same order.
        return getTbtskViewFields(tableId, resultField, keyWord).stream().map(TbtskFieldGroupView::getfFieldname).collect(Collectors.toList());
    }

    @Override
    public List<TbtskGroup> selectFieldGroupByTbId(String tableId) {
        throw new UnsupportedOperationException("selectFieldGroupByTbId");
    }

    @Override
    public List<TbtskGroup> getFieldbyTableNameAndGroupCode(String tableId, String code, String fieldNames) {
        throw new UnsupportedOperationException("getFieldbyTableNameAndGroupCode");
    }

    @Override
    public Iterable<TbtskGroup> saveGroupCode(List<TbtskGroup> group) {
        throw new UnsupportedOperationException("saveGroupCode");
    }

    @Override
    public void deleteById(String groupId) {
        throw new UnsupportedOperationException("deleteById");
    }

    @Override
    public TbtskFields saveField(TbtskFields field) {
        throw new UnsupportedOperationException("saveField");
    }

    @Override
    public List<TbtskFields> sortTbtskFields(String groupId, String sortValue) {
        throw new UnsupportedOperationException("sortTbtskFields");
    }

    @Override
    public void saveAppConfigByTableId(AppConfigDTO group, String mainTableId, String userId) {
        throw new UnsupportedOperationException("saveAppConfigByTableId");
    }

    @Override
    public void saveAppConfigByTemplate(AppConfigDTO group, String layerId) {
        throw new UnsupportedOperationException("saveAppConfigByTemplate");
    }

    @Override
    public void saveAppConfigByTaskId(AppConfigDTO group, String layerId) {
        throw new UnsupportedOperationException("saveAppConfigByTaskId");
    }

    @Override
    public AppConfigDTO findGroupFieldByTaskIdAndSysCode(String layerId, String userId) {
        throw new UnsupportedOperationException("findGroupFieldByTaskIdAndSysCode");
    }

    @Override
    public AppConfigDTO findGroupFieldBySysCode(String code, String templateConfigBySome) {
        throw new UnsupportedOperationException("findGroupFieldBySysCode");
    }

    @Override
    public List<TbtskFields> getNyFields(String tableId) {
        throw new UnsupportedOperationException("getNyFields");
    }

    @Override
    public List<TbtskFieldGroupView> getTaskFieldsMateWeb(String mainTableId, String taskNyFields) {
        throw new UnsupportedOperationException("getTaskFieldsMateWeb");
    }

}

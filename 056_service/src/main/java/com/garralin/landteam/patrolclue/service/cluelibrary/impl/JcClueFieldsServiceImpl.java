/*
 * Each working method is a one-line delegation to the JcClueFieldsMapper method of the same name,
 * returning the mapper's value with no validation, conversion or transaction of its own. The rest
 * throw the UnsupportedOperationException made by notUsed, so a caller sees the failure only at
 * run time.
 */
package com.garralin.landteam.patrolclue.service.cluelibrary.impl;

import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueFieldsMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueFieldsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 线索库字段. The row members and findByTableId (called by the drone patrol service) hand on to
 * the mapper; the other members of the interface are called by nothing in this code base and
 * refuse to run.
 */
@Service
public class JcClueFieldsServiceImpl implements JcClueFieldsService {

    /**
     * Package-private and field-injected by Spring, so the class has no constructor that takes the
     * mapper.
     */
    @Autowired
    JcClueFieldsMapper jcClueFieldsMapper;

    /**
     * The int results of this and the other write methods are whatever count the mapper returns,
     * passed on as is.
     */
    @Override
    public int deleteByPrimaryKey(String id) {
        return jcClueFieldsMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(JcClueFields record) {
        return jcClueFieldsMapper.insert(record);
    }

    @Override
    public int insertSelective(JcClueFields record) {
        return jcClueFieldsMapper.insertSelective(record);
    }

    @Override
    public JcClueFields selectByPrimaryKey(String id) {
        return jcClueFieldsMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateByPrimaryKeySelective(JcClueFields record) {
        return jcClueFieldsMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(JcClueFields record) {
        return jcClueFieldsMapper.updateByPrimaryKey(record);
    }

    /**
     * A null or unknown tableId is passed on, and the result is whatever list the mapper gives.
     */
    @Override
    public List<JcClueFields> findByTableId(String tableId) {
        return jcClueFieldsMapper.findByTableId(tableId);
    }

    /**
     * Returns the exception instead of throwing it, so each stub can write throw notUsed() and
     * still compile when it declares a return value.
     */
    private static UnsupportedOperationException notUsed() {
        return new UnsupportedOperationException("not called in this build");
    }

    @Override
    public List<JcClueFields> findByTableName(String clueTablename) { throw notUsed(); }

    @Override
    public List<JcClueFields> getClueMustFieldsByTableid(String tableId, Integer mustflag) { throw notUsed(); }

    @Override
    public List<JcClueFields> getClueUniqueFieldsByTableid(String sourceId, Integer type) { throw notUsed(); }

    @Override
    public JcClueFields saveClueField(JcClueFields field) { throw notUsed(); }

    /**
     * Throws before reading any of its sixteen arguments, so none of them is checked.
     */
    @Override
    public void saveFields(JcClueSource source, String groupId, String groupdesc, String name, String code, String sort, String scale, String len, String field_type, String field_length, String field_scale, String is_null, String desc, String dict, Integer sourceType, Boolean uniqueFlag) { throw notUsed(); }

    @Override
    public void updateTableNameBytableId(String tableId, String tableName) { throw notUsed(); }
}

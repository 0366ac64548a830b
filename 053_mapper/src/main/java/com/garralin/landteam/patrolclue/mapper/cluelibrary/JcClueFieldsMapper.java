/*
 * MyBatis mapper for JcClueFields: lookups by table name or id, must and unique filters, a
 * field-name count, and bulk rename, copy-from-template and delete by table id.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueFieldsDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFields;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueFieldsMapper extends TkEntityMapper<JcClueFields, String>, JcClueFieldsDao {
    List<JcClueFields> findByTableName(String fTableName);

    List<JcClueFields> findByTableId(String fTableid);

    List<JcClueFields> getClueMustFieldsByTableid(@Param("tableId") String tableId, @Param("fIsMust") Integer fIsMust);

    List<JcClueFields> getClueUniqueFieldsByTableid(@Param("tableId") String tableId, @Param("fUnique") Integer fUnique);

    Long countStartWithPinyin(@Param("tableId") String tableId,@Param("fieldName") String fieldName);

    void updateTableNameBytableId(@Param("tableName") String tableName,@Param("tableId") String tableId);

    /**
     * Returns void, so the caller learns nothing about how many fields were copied from templeId.
     */
    void insertFieldByTemple(@Param("tableId") String tableId,@Param("templeId") String templeId);

    /**
     * Returns the number of field rows removed for tableId.
     */
    int deleteByTableId(@Param("tableId") String tableId);
}

package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface TbtskFieldsRepository extends EntityRepository<TbtskFields, String> {

    @Query(value = "select * from tbtsk_fields where f_tableid = ?1 order by f_order", nativeQuery = true)
    List<TbtskFields> getTbtskFieldsByTableid(String id);

    @Query(value = "select * from tbtsk_fields where f_tableid = ?1 and f_unique = ?2 order by f_order", nativeQuery = true)
    List<TbtskFields> getTbtskUniqueFieldsByTableid(String id, Integer type);

    /**
     * The fields that must be filled: f_nullable 0.
     */
    @Query(value = "select * from tbtsk_fields where f_tableid = ?1 and f_nullable = 0 order by f_order", nativeQuery = true)
    List<TbtskFields> queryNotNullFieldsByTableId(String tableId);

    /**
     * The fields of the table whose inner/outer system type is not one of the given types.
     */
    @Query(value = "select * from tbtsk_fields where f_tableid = ?1 and (f_fieldinneroutersys is null or f_fieldinneroutersys not in (?2)) order by f_order", nativeQuery = true)
    List<TbtskFields> getFieldsNotOutFields(String tableId, List<Integer> types);

    /**
     * Every field of the table, inner- and outer-system ones alike.
     */
    @Query(value = "select * from tbtsk_fields where f_tableid = ?1 order by f_order", nativeQuery = true)
    List<TbtskFields> queryInnerAndOuterFields(String tableId);

    @Query(value = "select * from tbtsk_fields where f_tablename = ?1 order by f_order", nativeQuery = true)
    List<TbtskFields> getTbtskFieldsByTableName(String tableName);
}

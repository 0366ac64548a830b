package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface TbtskGroupRepository extends EntityRepository<TbtskGroup, String> {

    /**
     * The group entries of the table whose connection holds a conditional-required rule.
     */
    @Query(value = "select * from tbtsk_group where f_tablename = ?1 and f_connection is not null and f_connection <> '' order by f_fieldorder", nativeQuery = true)
    List<TbtskGroup> queryConditionNotNullFields(String tableName);

    /**
     * The group entries of the table for the subsystem (APP or WEB, in any letter case).
     */
    @Query(value = "select * from tbtsk_group where f_tablename = ?1 and upper(f_syscode) = upper(?2) order by f_grouporder, f_fieldorder", nativeQuery = true)
    List<TbtskGroup> findByTableNameAndSysCode(String tableName, String sysCode);

    @Query(value = "select * from tbtsk_group where f_tablename = ?1 order by f_grouporder, f_fieldorder", nativeQuery = true)
    List<TbtskGroup> findByTableName(String tableName);
}

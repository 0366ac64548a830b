package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface TbtskObjectinfoRepository extends EntityRepository<TbtskObjectinfo, String> {

    @Query(value = "select * from tbtsk_objectinfo where f_id = ?1", nativeQuery = true)
    TbtskObjectinfo getObjectByTableId(String tableId);

    @Query(value = "select * from tbtsk_objectinfo where f_taskid = ?1 order by f_order", nativeQuery = true)
    List<TbtskObjectinfo> getObjectbyTaskId(String taskId);

    @Query(value = "select * from tbtsk_objectinfo where f_parentid = ?1 order by f_order", nativeQuery = true)
    List<TbtskObjectinfo> queryAllByParentId(String parentId);

    /** The child tables of a table (f_parentobjid). */
    @Query(value = "select * from tbtsk_objectinfo where f_parentobjid = ?1 order by f_order", nativeQuery = true)
    List<TbtskObjectinfo> getObjectByParentObjId(String parentObjId);

    /** The tables of the tasks whose name matches (a LIKE pattern). */
    @Query(value = "select o.* from tbtsk_objectinfo o join tbtsk_task_biz t on t.f_tableid = o.f_id where t.f_name like ?1 and t.f_isdel is null", nativeQuery = true)
    List<TbtskObjectinfo> getObjectbyName(String name);

    /** The tables of the tasks of one business code whose description (season) is one of the given. */
    @Query(value = "select o.* from tbtsk_objectinfo o join tbtsk_task_biz t on t.f_tableid = o.f_id where t.f_desc in ?1 and t.f_busicode = ?2 and t.f_isdel is null", nativeQuery = true)
    List<TbtskObjectinfo> getListbyDesc(List<String> objectIds, String describe);
}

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
}

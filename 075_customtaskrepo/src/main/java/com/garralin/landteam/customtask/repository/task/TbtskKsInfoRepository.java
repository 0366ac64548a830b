/*
 * Reads the mine tree in tbtsk_ksinfo, joining EntityRepository with TbtskKsInfoDao, whose methods
 * it fills with native SQL. Rows with a null or empty f_pid are the roots, and getByPcode gives
 * the children of one parent, so a caller can walk the tree level by level. Every query sorts by
 * f_order.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.TbtskKsInfoDao;
import com.garralin.landteam.customtask.task.entity.TbtskKsInfo;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbtskKsInfoRepository extends EntityRepository<TbtskKsInfo, String>, TbtskKsInfoDao {

    /**
     * Treats both a null and an empty-string f_pid as having no parent, so a root stored either
     * way is found.
     */
    @Override
    @Query(value = "select * from tbtsk_ksinfo where f_pid is null or f_pid = '' order by f_order", nativeQuery = true)
    List<TbtskKsInfo> getRootList();

    /**
     * Returns direct children only; each deeper level needs another call per child.
     */
    @Override
    @Query(value = "select * from tbtsk_ksinfo where f_pid = ?1 order by f_order", nativeQuery = true)
    List<TbtskKsInfo> getByPcode(String pcode);

    /**
     * The mines whose name or 矿山名称 holds str.
     */
    @Override
    @Query(value = "select * from tbtsk_ksinfo where f_name like concat('%', ?1, '%') or f_ksmc like concat('%', ?1, '%') order by f_order", nativeQuery = true)
    List<TbtskKsInfo> getByNameOrCodeLike(String str);
}

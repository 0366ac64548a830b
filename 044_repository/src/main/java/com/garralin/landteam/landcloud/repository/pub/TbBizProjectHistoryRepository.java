/*
 * Fetches one project history row by biz id, new id, ywid, or project number and submission type.
 * Every query is native SQL ending in limit 1, so duplicate matches never raise an error. The
 * first three have no order by, so which matching row comes back is left to the database.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbBizProjectHistoryDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbBizProjectHistory;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface TbBizProjectHistoryRepository extends EntityRepository<TbBizProjectHistory,String>, TbBizProjectHistoryDao {
    @Query(value = "SELECT  u.* from tbtsk_task_ntzy_project_history u where u.f_biz_id = ?1 limit 1",nativeQuery = true)
    TbBizProjectHistory findByBiz(String bizId);

    @Query(value = "SELECT  u.* from tbtsk_task_ntzy_project_history u where u.f_newid = ?1 limit 1",nativeQuery = true)
    TbBizProjectHistory findByNewId(String newId);

    @Query(value = "SELECT  u.* from tbtsk_task_ntzy_project_history u where u.f_ywid = ?1 limit 1",nativeQuery = true)
    TbBizProjectHistory findByYwid(String ywid);

    /**
     * Returns the newest row by f_createtime for the project number. The bslx argument is compared
     * with the f_submission column.
     */
    @Query(value = "SELECT  u.* from tbtsk_task_ntzy_project_history u where u.f_xmbh = ?1 and u.f_submission = ?2 order by u.f_createtime DESC limit 1",nativeQuery = true)
    TbBizProjectHistory findByXmbhAndBslx(String xmbh,String bslx);
}

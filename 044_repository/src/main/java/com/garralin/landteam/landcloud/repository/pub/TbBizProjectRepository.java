/*
 * Looks up TaskBizProject rows by table id, biz id, ywid or project number, and pages project
 * lists joined to their task biz. The paged queries build TaskBizProject with a constructor
 * expression that takes b.id from the joined TskTaskBiz, and they skip a biz whose isDel is 1
 * while a null isDel counts as not deleted. Pages are ordered newest createtime first.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbBizProjectDao;
import com.garralin.landteam.landcloud.model.pub.entity.TaskBizProject;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

public interface TbBizProjectRepository extends EntityRepository<TaskBizProject, String>, TbBizProjectDao {

    /**
     * A single result; two projects sharing a tableid make the call throw.
     */
    @Query("select t from TaskBizProject t where t.tableid=?1")
    TaskBizProject findOneByTableid(String tableid);

    /**
     * name goes straight into like, so the caller supplies any wildcards: "%park%" matches names
     * that contain park, while "park" matches only that exact name.
     */
    @Query("select new TaskBizProject(t.id,t.tableid,t.name,t.xzqmc,t.usetype,b.id,t.createtime) from TaskBizProject t,com.garralin.landteam.customtask.task.entity.TskTaskBiz b where t.tableid=b.tableId and (b.isDel<>1 or b.isDel is null)  and t.name like ?1 order by  t.createtime desc")
    Page<TaskBizProject> queryListByName(String name, Pageable pageable);

    /**
     * Same as queryListByName, but limited to each biz that UserBiz2 links to userId; a project
     * appears once for each UserBiz2 row that matches.
     */
    @Query("select  new TaskBizProject(t.id,t.tableid,t.name,t.xzqmc,t.usetype,b.id,t.createtime) from TaskBizProject as t,com.garralin.landteam.customtask.task.entity.TskTaskBiz as b ,com.garralin.landteam.customtask.task.entity.UserBiz2 as a where t.tableid=b.tableId and (b.isDel<>1 or b.isDel is null)  and t.name like ?1 and a.bizId = b.id and a.userId =?2 order by  t.createtime desc")
    Page<TaskBizProject> queryListByName2UserId(String name, Long userId, Pageable pageable);

    /**
     * A single result; an exception if two projects share the bizId.
     */
    @Query("select t from TaskBizProject t where t.bizId=?1")
    TaskBizProject findOneByBizId(String bizId);

    /**
     * Both the ywid and the project number must match, and limit 1 returns one row without order
     * when there are several.
     */
    @Query(value = "SELECT u.* FROM tbtsk_task_ntzy_project  u where u.f_ywid =?1 and f_xmbh = ?2 limit 1",nativeQuery = true)
    TaskBizProject findByYwid(String ywid,String xmbh);


    /**
     * The newest project by f_createtime among the rows with this project number.
     */
    @Query(value = "SELECT u.* FROM tbtsk_task_ntzy_project  u where f_xmbh = ?1 order by  f_createtime desc limit 1",nativeQuery = true)
    TaskBizProject findByXmbh(String xmbh);
}

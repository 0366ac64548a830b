/*
 * Data access for TaskBizProject entities: single-entity lookups by table id, biz id, ywid with
 * ywh, or xmbh, plus paged searches by name.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TaskBizProject;
import com.gw.base.gpa.dao.GiEntityDao;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TbBizProjectDao extends GiEntityDao<TaskBizProject, String> {
    TaskBizProject findOneByTableid(String rid);
    public Page<TaskBizProject> queryListByName(String name, Pageable pageable);
    /**
     * The same paged name search, also narrowed to one user id.
     */
    public Page<TaskBizProject> queryListByName2UserId(String name, Long userId, Pageable pageable);

    TaskBizProject findOneByBizId(String bizId);

    TaskBizProject findByYwid(String ywid, String ywh);

    TaskBizProject findByXmbh(String xmbh);
}

/*
 * Finds and deletes TbTskTaskWpzfWftb rows within one task id, narrowed by a wfxw id or a tb id.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbTskTaskWpzfWftbDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbTskTaskWpzfWftb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface TbTskTaskWpzfWftbRepository extends EntityRepository<TbTskTaskWpzfWftb, String>, TbTskTaskWpzfWftbDao{

    /**
     * taskId comes first and xwid second, the reverse of the order in the method name.
     */
    @Query("select a from TbTskTaskWpzfWftb a where a.taskId=?1 and a.wfxwid=?2")
    List<TbTskTaskWpzfWftb> findByWfxwIdAndTaskId(String taskId,String xwid);

    /**
     * Here too taskId is first and tbId second.
     */
    @Query("select a from TbTskTaskWpzfWftb a where a.taskId=?1 and a.tbId=?2")
    List<TbTskTaskWpzfWftb> findByTbIdAndTaskId(String taskId,String tbId);

    @Transactional
    @Modifying
    @Query("delete from TbTskTaskWpzfWftb u where u.taskId=?1 and u.tbId=?2 and u.wfxwid=?3")
    void deleteWfxwByTaskIdAndTbIdAndWfxwid(String taskId,String tbId,String wfxwid);

}

/*
 * Finds attachment records by business id, telling the level-0 record of a task apart from the
 * level-1 records tied to a tb id.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.AttachFileDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbAttachFile;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface AttachFileRepository extends EntityRepository<TbAttachFile, String>, AttachFileDao{

    /**
     * A single result: null when there is no level-1 row for the pair, and an exception when there
     * is more than one.
     */
    @Query("select a from TbAttachFile a where a.bizId=?1 and a.tbId=?2 and a.level=1")
    TbAttachFile findByTaskIdAndTbId(String taskId,String tbId);

    @Query("select a from TbAttachFile a where a.bizId=?1 and a.level=0")
    TbAttachFile findByTaskId(String taskId);

    /**
     * Unlike findByTaskIdAndTbId, this ignores level and returns every row for the pair.
     */
    @Query("select a from TbAttachFile a where a.bizId=?1 and a.tbId=?2")
    List<TbAttachFile> findMultiByTaskIdAndTbId(String taskId,String tbId);
}

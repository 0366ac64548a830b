/*
 * Data access for TbAttachFile entities, found by task id alone or together with a second id
 * passed as attachId.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbAttachFile;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface AttachFileDao extends GiEntityDao<TbAttachFile, String> {
    /**
     * 根据 TaskId 和 TbId 查询附件
     */
    TbAttachFile findByTaskIdAndTbId(String taskId, String attachId);

    TbAttachFile findByTaskId(String taskId);

    /**
     * List form of the paired lookup, for when several attachments match.
     */
    List<TbAttachFile> findMultiByTaskIdAndTbId(String taskId, String attachId);
}

/*
 * Data-access interface for TbTaskTranslateAttach entities with String keys, adding a lookup by
 * template id, a bulk insert and a delete by template id to GiEntityDao.
 */
package com.garralin.landteam.customtask.dao.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateAttach;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbTaskTranslateAttachDao extends GiEntityDao<TbTaskTranslateAttach, String> {
    List<TbTaskTranslateAttach> queryByTemplateId(@Param("templateId") String templateId);

    /**
     * Returns the int row count that MyBatis reports, and the mapper SQL sees the argument under
     * the name "list".
     */
    int insertList(@Param("list") List<TbTaskTranslateAttach> list);

    void deleteByTemplateId(@Param("templateId") String templateId);
}

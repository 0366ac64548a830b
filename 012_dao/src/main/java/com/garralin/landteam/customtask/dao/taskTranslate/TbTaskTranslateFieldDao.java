/*
 * Data-access interface for TbTaskTranslateField entities with String keys, adding a bulk insert
 * and a lookup by template id to GiEntityDao.
 */
package com.garralin.landteam.customtask.dao.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateField;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbTaskTranslateFieldDao extends GiEntityDao<TbTaskTranslateField, String> {
    int insertList(@Param("list") List<TbTaskTranslateField> list);

    List<TbTaskTranslateField> queryByTemplateId(@Param("templateId") String templateId);
}

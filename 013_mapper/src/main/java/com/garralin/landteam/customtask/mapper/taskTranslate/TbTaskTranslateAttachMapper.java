/*
 * MyBatis mapper for translate attachment entities. It combines the String-keyed generic entity
 * mapper with the attachment DAO and adds statements that read, bulk insert and delete rows by
 * template id.
 */
package com.garralin.landteam.customtask.mapper.taskTranslate;

import com.garralin.landteam.customtask.dao.taskTranslate.TbTaskTranslateAttachDao;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateAttach;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbTaskTranslateAttachMapper extends TkEntityMapper<TbTaskTranslateAttach, String>,
		TbTaskTranslateAttachDao {

	List<TbTaskTranslateAttach> queryByTemplateId(@Param("templateId") String templateId);

	/**
	 * The whole list is bound under the name list for one mapped statement.
	 */
	int insertList(@Param("list") List<TbTaskTranslateAttach> list);

	/**
	 * This returns nothing, so callers cannot learn how many rows it removed.
	 */
	void deleteByTemplateId(@Param("templateId") String templateId);

}

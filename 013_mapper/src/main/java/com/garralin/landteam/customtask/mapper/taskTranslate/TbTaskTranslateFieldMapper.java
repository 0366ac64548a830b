/*
 * MyBatis mapper for translate field entities. It pairs the String-keyed generic entity mapper
 * with the field DAO and adds template-scoped delete, bulk insert and lookup statements.
 */
package com.garralin.landteam.customtask.mapper.taskTranslate;

import com.garralin.landteam.customtask.dao.taskTranslate.TbTaskTranslateFieldDao;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateField;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbTaskTranslateFieldMapper extends TkEntityMapper<TbTaskTranslateField, String>,
		TbTaskTranslateFieldDao {

	/**
	 * 删除属性数据
	 */
	int deleteByTemplateId(@Param("templateId") String templateId);

	/**
	 * This returns the affected-row count that MyBatis reports for the insert.
	 */
	int insertList(@Param("list") List<TbTaskTranslateField> list);

	List<TbTaskTranslateField> queryByTemplateId(@Param("templateId") String templateId);
}

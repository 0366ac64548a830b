/*
 * MyBatis mapper for translate record entities. It extends the String-keyed generic entity mapper
 * and the record DAO with two lists ordered by creation time.
 */
package com.garralin.landteam.customtask.mapper.taskTranslate;

import com.garralin.landteam.customtask.dao.taskTranslate.TbTaskTranslateRecordDao;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateRecord;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbTaskTranslateRecordMapper extends TkEntityMapper<TbTaskTranslateRecord, String>,
		TbTaskTranslateRecordDao {

	List<TbTaskTranslateRecord> queryByStatusOrderByCreateTime(@Param("status") Short status);

	/**
	 * top is a boxed Integer, so null compiles here and its handling is left to the mapped SQL.
	 */
	List<TbTaskTranslateRecord> findOrderByCreateTime(@Param("top") Integer top);
}

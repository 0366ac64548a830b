/*
 * Data-access interface for TbTaskTranslateRecord entities with String keys, adding two queries
 * ordered by create time to GiEntityDao.
 */
package com.garralin.landteam.customtask.dao.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbTaskTranslateRecordDao extends GiEntityDao<TbTaskTranslateRecord, String> {
    List<TbTaskTranslateRecord> queryByStatusOrderByCreateTime(@Param("status") Short status);

    /**
     * Because top is a boxed Integer, null can reach the mapper SQL under the name "top".
     */
    List<TbTaskTranslateRecord> findOrderByCreateTime(@Param("top") Integer top);
}

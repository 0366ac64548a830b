/*
 * Declares reads and deletes for User2Biz link rows between a Long user id and String biz ids.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.User2Biz;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface User2BizDao extends GiEntityDao<User2Biz, String> {

	public List<String> getBizIdByUserId(Long userId);
	
	public List<User2Biz> getByBizidAndUserid(String bizId, Long userId);

	public void deleteByUserId(Long id);
    void deleteByUserIdLeftTskTaskBiz(Long userId);

    /**
     * Deletes the listed biz ids for one user in a single call.
     */
    public void deleteByBizidAndUserIds(List<String> bizIds,Long userId);

    public void deleteByBizidAndUserIdAndNotCreate(List<String> old,Long userId);

    /**
     * Returns an Integer rather than a boolean, so callers test the number.
     */
    Integer hasBizRole(Long userId);
}

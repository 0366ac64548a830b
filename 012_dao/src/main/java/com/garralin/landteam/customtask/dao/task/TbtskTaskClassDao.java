/*
 * Declares TbtskTaskClass queries and updates whose ids are Long, although GiEntityDao is typed
 * here with String. The filters cover parent-id levels, app key, visibility, user id and name.
 * Many lookups come in pairs: one form takes appKey, and a NOTXCYW form takes the same arguments
 * without it.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskClass;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskTaskClass 实体对象操作接口  </p >
 */
public interface TbtskTaskClassDao extends GiEntityDao<TbtskTaskClass, String> {

    public List<TbtskTaskClass> queryByParentId(Long parentId);

    List<TbtskTaskClass> queryAllNOTXCYW();

    /**
     * Takes appKey and visiable; queryAllByVisibleNOTXCYW below takes visiable without appKey.
     */
    List<TbtskTaskClass> queryAllByAppkeyAndVisible(String appKey, Integer visiable);

    List<TbtskTaskClass> queryAllByVisibleNOTXCYW(Integer visiable);

    List<Long> queryIdByAppkey(String appKey);

    /**
     * Takes a Long id as its second argument beside the name, the same shape as queryByLikeName
     * and queryHCYWByLikeName.
     */
    public List<TbtskTaskClass> queryByName(String name, Long id);

    //根据sign分级查询
    public List<TbtskTaskClass> queryByParentIdAndAppkey(Long parentId, String appKey);

    public List<TbtskTaskClass> queryByParentIdNOTXCYW(Long parentId);

    public List<TbtskTaskClass> queryByParentIdAndAppkeyAndUserId(Long parentId, String appKey, Long UserId);

    public List<TbtskTaskClass> queryByParentIdNOTXCYWAndUserId(Long parentId, Long UserId);

    public List<TbtskTaskClass> queryHCYWByLikeName(String name, Long id);

    public List<TbtskTaskClass> queryByParentIdAndAppkeyAndName(Long parentId, String appKey, String name);

    public List<TbtskTaskClass> queryByParentIdAndNameNOTXCYW(Long parentId, String name);

    public List<TbtskTaskClass> queryByLikeName(String name, Long id);

    /**
     * Takes a list of Long ids and returns Long values, not entities.
     */
    List<Long> queryParentId(List<Long> ids);

    public List<TbtskTaskClass> queryById(List<Long> fIds);

    public TbtskTaskClass queryByFId(Long fId);

    public List<TbtskTaskClass> queryAllByAppkey(String appKey);

    public void updatNameById(Long id, String name);

    public void updateIdById(Long id, Long newId);

    public void deleteById(Long id);

    public void updatNameAndDescById(Long id, String name, String desc);

    /**
     * Returns only the Long ids under parentId, whereas queryByParentId returns whole entities.
     */
    List<Long> queryClassIdByParentId(Long parentId);
}

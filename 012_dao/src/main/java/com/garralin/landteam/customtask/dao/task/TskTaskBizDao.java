/*
 * Declares lookups over TskTaskBiz entities with String ids, by type, name, template, table id,
 * class ids and user permission. Results come back as entity lists, single entities, Strings,
 * counts or Spring Data Page objects. Paging is done with a Pageable in some methods and with
 * explicit start and size ints in others. One method updates a canRevoke value by id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.query.Param;

public interface TskTaskBizDao extends GiEntityDao<TskTaskBiz, String> {
    public List<TskTaskBiz> findByType(String type);

    public List<TskTaskBiz> findByTskTaskBizs();

    public List<TskTaskBiz> findByTaskName(String taskName);

    public List<TskTaskBiz> findByTemplateName(String templateName);

    public List<TskTaskBiz> findByName(String name);

    public List<TskTaskBiz> findByUserId(String userId);

    public List<TskTaskBiz> findBizTmplByType(String type);

    public List<TskTaskBiz> findBizByDataUserId(String type);

    /**
     * Returns a single String rather than entities.
     */
    public String getLastSeasion();

    /**
     * findBizPermissionByUserId has three overloads: by user alone, with an Integer isDel filter,
     * and with a Pageable that yields a Page.
     */
    public List<TskTaskBiz> findBizPermissionByUserId(Long userId);

    public List<TskTaskBiz> findBizPermissionByUserIdAndGroupId(Long userId, Long groupId);

    public List<TskTaskBiz> findBizPermissionByUserId(Long userId, Integer isDel);

    public List<TskTaskBiz> findMyManageBizListByUserId(Long userId);

    public List<TskTaskBiz> findMyManageBizListByUserIds(@Param("userIds") List<Long> userIds);

    public Page<TskTaskBiz> findBizPermissionByUserId(Long userId, Pageable pageable);

    public List<TskTaskBiz> findByIsDel();

    public List<TskTaskBiz> findByTemplateIdUnDel(String templateId);

    public List<TskTaskBiz> findFinishedBizPermissionByUserId(Long userId);

    public List<TskTaskBiz> findNotStartBizPermissionByUserId(Long userId);

    public List<TskTaskBiz> findProcessingBizPermissionByUserId(Long userId);

    /**
     * findByTypeAndIds and findByTypeAndIds2 share one signature; here ids is a single String,
     * unlike findByIds, which takes a List.
     */
    public List<TskTaskBiz> findByTypeAndIds(String type,
                                             String ids);

    public List<TskTaskBiz> findByTypeAndIds2(String type,
                                              String ids);

    public List<TskTaskBiz> findPublicBiz();

    public List<TskTaskBiz> findByIds(List<String> ids);

    /**
     * Pages with raw start and size ints instead of a Pageable.
     */
    public List<TskTaskBiz> findByUserIdAndRole(Long userId, Integer role, int start, int size);

    /**
     * 通过不动产空表Id查询TskTaskBiz对象
     *
     * @param tableId
     * @return
     */
    public TskTaskBiz findByTableId(String tableId);

    public List<TskTaskBiz> getBizListsByType(List<Long> types);

    /**
     * getBizListsByTypeAndUserId has two overloads: one takes a List of types, the next takes a
     * single Long type.
     */
    public List<TskTaskBiz> getBizListsByTypeAndUserId(List<Long> types, Long userId);

    public List<TskTaskBiz>  getBizListsByTypeAndUserId(Long type, Long userId);

    public List<TskTaskBiz> getBizListsUserId(Long userId);

    /**
     * Returns List<Object>, so callers must cast each element.
     */
    public List<Object> getBizListsUserIdLeftTbtskTaskClass(Long userId);

    public List<TskTaskBiz> getBizListsByUserId(Long userId);

    /**
     * 根据type和userId，查询业务
     * @param type
     * @param userId
     * @return
     */
    public List<TskTaskBiz> getTskTaskBizByClassIdAndUserId(Long type,Long userId);


    public List<TskTaskBiz> getTskTaskBizByClassId(Long classId);

    public  List<TskTaskBiz> getTskTaskBizByClassIds(List<Long> classids);

    /**
     * Counts by the same class id list that getTskTaskBizByClassIds loads.
     */
    public  Integer getCountTskTaskBizByClassIds(List<Long> classids);

    /**
     * Like findByTableId, returns one TskTaskBiz for a table id.
     */
    TskTaskBiz getByTableId(String tableId);

    /**
     * Looks up by a Date, an xzqId and a tableId and returns a String, not an entity.
     */
    public String findBizByYearXzqAndTemplate(Date currentDate,String xzqId,String tableId);
	public List<TskTaskBiz> findBizsByTemplateId(String templateId);
	public List<TskTaskBiz> findLikeName(String name);
	
	/**
	 * Filters one user's list by name, a role list and a class id list and returns a single Page;
	 * UserBiz2Dao declares the same signature.
	 */
	public Page<TskTaskBiz> findMyBizList(Long userId,String name,List<Integer> roles,List<Long> classIds,Pageable pageable);

	/**
	 * Has the same signature as queryClassIsByUserId in TbtskUserTaskClassDao.
	 */
	List<Long> queryClassIsByUserId(Long userId);

	/**
	 * Returns an Integer result from updating canRevoke on the row with this id.
	 */
	Integer updateCanRevoke(String id,Integer canRevoke);
}

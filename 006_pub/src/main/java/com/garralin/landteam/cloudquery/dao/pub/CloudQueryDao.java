package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

/**
 * 云查询记录Dao
 */
public interface CloudQueryDao extends GiEntityDao<CloudQuery, String> {
    /**
     * 根据请求id列表获取云查询记录
     *
     * @param requestIds
     * @return
     */
    List<CloudQuery> getByRequestIds(List<String> requestIds);

    /**
     * 根据请求id列表和mark获取云查询记录
     *
     * @param requestIds
     * @return
     */
    List<CloudQuery> getByRequestIdAndMark(List<String> requestIds);

    /**
     * Takes a single request id, while getByRequestIds takes a list. The result is still a list,
     * so callers must not assume one record per request id.
     */
    List<CloudQuery> getByRequestId(String requestId);

    /**
     * 根据业务关联ID获取云查询实例
     *
     * @param relid
     * @return
     */
    List<CloudQuery> findByRelId(String relid);

    /**
     * 更新详情记录状态
     *
     * @param state
     * @param ids
     */
    void updateState(int state, List<String> ids);

    /**
     * 同步数据
     *
     * @param state
     * @param id
     * @param date
     * @param remark
     */
    void sync(int state, String id, Date date, String remark);

    /**
     * 修改云查询实例的名称
     * 
     * @param name
     * @param xzqdm
     * @param mark
     * @param id
     */
    void updateNameNum(String name, String xzqdm, int mark, List<String> id);


    /**
     * 根据用户创建类型统计
     *
     * @param userId
     * @return
     */
    public List statisticCloudQuery(String userId);

    /**
     * 根据行政区划统计
     *
     * @return
     */
    public List statisticByXzq();

    /**
     * 查询对应年份月份 全部云查询记录
     *
     * @param year
     * @param month
     * @param type
     * @return
     */
    public List<String> getCloudQueryInMonth(String year, String month, Integer type);
    /**
     * 查询对应年份月份 云查询记录数量
     *
     * @param year
     * @param month
     * @return
     */
    public int getCloudQueryInMonthNew(String year, String month);




    /**
     * 查询对应年份月份 面积合计
     *
     * @param year
     * @param month
     * @param type
     * @return
     */
    public Double getAreaInMonth(String year, String month, Integer type);


    /**
     * 查询对应年份月份 面积合计
     *
     * @param year
     * @param month
     * @param type
     * @return
     */
    public Double getAreaInMonthNew(String year, String month, String type);



    /**
     * 云查询记录 删除标识修改
     **/
    int updateIsDeletedByUserId(String userId, String isDeleted);

    /**
     * Sets the deleted flag for records with the given relId, as updateIsDeletedByUserId does for
     * a user. The flag is passed as a string, not a number.
     */
    int updateIsDeletedByRelId(String relId, String isDeleted);

    /**
     * Sets one collect flag value on every record whose id is in ids.
     */
    void updateIsCollect(List<String> ids, int iSCollect);

    /**
     * Lists one user's records that carry the given collect flag.
     */
    List<CloudQuery> getCloudQueryByCollect(String userId, Integer isCollect);


    /**
     * Records after the point given by date and id, for one user. The Pageable limits how many
     * come back.
     */
    List<CloudQuery> getNextCloudQuery(String userId, Date date, String id, Pageable pageable);

    /**
     * Counterpart of getNextCloudQuery with the same arguments, giving the records before that
     * point.
     */
    List<CloudQuery> getPreviousCloudQuery(String userId, Date date, String id, Pageable pageable);

    /**
     * Records without a name, fetched one page at a time through the Pageable.
     */
    List<CloudQuery> getNotName(Pageable pageable);

    /**
     * 根据老的报告Id 找新的报告
     * @param oldId
     * @param userId
     * @return
     */
    CloudQuery queryByOldId(String oldId, String userId);

    /**
     * 删除 查询方案
     * @param requestId
     * @return
     */
    public int deleteByRequestId(String requestId);

    /* 记录表分析 */

    /**
     * 根据请求ID和类型，查询记录
     * @param requestId
     * @param tag
     * @return
     */
    List<CloudQuery> findByRequestId(String requestId,int tag);

    /**
     * 根据请求ID和类型，查询 用户自己、且非删除状态的记录
     * @param requestId
     * @param tag
     * @param userId
     * @return
     */
    List<CloudQuery> findByRequestId(String requestId,int tag,String userId);
    /**
     * 根据请求ID和类型，查询 用户自己的记录
     * @param requestId
     * @param tag
     * @param userId
     * @return
     */
    List<CloudQuery> findByRequestIdTag(String requestId,int tag,String userId);
    /**
     * 根据请求ID和类型，查询 用户自己、且包含删除状态的记录
     * @param requestId
     * @param tag
     * @param userId
     * @param index
     * @return
     */
    List<CloudQuery> findByRequestIdTag(String requestId,int tag,String userId,String index);

    /**
     * 根据请求ID查询 包含删除状态的记录
     * @param requestId
     * @return
     */
    List<CloudQuery> findByRequestIdNotDel(String requestId);


    /**
     * 删除 查询行为  不是方案
     * @param requestId
     * @return
     */
    public int deleteByRequestIds(String[] requestId);

    /**
     * 根据行政区代码查询条数
     * @param xzqdm
     * @return
     */
    Long getCountLikeXzqdm(String xzqdm);

    /**
     * 根据行政区代码和时间段查询条数
     * @param xzqdm
     * @param startTime
     * @param endTime
     * @return
     */
    Long getCountLikeXzqdmAndDate(String xzqdm, Date startTime, Date endTime);

    /**
     * 根据用户id查找数量
     * @param userId
     * @return
     */
    Long getCountByUserIdStr(String userId);

    /**
     * 根据用户id查找记录
     * @param userId
     * @return
     */
    List<CloudQuery> findByUserIdStr(String userId);

    /**
     * Count counterpart of findByUserIdAndDate. It takes the same user id and startTime to endTime
     * window.
     */
    Long getCountUserIdAndDate(String userId, Date startTime, Date endTime);

    /**
     * Lists one user's records within the startTime to endTime window.
     */
    List<CloudQuery> findByUserIdAndDate(String userId, Date startTime, Date endTime);

    /**
     * Fetches records for a list of ids.
     */
    List<CloudQuery> findByIds(List<String> ids);

    /**
     * 查询云查询记录
     * @param specification
     * @param sort
     * @return
     */
    List<CloudQuery> findAll (Specification<CloudQuery> specification, Sort sort);

    /**
     * 分页查询云查询记录
     * @param specification
     * @param pageable
     * @return
     */
    Page<CloudQuery> findAll (Specification<CloudQuery> specification, Pageable pageable);
}

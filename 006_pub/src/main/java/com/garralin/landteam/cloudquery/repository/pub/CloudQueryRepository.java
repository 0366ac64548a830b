/*
 * Spring Data repository for cloud-query records, covering lookups by request id, user, collection
 * flag, region prefix and time, bulk updates of state, naming and flags, and per-month native
 * statistics. Some reads skip rows whose isDeleted is 1 and others do not, so each method's where
 * clause decides whether logically deleted records come back. The month queries split f_querytime
 * with extract and compare the parts with the year and month strings cast to int.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 云查询记录仓库。mark（分析类型）为 0 时也匹配 mark 为空的记录；删除为逻辑删除（f_isdeleted=1）。
 */
public interface CloudQueryRepository extends EntityRepository<CloudQuery, String>, CloudQueryDao {

    /**
     * Includes logically deleted rows and every analysis type.
     */
    @Query("select c from CloudQuery c where c.requestId in ?1")
    List<CloudQuery> getByRequestIds(List<String> requestIds);

    /**
     * Returns only records of analysis type 0 or unset, and still includes deleted rows.
     */
    @Query("select c from CloudQuery c where c.requestId in ?1 and coalesce(c.mark, 0) = 0")
    List<CloudQuery> getByRequestIdAndMark(List<String> requestIds);

    @Transactional
    @Modifying
    @Query("update CloudQuery c set c.state = ?1 where c.id in ?2")
    void updateState(int state, List<String> ids);

    /**
     * The caller passes state, result, reply time and id, in that order.
     */
    @Transactional
    @Modifying
    @Query("update CloudQuery c set c.state = ?1, c.result = ?2, c.replyTime = ?3 where c.id = ?4")
    void sync(int state, String result, Date replyTime, String id);

    /**
     * Writes the same name, xzqdm and mark to every listed record.
     */
    @Transactional
    @Modifying
    @Query("update CloudQuery c set c.name = ?1, c.xzqdm = ?2, c.mark = ?3 where c.id in ?4")
    void updateNameNum(String name, String xzqdm, int mark, List<String> id);

    /**
     * Raw list of Object[] rows holding f_type and its count for one user, where a null
     * f_isdeleted counts as not deleted.
     */
    @Query(value = "select f_type, count(1) from tb_cloud_query where f_useridstr = ?1 and coalesce(f_isdeleted, 0) <> 1 group by f_type", nativeQuery = true)
    List statisticCloudQuery(String userId);

    @Query(value = "select f_xzqdm, count(1) from tb_cloud_query where coalesce(f_isdeleted, 0) <> 1 group by f_xzqdm", nativeQuery = true)
    List statisticByXzq();

    /**
     * cast(?2 as int) makes '07' and '7' the same month, and deleted rows are included.
     */
    @Query(value = "select f_id from tb_cloud_query where extract(year from f_querytime) = cast(?1 as int)"
            + " and extract(month from f_querytime) = cast(?2 as int) and f_type = ?3", nativeQuery = true)
    List<String> getCloudQueryInMonth(String year, String month, Integer type);

    /**
     * Counts distinct request ids across all types, so several records of one request count once.
     */
    @Query(value = "select count(distinct f_requestid) from tb_cloud_query where extract(year from f_querytime) = cast(?1 as int)"
            + " and extract(month from f_querytime) = cast(?2 as int)", nativeQuery = true)
    int getCloudQueryInMonthNew(String year, String month);

    /**
     * A sum over no rows is null, so coalesce returns 0 and the result is never null.
     */
    @Query(value = "select coalesce(sum(f_area), 0) from tb_cloud_query where extract(year from f_querytime) = cast(?1 as int)"
            + " and extract(month from f_querytime) = cast(?2 as int) and f_type = ?3", nativeQuery = true)
    Double getAreaInMonth(String year, String month, Integer type);

    /**
     * Compares f_type as text with the string type, so '1' matches f_type 1 but ' 1' does not.
     */
    @Query(value = "select coalesce(sum(f_area), 0) from tb_cloud_query where extract(year from f_querytime) = cast(?1 as int)"
            + " and extract(month from f_querytime) = cast(?2 as int) and cast(f_type as varchar) = ?3", nativeQuery = true)
    Double getAreaInMonthNew(String year, String month, String type);

    /**
     * The flag string is cast to int in the database, so a non-numeric value makes the statement
     * fail. Returns the number of rows changed.
     */
    @Transactional
    @Modifying
    @Query(value = "update tb_cloud_query set f_isdeleted = cast(?2 as int) where f_useridstr = ?1", nativeQuery = true)
    int updateIsDeletedByUserId(String userId, String isDeleted);

    @Transactional
    @Modifying
    @Query(value = "update tb_cloud_query set f_isdeleted = cast(?2 as int) where f_relid = ?1", nativeQuery = true)
    int updateIsDeletedByRelId(String relId, String isDeleted);

    @Transactional
    @Modifying
    @Query("update CloudQuery c set c.isCollect = ?2 where c.id in ?1")
    void updateIsCollect(List<String> ids, int iSCollect);

    /**
     * The user's collected records that are not logically deleted, newest query first.
     */
    @Query("select c from CloudQuery c where c.userId = ?1 and c.isCollect = ?2 and coalesce(c.isDeleted, 0) <> 1 order by c.querytime desc")
    List<CloudQuery> getCloudQueryByCollect(String userId, Integer isCollect);

    /**
     * Takes records strictly earlier than the given time, newest first, so a one-row page gives
     * the nearest older record. Ties are skipped: with times 10, 20, 20 (current) and 30, this
     * returns 10 and getPreviousCloudQuery returns 30, never the other 20.
     */
    @Query("select c from CloudQuery c where c.userId = ?1 and c.querytime < ?2 and c.id <> ?3 and coalesce(c.isDeleted, 0) <> 1 order by c.querytime desc")
    List<CloudQuery> getNextCloudQuery(String userId, Date date, String id, Pageable pageable);

    /**
     * Takes records strictly later than the given time, oldest first, so the first row is the
     * nearest newer record.
     */
    @Query("select c from CloudQuery c where c.userId = ?1 and c.querytime > ?2 and c.id <> ?3 and coalesce(c.isDeleted, 0) <> 1 order by c.querytime asc")
    List<CloudQuery> getPreviousCloudQuery(String userId, Date date, String id, Pageable pageable);

    @Query("select c from CloudQuery c where c.name is null or c.name = ''")
    List<CloudQuery> getNotName(Pageable pageable);

    /**
     * Matches shareId against the given id, and if more than one record matches, Spring Data
     * throws IncorrectResultSizeDataAccessException.
     */
    @Query("select c from CloudQuery c where c.shareId = ?1 and c.userId = ?2")
    CloudQuery queryByOldId(String oldId, String userId);

    /**
     * Logical delete that sets isDeleted to 1 on every record of the request and returns the
     * number of rows changed.
     */
    @Transactional
    @Modifying
    @Query("update CloudQuery c set c.isDeleted = 1 where c.requestId = ?1")
    int deleteByRequestId(String requestId);

    /**
     * The int is matched against mark, with null read as 0. Deleted rows are included, unlike in
     * the three-argument overload.
     */
    @Query("select c from CloudQuery c where c.requestId = ?1 and coalesce(c.mark, 0) = ?2")
    List<CloudQuery> findByRequestId(String requestId, int tag);

    /**
     * The third argument is the node id, as CloudQueryServiceImpl passes it.
     */
    @Query("select c from CloudQuery c where c.requestId = ?1 and coalesce(c.mark, 0) = ?2 and c.nodeId = ?3 and coalesce(c.isDeleted, 0) <> 1")
    List<CloudQuery> findByRequestId(String requestId, int tag, String nodeId);

    /**
     * The third argument is the query's tag (分组), as findOneByRT passes it.
     */
    @Query("select c from CloudQuery c where c.requestId = ?1 and coalesce(c.mark, 0) = ?2 and c.tag = ?3")
    List<CloudQuery> findByRequestIdTag(String requestId, int tag, String cloudTag);

    @Query("select c from CloudQuery c where c.requestId = ?1 and coalesce(c.mark, 0) = ?2 and c.tag = ?3 and c.nodeId = ?4")
    List<CloudQuery> findByRequestIdTag(String requestId, int tag, String cloudTag, String nodeId);

    @Query("select c from CloudQuery c where c.requestId = ?1 and coalesce(c.isDeleted, 0) <> 1")
    List<CloudQuery> findByRequestIdNotDel(String requestId);

    @Transactional
    @Modifying
    @Query("update CloudQuery c set c.isDeleted = 1 where c.requestId in ?1")
    int deleteByRequestIds(String[] requestId);

    /**
     * Prefix match, so xzqdm '3301' matches '330102', and % or _ in the argument act as LIKE
     * wildcards. Deleted rows are counted.
     */
    @Query("select count(c) from CloudQuery c where c.xzqdm like concat(?1, '%')")
    Long getCountLikeXzqdm(String xzqdm);

    /**
     * Both time bounds are inclusive.
     */
    @Query("select count(c) from CloudQuery c where c.xzqdm like concat(?1, '%') and c.querytime >= ?2 and c.querytime <= ?3")
    Long getCountLikeXzqdmAndDate(String xzqdm, Date startTime, Date endTime);

    @Query("select count(c) from CloudQuery c where c.userId = ?1")
    Long getCountByUserIdStr(String userId);

    @Query("select c from CloudQuery c where c.userId = ?1 order by c.querytime desc")
    List<CloudQuery> findByUserIdStr(String userId);

    @Query("select count(c) from CloudQuery c where c.userId = ?1 and c.querytime >= ?2 and c.querytime <= ?3")
    Long getCountUserIdAndDate(String userId, Date startTime, Date endTime);

    @Query("select c from CloudQuery c where c.userId = ?1 and c.querytime >= ?2 and c.querytime <= ?3 order by c.querytime desc")
    List<CloudQuery> findByUserIdAndDate(String userId, Date startTime, Date endTime);

    @Query("select c from CloudQuery c where c.id in ?1")
    List<CloudQuery> findByIds(List<String> ids);
}

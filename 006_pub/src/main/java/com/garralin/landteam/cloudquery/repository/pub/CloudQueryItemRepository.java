/*
 * Spring Data repository for cloud-query items, most of it native SQL built from two shared
 * fragments. One fragment selects a role's items, and the other selects the items a user reaches
 * through its roles. Callers append node or group filters to those fragments, and the appended
 * filters continue the positional parameter numbering.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryItemDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 云查询指标仓库。指标的 f_mark 是它的分析类型（0 云查询，1 云分析，空按 0），
 * 角色经 tb_cloud_query_role_quetyitem 关联指标，用户经 tb_cloud_query_role_rel 关联角色。
 */
public interface CloudQueryItemRepository extends EntityRepository<CloudQueryItem, String>, CloudQueryItemDao {

    /**
     * In this role fragment, the cast turns the int parameter into text to compare with f_mark,
     * and coalesce makes a null f_mark count as '0'. For example, tag 1 matches only f_mark '1',
     * while tag 0 matches both '0' and null.
     */
    String ROLE_ITEMS = "select i.* from tb_cloud_query_item i join tb_cloud_query_role_quetyitem ri on ri.f_itemid = i.f_id"
            + " where ri.f_roleid = ?1 and coalesce(i.f_mark, '0') = cast(?2 as varchar)";

    /**
     * In this user fragment, distinct keeps an item linked to two of the user's roles from
     * appearing twice, and no analysis-type filter applies.
     */
    String USER_ITEMS = "select distinct i.* from tb_cloud_query_item i join tb_cloud_query_role_quetyitem ri on ri.f_itemid = i.f_id"
            + " join tb_cloud_query_role_rel rr on rr.f_roleid = ri.f_roleid where rr.f_uid = ?1";

    @Query(value = ROLE_ITEMS, nativeQuery = true)
    List<CloudQueryItem> findByRoleId(String roleId, int tag, int status);

    @Query(value = ROLE_ITEMS + " and i.f_nodeid = ?3", nativeQuery = true)
    List<CloudQueryItem> findAndNodeByRoleId(String roleId, int tag, String nodeId, Integer state);

    @Query(value = ROLE_ITEMS, nativeQuery = true)
    List<CloudQueryItem> findByRoleId(String roleId, int tag);

    /**
     * Called with the analysis type, the report's tag and the report's node.
     */
    @Query(value = "select * from tb_cloud_query_item where coalesce(f_mark, '0') = cast(?1 as varchar) and f_tag = ?2 and f_nodeid = ?3", nativeQuery = true)
    List<CloudQueryItem> findByTagAndNode(int tag, String cloudTag, String nodeId);

    /**
     * Here ?1 is the tag text and ?2 the analysis type, the reverse of the order in
     * findByTagAndNode.
     */
    @Query(value = "select * from tb_cloud_query_item where f_tag = ?1 and coalesce(f_mark, '0') = cast(?2 as varchar)", nativeQuery = true)
    List<CloudQueryItem> findByTag(String name, int tag);

    /**
     * Returns every item of one analysis type, whatever its tag or node.
     */
    @Query(value = "select * from tb_cloud_query_item where coalesce(f_mark, '0') = cast(?1 as varchar)", nativeQuery = true)
    List<CloudQueryItem> findByTag2(int tag);

    @Query(value = USER_ITEMS, nativeQuery = true)
    List<CloudQueryItem> getCloudQueryItemByUserId(String userid);

    /**
     * The group names are matched against f_tag.
     */
    @Query(value = USER_ITEMS + " and i.f_nodeid = ?2 and i.f_tag in ?3", nativeQuery = true)
    List<CloudQueryItem> getCloudQueryItemByUserIdAndNodeIdAndGroup(String userId, String nodeId, List<String> groupNmaes);

    @Query(value = USER_ITEMS + " and i.f_nodeid = ?2", nativeQuery = true)
    List<CloudQueryItem> getItemByUserAndNode(String userId, String nodeId);

    @Query("select i from CloudQueryItem i where i.id in ?1")
    List<CloudQueryItem> findByIds(List<String> ids);

    /**
     * Called with the node, the display setting and the analysis type; items are chosen by node and analysis type.
     */
    default List<CloudQueryItem> findByNodeIdAnd(String nodeId, int tag, int filterMark) {
        return findByNodeIdAndMark(nodeId, filterMark);
    }

    /**
     * Applies the same mark rule as the role fragment, restricted to one node.
     */
    @Query(value = "select * from tb_cloud_query_item where f_nodeid = ?1 and coalesce(f_mark, '0') = cast(?2 as varchar)", nativeQuery = true)
    List<CloudQueryItem> findByNodeIdAndMark(String nodeId, int filterMark);
}

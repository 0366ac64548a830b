/*
 * Data access contract for CloudQueryItem rows with String ids, declaring lookups by role, tag,
 * node, user and id lists plus a Specification-based paged findAll.
 */
package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

/**
 * 云查询指标对应dao
 */

public interface CloudQueryItemDao extends GiEntityDao<CloudQueryItem, String> {

    /**
     * Overloaded with the two-argument form below; this one also takes an int status.
     */
    List<CloudQueryItem> findByRoleId(String roleId, int tag, int status);

	/**
	 * Unlike findByRoleId, the state here is a boxed Integer, so it can be null.
	 */
	List<CloudQueryItem> findAndNodeByRoleId(String roleId, int tag, String nodeId, Integer state);

    List<CloudQueryItem> findByRoleId(String roleId, int tag);

    List<CloudQueryItem> findByTagAndNode(int tag, String nodeId, String userAcc);

    List<CloudQueryItem> findByTag(String name, int tag);

    List<CloudQueryItem> findByTag2(int tag);

    List<CloudQueryItem> getCloudQueryItemByUserId(String userid);

    /**
     * The Page result carries total counts, whereas the other lookups return plain lists.
     */
    Page<CloudQueryItem> findAll(Specification<CloudQueryItem> specification, Pageable pageable);

    List<CloudQueryItem> getCloudQueryItemByUserIdAndNodeIdAndGroup(String userId, String nodeId, List<String> groupNmaes);

	List<CloudQueryItem> getItemByUserAndNode(String userId, String nodeId);

    List<CloudQueryItem> findByIds(List<String> ids);

    /**
     * 查询所有指标
     * @param nodeId
     * @param tag
     * @param filterMark
     * @return
     */
    List<CloudQueryItem> findByNodeIdAnd(String nodeId, int tag,int filterMark);

}

/*
 * Spring Data JPA repository for TbtskPushHoneycombConfig entities with String ids. It adds two
 * single-row JPQL lookups, one by task id and one by namespace id.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbtskPushHoneycombConfigDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskPushHoneycombConfig;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * TbtskPushHoneycombConfig的数据仓库接口
 */
@Repository
public interface TbtskPushHoneycombConfigRepository extends EntityRepository<TbtskPushHoneycombConfig, String>,TbtskPushHoneycombConfigDao {

    /**
     * With a single-entity return type, Spring Data yields null when no row has this taskId and
     * throws IncorrectResultSizeDataAccessException when more than one does.
     */
    @Query("select t from TbtskPushHoneycombConfig t where t.taskId=?1 ")
    public TbtskPushHoneycombConfig findByTaskId(String taskId);

    /**
     * Same single-result rule as findByTaskId: null for no match, an exception when several rows
     * share the namespaceId.
     */
    @Query("select t from TbtskPushHoneycombConfig t where t.namespaceId=?1 ")
    public TbtskPushHoneycombConfig findByNamespaceId(String namespaceId);
}

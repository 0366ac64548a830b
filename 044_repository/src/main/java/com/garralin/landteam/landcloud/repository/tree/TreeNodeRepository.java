/*
 * Data access for TreeNode entities with Long ids, which form one parent-linked tree per
 * projectId. Child lookups sort by sortOrder, and the root is the project's node with a null
 * parent. findEntireTree walks the tree with a recursive native query on tb_tree_node. It returns
 * rows of id, name, parent_id and level, where the root is level 1 and its children level 2,
 * ordered by level and then parent_id. The two update methods set the expanded flag for a whole
 * project in one bulk statement.
 */
package com.garralin.landteam.landcloud.repository.tree;

import com.garralin.landteam.landcloud.dao.tree.TreeNodeDao;
import com.garralin.landteam.landcloud.model.tree.entity.TreeNode;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

/**
 * TreeNode的数据仓库接口
 *
 */
public interface TreeNodeRepository extends EntityRepository<TreeNode, Long>, TreeNodeDao {

    // 查询指定节点的所有子节点，按排序序号升序
    @Query("SELECT n FROM TreeNode n WHERE n.parent.id = :parentId ORDER BY n.sortOrder ASC")
    List<TreeNode> findByParentIdOrderBySortOrderAsc(@Param("parentId") Long parentId);

    // 查询根节点
    @Query("SELECT n FROM TreeNode n WHERE n.projectId = :projectId AND n.parent IS NULL")
    TreeNode findRootByType(@Param("projectId") String projectId);

    // 查询整个树结构
    // 注意：这个查询返回的是一个扁平化的节点列表，需要在服务层进行树结构重建
    @Query(value = "WITH RECURSIVE tree_path AS (" +
            "  SELECT id, name, parent_id, 1 as level " +
            "  FROM tb_tree_node " +
            "  WHERE parent_id IS NULL AND project_id = cast(:projectId as text) " +
            "  UNION ALL " +
            "  SELECT n.id, n.name, n.parent_id, tp.level + 1 " +
            "  FROM tb_tree_node n " +
            "  JOIN tree_path tp ON cast(n.parent_id as text) = cast(tp.id as text) " +
            ") SELECT * FROM tree_path ORDER BY level, parent_id",
            nativeQuery = true)
    List<Object[]> findEntireTree(@Param("projectId") String projectId);

    @Transactional
    @Modifying
    @Query("update TreeNode t set t.expanded = :expand where t.projectId = :projectId ")
    void updateExpandedState(@Param("projectId") String projectId, @Param("expand") boolean expand);

    /**
     * Runs the same statement as updateExpandedState and touches every node with this projectId. A
     * project without nodes changes nothing and raises no error.
     */
    @Transactional
    @Modifying
    @Query("update TreeNode t set t.expanded = :expand where t.projectId = :projectId ")
    void updateExpandedStateAll(@Param("projectId") String projectId, @Param("expand") boolean expand);
}

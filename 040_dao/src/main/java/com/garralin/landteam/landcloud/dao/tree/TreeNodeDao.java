package com.garralin.landteam.landcloud.dao.tree;

import com.garralin.landteam.landcloud.model.tree.entity.TreeNode;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 目录树数据库访问
 */
public interface TreeNodeDao extends GiEntityDao<TreeNode,Long> {

    /**
     * 按父目录查找所有子目录，排序按照排序字段正序
     */
    List<TreeNode> findByParentIdOrderBySortOrderAsc(Long parentId);

    /**
     * 查找对应类型的根节点
     */
    TreeNode findRootByType(String type);

    /**
     * 查找整颗树结构
     */
    List<Object[]> findEntireTree(String type);

    /**
     * 展开所有节点,收起所有节点
     */
    void updateExpandedStateAll(String type,boolean isExpand);
}

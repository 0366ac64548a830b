/*
 * Maps one row of tb_cloud_query_theme, which ties a theme name to one node and one cloud query
 * item. A theme that covers several nodes or items therefore takes several rows with the same
 * name. The String key is assigned by the caller.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 云查询专题：专题名称下，每个节点关联的查询项
 */
@Entity
@Table(name = "tb_cloud_query_theme")
public class CloudQueryTheme implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "f_id")
    @GaModelField(text = "主键", name = "f_id")
    private String id;

    @Column(name = "f_name")
    @GaModelField(text = "专题名称", name = "f_name")
    private String name;

    /**
     * nodeId holds a CloudQueryNode id and itemId a query item id, both as plain strings. No JPA
     * relation is declared, so nothing here checks that either one exists.
     */
    @Column(name = "f_nodeid")
    @GaModelField(text = "节点ID", name = "f_nodeid")
    private String nodeId;

    @Column(name = "f_itemid")
    @GaModelField(text = "云查询项ID", name = "f_itemid")
    private String itemId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String id() {
        return this.id;
    }
}

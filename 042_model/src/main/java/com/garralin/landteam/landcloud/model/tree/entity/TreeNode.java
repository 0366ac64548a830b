/*
 * Maps one node of a catalogue tree in tb_tree_node. A node holds a database-generated id, a name
 * and a project id, a link to its parent, group, order and expanded flags, and data attributes.
 * The parent relation and parentId share the parent_id column: the relation is written through
 * setParent, while parentId only mirrors the stored value. Children are not persisted, so the code
 * that builds the tree must fill them in. Lombok generates only getters and setters here, so no
 * generated equals or hashCode walks the parent or children links.
 */
package com.garralin.landteam.landcloud.model.tree.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * 目录树节点（tb_tree_node），parent_id 指向父节点；分组节点（is_group）下挂数据节点
 */
@Getter
@Setter
@Entity
@Table(name = "tb_tree_node")
public class TreeNode implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "project_id")
    private String projectId;

    /**
     * Ignored in JSON, so serialising a node together with its children does not walk back up to
     * the parent and loop. The link is lazy, so reading it outside an open persistence session can
     * fail.
     */
    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    private TreeNode parent;

    /**
     * Read-only copy of parent_id: changing it never changes the row, and setParent does not
     * refresh it in memory.
     */
    @Column(name = "parent_id", insertable = false, updatable = false)
    private Long parentId;

    /**
     * A primitive boolean, so a NULL in is_group cannot be loaded into it; Lombok names the
     * accessors isGroup and setGroup.
     */
    @Column(name = "is_group")
    private boolean group;

    @Column(name = "sort_order")
    private Integer sortOrder;

    @Column(name = "expanded")
    private Boolean expanded;

    @Column(name = "data_year")
    private String dataYear;

    @Column(name = "data_type")
    private String dataType;

    @Column(name = "data_url")
    private String dataUrl;

    @Column(name = "catalog_type")
    private Integer catalogType;

    /**
     * Not a column: every instance, including a loaded one, starts with an empty list that stays
     * empty until a caller adds nodes.
     */
    @Transient
    private List<TreeNode> children = new ArrayList<>();
}

/*
 * JPA entity for the report table. Each row names a report, points at a cloud query node, and
 * records a type, a group tag, a title and a flag for whether all nodes are covered. Fields map to
 * columns through @Column, and each GaModelField annotation gives a display label and a column
 * name. id() returns the same string key as getId() to meet the GiCrudEntity contract.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 分析报告
 */
@Entity
@Table(name = "tb_cloud_query_analysis_report")
public class CloudAnalysisReport implements GiCrudEntity<String> {

    private static final long serialVersionUID = 1L;


    /**
     * Primary key of at most 36 characters that may not be null. No generation strategy is
     * declared, so the key must be assigned before the entity is saved.
     */
    @Id
    @Column(name = "f_id",nullable = false ,length = 36 )
    String id;

    /**
     *  分析报告名称
     */
    @Basic
    @Column(name = "f_name",nullable = true ,length = 50 )
    @GaModelField(text = "名称", name = "f_name")
    private String name;
    /**
     *  云查询节点id
     */
    @Basic
    @Column(name = "f_cloudquery_node",nullable = true ,length = 50 )
    @GaModelField(text = "云查询节点id", name = "f_cloudquery_node")
    private String cloudQueryNode;

    @Basic
    @Column(name = "f_type",nullable = true ,length = 6 )
    @GaModelField(text = "云分析类型", name = "f_type")
    private Integer type;

    @Basic
    @Column(name = "f_tag",nullable = true ,length = 50 )
    @GaModelField(text = "云查询分组", name = "f_tag")
    private String tag;

    @Basic
    @Column(name = "f_title",nullable = true ,length = 50 )
    @GaModelField(text = "分析报告标题", name = "f_title")
    private String title;

    /**
     * A boxed Integer flag, so readers must handle an unset null value as well as set ones.
     */
    @Basic
    @Column(name = "f_all",nullable = true ,length = 50 )
    @GaModelField(text = "当前报告是否查询所有节点", name = "f_all")
    private Integer all;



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

    public void setCloudQueryNode(String cloudQueryNode) {
        this.cloudQueryNode = cloudQueryNode;
    }

    public String getCloudQueryNode() {
        return cloudQueryNode;
    }


    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAll() {
        return all;
    }

    public void setAll(Integer all) {
        this.all = all;
    }
    /**
     * Returns the same field as getId(), so both must follow any change to the key field.
     */
    @Override
    public String id() {
        return id;
    }
}

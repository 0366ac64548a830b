/*
 * Maps one row of tb_cloud_query_role: a cloud-query role with three limits (area per query, area
 * per month, queries per month). It also has transient fields that the service fills for display
 * and editing. The primary key is roleId, not a separate id field, and id() returns it.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 云查询角色：查询限额（单次面积、月面积、月次数）及其可用的查询项
 */
@Entity
@Table(name = "tb_cloud_query_role")
public class RoleCloudQuery implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;

    /**
     * No generator is declared. The test builds a role without this field, then reads getRoleId()
     * after addCloudQuery, so the service assigns the key on add.
     */
    @Id
    @Column(name = "f_roleid")
    @GaModelField(text = "角色ID", name = "f_roleid")
    private String roleId;

    @Column(name = "f_name")
    @GaModelField(text = "角色名称", name = "f_name")
    private String name;

    @Column(name = "f_tag")
    @GaModelField(text = "标签", name = "f_tag")
    private String tag;

    /**
     * 单次查询最大面积（平方米），-1 不限
     */
    @Column(name = "f_area")
    @GaModelField(text = "单次查询面积", name = "f_area")
    private Double area;

    /**
     * 每月查询最大面积（平方米），-1 不限
     */
    @Column(name = "f_totalarea")
    @GaModelField(text = "月查询面积", name = "f_totalarea")
    private Double totalArea;

    /**
     * 每月最多查询次数，0 及以下不限
     */
    @Column(name = "f_num")
    @GaModelField(text = "月查询次数", name = "f_num")
    private Integer num;

    /**
     * Not stored. It is an Integer figure in mu next to the Double area, so it can hold no
     * fractional part.
     */
    @Transient
    @GaModelField(text = "单次查询面积(亩)", name = "")
    private Integer areaOfMu;

    /**
     * Also transient: the monthly counterpart of areaOfMu.
     */
    @Transient
    @GaModelField(text = "月查询面积(亩)", name = "")
    private Integer totalAreaOfMu;

    /**
     * 查询项：分组(tag) -> 逗号拼接的查询项id
     */
    @Transient
    @GaModelField(text = "查询项", name = "")
    private Map<String, String> items;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public Double getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(Double totalArea) {
        this.totalArea = totalArea;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getAreaOfMu() {
        return areaOfMu;
    }

    public void setAreaOfMu(Integer areaOfMu) {
        this.areaOfMu = areaOfMu;
    }

    public Integer getTotalAreaOfMu() {
        return totalAreaOfMu;
    }

    public void setTotalAreaOfMu(Integer totalAreaOfMu) {
        this.totalAreaOfMu = totalAreaOfMu;
    }

    /**
     * In the test, a role is added with items {tag: "a,,ab"}, where "ab" is an id with no item
     * row. findCloudQueryById reads it back with just "a" for that tag, so the empty entry and the
     * unknown id do not survive the round trip.
     */
    public Map<String, String> getItems() {
        return items;
    }

    public void setItems(Map<String, String> items) {
        this.items = items;
    }

    @Override
    public String id() {
        return this.roleId;
    }
}

/*
 * Maps one row of tb_cloud_query_config, which holds cloud query limits for a role: the area
 * allowed for a single query, the total area and number of queries per month, and the query type,
 * state and level. Persistent columns sit beside transient fields that are never written to the
 * table. A read-only one-to-one link loads the role row. Callers that need the role in the same
 * query can request the named entity graph, which lists only the role attribute.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.garralin.landteam.landcloud.core.model.user.entity.SysRoleInfo;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedAttributeNode;
import javax.persistence.NamedEntityGraph;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * 云查询配置
 */
@Entity
@Table(name = "tb_cloud_query_config")
@NamedEntityGraph(name = "cloudQueryConfigEntityGraph", attributeNodes = @NamedAttributeNode("role") )
public class CloudQueryConfig implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;
    /**
     * Left null on new objects. At persist time Hibernate's uuid2 generator fills it with a
     * 36-character UUID string.
     */
    @Id
    @Column(name = "f_id")
    @OrderBy("time ASC")
    @GenericGenerator(name="idGenerator", strategy="uuid2")
    @GeneratedValue(generator="idGenerator")
    String id;

    /**
     * Stored on its own in f_roleid. The role association below joins through a different column,
     * f_roleinfoid, so setting this does not change which role is loaded.
     */
    @Column(name = "f_roleid")
    @GaModelField(text = "角色id",name="f_roleid")
    private Long roleId;

    /**
     * Square metres allowed for one query. A null Double means the column is empty, so unboxing it
     * without a check throws NullPointerException.
     */
    @Column(name = "f_area")
    @GaModelField(text = "单次查询面积（单位：平方米）",name="f_area")
    private Double area;

    @Column(name = "f_totalarea")
    @GaModelField(text = "月查询总面积（单位：平方米）",name="f_totalarea")
    private Double totalArea;

    @Column(name = "f_num")
    @GaModelField(text = "月查询次数",name="f_num")
    private Integer num;

    @Column(name = "f_type")
    @GaModelField(text = "查询类型",name="f_type")
    private Integer type;

    @Column(name = "f_name")
    @GaModelField(text = "",name="f_name")
    private String name;

    @Column(name = "f_desc")
    @GaModelField(text = "",name="f_desc")
    private String desc;

    @Column(name = "f_state")
    @GaModelField(text = "",name="f_state")
    private Integer state;

    @Column(name = "f_level")
    @GaModelField(text = "查询级别（优先级）",name="f_level")
    private Integer level;

    /**
     * Transient, like the four fields after it. Hibernate neither reads nor writes it, so its
     * value lives only in this object and is gone after a reload.
     */
    @Transient
    @GaModelField(text = "",name="")
    private Integer areaOfMu;

    @Transient
    @GaModelField(text = "",name="")
    private Integer totalAreaOfMu;

    @Transient
    @GaModelField(text = "",name="")
    private String queryareas;

    @Transient
    @GaModelField(text = "",name="")
    private String lowerquery;

    @Transient
    @GaModelField(text = "",name="")
    private String highquery;

    /**
     * Read-only join on f_roleinfoid: insertable and updatable are false, so setRole changes only
     * the in-memory object and never the column. With NotFound IGNORE, a value that matches no
     * role row gives null instead of an exception.
     */
    @OneToOne
    @JoinColumn(name="f_roleinfoid", insertable = false,updatable = false)
    @NotFound(action = NotFoundAction.IGNORE)
    private SysRoleInfo role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public SysRoleInfo getRole() {
        return role;
    }

    public void setRole(SysRoleInfo role) {
        this.role = role;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getQueryareas() {
        return queryareas;
    }

    public void setQueryareas(String queryareas) {
        this.queryareas = queryareas;
    }

    public String getLowerquery() {
        return lowerquery;
    }

    public void setLowerquery(String lowerquery) {
        this.lowerquery = lowerquery;
    }

    public String getHighquery() {
        return highquery;
    }

    public void setHighquery(String highquery) {
        this.highquery = highquery;
    }

    /**
     * Satisfies GiCrudEntity and returns the same field as getId.
     */
    @Override
    public String id() {
        return this.id;
    }
}

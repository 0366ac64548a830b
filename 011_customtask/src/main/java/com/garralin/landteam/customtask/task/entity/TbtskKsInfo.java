/*
 * Maps rows of the tbtsk_ksinfo table to mine records that can form a tree, where each row names
 * its parent through f_pid. The children list and count are not persisted, so the caller must fill
 * them after loading. The other columns hold descriptive text, an integer level and order, a
 * numeric area and a JTS geometry. The geometry is stored but left out of JSON output. Every
 * persisted field except the geometry pairs its JPA column with a GaModelField entry that repeats
 * the column name and adds a display label.
 */
package com.garralin.landteam.customtask.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.locationtech.jts.geom.Geometry;

@Entity
@Table(name = "tbtsk_ksinfo")
public class TbtskKsInfo implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    @GaModelField(name = "f_id", text = "主键")
    private String id;

    @Column(name = "f_name")
    @GaModelField(name = "f_name", text = "名称")
    private String name;

    @Column(name = "f_type")
    @GaModelField(name = "f_type", text = "类型")
    private String type;

    /**
     * As a nullable Integer, a missing level reads back as null, not 0, so unboxing it without a
     * check can throw.
     */
    @Column(name = "f_level")
    @GaModelField(name = "f_level", text = "级别")
    private Integer level;

    @Column(name = "f_path")
    @GaModelField(name = "f_path", text = "路径")
    private String path;

    @Column(name = "f_ksmc")
    @GaModelField(name = "f_ksmc", text = "矿山名称")
    private String ksmc;

    @Column(name = "f_xkzh")
    @GaModelField(name = "f_xkzh", text = "许可证号")
    private String xkzh;

    @Column(name = "f_ckqr")
    @GaModelField(name = "f_ckqr", text = "采矿权人")
    private String ckqr;

    @Column(name = "f_xydm")
    @GaModelField(name = "f_xydm", text = "信用代码")
    private String xydm;

    @Column(name = "f_ksdz")
    @GaModelField(name = "f_ksdz", text = "矿山地质")
    private String ksdz;

    @Column(name = "f_kckz")
    @GaModelField(name = "f_kckz", text = "开采矿种")
    private String kckz;

    @Column(name = "f_scgm")
    @GaModelField(name = "f_scgm", text = "生产规模")
    private String scgm;

    @Column(name = "f_kqmj")
    @GaModelField(name = "f_kqmj", text = "矿区面积")
    private Double kqmj;

    @Column(name = "f_ksfl")
    @GaModelField(name = "f_ksfl", text = "矿山分类")
    private String ksfl;

    @Column(name = "f_order")
    @GaModelField(name = "f_order", text = "顺序")
    private Integer order;
    /**
     * The parent link is a plain id string, not a JPA relationship, so loading a row performs no
     * join and resolving parents is left to the caller.
     */
    @Column(name = "f_pid")
    @GaModelField(name = "f_pid", text = "上级id")
    private String pId;

    /**
     * 几何数据
     */
    @Column(name = "f_shape")
    @JsonIgnore
    private Geometry shape;

    /**
     * Not persisted, so it is null after loading or after the no-arg constructor until setChildren
     * supplies a list. Callers must check for null before iterating.
     */
    @Transient
    private List<TbtskKsInfo> children;

    /**
     * Not persisted, and it starts at 0 only through the no-arg constructor.
     */
    @Transient
    private Integer count = 0;

    /**
     * Assigns all nineteen fields directly, including the transient ones. Passing null for count
     * leaves null in place of the default 0, and the children list passed in is the same list the
     * entity then holds.
     */
    public TbtskKsInfo(String id, String name, String type, Integer level, String path, String ksmc, String xkzh,
                       String ckqr, String xydm, String ksdz, String kckz, String scgm, Double kqmj, String ksfl,
                       Integer order, String pId, Geometry shape, List<TbtskKsInfo> children, Integer count) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.level = level;
        this.path = path;
        this.ksmc = ksmc;
        this.xkzh = xkzh;
        this.ckqr = ckqr;
        this.xydm = xydm;
        this.ksdz = ksdz;
        this.kckz = kckz;
        this.scgm = scgm;
        this.kqmj = kqmj;
        this.ksfl = ksfl;
        this.order = order;
        this.pId = pId;
        this.shape = shape;
        this.children = children;
        this.count = count;
    }

    /**
     * JPA uses this constructor when reading rows. Every field starts null except count, which
     * starts at 0.
     */
    public TbtskKsInfo() {
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKsmc() {
        return ksmc;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public String getXkzh() {
        return xkzh;
    }

    public void setXkzh(String xkzh) {
        this.xkzh = xkzh;
    }

    public String getCkqr() {
        return ckqr;
    }

    public void setCkqr(String ckqr) {
        this.ckqr = ckqr;
    }

    public String getXydm() {
        return xydm;
    }

    public void setXydm(String xydm) {
        this.xydm = xydm;
    }

    public String getKsdz() {
        return ksdz;
    }

    public void setKsdz(String ksdz) {
        this.ksdz = ksdz;
    }

    public String getKckz() {
        return kckz;
    }

    public void setKckz(String kckz) {
        this.kckz = kckz;
    }

    public String getScgm() {
        return scgm;
    }

    public void setScgm(String scgm) {
        this.scgm = scgm;
    }

    public Double getKqmj() {
        return kqmj;
    }

    public void setKqmj(Double kqmj) {
        this.kqmj = kqmj;
    }

    public String getKsfl() {
        return ksfl;
    }

    public void setKsfl(String ksfl) {
        this.ksfl = ksfl;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    /**
     * Returns the stored parent id as is; nothing checks that a row with that id exists.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public List<TbtskKsInfo> getChildren() {
        return children;
    }

    /**
     * The list reference is kept, not copied, so later changes to that list show through
     * getChildren.
     */
    public void setChildren(List<TbtskKsInfo> children) {
        this.children = children;
    }

    public Integer getCount() {
        return count;
    }

    public Geometry getShape() {
        return shape;
    }

    public void setShape(Geometry shape) {
        this.shape = shape;
    }

    /**
     * Accepts null, which replaces the initial 0.
     */
    public void setCount(Integer count) {
        this.count = count;
    }
}

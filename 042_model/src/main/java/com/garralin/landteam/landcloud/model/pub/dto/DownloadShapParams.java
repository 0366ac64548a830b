/*
 * Flat carrier of one project's descriptive fields and boundary strings, filled by the two
 * setParams overloads from either a current project record or a history record. Both overloads
 * copy the same thirteen fields in the same order and differ only in the getter names of the
 * source type, so the result has the same layout whichever source was used. Every field is
 * overwritten on each call, so a second setParams leaves nothing behind from the first. Plain
 * getters and setters let callers adjust single fields afterwards.
 */
package com.garralin.landteam.landcloud.model.pub.dto;

import com.garralin.landteam.landcloud.model.pub.entity.TaskBizProject;
import com.garralin.landteam.landcloud.model.pub.entity.TbBizProjectHistory;

public class DownloadShapParams {
    private String xzqdm;
    private String name;

    private String useType;

    private String xzqmc;

    private String prnature; // 项目案由
    private String rank; // 所属单位
    private Integer cybgsjnf;

    private String boundary;

    /**
     * Despite the Shape suffix, this field, jbntShape, redLine and shape hold String boundary text
     * copied from the source's boundary columns, not geometry objects.
     */
    private String gzcShape; // 工作区
    private String jbntShape;// 基本农田
    private String redLine; // 红线shape
    /**
     * Filled from the source's bound boundary, not from its general boundary, which goes into the
     * separate boundary field.
     */
    private String shape; // 'POLYGON ((....))';
    private String bizId; // 业务id

    public String getGzcShape() {
        return gzcShape;
    }

    public void setGzcShape(String gzcShape) {
        this.gzcShape = gzcShape;
    }

    public String getJbntShape() {
        return jbntShape;
    }

    public void setJbntShape(String jbntShape) {
        this.jbntShape = jbntShape;
    }

    public String getRedLine() {
        return redLine;
    }

    public void setRedLine(String redLine) {
        this.redLine = redLine;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public String getPrnature() {
        return prnature;
    }

    public void setPrnature(String prnature) {
        this.prnature = prnature;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public Integer getCybgsjnf() {
        return cybgsjnf;
    }

    public void setCybgsjnf(Integer cybgsjnf) {
        this.cybgsjnf = cybgsjnf;
    }

    public String getBoundary() {
        return boundary;
    }

    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    /**
     * Reads every value from item, so a null item throws NullPointerException on the first getter
     * before any field changes; null values inside item simply become null here.
     */
    public void setParams(TaskBizProject item){
        this.xzqdm = item.getXzqdm();
        this.name = item.getName();
        this.useType = item.getUsetype();
        this.xzqmc = item.getXzqmc();
        this.prnature = item.getPrnature();
        this.rank = item.getRank();
        this.cybgsjnf = item.getCybgsjnf();

        this.boundary = item.getBoundary();

        this.gzcShape = item.getDestoryGZCBoundary();
        this.redLine = item.getRedLineBoundary();
        this.jbntShape = item.getDestoryJBNTBoundary();
        this.shape = item.getBoundBoundary();
        this.bizId = item.getBizId();
    }

    /**
     * Same mapping as the overload above, taken from the history type's snake_case boundary
     * getters.
     */
    public void setParams(TbBizProjectHistory item){
        this.xzqdm = item.getXzqdm();
        this.name = item.getName();
        this.useType = item.getUsetype();
        this.xzqmc = item.getXzqmc();
        this.prnature = item.getPrnature();
        this.rank = item.getRank();
        this.cybgsjnf = item.getCybgsjnf();

        this.boundary = item.getBoundary();

        this.gzcShape = item.getDestory_gzc_boundary();
        this.redLine = item.getRed_line_boundary();
        this.jbntShape = item.getDestory_jbnt_boundary();
        this.shape = item.getBoundBoundary();
        this.bizId = item.getBizId();
    }
}

/*
 * Entity for table jc_clue_source, describing one clue source with its name, owner, state, table
 * name, order, template and import settings, arranged as a tree through fParentid and fLevel. The
 * @Transient children list and templeName are not filled by the column mapping, so they stay null
 * until a caller builds the tree or looks up the template. Only the fId, fName, fCreatetime,
 * fRemark and fTablename setters trim strings; the others store values as given.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "jc_clue_source")
public class JcClueSource implements GiCrudEntity<String> {
    @Id
    @Column(name =   "f_id")
    private String fId;

    @Column(name =   "f_name")
    private String fName;

    /**
     * The user id is a BigDecimal here, unlike the Integer used in JcClueJudge, so comparisons
     * should use compareTo, because 1 and 1.0 are not equal under equals.
     */
    @Column(name =   "f_userid")
    private BigDecimal fUserid;

    /**
     * The creation time is kept as text rather than a Date and is trimmed on write, and no format
     * is checked.
     */
    @Column(name =   "f_createtime")
    private String fCreatetime;

    @Column(name =   "f_remark")
    private String fRemark;

    @Column(name =   "f_state")
    private Integer fState;

    @Column(name =   "f_tablename")
    private String fTablename;

    /**
     * Boxed Integer order, so an unset order is null and any sort over sources must handle null.
     */
    @Column(name =   "f_order")
    private Integer fOrder;

    // 是否需要模板
    @Column(name =   "f_isneedtemple")
    private String  fIsneedtemple;

    // 父ID
    @Column(name =   "f_parentid")
    private String  fParentid;

    // level
    @Column(name =   "f_level")
    private Integer  fLevel;

    // 模板id
    @Column(name =   "f_templeid")
    private String  fTempleid;

    // 是否为数据集
    @Column(name =   "f_isgroup")
    private Short  fIsgroup;

    /**
     * Short, like fIsgroup, so a NULL column maps to null and a value above 32767 cannot be held.
     */
    @Column(name =   "f_showtype")
    private Short fShowtype;

    // 导入方式
    @Column(name =   "f_importtype")
    private String fImporttype;

    // 导入文件方式
    @Column(name =   "f_importfiletype")
    private String fImportfiletype;

    @Column(name = "f_appsid")
    private String   fAppsId;

    @Column(name = "f_clueclass")
    private Integer   fClueclass;

    @Column(name = "f_process")
    private String  fProcess;

    public String getfProcess() {
        return fProcess;
    }

    /**
     * Unlike fId and fName, this setter stores the process text untrimmed.
     */
    public void setfProcess(String fProcess) {
        this.fProcess = fProcess;
    }

    public Integer getfClueclass() {
        return fClueclass;
    }

    public void setfClueclass(Integer fClueclass) {
        this.fClueclass = fClueclass;
    }

    public String getfAppsId() {
        return fAppsId;
    }

    public void setfAppsId(String fAppsId) {
        this.fAppsId = fAppsId;
    }

    /**
     * 模板名称
     */
    @Transient
    private String  templeName;

    /**
     * Child sources used to build a tree in memory; the list is not persisted, and the setter
     * keeps the caller's list reference, so the caller and the entity share one list.
     */
    @Transient
    private List<JcClueSource> children;

    public String getTempleName() {
        return templeName;
    }

    public void setTempleName(String templeName) {
        this.templeName = templeName;
    }

    public String getfIsneedtemple() {
        return fIsneedtemple;
    }

    public void setfIsneedtemple(String fIsneedtemple) {
        this.fIsneedtemple = fIsneedtemple;
    }

    public String getfTempleid() {
        return fTempleid;
    }

    public void setfTempleid(String fTempleid) {
        this.fTempleid = fTempleid;
    }

    public Short getfIsgroup() {
        return fIsgroup;
    }

    public void setfIsgroup(Short fIsgroup) {
        this.fIsgroup = fIsgroup;
    }

    public Short getfShowtype() {
        return fShowtype;
    }

    public void setfShowtype(Short fShowtype) {
        this.fShowtype = fShowtype;
    }

    public String getfImporttype() {
        return fImporttype;
    }

    public void setfImporttype(String fImporttype) {
        this.fImporttype = fImporttype;
    }

    public String getfImportfiletype() {
        return fImportfiletype;
    }

    public void setfImportfiletype(String fImportfiletype) {
        this.fImportfiletype = fImportfiletype;
    }

    public List<JcClueSource> getChildren() {
        return children;
    }

    public void setChildren(List<JcClueSource> children) {
        this.children = children;
    }

    public String getfParentid() {
        return fParentid;
    }

    public void setfParentid(String fParentid) {
        this.fParentid = fParentid;
    }

    public Integer getfLevel() {
        return fLevel;
    }

    /**
     * Nothing here derives the level from fParentid or checks it against the parent's level.
     */
    public void setfLevel(Integer fLevel) {
        this.fLevel = fLevel;
    }

    public String getfId() {
        return fId;
    }

    /**
     * Trims the key, so ids that differ only by outer spaces become equal once they are set.
     */
    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName == null ? null : fName.trim();
    }

    public BigDecimal getfUserid() {
        return fUserid;
    }

    public void setfUserid(BigDecimal fUserid) {
        this.fUserid = fUserid;
    }

    public String getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(String fCreatetime) {
        this.fCreatetime = fCreatetime == null ? null : fCreatetime.trim();
    }

    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark == null ? null : fRemark.trim();
    }

    public Integer getfState() {
        return fState;
    }

    public void setfState(Integer fState) {
        this.fState = fState;
    }

    public String getfTablename() {
        return fTablename;
    }

    public void setfTablename(String fTablename) {
        this.fTablename = fTablename == null ? null : fTablename.trim();
    }

    public Integer getfOrder() {
        return fOrder;
    }

    public void setfOrder(Integer fOrder) {
        this.fOrder = fOrder;
    }
}

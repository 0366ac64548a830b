/*
 * JPA entity for table tbtsk_fields, where each row describes one column of a user-defined table:
 * its name, alias, type code, size, nullability, default, dictionary link and a set of integer
 * flags for list display, web editing, field work and statistics. Hibernate assigns the key on
 * persist with its uuid2 generator. Plain getters and setters expose every column without
 * validation, and the constructors fill only a few of them. equals and hashCode compare the same
 * thirty fields, so two rows with identical values are interchangeable in sets and maps.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * description: 自定义表字段表
 */
@Entity
@Table(name = "tbtsk_fields")
public class TbtskFields implements GiCrudEntity<String> {

    /**
     * Primary key: when a new entity is persisted, Hibernate fills it with a generated UUID
     * string, which fits the 64-character column.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id", nullable = false, length = 64)
    @GaModelField(text = "关键字", name = "f_id")
    private String fId;

    /**
     * Reference to the owning table row, sized to 64 like fId; nothing here checks that the
     * referenced row exists.
     */
    @Column(name = "f_tableid", nullable = true, length = 64)
    @GaModelField(text = "表关键字", name = "f_tableid")
    private String fTableid;

    /**
     * The declared lengths of 50 on this and the next columns only shape generated DDL; values are
     * not truncated or checked in Java.
     */
    @Column(name = "f_tablename", nullable = true, length = 50)
    @GaModelField(text = "数据表名称", name = "f_tablename")
    private String fTablename;

    @Column(name = "f_fieldname", nullable = true, length = 50)
    @GaModelField(text = "字段名称", name = "f_fieldname")
    private String fFieldname;

    @Column(name = "f_alias", nullable = true, length = 50)
    @GaModelField(text = "字段别名", name = "f_alias")
    private String fAlias;

    /**
     * Boxed Integer, as with the other flags below, so null is a third state distinct from 0 and
     * callers must null-check before unboxing.
     */
    @Column(name = "f_isprimary", nullable = true)
    @GaModelField(text = "是否为主键", name = "f_isprimary")
    private Integer fIsprimary;

    /**
     * Stored as a String code, so comparisons must use text, for example "3" (decimal storage in
     * the annotation's mapping) and not the number 3; an unknown code is accepted as is.
     */
    @Column(name = "f_fieldtype", nullable = true, length = 20)
    @GaModelField(text = "数据类型 [{name:'长文本',id:'1'},{name:'短文本',id:'2'},{name:'数字',id:'3'},{name:'日期',id:'4'},{name:'时间',id:'5'},{name:'编号',id:'6'},{name:'面积',id:'7'},{name:'整数',id:'8'},{name:'空间字段',id:'9'},{name:'签名',id:'10'},{name:'编码',id:'11'}] 1text 2varchar, 3decimal, 4timestamp, 5timestamp, 6varchar, 7decimal, 8int4, 9geometry, 10text, 11text", name = "f_fieldtype")
    private String fFieldtype;

    /**
     * Length and precision are kept independently of the type code; nothing here clears them when
     * the type does not use them.
     */
    @Column(name = "f_length", nullable = true)
    @GaModelField(text = "字段长度", name = "f_length")
    private Integer fLength;

    @Column(name = "f_precision", nullable = true)
    @GaModelField(text = "精度", name = "f_precision")
    private Integer fPrecision;

    @Column(name = "f_nullable", nullable = true)
    @GaModelField(text = "是否允许为空（1：可以为空， 0：不能为空）", name = "f_nullable")
    private Integer fNullable;

    /**
     * Kept as text whatever the field's type, so a numeric or date default must be parsed by
     * whoever applies it.
     */
    @Column(name = "f_defaultvalue", nullable = true)
    @GaModelField(text = "默认值", name = "f_defaultvalue")
    private String fDefaultvalue;

    /**
     * Sized to 50 characters, shorter than the 64 used for ids, so an id-length key longer than 50
     * would not fit a 50-character schema column.
     */
    @Column(name = "f_codetableid", nullable = true, length = 50)
    @GaModelField(text = "字典id", name = "f_codetableid")
    private String fCodetableid;

    @Column(name = "f_remark", nullable = true)
    @GaModelField(text = "备注", name = "f_remark")
    private String fRemark;

    @Column(name = "f_order", nullable = true)
    @GaModelField(text = "排序", name = "f_order")
    private Integer fOrder;

    @Column(name = "f_isbase", nullable = true)
    @GaModelField(text = "是否是基础字段", name = "f_isbase")
    private Integer fIsBase;

    @Column(name = "f_isoutwork", nullable = true)
    @GaModelField(text = "是否是app外业字段", name = "f_isoutwork")
    private Integer fIsOutwork;

    @Column(name = "f_islistshow", nullable = true)
    @GaModelField(text = "是否是列表显示", name = "f_islistshow")
    private Integer fIsListShow;

    @Column(name = "f_iswebcheck", nullable = true)
    @GaModelField(text = "是否是web核查字段", name = "f_iswebcheck")
    private Integer fIsWebCheck;

    @Column(name = "f_iswebedit", nullable = true)
    @GaModelField(text = "是否是web端可编辑", name = "f_iswebedit")
    private Integer fIsWebEdit;

    @Column(name = "f_isstatis", nullable = true)
    @GaModelField(text = "是否是作为统计字段", name = "f_isstatis")
    private Integer fIsStatis;

    /**
     * No length is given, so schema generation uses the JPA default of 255 characters for this
     * string column.
     */
    @Column(name = "f_metainfo", nullable = true)
    @GaModelField(text = "字段配置元数据信息", name = "f_metainfo")
    private String fMetainfo;

    @Column(name = "f_displaytype", nullable = true)
    @GaModelField(text = "字段显示类型：1：radiobutton； 2：列表选择；3：二级列表选择；4：列表选择(多选)；5：二级列表选择(多选)", name = "f_displaytype")
    private Integer fDisplayType;

    /**
     * The annotation allows several fields of one table to carry 1, so uniqueness may span a
     * combination of fields rather than one.
     */
    @Column(name = "f_unique", nullable = true)
    @GaModelField(text = "是否是唯一值主键，支持多选（1为主键）", name = "f_unique")
    private Integer fUnique;
    /**
     * This and the next two columns declare no nullable attribute, which in JPA means they default
     * to nullable.
     */
    @Column(name = "f_autoval")
    @GaModelField(text = "值设置，自动填充字段值的计算表达式", name = "f_autoval")
    private String autoVal;
    @Column(name = "f_rulereg")
    @GaModelField(text = "正确性校验", name = "f_rulereg")
    private String ruleReg;

    /**
     * Unit is a String code, so "2" selects the second unit in the annotation's list, not the
     * integer 2.
     */
    @Column(name = "f_unit")
    @GaModelField(text = "计量单位（1平方米；2亩；3公顷；4个；5米）", name = "f_unit")
    private String unit;

    /**
     * Bit-sum flag: 1 inner, 2 outer, 4 system, so 3 means inner plus outer and 7 all three; test
     * membership with (value & 4) != 0. The column is NOT NULL while the Java field can be null,
     * so it must be set before saving.
     */
    @Column(name = "f_fieldinneroutersys", nullable = false)
    @GaModelField(text = "字段的类型，内业1外业2系统4，和值表示多种类型 5表示1+4内业+系统", name = "f_fieldinneroutersys")
    private Integer fFieldInnerOuterSys;
    @Column(name = "f_ismust", nullable = true)
    @GaModelField(text = "是否必须有（加载数据时必须有这个字段）", name = "f_ismust")
    private Integer fIsMust;
    
    /**
     * Dictionary level and the upper-level choice flag below have no default in Java and stay null
     * unless set.
     */
    @Column(name = "f_diclevel")
    @GaModelField(text = "字典层级（选择第几级字典）", name = "f_diclevel")
    private Integer fDicLevel;
    
    @Column(name = "f_ischopredic")
    @GaModelField(text = "是否支持选择上级字典(0不支持,1支持)", name = "f_ischopredic")
    private Integer fIsChoPreDic;
    
    /**
     * Stored as a String, so the attribution values compare as "2" or "3"; both null and "0" must
     * be treated as the default survey case.
     */
    @Column(name = "f_fieldattribution")
    @GaModelField(text = "字段归属地 null或者0默认是调查任务 2 是巡查任务工作情况 3 巡查任务问题结构字段)", name = "f_fieldattribution")
    private String fFieldAttribution;

    /**
     * Accessors here and below store and return the field unchanged, accepting any value including
     * null.
     */
    public Integer getfIsChoPreDic() {
        return fIsChoPreDic;
    }

    public void setfIsChoPreDic(Integer fIsChoPreDic) {
        this.fIsChoPreDic = fIsChoPreDic;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAutoVal() {
        return autoVal;
    }

    public void setAutoVal(String autoVal) {
        this.autoVal = autoVal;
    }

    public String getRuleReg() {
        return ruleReg;
    }

    public void setRuleReg(String ruleReg) {
        this.ruleReg = ruleReg;
    }

    /**
     * No-argument constructor needed by JPA to instantiate rows when loading.
     */
    public TbtskFields() {
    }

    /**
     * Assigns the two fields directly; all other fields remain null, including
     * fFieldInnerOuterSys.
     */
    public TbtskFields(String fId, String fFieldname) {
        this.fId = fId;
        this.fFieldname = fFieldname;
    }

    /**
     * The int parameters are autoboxed by the Integer setters, so length, precision and nullable
     * are never null through this path; the remaining fields, including the NOT NULL
     * fFieldInnerOuterSys, stay null and must be set before saving.
     */
    public TbtskFields(String id, String fieldname,String alias, String type, int length, int porecision, int nullable) {
        setfId(id);
        setfFieldname(fieldname);
        setfAlias(alias);
        setfFieldtype(type);
        setfLength(length);
        setfPrecision(porecision);
        setfNullable(nullable);
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfTableid() {
        return fTableid;
    }

    public void setfTableid(String fTableid) {
        this.fTableid = fTableid;
    }

    public String getfTablename() {
        return fTablename;
    }

    public void setfTablename(String fTablename) {
        this.fTablename = fTablename;
    }

    public String getfFieldname() {
        return fFieldname;
    }

    public void setfFieldname(String fFieldname) {
        this.fFieldname = fFieldname;
    }

    public String getfAlias() {
        return fAlias;
    }

    public void setfAlias(String fAlias) {
        this.fAlias = fAlias;
    }

    public Integer getfIsprimary() {
        return fIsprimary;
    }

    public void setfIsprimary(Integer fIsprimary) {
        this.fIsprimary = fIsprimary;
    }

    public String getfFieldtype() {
        return fFieldtype;
    }

    public void setfFieldtype(String fFieldtype) {
        this.fFieldtype = fFieldtype;
    }

    public Integer getfLength() {
        return fLength;
    }

    public void setfLength(Integer fLength) {
        this.fLength = fLength;
    }

    public Integer getfPrecision() {
        return fPrecision;
    }

    public void setfPrecision(Integer fPrecision) {
        this.fPrecision = fPrecision;
    }

    public Integer getfNullable() {
        return fNullable;
    }

    public void setfNullable(Integer fNullable) {
        this.fNullable = fNullable;
    }

    public String getfDefaultvalue() {
        return fDefaultvalue;
    }

    public void setfDefaultvalue(String fDefaultvalue) {
        this.fDefaultvalue = fDefaultvalue;
    }

    public String getfCodetableid() {
        return fCodetableid;
    }

    public void setfCodetableid(String fCodetableid) {
        this.fCodetableid = fCodetableid;
    }

    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public Integer getfOrder() {
        return fOrder;
    }

    public void setfOrder(Integer fOrder) {
        this.fOrder = fOrder;
    }

    public Integer getfIsBase() {
        return fIsBase;
    }

    public void setfIsBase(Integer fIsBase) {
        this.fIsBase = fIsBase;
    }

    public Integer getfIsOutwork() {
        return fIsOutwork;
    }

    public void setfIsOutwork(Integer fIsOutwork) {
        this.fIsOutwork = fIsOutwork;
    }

    public Integer getfIsListShow() {
        return fIsListShow;
    }

    public void setfIsListShow(Integer fIsListShow) {
        this.fIsListShow = fIsListShow;
    }

    public Integer getfIsWebCheck() {
        return fIsWebCheck;
    }

    public void setfIsWebCheck(Integer fIsWebCheck) {
        this.fIsWebCheck = fIsWebCheck;
    }

    public Integer getfIsWebEdit() {
        return fIsWebEdit;
    }

    public void setfIsWebEdit(Integer fIsWebEdit) {
        this.fIsWebEdit = fIsWebEdit;
    }

    public Integer getfIsStatis() {
        return fIsStatis;
    }

    public void setfIsStatis(Integer fIsStatis) {
        this.fIsStatis = fIsStatis;
    }

    public String getfMetainfo() {
        return fMetainfo;
    }

    public void setfMetainfo(String fMetainfo) {
        this.fMetainfo = fMetainfo;
    }

    public Integer getfDisplayType() {
        return fDisplayType;
    }

    public void setfDisplayType(Integer fDisplayType) {
        this.fDisplayType = fDisplayType;
    }

    public Integer getfUnique() {
        return fUnique;
    }

    public void setfUnique(Integer fUnique) {
        this.fUnique = fUnique;
    }

    public Integer getfFieldInnerOuterSys() {
        return fFieldInnerOuterSys;
    }

    public void setfFieldInnerOuterSys(Integer fFieldInnerOuterSys) {
        this.fFieldInnerOuterSys = fFieldInnerOuterSys;
    }

    public Integer getfIsMust() {
        return fIsMust;
    }

    public void setfIsMust(Integer fIsMust) {
        this.fIsMust = fIsMust;
    }
    
    
    public Integer getfDicLevel() {
		return fDicLevel;
	}

	public void setfDicLevel(Integer fDicLevel) {
		this.fDicLevel = fDicLevel;
	}

	public String getfFieldAttribution() {
		return fFieldAttribution;
	}

	public void setfFieldAttribution(String fFieldAttribution) {
		this.fFieldAttribution = fFieldAttribution;
	}

	/**
	 * Value-based equality over the id and the column fields listed below.
	 */
	@Override
    public boolean equals(Object o) {
        // Same reference short-circuits before any field comparison.
        if (this == o) return true;
        // Exact runtime class match, so an instance of a subclass never equals a TbtskFields
        // instance even with identical values.
        if (o == null || getClass() != o.getClass()) return false;
        TbtskFields that = (TbtskFields) o;
        // Objects.equals treats two nulls as equal, so two fresh entities with null ids and
        // matching columns compare equal; the chain stops at the first differing field.
        return Objects.equals(fId, that.fId) &&
                Objects.equals(fTableid, that.fTableid) &&
                Objects.equals(fTablename, that.fTablename) &&
                Objects.equals(fFieldname, that.fFieldname) &&
                Objects.equals(fAlias, that.fAlias) &&
                Objects.equals(fIsprimary, that.fIsprimary) &&
                Objects.equals(fFieldtype, that.fFieldtype) &&
                Objects.equals(fLength, that.fLength) &&
                Objects.equals(fPrecision, that.fPrecision) &&
                Objects.equals(fNullable, that.fNullable) &&
                Objects.equals(fDefaultvalue, that.fDefaultvalue) &&
                Objects.equals(fCodetableid, that.fCodetableid) &&
                Objects.equals(fRemark, that.fRemark) &&
                Objects.equals(fOrder, that.fOrder) &&
                Objects.equals(fIsBase, that.fIsBase) &&
                Objects.equals(fIsOutwork, that.fIsOutwork) &&
                Objects.equals(fIsListShow, that.fIsListShow) &&
                Objects.equals(fIsWebCheck, that.fIsWebCheck) &&
                Objects.equals(fIsWebEdit, that.fIsWebEdit) &&
                Objects.equals(fIsStatis, that.fIsStatis) &&
                Objects.equals(fMetainfo, that.fMetainfo) &&
                Objects.equals(fDisplayType, that.fDisplayType) &&
                Objects.equals(fUnique, that.fUnique) &&
                Objects.equals(autoVal, that.autoVal) &&
                Objects.equals(ruleReg, that.ruleReg) &&
                Objects.equals(unit, that.unit) &&
                Objects.equals(fFieldInnerOuterSys, that.fFieldInnerOuterSys) &&
                Objects.equals(fIsMust, that.fIsMust) &&
        Objects.equals(fDicLevel, that.fDicLevel) &&
        Objects.equals(fFieldAttribution, that.fFieldAttribution);
    }

    @Override
    public int hashCode() {

        // Hashes the same fields that equals compares, keeping equal objects on equal hashes;
        // because fId is included, an entity's hash changes when persisting assigns its id, as it
        // does whenever any listed field changes.
        return Objects.hash(fId, fTableid, fTablename, fFieldname, fAlias, fIsprimary, fFieldtype, fLength, fPrecision, fNullable, fDefaultvalue, fCodetableid, fRemark, fOrder, fIsBase, fIsOutwork, fIsListShow, fIsWebCheck, fIsWebEdit, fIsStatis, fMetainfo, fDisplayType, fUnique, autoVal, ruleReg, unit, fFieldInnerOuterSys, fIsMust,fDicLevel,fFieldAttribution);
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and Integer fields are not, so a null string
        // prints as 'null' while a null number prints as null.
        return "TbtskFields{" +
                "fId='" + fId + '\'' +
                ", fTableid='" + fTableid + '\'' +
                ", fTablename='" + fTablename + '\'' +
                ", fFieldname='" + fFieldname + '\'' +
                ", fAlias='" + fAlias + '\'' +
                ", fIsprimary=" + fIsprimary +
                ", fFieldtype='" + fFieldtype + '\'' +
                ", fLength=" + fLength +
                ", fPrecision=" + fPrecision +
                ", fNullable=" + fNullable +
                ", fDefaultvalue='" + fDefaultvalue + '\'' +
                ", fCodetableid='" + fCodetableid + '\'' +
                ", fRemark='" + fRemark + '\'' +
                ", fOrder=" + fOrder +
                ", fIsBase=" + fIsBase +
                ", fIsOutwork=" + fIsOutwork +
                ", fIsListShow=" + fIsListShow +
                ", fIsWebCheck=" + fIsWebCheck +
                ", fIsWebEdit=" + fIsWebEdit +
                ", fIsStatis=" + fIsStatis +
                ", fMetainfo='" + fMetainfo + '\'' +
                ", fDisplayType=" + fDisplayType +
                ", fUnique=" + fUnique +
                ", autoVal='" + autoVal + '\'' +
                ", ruleReg='" + ruleReg + '\'' +
                ", unit='" + unit + '\'' +
                ", fFieldInnerOuterSys=" + fFieldInnerOuterSys +
                ", fIsMust=" + fIsMust +
                ", fDicLevel=" + fDicLevel +
                ", fIsChoPreDic=" + fIsChoPreDic +
                ", fFieldAttribution='" + fFieldAttribution + '\'' +
                '}';
    }
}

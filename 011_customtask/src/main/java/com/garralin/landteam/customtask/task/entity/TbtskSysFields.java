/*
 * JPA entity for tbtsk_sys_fields, describing one configurable field definition: its name, alias,
 * type code, length, precision, nullability, default value, dictionary link, validation rule,
 * auto-fill expression, order and metadata. Each property has a JPA @Column and a @GaModelField
 * that repeat the same column name, plus a display text, so a rename must change both annotations.
 * Accessors add get or set to the field name unchanged, for example getfId and setfFieldname.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbtsk_sys_fields")
public class TbtskSysFields implements GiCrudEntity<String> {

    /**
     * The key is a uuid2 string of 36 characters, which fits within the declared length of 64.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id", nullable = false, length = 64)
    @GaModelField(text = "关键字", name = "f_id")
    private String fId;

    /**
     * The name, the alias and the dictionary id are limited to 50 characters in the column
     * definition.
     */
    @Column(name = "f_fieldname", nullable = true, length = 50)
    @GaModelField(text = "字段名称", name = "f_fieldname")
    private String fFieldname;

    @Column(name = "f_alias", nullable = true, length = 50)
    @GaModelField(text = "字段别名", name = "f_alias")
    private String fAlias;

    /**
     * This flag is an Integer, so it can hold null as well as the coded values.
     */
    @Column(name = "f_isprimary", nullable = true)
    @GaModelField(text = "是否为主键", name = "f_isprimary")
    private Integer fIsprimary;

    /**
     * The type is stored as a String holding a type id, so it must be compared as "7", not as 7.
     * The label maps each id to a storage type: 1 to text, 2 to varchar, 3 to decimal, 4 and 5 to
     * timestamp, 6 to varchar, 7 to decimal, 8 to int4, 9 to geometry, and 10 and 11 to text. For
     * example, id "7" (area) is stored as decimal.
     */
    @Column(name = "f_fieldtype", nullable = true, length = 20)
    @GaModelField(text = "数据类型 [{name:\'长文本\',id:\'1\'},{name:\'短文本\',id:\'2\'},{name:\'数字\',id:\'3\'},{name:\'日期\',id:\'4\'},{name:\'时间\',id:\'5\'},{name:\'编号\',id:\'6\'},{name:\'面积\',id:\'7\'},{name:\'整数\',id:\'8\'},{name:\'空间字段\',id:\'9\'},{name:\'签名\',id:\'10\'},{name:\'编码\',id:\'11\'}] 1text 2varchar, 3decimal, 4timestamp, 5timestamp, 6varchar, 7decimal, 8int4, 9geometry, 10text, 11text", name = "f_fieldtype")
    private String fFieldtype;

    /**
     * Length and precision are nullable Integers, and nothing in this class checks them against
     * the type code.
     */
    @Column(name = "f_length", nullable = true)
    @GaModelField(text = "字段长度", name = "f_length")
    private Integer fLength;

    @Column(name = "f_precision", nullable = true)
    @GaModelField(text = "精度", name = "f_precision")
    private Integer fPrecision;

    /**
     * Per its label, 1 means the field may be empty and 0 means it may not; null is a third state
     * the label leaves undefined.
     */
    @Column(name = "f_nullable", nullable = true)
    @GaModelField(text = "是否允许为空（1：可以为空， 0：不能为空）", name = "f_nullable")
    private Integer fNullable;

    /**
     * The default value is kept as text whatever the field's type, so any conversion happens where
     * the value is used. Without a length attribute, schema generation gives this column and the
     * other String columns that declare no length the JPA default of 255.
     */
    @Column(name = "f_defaultvalue", nullable = true)
    @GaModelField(text = "默认值", name = "f_defaultvalue")
    private String fDefaultvalue;

    /**
     * This links the field to a dictionary; f_diclevel and f_ischopredic below refine which
     * dictionary level may be chosen.
     */
    @Column(name = "f_codetableid", nullable = true, length = 50)
    @GaModelField(text = "字典id", name = "f_codetableid")
    private String fCodetableid;

    @Column(name = "f_remark", nullable = true)
    @GaModelField(text = "备注", name = "f_remark")
    private String fRemark;

    /**
     * Ordering position, stored as a nullable Integer.
     */
    @Column(name = "f_order", nullable = true)
    @GaModelField(text = "排序", name = "f_order")
    private Integer fOrder;

    /**
     * Metadata is stored as an opaque string and is not parsed here.
     */
    @Column(name = "f_metainfo", nullable = true)
    @GaModelField(text = "字段配置元数据信息", name = "f_metainfo")
    private String fMetainfo;

    /**
     * The auto-fill expression is only stored by this class, never evaluated.
     */
    @Column(name ="f_autoval")
    @GaModelField(text = "值设置，自动填充字段值的计算表达式", name ="f_autoval")
    private String fAutoVal;

    /**
     * The validation rule is kept as a string, separate from f_nullable.
     */
    @Column(name ="f_rulereg")
    @GaModelField(text = "正确性校验", name ="f_rulereg")
    private String fRuleReg;

    @Column(name ="f_diclevel")
    @GaModelField(text = "字典层级（选择第几级字典）", name ="f_diclevel")
    private Integer fDicLevel;

    /**
     * Per its label, 0 means selecting a higher dictionary level is not supported and 1 means it
     * is.
     */
    @Column(name ="f_ischopredic")
    @GaModelField(text = "是否支持选择上级字典(0不支持,1支持)", name ="f_ischopredic")
    private Integer fIsChoPreDic;

    /**
     * Enumerated values and the filter condition are free-form strings with no structure enforced
     * here.
     */
    @Column(name ="f_enumvalue")
    @GaModelField(text = "枚举值", name ="f_enumvalue")
    private String fEnumvalue;

    @Column(name ="f_filtercondition")
    @GaModelField(text = "过滤条件", name ="f_filtercondition")
    private String fFiltercondition;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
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

    public String getfMetainfo() {
        return fMetainfo;
    }

    public void setfMetainfo(String fMetainfo) {
        this.fMetainfo = fMetainfo;
    }

    public String getfAutoVal() {
        return fAutoVal;
    }

    public void setfAutoVal(String fAutoVal) {
        this.fAutoVal = fAutoVal;
    }

    public String getfRuleReg() {
        return fRuleReg;
    }

    public void setfRuleReg(String fRuleReg) {
        this.fRuleReg = fRuleReg;
    }

    public Integer getfDicLevel() {
        return fDicLevel;
    }

    public void setfDicLevel(Integer fDicLevel) {
        this.fDicLevel = fDicLevel;
    }

    public Integer getfIsChoPreDic() {
        return fIsChoPreDic;
    }

    public void setfIsChoPreDic(Integer fIsChoPreDic) {
        this.fIsChoPreDic = fIsChoPreDic;
    }

    public String getfEnumvalue() {
        return fEnumvalue;
    }

    public void setfEnumvalue(String fEnumvalue) {
        this.fEnumvalue = fEnumvalue;
    }

    public String getfFiltercondition() {
        return fFiltercondition;
    }

    public void setfFiltercondition(String fFiltercondition) {
        this.fFiltercondition = fFiltercondition;
    }
}

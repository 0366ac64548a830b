/*
 * Maps each row of v_cule_field_group to an entity keyed by f_id that describes one attribute
 * field. Each row covers the field's table, name and alias, type with length and precision,
 * nullability, default, code table, group and subgroup, ordering, control type, tip and validation
 * patterns. Accessors read and write the fields directly, with no trimming or checks. Several Java
 * names differ from their columns, such as itemGroupName for f_fItemGroupName and dicLevel for
 * f_diclevel, so query text and code refer to the same value by different names. Every Integer
 * field is boxed and can be null.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
* 属性信息组
*/
@Table(name = "v_cule_field_group")
public class JcClueFieldGroupView implements GiCrudEntity<String> {
    /**
   * 主键
   */
    @Id
    @Column(name = "f_id")
    private String fId;

    /**
   * 表主键
   */
    @Column(name = "f_tableid")
    private String fTableid;

    /**
   * 表名
   */
    @Column(name = "f_tablename")
    private String fTablename;

    /**
   * 字段名称
   */
    @Column(name = "f_fieldname")
    private String fFieldname;

    /**
   * 显示名称
   */
    @Column(name = "f_alias")
    private String fAlias;

    /**
   * f_isprimary
   */
    @Column(name = "f_isprimary")
    private Integer fIsprimary;

    /**
   * 字段类型
   */
    @Column(name = "f_fieldtype")
    private String fFieldtype;

    /**
   * f_length
   */
    @Column(name = "f_length")
    private Integer fLength;

    /**
   * f_precision
   */
    @Column(name = "f_precision")
    private Integer fPrecision;

    /**
   * f_nullable
   */
    @Column(name = "f_nullable")
    private Integer fNullable;

    /**
   * f_defaultvalue
   */
    @Column(name = "f_defaultvalue")
    private String fDefaultvalue;

    /**
   * f_codetableid
   */
    @Column(name = "f_codetableid")
    private String fCodetableid;

    /**
   * f_remark
   */
    @Column(name = "f_remark")
    private String fRemark;

    /**
   * f_order
   */
    @Column(name = "f_order")
    private Integer fOrder;

    /**
   * f_syscode
   */
    @Column(name = "f_syscode")
    private String fSyscode;

    /**
   * f_code
   */
    @Column(name = "f_code")
    private Integer fCode;

    /**
   * 项目组名称
   */
    @Column(name = "f_groupcode")
    private String fGroupcode;

    /**
   * 子属性组分类
   */
    @Column(name = "f_subgroupname")
    private String fSubgroupname;

    /**
   * 元素类型 属性类型
   */
    @Column(name = "f_controltype")
    private Integer fControltype;

    /**
   * 编辑页面展示字段的解释名称
   */
    @Column(name = "f_tip")
    private String fTip;

    /**
   * f_regexp
   */
    @Column(name = "f_regexp")
    private String fRegexp;

    /**
   * f_grouporder
   */
    @Column(name = "f_grouporder")
    private Integer fGrouporder;

    /**
   * f_fieldorder
   */
    @Column(name = "f_fieldorder")
    private Integer fFieldorder;

    /**
   * f_metainfo
   */
    @Column(name = "f_metainfo")
    private String fMetainfo;

    /**
   * 附加基础字段表中没有包含的属性组
   */
    @Column(name = "f_fItemGroupName")
    private String itemGroupName;

    /**
   * 显示或隐藏：0表示隐藏，1表示显示
   */
    @Column(name = "f_fVisible")
    private Integer visible;

    /**
   * 是否为空：0表示可为空，1表示不为空
   */
    @Column(name = "f_fNotNull")
    private Integer notNull;

    /**
   * 数据库连接串
   */
    @Column(name = "f_fConnection")
    private String connection;

    /**
   * 码表挂接层级
   */
    @Column(name = "f_diclevel")
    private Integer dicLevel;

    /**
   * 是否为链接码表，1-是，0-否，NULL
   */
    @Column(name = "f_ischopredic")
    private Integer fIsChoPreDic;

    /**
   * f_rulereg
   */
    @Column(name = "f_rulereg")
    private String fRulereg;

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

   /**
    * fIsprimary is boxed, and unboxing a null result into an int throws NullPointerException, so
    * check for null before unboxing.
    */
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

   /**
    * fLength and fPrecision are stored as given; nothing here checks that precision fits within
    * length or that either value is positive.
    */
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

   /**
    * fNullable and notNull are separate columns that this class does not keep in step; setting one
    * leaves the other unchanged.
    */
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

   /**
    * fCodetableid is only an id string; this class does not load or check the code table it names.
    */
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

   /**
    * Three order values exist: fOrder, fGrouporder and fFieldorder. None of them is applied here,
    * so sorting depends on the caller or the query.
    */
   public Integer getfOrder() {
      return fOrder;
   }

   public void setfOrder(Integer fOrder) {
      this.fOrder = fOrder;
   }

   public String getfSyscode() {
      return fSyscode;
   }

   public void setfSyscode(String fSyscode) {
      this.fSyscode = fSyscode;
   }

   public Integer getfCode() {
      return fCode;
   }

   public void setfCode(Integer fCode) {
      this.fCode = fCode;
   }

   public String getfGroupcode() {
      return fGroupcode;
   }

   public void setfGroupcode(String fGroupcode) {
      this.fGroupcode = fGroupcode;
   }

   public String getfSubgroupname() {
      return fSubgroupname;
   }

   public void setfSubgroupname(String fSubgroupname) {
      this.fSubgroupname = fSubgroupname;
   }

   /**
    * fControltype is an Integer code with no enum or range check, so any value, including null, is
    * accepted.
    */
   public Integer getfControltype() {
      return fControltype;
   }

   public void setfControltype(Integer fControltype) {
      this.fControltype = fControltype;
   }

   public String getfTip() {
      return fTip;
   }

   public void setfTip(String fTip) {
      this.fTip = fTip;
   }

   /**
    * fRegexp and fRulereg are held as plain text; nothing here compiles them, so a bad pattern
    * only fails where it is used.
    */
   public String getfRegexp() {
      return fRegexp;
   }

   public void setfRegexp(String fRegexp) {
      this.fRegexp = fRegexp;
   }

   public Integer getfGrouporder() {
      return fGrouporder;
   }

   public void setfGrouporder(Integer fGrouporder) {
      this.fGrouporder = fGrouporder;
   }

   public Integer getfFieldorder() {
      return fFieldorder;
   }

   public void setfFieldorder(Integer fFieldorder) {
      this.fFieldorder = fFieldorder;
   }

   public String getfMetainfo() {
      return fMetainfo;
   }

   public void setfMetainfo(String fMetainfo) {
      this.fMetainfo = fMetainfo;
   }

   /**
    * itemGroupName maps to column f_fItemGroupName, so the getter name follows the Java field, not
    * the column.
    */
   public String getItemGroupName() {
      return itemGroupName;
   }

   public void setItemGroupName(String itemGroupName) {
      this.itemGroupName = itemGroupName;
   }

   /**
    * Per the field comment, 0 hides and 1 shows; a null here is neither, so treat it separately
    * before unboxing.
    */
   public Integer getVisible() {
      return visible;
   }

   public void setVisible(Integer visible) {
      this.visible = visible;
   }

   /**
    * Returns the boxed flag as stored; a row without a value gives null, not 0.
    */
   public Integer getNotNull() {
      return notNull;
   }

   public void setNotNull(Integer notNull) {
      this.notNull = notNull;
   }

   /**
    * The connection text is returned exactly as stored; this class neither parses it nor opens
    * anything with it.
    */
   public String getConnection() {
      return connection;
   }

   public void setConnection(String connection) {
      this.connection = connection;
   }

   /**
    * dicLevel maps to f_diclevel and has no range check here.
    */
   public Integer getDicLevel() {
      return dicLevel;
   }

   public void setDicLevel(Integer dicLevel) {
      this.dicLevel = dicLevel;
   }

   /**
    * Three states are possible: 1, 0 and null. Integer.valueOf(1).equals(value) returns false for
    * both 0 and null, so callers that must tell them apart check for null first.
    */
   public Integer getfIsChoPreDic() {
      return fIsChoPreDic;
   }

   public void setfIsChoPreDic(Integer fIsChoPreDic) {
      this.fIsChoPreDic = fIsChoPreDic;
   }

   public String getfRulereg() {
      return fRulereg;
   }

   /**
    * Stored untouched, like every setter in this class, so surrounding whitespace survives, unlike
    * IntersectResultSample, whose setters trim.
    */
   public void setfRulereg(String fRulereg) {
      this.fRulereg = fRulereg;
   }
}

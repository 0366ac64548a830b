/*
 * JPA entity that maps each row of the database object v_tbtsk_field_group onto a flat set of
 * String and Integer properties, with fId as its String primary key as declared by
 * GiCrudEntity<String>. No column carries insertable or updatable limits, so the mapping alone
 * does not make the entity read-only. Because @Id sits on a field, the persistence provider reads
 * and writes the fields directly. The getters and setters serve other Java code and do not take
 * part in the mapping. No logic runs here: every accessor only returns or assigns its field.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 字段（框列）实体
 */
@Entity
@Table(name="v_tbtsk_field_group")
public class TbtskFieldGroupView implements GiCrudEntity<String> {

	/**
	 * Primary key column, the only one marked non-null. Its String type has to match the type
	 * argument given to GiCrudEntity.
	 */
	@Id
	@Column(name="f_id", nullable = false)
	@GaModelField(text = "", name = "f_id")
	private String fId;
	@Column(name="f_tableid", nullable = true)
	@GaModelField(text = "", name = "f_tableid")
	private String fTableid;
	/**
	 * The length only shapes generated schema DDL. JPA does not cut or reject longer values at
	 * runtime, so the database column decides the real limit.
	 */
	@Column(name="f_tablename", nullable = true, length = 50)
	@GaModelField(text = "", name = "f_tablename")
	private String fTablename;
	@Column(name="f_fieldname", nullable = true, length = 50)
	@GaModelField(text = "", name = "f_fieldname")
	private String fFieldname;
	@Column(name="f_alias", nullable = true, length = 50)
	@GaModelField(text = "", name = "f_alias")
	private String fAlias;
	/**
	 * Flag-like columns are boxed Integer, so an empty column value arrives as null rather than 0.
	 * Code that unboxes them straight into int or compares them with == on a primitive will throw
	 * a NullPointerException when the column is empty.
	 */
	@Column(name="f_isprimary", nullable = true)
	@GaModelField(text = "", name = "f_isprimary")
	private Integer fIsprimary;
	@Column(name="f_fieldtype", nullable = true, length = 20)
	@GaModelField(text = "", name = "f_fieldtype")
	private String fFieldtype;
	@Column(name="f_length", nullable = true)
	@GaModelField(text = "", name = "f_length")
	private Integer fLength;
	@Column(name="f_precision", nullable = true)
	@GaModelField(text = "", name = "f_precision")
	private Integer fPrecision;
	@Column(name="f_nullable", nullable = true)
	@GaModelField(text = "", name = "f_nullable")
	private Integer fNullable;
	@Column(name="f_defaultvalue", nullable = true, length=-1)
	@GaModelField(text = "", name = "f_defaultvalue")
	private String fDefaultvalue;
	@Column(name="f_codetableid", nullable = true, length = 50)
	@GaModelField(text = "", name = "f_codetableid")
	private String fCodetableid;
	@Column(name="f_remark", nullable = true, length=-1)
	@GaModelField(text = "", name = "f_remark")
	private String fRemark;
	/**
	 * One of three ordering columns, along with fGrouporder and fFieldorder. All three may be
	 * null, so a comparator built on them must place nulls explicitly instead of unboxing.
	 */
	@Column(name="f_order", nullable = true)
	@GaModelField(text = "", name = "f_order")
	private Integer fOrder;

	@Column(name="f_syscode", nullable = true, length = 50)
	@GaModelField(text = "", name = "f_syscode")
	private String fSyscode;

	@Column(name="f_code", nullable = true)
	@GaModelField(text = "", name = "f_code")
	private Integer fCode;

	@Column(name="f_groupcode", nullable = true, length = 50)
	@GaModelField(text = "", name = "f_groupcode")
	private String fGroupcode;

	/**
	 * With nullable omitted, JPA defaults it to true, so this mapping behaves the same as the
	 * columns that state nullable = true.
	 */
	@Column(name="f_subgroupname")
	@GaModelField(text = "", name = "f_subgroupname")
	private String fSubgroupname;

	@Column(name="f_controltype", nullable = true)
	@GaModelField(text = "", name = "f_controltype")
	private Integer fControltype;

	@Column(name="f_tip", nullable = true, length = -1)
	@GaModelField(text = "", name = "f_tip")
	private String fTip;

	@Column(name="f_regexp", nullable = true, length = -1)
	@GaModelField(text = "", name = "f_regexp")
	private String fRegexp;

	@Column(name="f_grouporder", nullable = true)
	@GaModelField(text = "", name = "f_grouporder")
	private Integer fGrouporder;

	@Column(name="f_fieldorder", nullable = true)
	@GaModelField(text = "", name = "f_fieldorder")
	private Integer fFieldorder;

	@Column(name="f_metainfo", nullable = true)
	@GaModelField(text = "", name = "f_metainfo")
	private String fMetainfo;

	@Column(name="f_itemgroupname")
	@GaModelField(text="", name="f_itemgroupname")
	private String itemGroupName;

	/**
	 * A null here means the column held no value. Treating it as a boolean requires choosing a
	 * default for null first.
	 */
	@Column(name="f_visible")
	@GaModelField(text="", name="")
	private Integer visible;

	/**
	 * f_nullable and f_notnull are mapped as two independent columns. Nothing in this class keeps
	 * the two values consistent with each other.
	 */
	@Column(name="f_notnull")
	@GaModelField(text="",name="f_notnull")
	private Integer notNull;

	//从表数据来源表名&关联属性名
	@Column(name="f_connection")
	@GaModelField(text="",name="l; @column(name = ")
	private String connection;

	//字典所属节点
	@Column(name="f_diclevel")
	@GaModelField(text="",name="ion; @column(name = ")
	private Integer dicLevel;

	//是否是二三级预置字典表
	@Column(name="f_ischopredic")
	@GaModelField(text="",name="vel; @column(name = ")
	private Integer fIsChoPreDic;

	@Column(name="f_rulereg")
	@GaModelField(text="",name="predic; @column(name = ")
	private String fRulereg;

	/**
	 * fFlex and fColspan are mapped as String. Any numeric use needs parsing by the caller, which
	 * must also handle null or non-numeric text.
	 */
	@Column(name="f_flex")
	@GaModelField(text="长度", name = " f_flex")
	private String fFlex;

	@Column(name="f_colspan")
	@GaModelField(text="合并行上的单元格", name = " f_colspan")
	private String fColspan;

	/**
	 * Accessors use the getfX and setfX pattern, keeping the lowercase prefix from the field name.
	 * Persistence ignores them because access is by field.
	 */
	public String getfFlex() {
		return fFlex;
	}

	public void setfFlex(String fFlex) {
		this.fFlex = fFlex;
	}

	public String getfColspan() {
		return fColspan;
	}

	public void setfColspan(String fColspan) {
		this.fColspan = fColspan;
	}

	/**
	 * The getter returns the Integer as stored, so null passes through to callers unchanged.
	 */
	public Integer getfIsChoPreDic() {
		return fIsChoPreDic;
	}

	public void setfIsChoPreDic(Integer fIsChoPreDic) {
		this.fIsChoPreDic = fIsChoPreDic;
	}

	public String getItemGroupName() {
		return itemGroupName;
	}

	public void setItemGroupName(String itemGroupName) {
		this.itemGroupName = itemGroupName;
	}

	public String getfMetainfo() {
		return fMetainfo;
	}

	public void setfMetainfo(String fMetainfo) {
		this.fMetainfo = fMetainfo;
	}

	public void setfFieldorder(Integer fFieldorder){
		this.fFieldorder = fFieldorder;
	}

	public Integer getfFieldorder(){
		return this.fFieldorder;
	}


	/**
	 * Returns the key that identifies this row. Changing it on a managed instance changes the
	 * entity identity, which JPA providers reject on flush.
	 */
	public String getfId(){
		return this.fId;
	}

	public void setfId(String fId){
		this.fId = fId;
	}

	public String getfTablename(){
		return this.fTablename;
	}

	public void setfTablename(String fTablename){
		this.fTablename = fTablename;
	}

	public String getfFieldname(){
		return this.fFieldname;
	}

	public void setfFieldname(String fFieldname){
		this.fFieldname = fFieldname;
	}

	public String getfAlias(){
		return this.fAlias;
	}

	public void setfAlias(String fAlias){
		this.fAlias = fAlias;
	}

	public Integer getfIsprimary(){
		return this.fIsprimary;
	}

	public void setfIsprimary(Integer fIsprimary){
		this.fIsprimary = fIsprimary;
	}

	public String getfFieldtype(){
		return this.fFieldtype;
	}

	public void setfFieldtype(String fFieldtype){
		this.fFieldtype = fFieldtype;
	}

	public Integer getfLength(){
		return this.fLength;
	}

	public void setfLength(Integer fLength){
		this.fLength = fLength;
	}

	public Integer getfPrecision(){
		return this.fPrecision;
	}

	public void setfPrecision(Integer fPrecision){
		this.fPrecision = fPrecision;
	}

	/**
	 * Reads f_nullable. The separate f_notnull value is exposed through getNotNull, and the two
	 * are not derived from each other.
	 */
	public Integer getfNullable(){
		return this.fNullable;
	}

	public void setfNullable(Integer fNullable){
		this.fNullable = fNullable;
	}

	public String getfDefaultvalue(){
		return this.fDefaultvalue;
	}

	public void setfDefaultvalue(String fDefaultvalue){
		this.fDefaultvalue = fDefaultvalue;
	}

	public String getfCodetableid(){
		return this.fCodetableid;
	}

	public void setfCodetableid(String fCodetableid){
		this.fCodetableid = fCodetableid;
	}

	public String getfRemark(){
		return this.fRemark;
	}

	public void setfRemark(String fRemark){
		this.fRemark = fRemark;
	}

	public Integer getfOrder(){
		return this.fOrder;
	}

	public void setfOrder(Integer fOrder){
		this.fOrder = fOrder;
	}

	public Integer getfControltype() {
		return fControltype;
	}

	public void setfControltype(Integer fControltype) {
		this.fControltype = fControltype;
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

	public String getfTableid() {
		return fTableid;
	}

	public void setfTableid(String fTableid) {
		this.fTableid = fTableid;
	}

	public String getfGroupcode() {
		return fGroupcode;
	}

	public void setfGroupcode(String fGroupcode) {
		this.fGroupcode = fGroupcode;
	}

	public String getfTip() {
		return fTip;
	}

	public void setfTip(String fTip) {
		this.fTip = fTip;
	}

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

	public String getfSubgroupname() {
		return fSubgroupname;
	}

	public void setfSubgroupname(String fSubgroupname) {
		this.fSubgroupname = fSubgroupname;
	}

	/**
	 * The name drops the f prefix because the field is named visible. The mapped column is still
	 * f_visible.
	 */
	public Integer getVisible() {
		return visible;
	}

	public void setVisible(Integer visible) {
		this.visible = visible;
	}

	public Integer getNotNull() {
		return notNull;
	}

	public void setNotNull(Integer notNull) {
		this.notNull = notNull;
	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	/**
	 * The Integer is returned as stored, with no range check, so any level number or null reaches
	 * callers unchanged.
	 */
	public Integer getDicLevel() {
		return dicLevel;
	}

	public void setDicLevel(Integer dicLevel) {
		this.dicLevel = dicLevel;
	}

	/**
	 * Returns f_rulereg exactly as loaded. It is a separate column from f_regexp behind
	 * getfRegexp, and neither value is compiled or validated in this class.
	 */
	public String getfRulereg() {
		return fRulereg;
	}

	public void setfRulereg(String fRulereg) {
		this.fRulereg = fRulereg;
	}



}

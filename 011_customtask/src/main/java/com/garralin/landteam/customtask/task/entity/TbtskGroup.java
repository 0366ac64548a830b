/*
 * JPA entity mapped to table tbtsk_group, where each row configures how one field, named by field
 * id, field name, alias and table name, appears for one subsystem inside a group and sub-group
 * (list display, filter or tab). It also holds the field's editability flag, control type, tip
 * text, validation pattern, tab and in-tab ordering, visibility and layout strings. The String key
 * is filled by Hibernate's uuid2 generator when a new row is persisted, which suits the String
 * type parameter of GiCrudEntity. The accessors are plain reads and writes with no validation or
 * defaults, so every boxed field stays null until something sets it.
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

/**
 * 属性列表分组 tbtsk_group
 */
@Entity
@Table(name = "tbtsk_group")
public class TbtskGroup implements GiCrudEntity<String> {

	/**
	 * 关键字
	 */
	@Id
	@GenericGenerator(name = "idGenerator", strategy = "uuid2")
	@GeneratedValue(generator = "idGenerator")
	@Column(name = "f_id")
	@GaModelField(text = "关键字", name = "f_id")
	private String fId;
	/**
	 * 子系统id('APP', 'WEB')
	 */
	@Column(name = "f_syscode")
	@GaModelField(text = "子系统id('APP', 'WEB')", name = "f_syscode")
	private String fSyscode;
	/**
	 * 100：图斑列表展示配置 101：筛选配置 202：tab页配置
	 */
	@Column(name = "f_groupcode")
	@GaModelField(text = "100：图斑列表展示配置 101：筛选配置 202：tab页配置", name = "f_groupcode")
	private String fGroupcode;
	/**
	 * tab页标题
	 */
	@Column(name = "f_subgroupname")
	@GaModelField(text = "tab页标题", name = "f_subgroupname")
	private String fSubgroupname;
	/**
	 * 子类别编码
	 */
	@Column(name = "f_subgroupcode")
	@GaModelField(text = "子类别编码", name = "f_subgroupcode")
	private String fSubgroupcode;
	/**
	 * 字段在字段表中的f_id
	 */
	@Column(name = "f_fieldid")
	@GaModelField(text = "字段在字段表中的f_id", name = "f_fieldid")
	private String fFieldid;
	/**
	 * 字段名称
	 */
	@Column(name = "f_fieldname")
	@GaModelField(text = "字段名称", name = "f_fieldname")
	private String fFieldname;
	/**
	 * 权限编码（0：不可编辑， 1：允许编辑）
	 */
	@Column(name = "f_code")
	@GaModelField(text = "权限编码（0：不可编辑， 1：允许编辑）", name = "f_code")
	private Integer fCode;
	/**
	 * 展示方式 0:'输入型', 1:'下拉型', 2:'radio单选框', 3:'checkbox多选按钮', 4:'数值选择器',
	 * 5:'时间选择器', 6:'底部弹框选择', 7:'新页面弹框选择', 
	 */
	@Column(name = "f_controltype")
	@GaModelField(text = "展示方式 0:'输入型', 1:'下拉型', 2:'radio单选框', 3:'checkbox多选按钮', 4:'数值选择器',"
			+ " 5:'时间选择器', 6:'底部弹框选择', 7:'新页面弹框选择', ", name = "f_controltype")
	private Integer fControltype;
	/**
	 * 提示信息：默认展示的提示信息，如输入框中的提示信息
	 */
	@Column(name = "f_tip")
	@GaModelField(text = "提示信息：默认展示的提示信息，如输入框中的提示信息", name = "f_tip")
	private String fTip;
	/**
	 * 正则表达式：用于校验字段内容输入正确性的判断条件
	 */
	@Column(name = "f_regexp")
	@GaModelField(text = "正则表达式：用于校验字段内容输入正确性的判断条件", name = "f_regexp")
	private String fRegexp;
	/**
	 * 标签页顺序
	 */
	@Column(name = "f_grouporder")
	@GaModelField(text = "标签页顺序", name = "f_grouporder")
	private Integer fGrouporder;
	/**
	 * 主要客户端使用：c/s端字段过滤条件
	 */
	@Column(name = "f_casevalue")
	@GaModelField(text = "主要客户端使用：c/s端字段过滤条件", name = "f_casevalue")
	private String fCasevalue;
	/**
	 * 主要是移动端使用：字段业务类型（201基本信息，202采集信息，仅移动端使用）暂时不用
	 */
	@Column(name = "f_biztype")
	@GaModelField(text = "主要是移动端使用：字段业务类型（201基本信息，202采集信息，仅移动端使用）暂时不用", name = "f_biztype")
	private Integer fBiztype;
	/**
	 * tab内排序
	 */
	@Column(name = "f_fieldorder")
	@GaModelField(text = "tab内排序", name = "f_fieldorder")
	private Integer fFieldorder;
	/**
	 * 是否允许排序（0不允许，1允许）
	 */
	@Column(name = "f_allowsort")
	@GaModelField(text = "是否允许排序（0不允许，1允许）", name = "f_allowsort")
	private Integer fAllowsort;
	/**
	 * 字段别名
	 */
	@Column(name = "f_alias")
	@GaModelField(text = "字段别名", name = "f_alias")
	private String fAlias;
	/**
	 * 表名称
	 */
	@Column(name = "f_tablename")
	@GaModelField(text = "表名称", name = "f_tablename")
	private String fTablename;
	/**
	 * 字段类型
	 */
	@Column(name = "f_fieldtype")
	@GaModelField(text = "字段类型", name = "f_fieldtype")
	private String fFieldtype;
	/**
	 * Unlike the f-prefixed fields, this Java name drops the prefix, so its accessors are
	 * getConnection/setConnection; the value is kept as free text and nothing here parses it.
	 */
	@Column(name = "f_connection")
	@GaModelField(text = "", name = "ype; @column(name = ")
	private String connection;
	/**
	 * 默认是否显示
	 */
	@Column(name = "f_visible")
	@GaModelField(text = "默认是否显示", name = "f_visible")
	private Integer visible;
	@Column(name = "f_itemgroupname")
	@GaModelField(text = "", name = "e; @column(name = ")
	private String itemGroupName;
	/**
	 * Boxed Integer, so an unset column reads back as null, which is distinct from 0; callers
	 * treating it as a flag must handle null.
	 */
	@Column(name = "f_notnull")
	@GaModelField(text = "", name = "upname; @column(name = ")
	private Integer notNull;
	/**
	 * No length is given, so if the schema is generated from these annotations the JPA default
	 * length of 255 applies to this string column.
	 */
	@Column(name="f_configargs")
	@GaModelField(text = "长度",name = " f_configargs")
	private String configArgs;
	
	/**
	 * Kept as a String rather than a number, so any arithmetic use must parse it first and handle
	 * unparsable or null text.
	 */
	@Column(name="f_flex")
	@GaModelField(text = "长度",name = " f_flex")
	private String flex;
	
	/**
	 * Also a String, so a span value such as "2" has to be converted by whoever lays out the
	 * cells.
	 */
	@Column(name="f_colspan")
	@GaModelField(text = "合并行上的单元格",name = " f_colspan")
	private String colspan;
	
	/**
	 * Layout accessors store whatever is passed, including null or empty strings, with no
	 * conversion.
	 */
	public String getFlex() {
		return flex;
	}
	public void setFlex(String flex) {
		this.flex = flex;
	}
	public String getColspan() {
		return colspan;
	}
	public void setColspan(String colspan) {
		this.colspan = colspan;
	}
	public String getConfigArgs() {
		return configArgs;
	}
	public void setConfigArgs(String configArgs) {
		this.configArgs = configArgs;
	}
	public String getItemGroupName() {
		return itemGroupName;
	}
	public void setItemGroupName(String itemGroupName) {
		this.itemGroupName = itemGroupName;
	}
	public void setfAllowsort(Integer fAllowsort) {
		this.fAllowsort = fAllowsort;
	}
	public Integer getfAllowsort() {
		return fAllowsort;
	}
	public void setfFieldorder(Integer fFieldorder) {
		this.fFieldorder = fFieldorder;
	}
	public Integer getfFieldorder() {
		return fFieldorder;
	}
	/**
	 * Returns null on a new instance until the uuid2 generator assigns the key at persist time or
	 * a caller sets it.
	 */
	public String getfId() {
		return fId;
	}
	public void setfId(String fId) {
		this.fId = fId;
	}
	public String getfSyscode() {
		return fSyscode;
	}
	public void setfSyscode(String fSyscode) {
		this.fSyscode = fSyscode;
	}
	/**
	 * Second accessor pair for the same fSyscode field; JavaBeans naming turns getfSyscode into
	 * property fSyscode and getFSyscode into property FSyscode, so both names are exposed and a
	 * write through either is read back through both.
	 */
	public String getFSyscode() {
		return fSyscode;
	}
	public void setFSyscode(String fSyscode) {
		this.fSyscode = fSyscode;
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
	public String getfFieldid() {
		return fFieldid;
	}
	public void setfFieldid(String fFieldid) {
		this.fFieldid = fFieldid;
	}
	public String getfFieldname() {
		return fFieldname;
	}
	public void setfFieldname(String fFieldname) {
		this.fFieldname = fFieldname;
	}
	/**
	 * Any Integer, including null or values outside the documented 0 and 1, is stored unchanged;
	 * nothing here enforces the range.
	 */
	public Integer getfCode() {
		return fCode;
	}
	public void setfCode(Integer fCode) {
		this.fCode = fCode;
	}
	/**
	 * The control-type codes listed on the field are not checked here; an unknown code or null
	 * passes straight through.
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
	 * Kept only as text; nothing in this class compiles the pattern or applies it to input, so an
	 * invalid expression is stored as is.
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
	public String getfCasevalue() {
		return fCasevalue;
	}
	public void setfCasevalue(String fCasevalue) {
		this.fCasevalue = fCasevalue;
	}
	public Integer getfBiztype() {
		return fBiztype;
	}
	public void setfBiztype(Integer fBiztype) {
		this.fBiztype = fBiztype;
	}
	public String getfAlias() {
		return fAlias;
	}
	public void setfAlias(String fAlias) {
		this.fAlias = fAlias;
	}
	public String getfTablename() {
		return fTablename;
	}
	public void setfTablename(String fTablename) {
		this.fTablename = fTablename;
	}
	/**
	 * Same double naming as for fSyscode: getFTablename/setFTablename and
	 * getfTablename/setfTablename share the single fTablename field.
	 */
	public String getFTablename() {
		return fTablename;
	}
	public void setFTablename(String fTablename) {
		this.fTablename = fTablename;
	}
	public String getfFieldtype() {
		return fFieldtype;
	}
	public void setfFieldtype(String fFieldtype) {
		this.fFieldtype = fFieldtype;
	}
	public String getfSubgroupcode() {
		return fSubgroupcode;
	}
	public void setfSubgroupcode(String fSubgroupcode) {
		this.fSubgroupcode = fSubgroupcode;
	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	/**
	 * Boxed like the other flags, so null means no value is stored rather than hidden.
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
	
}

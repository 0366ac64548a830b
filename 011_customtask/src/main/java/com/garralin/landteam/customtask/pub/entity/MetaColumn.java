/*
 * Describes one table column: its name and alias, the source column and alias it comes from, a
 * type code, length and precision, export, primary-key and not-null flags, and a default value. It
 * is a plain mutable bean with no checks and nothing derived.
 */
package com.garralin.landteam.customtask.pub.entity;

/**
 * 表字段
 */
public class MetaColumn {
	private String ColumnName;

	private String AliasName;

	private String SourceColumnName;

	private String SourceColumnAliasName;
	
	/**
	 * Bare int type code with no constants here; when never set it reads 0, as do ColumnLength and
	 * Precision.
	 */
	private int ColumnType;

	private int ColumnLength;

	private int Precision;

	/**
	 * Boolean wrappers, so an unset flag is null rather than false and unboxing it in a condition
	 * throws NullPointerException; accessors are named getExport, getPrimaryKey and getNotNull, so
	 * bean tools see properties export, primaryKey and notNull.
	 */
	private Boolean IsExport;

	private Boolean IsPrimaryKey;

	private Boolean IsNotNull;

	/**
	 * Object, so a default of any type is accepted, unchecked against ColumnType.
	 */
	private Object DefualtValue;

	public String getColumnName() {
		return ColumnName;
	}

	public void setColumnName(String columnName) {
		ColumnName = columnName;
	}

	public String getAliasName() {
		return AliasName;
	}

	public void setAliasName(String aliasName) {
		AliasName = aliasName;
	}

	public String getSourceColumnName() {
		return SourceColumnName;
	}

	public void setSourceColumnName(String sourceColumnName) {
		SourceColumnName = sourceColumnName;
	}

	public String getSourceColumnAliasName() {
		return SourceColumnAliasName;
	}

	public void setSourceColumnAliasName(String sourceColumnAliasName) {
		SourceColumnAliasName = sourceColumnAliasName;
	}

	public int getColumnType() {
		return ColumnType;
	}

	public void setColumnType(int columnType) {
		ColumnType = columnType;
	}

	public int getColumnLength() {
		return ColumnLength;
	}

	public void setColumnLength(int columnLength) {
		ColumnLength = columnLength;
	}

	public int getPrecision() {
		return Precision;
	}

	public void setPrecision(int precision) {
		Precision = precision;
	}

	public Boolean getExport() {
		return IsExport;
	}

	public void setExport(Boolean export) {
		IsExport = export;
	}

	public Boolean getPrimaryKey() {
		return IsPrimaryKey;
	}

	public void setPrimaryKey(Boolean primaryKey) {
		IsPrimaryKey = primaryKey;
	}

	public Boolean getNotNull() {
		return IsNotNull;
	}

	public void setNotNull(Boolean notNull) {
		IsNotNull = notNull;
	}

	public Object getDefualtValue() {
		return DefualtValue;
	}

	public void setDefualtValue(Object defualtValue) {
		DefualtValue = defualtValue;
	}
}

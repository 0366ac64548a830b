/*
 * Pairs one index name with one column name; ColumnName is public, so it can be set without the
 * setter.
 */
package com.garralin.landteam.customtask.pub.entity;

/**
 * 索引
 */
public class MetaIndex {
	public String ColumnName;

	private String IndexName;

	public String getIndexName() {
		return IndexName;
	}

	public void setIndexName(String indexName) {
		IndexName = indexName;
	}

	public String getColumnName() {
		return ColumnName;
	}

	public void setColumnName(String columnName) {
		ColumnName = columnName;
	}
}

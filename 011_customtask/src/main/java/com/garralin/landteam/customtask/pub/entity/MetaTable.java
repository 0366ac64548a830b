/*
 * Groups a table name with its column and index lists. Both lists stay null until set, and the
 * getters return the stored lists themselves, so caller edits change this table.
 */
package com.garralin.landteam.customtask.pub.entity;

import java.util.ArrayList;

/**
 * 子数据元对象，包括表，字段
 */
public class MetaTable {
	private String TableName;

	private ArrayList<MetaColumn> Columns;
	private ArrayList<MetaIndex> Indexs;

	public String getTableName() {
		return TableName;
	}

	public void setTableName(String tableName) {
		TableName = tableName;
	}

	public ArrayList<MetaColumn> getColumns() {
		return Columns;
	}

	public void setColumns(ArrayList<MetaColumn> columns) {
		Columns = columns;
	}

	public ArrayList<MetaIndex> getIndexs() {
		return Indexs;
	}

	public void setIndexs(ArrayList<MetaIndex> indexs) {
		Indexs = indexs;
	}
}

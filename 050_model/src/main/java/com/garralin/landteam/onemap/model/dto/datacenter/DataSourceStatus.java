/*
 * Gives a two-way lookup between numeric data source status codes and their text names, held in
 * two static maps filled when the class loads.
 */
package com.garralin.landteam.onemap.model.dto.datacenter;

import java.util.HashMap;
import java.util.Map;

public class DataSourceStatus {
    public final static int DATASOURCE_AVAILABLE = 1; //数据源可用
    public final static int DATASOURCE_UNAVAILABLE = 2; //数据源不可用
	public static final Map<Integer,String> dataSource1 = new HashMap<Integer,String>() {
		private static final long serialVersionUID = 1L;
	{
		put(1, "available");
		put(2, "unavailable");
	}};
	public static final Map<String,Integer> dataSource2 = new HashMap<String,Integer>() {
		private static final long serialVersionUID = 1L;
	{
		put("available", 1);
		put("unavailable", 2);
	}};
	/**
	 * Returns null for any code other than 1 or 2; for example, 2 gives "unavailable".
	 */
	public static String getDataSourceStatus(Integer i)
	{
		return dataSource1.get(i);
	}
	/**
	 * Matching is exact and case-sensitive, so "Available" gives null.
	 */
	public static Integer fromDataSourceStatus(String i)
	{
		return dataSource2.get(i);
	}
}

/*
 * Gives a two-way lookup between numeric data source type codes and display names. Two static maps
 * hold the same ten pairs in opposite directions.
 */
package com.garralin.landteam.onemap.model.dto.datacenter;

import java.util.HashMap;
import java.util.Map;

public class DataSourceType {
	public static final Map<Integer,String> dataSources1 = new HashMap<Integer,String>() {
		private static final long serialVersionUID = 1L;
	{
		put(5, "ArcGIS");
		put(6, "MBTiles");		
		put(7, "MongoDB");
		put(0, "Sqlite");
		put(1, "Oracle");
		put(2, "PostgreSQL");
		put(3, "Mysql");
		put(4, "GB");
		put(8, "TDT2");
		put(9, "BDB");
	}};
	/**
	 * Must stay the exact inverse of dataSources1, so a new type has to be added to both maps.
	 */
	public static final Map<String,Integer> dataSources2 = new HashMap<String,Integer>() {
		private static final long serialVersionUID = 1L;
	{
		put( "ArcGIS",5);
		put("MBTiles",6);		
		put("MongoDB",7);
		put("Sqlite",0);
		put("Oracle",1);
		put("PostgreSQL",2);
		put("Mysql",3);
		put("GB",4);
		put("TDT2",8);
		put("BDB",9);
		
	}};
	/**
	 * Unknown codes give null; for example, 10 has no entry.
	 */
	public static String getDataSourceType(Integer i)
	{
		return dataSources1.get(i);
	}
	/**
	 * Keys are matched exactly, so "mysql" gives null while "Mysql" gives 3.
	 */
	public static Integer fromDataSourceType(String i)
	{
		return dataSources2.get(i);
	}
}

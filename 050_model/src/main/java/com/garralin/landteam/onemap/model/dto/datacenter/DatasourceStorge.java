/*
 * Integer codes, one per supported storage type, held as constants on an abstract class so it is
 * not instantiated directly.
 */
package com.garralin.landteam.onemap.model.dto.datacenter;

/**
 * @Description: 数据源存储类型
 */

public abstract class DatasourceStorge{

    /**
     * Codes run from 0 to 9 without gaps, each distinct.
     */
    public static final int SQLITE=0;
    public static final int ORACLE=1;
    public static final int POSTGRESQL=2;
    public static final int MYSQL=3;
    public static final int GUOBIAO=4;
    public static final int ARCGIS=5;
    public static final int MBTILES=6;
    public static final int MONGODB=7;
    public static final int TDT2=8;
    public static final int BDB=9;

}

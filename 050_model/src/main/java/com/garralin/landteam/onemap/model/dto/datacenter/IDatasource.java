package com.garralin.landteam.onemap.model.dto.datacenter;

import com.garralin.landteam.onemap.model.entity.datacenter.MyDataSource;

import java.util.List;
import java.util.Map;

/**
 * @Description: 数据源操作接口
 */

public interface IDatasource {
    /**
     * 判断数据池连接字符串是否正确可用
     * @param myDs 数据源
     * @return
     */
    boolean checkConnectionString(MyDataSource myDs);
    /**
     * 启动连接池
     * @param myDs 数据源
     * @return
     */
    boolean startConnectionPool(MyDataSource myDs);
    /**
     * 停止连接池
     */
    void destroyConnectionPool();

    /**
     * 返回实际的数据访问对象
     * @param myDs 数据源
     * @return
     */
    Object getDaoObject(MyDataSource myDs);

    /**
     * 返回所有数据存储对象
     * @param myDs 数据源
     * @return
     */
    List<DataInfo> getDataInfos(MyDataSource myDs);

    /**
     * 返回指定数据存储对象，含所有图层
     * @param myDs 数据源
     * @param dataname 数据存储名称
     * @return 图层名称列表
     */
    DataInfo getDataInfo(MyDataSource myDs, String dataname);

    /**
     * 返回当前数据库的所有图层集
     * @param myDs 数据源
     * @return
     */
    public List<GdbDatasource> queryGdbDatasource(MyDataSource myDs);

    /**
     * 返回当前图层集下所有的图层
     * @param myDs 数据源
     * @return
     */
    public List<GdbItem> queryGdbItems(MyDataSource myDs);

    /**
     * 返回当前数据库中所有的图层集
     * @param myDs 数据源
     * @return
     */
    public List<GdbFeatureDataset> queryGdbFeatureDataset(MyDataSource myDs);

    /**
     * 当前图层的所有属性信息
     * @param myDs 数据源
     * @param datasetid 数据对象ID
     * @return
     */
    public List<GdbField> queryGdbField(MyDataSource myDs,long datasetid);

    /**
     * 依据key 返回单个图层集
     * @param myDs 数据源
     * @return
     */
    public GdbDatasource queryGdbDatasourceByKey(MyDataSource myDs);

    /**
     * 执行相应SQL语句
     * @param sql SQL语句
     * @param objs 参数
     * @param myds 数据源
     * @param cols 列名
     * @return
     */
    List<Map<String, String>> DoSql(String sql, Object[] objs, MyDataSource myds, List<String> cols) throws Exception;

    /**
     * 计算差集部分
     * @param myds 数据源
     * @param Shape  Shape类型
     * @param wkt wkt
     * @param layerName 数据表
     * @return
     */
    String GetDifference(MyDataSource myds, String Shape, String wkt, String layerName, int srid) throws Exception;
    /**
     * 根据差集占总面积的比例计算面积
     * @param myds 数据源
     * @param differWkt wkt
     * @param wkt wkt
     * @param srid srid
     * @param sourceArea 原面积
     * @return
     */
    Double GetArea(MyDataSource myds,String differWkt, String wkt, int srid, double sourceArea) throws Exception;

}

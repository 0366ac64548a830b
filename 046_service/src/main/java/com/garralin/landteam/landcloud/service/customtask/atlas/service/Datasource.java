package com.garralin.landteam.landcloud.service.customtask.atlas.service;

/**
 * Pluggable data source type. Implementations are registered as beans whose names start with
 * PREFIX, so that DatasourceFactory can find them by type.
 */
public interface Datasource {
    // 数据源 bean 名称前缀
    String PREFIX = "datasource_";
    /**
     * 测试是否可以连接指定的数据源
     * @param url
     * @param username
     * @param password
     * @return
     */
    boolean testConnection(String url, String username, String password);
    /**
     * 启动数据源对应的连接池
     * @param url
     * @param username
     * @param password
     * @return
     */
    boolean startConnectionPool(String url, String username, String password);

    /**
     * 销毁
     */
    public void destroyConnectionPool();

    /**
     * 获取具体点的数据连接
     * @param url
     * @param username
     * @param password
     * @return
     */
    public Object getDaoObject(String url,String username,String password);
}

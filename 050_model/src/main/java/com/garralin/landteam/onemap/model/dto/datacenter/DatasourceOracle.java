package com.garralin.landteam.onemap.model.dto.datacenter;

import com.garralin.landteam.onemap.model.entity.datacenter.MyDataSource;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.annotation.PreDestroy;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKTReader;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;

/**
 * @description oracle数据源
 **/
@Service("DatasourceOracle")
public class DatasourceOracle implements IDatasource {
    GiLoger logger = GwLoger.getLoger(DatasourceOracle.class);

    private final String jdbcProtocol = "jdbc:oracle:thin:@//";

    private final String jdbcDriver = "oracle.jdbc.driver.OracleDriver";

    private ConcurrentHashMap<String, JdbcTemplate> dbConnections = new ConcurrentHashMap<>();

    private static final Pattern SQL_NAME_PATTERN = Pattern.compile(
            "(?:[\\p{L}][\\p{L}\\p{N}_$#]*|\"[^\"\\u0000]+\")(?:\\.(?:[\\p{L}][\\p{L}\\p{N}_$#]*|\"[^\"\\u0000]+\"))*");

    private static String requireSqlName(String name) {
        if (name == null || !SQL_NAME_PATTERN.matcher(name.trim()).matches()) {
            throw new IllegalArgumentException("Invalid SQL name: " + name);
        }
        return name.trim();
    }

    @Override
    @PreDestroy
    public void destroyConnectionPool() {
        for (String ms : dbConnections.keySet()) {
            JdbcTemplate jdbcTemplate = dbConnections.get(ms);
            ComboPooledDataSource dataSource = (ComboPooledDataSource) jdbcTemplate.getDataSource();
            dataSource.close();
        }
        dbConnections.clear();
    }

    @Override
    public boolean checkConnectionString(MyDataSource ds) {
        Connection conn = null;
        try {
            Class.forName(jdbcDriver);
            conn = DriverManager.getConnection(jdbcProtocol + ds.getConnParams(), ds.getUsername(), ds.getPwd());
            String sql = "select 1 from dual";
            Statement stmt = conn.createStatement();
            stmt.execute(sql);
            ResultSet rs = stmt.getResultSet();
            rs.close();
            stmt.close();
            return true;
        } catch (Exception e) {
            logger.error("oracle数据源错误", e);
            throw new RuntimeException("oracle数据源错误" + ds.getConnParams(), e);
        } finally {
            try {
                if (null != conn) {
                    conn.close();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean startConnectionPool(MyDataSource ds) {
        String connString = ds.getConnParams();
        String dbuser = ds.getUsername();
        String dbpwd = ds.getPwd();
        String key = connString + ";" + dbuser + ";" + dbpwd;
        if (dbConnections.containsKey(key)) {
            return true;
        }
        try {
            if (checkConnectionString(ds)) {
                synchronized (dbConnections) {
                    if (dbConnections.containsKey(key)) {
                        return true;
                    }
                    Class.forName(jdbcDriver);
                    ComboPooledDataSource dataSource = new ComboPooledDataSource();
                    dataSource.setDriverClass(jdbcDriver);
                    dataSource.setJdbcUrl(jdbcProtocol + connString);
                    dataSource.setUser(dbuser);
                    dataSource.setPassword(dbpwd);

                    // 最大池对象个数
                    dataSource.setMaxPoolSize(25);
                    // 最小池对象个数
                    dataSource.setMinPoolSize(5);
                    // 设置最大空闲时间
                    dataSource.setMaxIdleTime(30);
                    // 获取连接的超时时间(毫秒)，如果超过这个时间，会抛出异常
                    // 可防止用户在等待连接获取时无限期地等待
                    dataSource.setCheckoutTimeout(2000);
                    // 设置为0，不缓存PreparedStatement对象
                    dataSource.setMaxStatements(0);
                    // 获取新连接失败时只尝试一次
                    dataSource.setAcquireRetryAttempts(1);

                    String sql = "select 1 from dual";
                    dataSource.setPreferredTestQuery(sql);

                    JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
                    try {
                        jdbcTemplate.queryForRowSet(sql);
                    } catch (RuntimeException e) {
                        dataSource.close();
                        throw e;
                    }

                    dbConnections.put(key, jdbcTemplate);
                }
            }
            return true;
        } catch (Exception e) {
            logger.error("关系数据库数据源错误", e);
            throw new RuntimeException("关系数据库无法连接" + connString, e);
        }
    }

    @Override
    public JdbcTemplate getDaoObject(MyDataSource ds) {
        startConnectionPool(ds);
        String connString = ds.getConnParams();
        String dbuser = ds.getUsername();
        String dbpwd = ds.getPwd();
        String key = connString + ";" + dbuser + ";" + dbpwd;
        return dbConnections.get(key);
    }

    @Override
    public List<DataInfo> getDataInfos(MyDataSource ds) {
        List<DataInfo> dataInfos = new ArrayList<>();
        JdbcTemplate jdbcTemplate = getDaoObject(ds);
        String sql = "select a.object_name  from user_objects a where a.object_type = 'TABLE' and a.status='VALID' and a.temporary='N' and a.SECONDARY ='N' ";
        SqlRowSet rowset = jdbcTemplate.queryForRowSet(sql);
        String tableName = "";
        DataInfo dataInfo = null;
        while (rowset.next()) {
            tableName = rowset.getString(1);
            dataInfo = new DataInfo();
            dataInfo.addTable(tableName);
            dataInfos.add(dataInfo);
        }
        return dataInfos;
    }

    @Override
    public DataInfo getDataInfo(MyDataSource ds, String dataname) {
        return null;
    }

    @Override
    public List<GdbDatasource> queryGdbDatasource(MyDataSource ds) {
        JdbcTemplate jdbcTemplate = getDaoObject(ds);
        String sql = "select a.f_id as id,a.f_name as name,a.f_key as dsKey, a.f_attribute as linkParam from tbdm_databases a where a.f_dbtype in(3,30,31)  order by a.f_id";

        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<GdbDatasource>(GdbDatasource.class));
    }

    @Override
    public List<GdbItem> queryGdbItems(MyDataSource ds) {
        JdbcTemplate jdbcTemplate = getDaoObject(ds);
        String sql = "select a.f_id as id, a.f_name as tablename, a.f_aliasname as aliasname, b.f_featuretype as featureType " +
                ",b.f_geometrytype as geometryType,b.f_featuredatasetid as featuredatasetid   from tbdm_tables a, tbgdb_featureclasses b " +
                " where a.f_isexist =1 and a.f_id = b.f_datasetid  " +
                "  and b.f_featuretype = 1  " +
                "  and a.f_datasourcekey = ?   order by a.f_id";


        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<GdbItem>(GdbItem.class), ds.getDsKey());
    }

    @Override
    public List<GdbFeatureDataset> queryGdbFeatureDataset(MyDataSource ds) {
        JdbcTemplate jdbcTemplate = getDaoObject(ds);
        String sql = "select a.f_id as id, a.f_name as name, a.f_aliasname as aliasname,a.f_datasourcekey as datasouceKey " +
                "  from tbgdb_featuredataset a   where a.f_isexist =1  " +
                "  and a.f_datasourcekey = ?   order by a.f_id";

        List<GdbFeatureDataset> results = jdbcTemplate.query(sql, new BeanPropertyRowMapper<GdbFeatureDataset>(GdbFeatureDataset.class), ds.getDsKey());
        return results;
    }

    @Override
    public List<GdbField> queryGdbField(MyDataSource ds, long datasetid) {
        JdbcTemplate jdbcTemplate = getDaoObject(ds);
        String sql = String.format("select a.f_id as id,a.f_tableid as tableId," +
                "a.f_name as fldName,a.f_aliasname as aliasname,a.f_length as fldLength," +
                "a.f_fieldtypeid as fldType " +
                " from tbdm_fields a where a.f_tableid=%d order by a.f_id", datasetid);

        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<GdbField>(GdbField.class));
    }

    @Override
    public GdbDatasource queryGdbDatasourceByKey(MyDataSource ds) {
        GdbDatasource datasource = null;
        JdbcTemplate jdbcTemplate = getDaoObject(ds);
        String sql = "select a.f_id as id,a.f_name as name,a.f_key as dsKey," +
                "a.f_dbtype as dbType, a.f_attribute as linkParam from tbdm_databases a " +
                " where f_key=?";
        List<GdbDatasource> results = jdbcTemplate.query(sql, new BeanPropertyRowMapper<GdbDatasource>(GdbDatasource.class), ds.getDsKey());
        if (results.size() > 0) {
            datasource = results.get(0);
        }
        return datasource;
    }

    /**
     * 获取连接资源
     *
     * @param ds
     * @return
     */
    private Connection getConn(MyDataSource ds) {
        Connection conn = null;
        try {
            Class.forName("oracle.jdbc.OracleDriver");
            String url = "jdbc:oracle:thin:@" + ds.getConnParams();
            conn = DriverManager.getConnection(url, ds.getUsername(), ds.getPwd());
            return conn;
        } catch (Exception ex) {
            logger.error("", ex);
            return null;
        }
    }

    /**
     * 通用sql执行
     *
     * @param sql  sql
     * @param objs 参数
     * @param ds   数据源
     * @param cols 查询字段名称集合
     * @return
     * @throws Exception
     */
    @Override
    public List<Map<String, String>> DoSql(String sql, Object[] objs, MyDataSource ds, List<String> cols) throws Exception {
        PreparedStatement stmt = null;
        Connection con = null;
        ResultSet set = null;
        List<Map<String, String>> values = new ArrayList<>();
        try {
            con = getConn(ds);
            sql = con.nativeSQL(sql);
            stmt = con.prepareStatement(sql);
            for (int i = 0; i < objs.length; i++) {
                Clob clob = con.createClob();
                clob.setString(1, objs[i].toString());
                stmt.setClob(i + 1, clob);
            }
            set = stmt.executeQuery();
            while (set.next()) {
                Map<String, String> map = new HashMap<>();
                for (String col : cols) {
                    String value = set.getString(col);
                    map.put(col, value);
                }
                values.add(map);
            }
            return values;
        } catch (Exception ex) {
            logger.error("", ex);
            throw ex;
        } finally {
            if (set != null) set.close();
            if (stmt != null) stmt.close();
            if (con != null) con.close();
        }
    }

    /**
     * 求交取补
     *
     * @param Shape     SHAPE字段
     * @param wkt       比较图斑，如裁剪图斑
     * @param layerName 图层名称
     * @param srid      图层空间参考
     * @return
     * @throws Exception
     */
    @Override
    public String GetDifference(MyDataSource ds, String Shape, String wkt, String layerName, int srid) throws Exception {
        PreparedStatement stmt = null;
        Connection con = null;
        ResultSet set = null;
        try {

            //自定义sql
            String sql = "with t0 as\n" +
                    " (select :shape\n" +
                    "    from :table\n" +
                    "   where MDSYS.SDO_ANYINTERACT(:shape,\n" +
                    "                          MDSYS.SDO_GEOMETRY(:wkt,:srid)) = 'TRUE'),\n" +
                    "t1 as\n" +
                    " (select  \n" +
                    "         MDSYS.SDO_UTIL.TO_WKTGEOMETRY(:shape) \"WKT\"\n" +
                    "    from t0)\n" +
                    "select * from t1";

            //替换自定义sql中的参数
            Map<String, String> params = new HashMap<>(16);
            params.put(":table", requireSqlName(layerName));
            params.put(":shape", requireSqlName(Shape));
            params.put(":wkt", ":Geometry");
            params.put(":srid", String.valueOf(srid));
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sql = sql.replace(entry.getKey(), entry.getValue());
            }
            con = getConn(ds);
            sql = con.nativeSQL(sql);
            stmt = con.prepareStatement(sql);

            Clob clob = con.createClob();
            clob.setString(1, wkt);
            stmt.setClob(1, clob);
            set = stmt.executeQuery();
            //所有相连图斑
            List<String> intersects = new ArrayList<>();
            while (set.next()) {
                String value = set.getString(1);
                intersects.add(value);
            }

            String difference = wkt;
            if (intersects.size() > 0) {
                //转换空间模型
                WKTReader wktReader = new WKTReader();
                Geometry souGeo = wktReader.read(wkt);
                souGeo.setSRID(srid);
                Geometry difGeo = null;
                //相连图斑合并成一个集合模型
                Geometry intGeo = null;
                for (String intersect : intersects) {
                    if (intGeo == null) {
                        intGeo = wktReader.read(intersect);
                    } else {
                        intGeo = intGeo.union(wktReader.read(intersect));
                    }
                    intGeo.setSRID(srid);
                }
                //比较图斑与所有相连图斑求差
                difGeo = souGeo.difference(intGeo);
                difGeo.setSRID(srid);

                if (difGeo == null || difGeo.isEmpty()) {
                    //差集为空
                    difference = "";
                } else {
                    //差集转换成wkt
                    difference = difGeo.toText();
                }
            }

            return difference;
        } catch (Exception ex) {
            logger.error("", ex);
            throw ex;
        } finally {
            if (set != null) set.close();
            if (stmt != null) stmt.close();
            if (con != null) con.close();
        }
    }

    /**
     * 计算求交补图斑面积
     *
     * @param differWkt  求交差图斑wkt
     * @param wkt        比较图斑wkt
     * @param srid       空间参考
     * @param sourceArea 比较图斑面积
     * @return
     * @throws Exception
     */
    @Override
    public Double GetArea(MyDataSource ds, String differWkt, String wkt, int srid, double sourceArea) throws Exception {
        double area = 0;
        PreparedStatement stmt = null;
        Connection con = null;
        ResultSet set = null;
        try {
            con = getConn(ds);
            String sql = "select SDO_GEOM.SDO_AREA(MDSYS.SDO_GEOMETRY(:wkt1,:srid),0.05) * " + sourceArea + "/ SDO_GEOM.SDO_AREA(MDSYS.SDO_GEOMETRY(:wkt2,:srid),0.05) from dual";
            sql = sql.replace(":srid", String.valueOf(srid));
            sql = con.nativeSQL(sql);
            stmt = con.prepareStatement(sql);
            Clob clob1 = con.createClob();
            clob1.setString(1, differWkt);
            Clob clob2 = con.createClob();
            clob2.setString(1, wkt);
            stmt.setClob(1, clob1);
            stmt.setClob(2, clob2);
            set = stmt.executeQuery();
            if (set.next()) {
                area = set.getDouble(1);
            }
            return area;
        } catch (Exception ex) {
            logger.error("", ex);
            throw ex;
        } finally {
            if (set != null) set.close();
            if (stmt != null) stmt.close();
            if (con != null) con.close();
        }
    }

    /**
     * Clob转字符串
     *
     * @param clob Clob
     * @return String
     */
    private String clobToString(Clob clob) {
        try {
            try (Reader reader = clob.getCharacterStream();
                 BufferedReader br = new BufferedReader(reader)) {
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            }
        } catch (Exception ex) {
            logger.error("", ex);
            return null;
        }
    }
}

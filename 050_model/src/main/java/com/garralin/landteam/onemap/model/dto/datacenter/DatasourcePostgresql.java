/*
 * Manages PostgreSQL access for datasources described by MyDataSource and runs catalog and spatial
 * queries against them. startConnectionPool first probes the database with checkConnectionString,
 * then builds a c3p0 pool and caches its JdbcTemplate in dbConnections under a key made of
 * connection parameters, user and password. getDaoObject hands that cached template to
 * getDataInfos and the queryGdb methods. DoSql, GetDifference and GetArea instead open a fresh
 * DriverManager connection through getConn and close it in finally. destroyConnectionPool closes
 * the cached pools when the Spring container shuts down.
 */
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

import javax.annotation.PreDestroy;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKTReader;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;

/**
 * @Description: postgresql 数据库 数据源操作
 */
@Service("DatasourcePostgresql")
public class DatasourcePostgresql implements IDatasource {
    GiLoger logger = GwLoger.getLoger(DatasourcePostgresql.class);

    /**
     * Prefix for every JDBC URL built here; connParams is appended as the rest of the URL, so it
     * must carry the host, port and database part.
     */
    private final String jdbcProtocol = "jdbc:postgresql://";
    /**
     * Loaded with Class.forName before each DriverManager use and given to c3p0 as its driver
     * class.
     */
    private final String jdbcDriver = "org.postgresql.Driver";
    
    //数据库连接字符串，连接
    private ConcurrentHashMap<String, JdbcTemplate> dbConnections = new ConcurrentHashMap<String, JdbcTemplate>();

    /**
     * Spring calls this on shutdown. Every cached template was built over a ComboPooledDataSource
     * in startConnectionPool, so the cast holds. Clearing the map means a later getDaoObject would
     * build a fresh pool.
     */
    @PreDestroy
    public void destroyConnectionPool() {
        for (String ms : dbConnections.keySet()) {
            ComboPooledDataSource dataSource = (ComboPooledDataSource) (dbConnections.get(ms).getDataSource());
            dataSource.close();
        }
        dbConnections.clear();
    }

    /**
     * 判断数据池连接字符串是否正确可用
     *
     * @param myDs 数据源
     * @return
     */
    public boolean checkConnectionString(MyDataSource myDs) {
        // Opens a one-off unpooled connection and runs select 1 on it. Any failure, from loading
        // the driver to running the query, is logged and rethrown as a RuntimeException whose
        // message carries connParams, so a caller sees either true or an exception. The connection
        // is closed in finally, and errors from closing are ignored.
        Connection conn = null;
        try {
            // Loads the driver class so DriverManager can find a driver for the jdbc:postgresql
            // URL.
            Class.forName(jdbcDriver);
            conn = DriverManager.getConnection(jdbcProtocol + myDs.getConnParams(),
                    myDs.getUsername(), myDs.getPwd());
            String sql = "select 1";
            Statement stmt = conn.createStatement();
            stmt.execute(sql);
            ResultSet rs = stmt.getResultSet();
            rs.close();
            stmt.close();
            return true;

        } catch (Exception e) {
            logger.error("postgresql数据源错误", e);
            throw new RuntimeException("postgresql数据源错误" + myDs.getConnParams(), e);
        } finally {
            try {
                if (conn != null) conn.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 启动连接池
     *
     * @param myDs 数据源
     * @return
     */
    public boolean startConnectionPool(MyDataSource myDs) {
    	String connString = myDs.getConnParams();
    	String dbuser =  myDs.getUsername();
    	String dbpwd =myDs.getPwd();
    	// The password is part of the key, so the same URL and user with a different password get
    	// a separate pool; getDaoObject rebuilds this key in the same format to find the template.
    	String key = connString + ";" + dbuser + ";" + dbpwd;
        // Fast path without the lock once the pool exists.
        if (dbConnections.containsKey(key)) {
            return true;
        }
        try {
            // checkConnectionString throws rather than returning false, so an unreachable database
            // goes straight to the catch below and no pool is built.
            if (checkConnectionString(myDs)) {
                synchronized (dbConnections) {
                    // Checked again under the lock because another thread may have built the pool
                    // between the first check and here; without this check a second pool would
                    // replace the first in the map while the first stays open.
                    if (dbConnections.containsKey(key)) {
                        return true;
                    }
                    Class.forName(jdbcDriver);
                    ComboPooledDataSource dataSource = new ComboPooledDataSource();
                    dataSource.setDriverClass(jdbcDriver);
                    dataSource.setJdbcUrl(jdbcProtocol + connString);
                    dataSource.setUser(dbuser);
                    dataSource.setPassword(dbpwd);
                    //设置测试查询语句
                    String sql = "select 1";
                    dataSource.setPreferredTestQuery(sql);
                    //最大连接数
                    dataSource.setMaxPoolSize(25);
                    //最小连接数
                    dataSource.setMinPoolSize(5);
                    // The pool keeps between 5 and 25 connections and tests idle ones every 30
                    // seconds. It drops connections idle for 30 seconds, lets a checkout wait at
                    // most 2000 milliseconds and retries acquiring a connection 3 times.
                    dataSource.setIdleConnectionTestPeriod(30);
                    dataSource.setMaxIdleTime(30);
                    dataSource.setCheckoutTimeout(2000);
                    dataSource.setAcquireRetryAttempts(3);
                    JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
                    try {
                        // Runs one query through the new pool before caching it; on failure the
                        // pool is closed so its connections are released, and nothing goes into
                        // the map.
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
            // Exceptions from checkConnectionString land here as well, so they are wrapped a
            // second time, with connString in the message.
            logger.error("关系数据库数据源错误", e);
            throw new RuntimeException("关系数据库无法连接" + connString, e);
        }
    }

    /**
     * 返回实际的数据访问对象
     *
     * @param myDs 数据源
     * @return 数据访问对象,postgresql为 JdbcTemplate
     */
    public JdbcTemplate getDaoObject(MyDataSource myDs) {
        // Builds the pool if needed and throws if the database cannot be reached, so the lookup
        // below normally finds the entry just cached.
        startConnectionPool(myDs);

    	String connString = myDs.getConnParams();
    	String dbuser =  myDs.getUsername();
    	String dbpwd =myDs.getPwd();
    	// Must match the key format in startConnectionPool exactly, or get returns null.
    	String key = connString + ";" + dbuser + ";" + dbpwd;
    	
        return dbConnections.get(key);
    }

    /**
     * Lists the tables in the public schema, ordered by name, as one DataInfo per table that holds
     * only that table's name; an empty schema yields an empty list.
     */
    public List<DataInfo> getDataInfos(MyDataSource myDs) {
        List<DataInfo> dataInfos = new ArrayList<>();
        JdbcTemplate jdbcTemplate = getDaoObject(myDs);
        String sql = "select tablename from pg_tables a where a.schemaname='public' order by tablename";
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


    public DataInfo getDataInfo(MyDataSource myDs, String dataname) {
        return null;
    }

    @Override
    public List<GdbDatasource> queryGdbDatasource(MyDataSource myDs) {
        JdbcTemplate jdbcTemplate = getDaoObject(myDs);
        // The column aliases match GdbDatasource property names, which BeanPropertyRowMapper uses
        // to fill each object. Rows are limited to one fixed f_dbtype value, and no key filter is
        // applied.
        String sql = "select a.f_id as id,a.f_name as name,a.f_key as dsKey, a.f_attribute as linkParam from tbdm_databases a where a.f_dbtype=6";
        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<GdbDatasource>(GdbDatasource.class));
    }

    @Override
    public List<GdbItem> queryGdbItems(MyDataSource myDs) {
        JdbcTemplate jdbcTemplate = getDaoObject(myDs);
        // Joins each table record to its feature class by dataset id and keeps rows with f_isexist
        // = 1 and f_featuretype = 1 for the key bound from myDs.getDsKey(). The aliases fill id,
        // tablename, aliasname, featureType, geometryType and featuredatasetid; type, layerType,
        // datasouceKey and children are not selected and keep their defaults.
        String sql = "select a.f_id as id, a.f_name as tablename, a.f_aliasname as aliasname, b.f_featuretype as featureType ,b.f_geometrytype as geometryType,b.f_featuredatasetid as featuredatasetid " +
                "  from tbdm_tables a, tbgdb_featureclasses b " +
                " where a.f_isexist =1 and a.f_id = b.f_datasetid " +
                "   and b.f_featuretype = 1 " +
                "   and a.f_datasourcekey = ? " +
                "  order by a.f_id";
        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<GdbItem>(GdbItem.class), myDs.getDsKey());
    }

    @Override
    public List<GdbFeatureDataset> queryGdbFeatureDataset(MyDataSource myDs) {
        JdbcTemplate jdbcTemplate = getDaoObject(myDs);
        // Uses the same existence and datasource-key filters as queryGdbItems; the aliases must
        // match GdbFeatureDataset property names for the row mapper.
        String sql = "select a.f_id as id, a.f_name as name, a.f_aliasname as aliasname,a.f_datasourcekey as datasouceKey " +
                "  from tbgdb_featuredataset a " +
                "  where a.f_isexist =1 " +
                "  and a.f_datasourcekey = ? "+
                "  order by a.f_id";
        List<GdbFeatureDataset> results = jdbcTemplate.query(sql, new BeanPropertyRowMapper<GdbFeatureDataset>(GdbFeatureDataset.class), myDs.getDsKey());
        return results;
    }

    @Override
    public List<GdbField> queryGdbField(MyDataSource myDs, long datasetid) {
        JdbcTemplate jdbcTemplate = getDaoObject(myDs);
        // datasetid is formatted with %d, so only a decimal number enters the SQL text; fields
        // come back ordered by id, each with tableId equal to datasetid.
        String sql = String.format("select a.f_id as id,a.f_tableid as tableId,a.f_name as fldName,a.f_aliasname as aliasname,a.f_length as fldLength,a.f_fieldtypeid as fldType " +
                " from tbdm_fields a where a.f_tableid=%d order by a.f_id", datasetid);
        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<GdbField>(GdbField.class));
    }

    @Override
    public GdbDatasource queryGdbDatasourceByKey(MyDataSource myDs) {
        GdbDatasource datasource = null;
        JdbcTemplate jdbcTemplate = getDaoObject(myDs);
        // Unlike queryGdbDatasource, this select also returns dbType and filters on the key bound
        // from myDs.getDsKey().
        String sql = "select a.f_id as id,a.f_name as name,a.f_key as dsKey,a.f_dbtype as dbType, a.f_attribute as linkParam from tbdm_databases a" +
                " where f_key=?";
        List<GdbDatasource> results = jdbcTemplate.query(sql, new BeanPropertyRowMapper<GdbDatasource>(GdbDatasource.class), myDs.getDsKey());
        // When several rows share the key only the first is kept; when none match, null is
        // returned.
        if (results.size() > 0) {
            datasource = results.get(0);
        }
        return datasource;
    }

    /**
     * Opens a new unpooled connection on each call, which the caller must close. Any failure is
     * logged and yields null instead of an exception.
     */
    private Connection getConn(MyDataSource myDs) {
        Connection conn = null;
        try {
            Class.forName(jdbcDriver);
            String url = jdbcProtocol + myDs.getConnParams();
            conn = DriverManager.getConnection(url, myDs.getUsername(), myDs.getPwd());
            return conn;
        } catch (Exception ex) {
            logger.error("",ex);
            return null;
        }
    }

    /**
     * Each parameter is bound as text through toString(). Each row becomes a map from every
     * requested column name to its string value. Returns an empty list when no row matches; an
     * error is logged and rethrown.
     */
    @Override
    public List<Map<String, String>> DoSql(String sql, Object[] objs, MyDataSource myds, List<String> cols) throws Exception {
        PreparedStatement stmt = null;
        Connection con = null;
        ResultSet set = null;
        List<Map<String, String>> values = new ArrayList<>();
        try {
            con = getConn(myds);
            // Parameters bind from index 1, so objs {7, "a"} fills the first ? with "7" and the
            // second with "a"; a null element throws NullPointerException from toString.
            stmt = con.prepareStatement(sql);
            for (int i = 0; i < objs.length; i++) {
                stmt.setString(i + 1, objs[i].toString());
            }
            set = stmt.executeQuery();
            while (set.next()) {
                HashMap<String, String> map = new HashMap<String, String>();
                for (String col : cols) {
                    // Columns are read by label, so a name in cols that the query does not return
                    // makes getString throw.
                    String value = set.getString(col);
                    map.put(col, value);
                }
                values.add(map);
            }
        } catch (Exception ex) {
            logger.error("",ex);
            throw ex;
        } finally {
            // Closes the result set, the statement and the connection in reverse order of opening.
            if (set != null)
                set.close();
            if (stmt != null)
                stmt.close();
            if (con != null)
                con.close();
        }

        return values;
    }


    /**
     * 计算差集部分
     *
     * @param myds
     * @param Shape 图形字段
     * @param wkt   需要参与运算wkt
     * @param srid  数据库中的空间参考
     * @return
     * @throws Exception
     */
    public String GetDifference(MyDataSource myds, String Shape, String wkt, String layerName, int srid) throws Exception {
        // Fetches the shapes in layerName that intersect wkt, unions them in JTS and subtracts the
        // union from wkt. For example, if shapes A and B intersect, the result is wkt minus (A ∪
        // B). Returns wkt unchanged when nothing intersects. Returns "" when the difference is
        // empty; an error is logged and rethrown.
        PreparedStatement stmt = null;
        Connection con = null;
        ResultSet set = null;
        try {
            // The named placeholders are replaced as text below: :table and :shape by quoted
            // identifiers, :wkt by a JDBC ? and :srid by the integer. The first subquery keeps
            // intersecting geometries, and the second turns them into WKT.
            String sql = "with t0 as\n" +
                    " (select :shape\n" +
                    "    from :table\n" +
                    "   where st_intersects(:shape,\n" +
                    "                           ST_GeomFromText(:wkt,:srid)) = 'TRUE'),\n" +
                    "t1 as\n" +
                    " (select  \n" +
                    "         st_astext(:shape) \"WKT\"\n" +
                    "    from t0)\n" +
                    "select * from t1";

            Map<String, String> params = new HashMap<>(16);
            params.put(":table", quoteIdentifier(layerName));
            params.put(":shape", quoteIdentifier(Shape));
            params.put(":wkt", "?");
            params.put(":srid", String.valueOf(srid));

            // Replaces every occurrence of each key; no key is a prefix of another, so the
            // HashMap's iteration order does not change the result.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sql = sql.replace(entry.getKey(), entry.getValue());
            }

            con = getConn(myds);
            stmt = con.prepareStatement(sql);
            // After substitution the only ? is the one that replaced :wkt, so the WKT binds at
            // index 1.
            stmt.setString(1, wkt);
            set = stmt.executeQuery();
            List<String> intersects = new ArrayList<>();
            while (set.next()) {
                String value = set.getString(1);
                intersects.add(value);
            }

            String difference = wkt;
            if (intersects.size() > 0) {
                WKTReader wktReader = new WKTReader();
                Geometry souGeo = wktReader.read(wkt);
                souGeo.setSRID(srid);
                Geometry difGeo = null;
                Geometry intGeo = null;
                // Folds the fetched geometries into one union; rows A, B and C give (A ∪ B) ∪ C.
                for (String intersect : intersects) {
                    if (intGeo == null) {
                        intGeo = wktReader.read(intersect);
                    } else {
                        intGeo = intGeo.union(wktReader.read(intersect));
                    }
                    intGeo.setSRID(srid);
                }
                difGeo = souGeo.difference(intGeo);
                difGeo.setSRID(srid);
                // An empty difference means the input lies wholly inside the union.
                if (difGeo != null && !difGeo.isEmpty()) {
                    difference = difGeo.toText();
                } else {
                    difference = "";
                }
            }
            return difference;
        } catch (Exception ex) {
            logger.error("",ex);
            throw ex;
        } finally {
            if (set != null)
                set.close();
            if (stmt != null)
                stmt.close();
            if (con != null)
                con.close();
        }
    }

    //根据差集占总面积的比例计算面积
    public Double GetArea(MyDataSource myds, String differWkt, String wkt, int srid, double sourceArea) throws Exception {
        // Scales sourceArea by the ratio area(differWkt) / area(wkt). For example, areas of 25 and
        // 100 with sourceArea 80 give 20. Returns 0 when no row comes back. If wkt has zero area,
        // the database division fails; an error is logged and rethrown.
        double area = 0;
        PreparedStatement stmt = null;
        Connection con = null;
        ResultSet set = null;

        try {
            con = getConn(myds);
            // sourceArea enters the SQL as Java's double text, and :srid is replaced in both
            // places. differWkt binds to the first ? (numerator) and wkt to the second
            // (denominator); both areas are in the units of that srid.
            String sql = "select st_area(ST_GeomFromText(?,:srid)) * " + sourceArea + "/ st_area(ST_GeomFromText(?,:srid))";
            sql = sql.replace(":srid", String.valueOf(srid));
            stmt = con.prepareStatement(sql);
            stmt.setString(1, differWkt);
            stmt.setString(2, wkt);
            set = stmt.executeQuery();
            if (set.next()) {
                area = set.getDouble(1);
            }
            return area;
        } catch (Exception ex) {
            logger.error("",ex);
            throw ex;
        } finally {
            if (set != null)
                set.close();
            if (stmt != null)
                stmt.close();
            if (con != null)
                con.close();
        }
    }


    /**
     * Quotes a possibly schema-qualified name part by part. The split on dots uses limit -1, so
     * empty parts are kept. A plain identifier or an already double-quoted part passes unchanged;
     * any other part is wrapped in double quotes with inner quotes doubled. For example, public.my
     * layer becomes public."my layer", and a"b becomes "a""b". Plain parts stay unquoted, so
     * PostgreSQL folds them to lower case: Parcel refers to parcel.
     */
    private static String quoteIdentifier(String name) {
        String[] parts = name.split("\\.", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            String part = parts[i];
            if (part.matches("[A-Za-z_][A-Za-z0-9_]*") || part.matches("\"([^\"]|\"\")+\"")) {
                sb.append(part);
            } else {
                sb.append('"').append(part.replace("\"", "\"\"")).append('"');
            }
        }
        return sb.toString();
    }

    /**
     * Reads the CLOB line by line; readLine drops line terminators, so a multi-line value comes
     * back without its line breaks. Both readers are closed by try-with-resources, and any error
     * is logged and gives null.
     */
    private String clobToString(Clob clob) {
        try {
            String line;
            try (Reader is = clob.getCharacterStream(); 
                 BufferedReader br = new BufferedReader(is)) {
                StringBuilder sb = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            }
        } catch (Exception ex) {
            logger.error("",ex);
            return null;
        }
    }
}

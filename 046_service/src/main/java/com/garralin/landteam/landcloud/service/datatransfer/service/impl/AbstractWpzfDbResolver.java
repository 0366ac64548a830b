/*
 * Copies rows from a SQLite source file into PostgreSQL business tables, driven by a field-mapping
 * configuration. insertTable first checks that the source table exists and that the config has
 * mappings. It then has ExchangeParam.init resolve the object id, the target and child table
 * names, the target key column and the typed field list. Next, insertTmpl updates target rows
 * whose key already exists and inserts the rest, with getInsertSql and getInsertValue rendering
 * each source value as an SQL literal by its PostgreSQL type name. updateSystemInfo and
 * insertPwinfo are separate helpers that subclasses call after or beside the copy.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.garralin.landteam.customtask.dao.pub.TbExchangeFieldRelDao;
import com.garralin.landteam.customtask.pub.entity.PwInfo;
import com.garralin.landteam.customtask.pub.entity.TbExchangeFieldFormater;
import com.garralin.landteam.customtask.pub.entity.TbExchangeFieldRel;
import com.garralin.landteam.customtask.repository.pub.PwInfoRepository;
import com.garralin.landteam.customtask.repository.pub.TbExchangeFieldFormatterRepository;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskRejectRecordRepository;
import com.garralin.landteam.customtask.service.review.TbtskFlowServiceImpl;
import com.garralin.landteam.landcloud.common.util.ResultSetInfo;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.model.datacq.dto.DataField;
import com.garralin.landteam.landcloud.servface.customtask.task.ObjectTableNameService;
import com.garralin.landteam.landcloud.servface.datatransfer.DbResolver;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueImportRecordMapper;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueImportRecordService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

public abstract class AbstractWpzfDbResolver implements DbResolver {

    private GiLoger loger = GwLoger.getLoger(AbstractWpzfDbResolver.class);
    protected JdbcTemplate jdbcTemplate;
    /**
     * Handed to each ExchangeParam. The mapping lookups in hasRelConfig and ExchangeParam.init go
     * through tbExchangeFieldRelDao instead.
     */
    protected TbExchangeFieldRelDao exchangeFieldRelDao;
    protected ObjectTableNameService objectTableNameService;
    protected TbExchangeFieldRelDao tbExchangeFieldRelDao;
    protected SysConfigService sysConfigService;
    protected TbtskApproveRecordRepository approveRecordRepository;
    protected TbtskRejectRecordRepository rejectRecordRepository;
    protected JcClueImportRecordMapper jcClueImportRecordMapper;
    protected JcClueImportRecordService jcClueImportRecordService;
    protected RedisTemplate redisTemplate;
    protected PwInfoRepository pwInfoRepository;
    protected TbtskFlowServiceImpl tbtskFlowService;
    protected TbExchangeFieldFormatterRepository formatterRepository;

    @Autowired
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Autowired
    public void setExchangeFieldRelDao(TbExchangeFieldRelDao exchangeFieldRelDao) {
        this.exchangeFieldRelDao = exchangeFieldRelDao;
    }

    @Autowired
    public void setObjectTableNameService(ObjectTableNameService objectTableNameService) {
        this.objectTableNameService = objectTableNameService;
    }

    @Autowired
    public void setTbExchangeFieldRelDao(TbExchangeFieldRelDao tbExchangeFieldRelDao) {
        this.tbExchangeFieldRelDao = tbExchangeFieldRelDao;
    }

    @Autowired
    public void setSysConfigService(SysConfigService sysConfigService) {
        this.sysConfigService = sysConfigService;
    }

    @Autowired
    public void setApproveRecordRepository(TbtskApproveRecordRepository approveRecordRepository) {
        this.approveRecordRepository = approveRecordRepository;
    }

    @Autowired
    public void setJcClueImportRecordMapper(JcClueImportRecordMapper jcClueImportRecordMapper) {
        this.jcClueImportRecordMapper = jcClueImportRecordMapper;
    }

    @Autowired
    public void setRedisTemplate(RedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    @Autowired
    public void setJcClueImportRecordService(JcClueImportRecordService jcClueImportRecordService) {
        this.jcClueImportRecordService = jcClueImportRecordService;
    }

    @Autowired
    public void setPwInfoRepository(PwInfoRepository pwInfoRepository) {
        this.pwInfoRepository = pwInfoRepository;
    }

    @Autowired
    public void setTbtskFlowService(TbtskFlowServiceImpl tbtskFlowService) {
        this.tbtskFlowService = tbtskFlowService;
    }

    @Autowired
    public void setFormatterRepository(TbExchangeFieldFormatterRepository formatterRepository) {
        this.formatterRepository = formatterRepository;
    }

    @Autowired
    public void setRejectRecordRepository(TbtskRejectRecordRepository rejectRecordRepository) {
        this.rejectRecordRepository = rejectRecordRepository;
    }

    /**
     * Stamps the system fields (status 0, time in milliseconds, user 101, source id) on the target
     * rows, main or child table, whose keys appear in the source table; subclasses may add more.
     */
    protected void updateSystemInfo(SqlliteConnTool connTool, ExchangeParam param, boolean isChild) throws Exception {
        String toTable = isChild ? param.getToChildTable() : param.getToTable();
        // The target key column is matched against each source key value, so only target rows
        // already copied from this source are stamped.
        String updateSql = String.format("UPDATE %s SET f_status = 0, f_createtime = ?, f_userid = 101, f_sourceid = ? WHERE %s = ?",
                toTable, param.getPgPrimary());
        // Reads only the key column of every source row, then issues one UPDATE per row. A key
        // with no target row updates nothing.
        ResultSet rs = connTool.doQuery("select " + param.getPrimary() + " from " + param.getFromTable()).getResultSet();
        // Taken once, so every row stamped in one call gets the same creation time.
        Long date = System.currentTimeMillis();
        while (rs.next()) {
            jdbcTemplate.update(updateSql, date, param.getObjectid(), rs.getString(1));
        }
    }


    /**
     * Non-static inner class, so init and getFieldsByTable use the enclosing resolver's
     * tbExchangeFieldRelDao and formatterRepository. Call init before any getter, because every
     * derived field stays null until then.
     */
    protected class ExchangeParam {

        private String fromTable;
        private String toTable;
        private String toChildTable;
        private String primary;  // 源表主键
        private String pgPrimary;  // 目标业务表主键
        private List<DataField> fields;
        private String objectid;
        private JdbcTemplate jdbcTemplate;
        protected TbExchangeFieldRelDao exchangeFieldRelDao;
        private ObjectTableNameService objectTableNameService;

        public ExchangeParam(@NotNull JdbcTemplate jdbcTemplate,
                             @NotNull TbExchangeFieldRelDao exchangeFieldRelDao,
                             @NotNull ObjectTableNameService objectTableNameService) {
            this.jdbcTemplate = jdbcTemplate;
            this.exchangeFieldRelDao = exchangeFieldRelDao;
            this.objectTableNameService = objectTableNameService;
        }

        /**
         * Fails with a runtime exception if the config has no mappings, or if no mapping's source
         * name equals the source key. For example, source key bsm with a mapping bsm→f_bsm gives
         * pgPrimary f_bsm. The object id comes from the first mapping and selects both target
         * table names.
         */
        public void init(String fromTable, String primary, String configid, Integer objType) {
            this.fromTable = fromTable;
            this.primary = primary;
            List<TbExchangeFieldRel> relList = tbExchangeFieldRelDao.getRelListByConfigid(configid);
            String objectid = relList.stream().findFirst()
                    .orElseThrow(() -> new RuntimeException("缺少字段映射配置"))
                    .getObjectid();
            String toTable = objectTableNameService.getTablename(objectid, objType);
            String childTable = objectTableNameService.getChildTablename(objectid, objType);
            this.toTable = toTable;

            // 设置 PG 业务表主键字段
            String pgPrimary = relList.stream().filter(e -> primary.equals(e.getOutFieldName()))
                    .map(TbExchangeFieldRel::getInFieldName)
                    .findFirst()
                    .orElseThrow(() -> new RuntimeException("无效的主键配置"));
            this.pgPrimary = pgPrimary;
            this.objectid = objectid;
            // Uses the main table's columns even when rows are later written to the child table.
            this.fields = getFieldsByTable(toTable, relList);
            this.toChildTable = childTable;
        }

        /**
         * Builds one DataField per target column that has a mapping, carrying its PostgreSQL type
         * name, its source column and an optional formatter. The order follows the catalog query,
         * not the mapping list.
         */
        private List<DataField> getFieldsByTable(String tablename, List<TbExchangeFieldRel> relList) {
            List<String> fields = relList.stream()
                    .map(TbExchangeFieldRel::getInFieldName)
                    .collect(Collectors.toList());
            List<DataField> result = new ArrayList<>();
            // Drops any schema prefix, because pg_class.relname holds the bare name: "public.t_x"
            // becomes "t_x", and a name with no dot is kept whole since lastIndexOf returns -1.
            tablename = tablename.substring(tablename.lastIndexOf(".") + 1);
            List<Map<String, Object>> fieldList = getFields(tablename);
            for (int i = 0; i < fieldList.size(); i++) {
                Map<String, Object> obj = fieldList.get(i);
                String fieldName = obj.get("attname").toString();
                // Target columns with no mapping are skipped, and mappings that name no existing
                // column are ignored.
                if (fields.contains(fieldName)) {
                    String pgType = obj.get("typname").toString();
                    DataField dataField = new DataField();
                    dataField.setfFieldname(fieldName);
                    dataField.setfFieldtype(pgType);

                    Optional<TbExchangeFieldRel> fieldRel = relList.stream()
                            .filter(rel -> fieldName.equals(rel.getInFieldName()))
                            .findFirst();
                    // A match always exists here, because fields was built from the same relList.
                    String relName = fieldRel.orElseThrow(RuntimeException::new).getOutFieldName();
                    dataField.setfRelFieldName(relName);
                    // Becomes null when the mapping has no formatter id or the id is not found in
                    // the repository.
                    TbExchangeFieldFormater formater = fieldRel.map(TbExchangeFieldRel::getFormaterId)
                            .map(formatterRepository::findById)
                            .map(e -> e.orElse(null))
                            .orElse(null);
                    dataField.setfRelFieldName(relName);
                    dataField.setFormater(formater);
                    result.add(dataField);
                }
            }
            return result;
        }

        /**
         * Returns attname, atttypid and typname for the table's columns. In LIKE the underscore
         * matches any single character, so this pattern keeps names that start with f and have at
         * least two characters.
         */
        private List<Map<String, Object>> getFields (String tableName) {
            String attributeSql = "select t1.*,t2.typname from "+
                    "(select atttypid,attname from pg_attribute where attrelid = "+
                    "(select oid from pg_class where relname = ?) and attname like 'f_%' ) t1 "+
                    "left join pg_type t2 on t1.atttypid = t2.oid;";
            return jdbcTemplate.queryForList(attributeSql, tableName);
        }

        public String getFromTable() {
            return fromTable;
        }

        public void setFromTable(String fromTable) {
            this.fromTable = fromTable;
        }

        public String getToTable() {
            return toTable;
        }

        public void setToTable(String toTable) {
            this.toTable = toTable;
        }

        public String getPrimary() {
            return primary;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public String getPgPrimary() {
            return pgPrimary;
        }

        public void setPgPrimary(String pgPrimary) {
            this.pgPrimary = pgPrimary;
        }

        public List<DataField> getFields() {
            return fields;
        }

        public void setFields(List<DataField> fields) {
            this.fields = fields;
        }

        public String getObjectid() {
            return objectid;
        }

        public void setObjectid(String objectid) {
            this.objectid = objectid;
        }

        public String getToChildTable() {
            return toChildTable;
        }

        public void setToChildTable(String toChildTable) {
            this.toChildTable = toChildTable;
        }
    }

    /**
     * Same as the full overload with ischild false, so rows go to the main target table.
     */
    protected void insertTable(SqlliteConnTool connTool,String fromTable, String primary, String configid, Integer objectype) throws Exception {
        insertTable(connTool, fromTable, primary, configid, objectype, false);
    }

    /**
     * A missing SQLite table throws. A config with no mapping rows returns quietly without copying
     * anything.
     */
    protected void insertTable(SqlliteConnTool connTool,String fromTable, String primary, String configid, Integer objtype, boolean ischild) throws Exception {
        if (!hasTable(connTool,fromTable)) {
            loger.warn("#### SQLLITE ERROR ### DB 缺少表：" + fromTable + "!!!!");
            throw new RuntimeException("#### SQLLITE ERROR #### DB 缺少表：" + fromTable + "!!!!");
        }
        if (hasRelConfig(configid)) {
            ExchangeParam param = new ExchangeParam(jdbcTemplate, exchangeFieldRelDao, objectTableNameService);
            param.init(fromTable, primary, configid, objtype);
            insertTmpl(connTool, param, ischild);
        }
    }

    /**
     * Makes two passes over the source table: the first collects keys to find which already exist
     * in the target, and the second writes each row as an UPDATE or an INSERT.
     */
    protected void insertTmpl(SqlliteConnTool connTool, ExchangeParam param, boolean ischild) throws SQLException {
        String fromTable = param.getFromTable();
        String primary = param.getPrimary();
        String myPrimary = param.getPgPrimary();
        String toTbale = param.getToTable();
        if (ischild) {
            toTbale = param.getToChildTable();
        }
        List<DataField> fieldsList = param.getFields();
        String sql = "select * from " + fromTable;
        ResultSetInfo result = connTool.doQuery(sql);
        ResultSet rs = result.getResultSet();
        List<String> idList = new ArrayList<>();
        while (rs.next()) {
            // The key column is read by name, so the source table must have a column named exactly
            // as param.getPrimary().
            String idvalue = rs.getString(primary);
            idList.add(idvalue);
        }
        // An empty source returns here, which also avoids building an empty IN list.
        if (idList.isEmpty()) {
            return;
        }
        Set<String> idSet = new HashSet<>();
        // Single quotes are doubled before the keys are joined into one IN list. For example, keys
        // a and b'c give in ('a','b''c').
        List<String> escapedIdList = idList.stream()
                .map(idValue -> StringUtils.replace(idValue, "'", "''"))
                .collect(Collectors.toList());
        String idsql = String.format("select %s from %s where %s in ('%s')",
                myPrimary,toTbale,myPrimary,StringUtils.join(escapedIdList,"','"));
        List<Map<String, Object>> hasIdList = jdbcTemplate.queryForList(idsql);
        for (int i = 0; i < hasIdList.size(); i++) {
            // Existing keys are compared as strings against source keys read with getString.
            idSet.add(hasIdList.get(i).get(myPrimary).toString());
        }
        // When the mapping has no f_id column, one is appended to the column list, and each insert
        // supplies a fresh random UUID for it.
        boolean hasfid = false;
        String insert = "INSERT INTO " + toTbale + " (";
        for (int i = 0; i < fieldsList.size(); i++) {
            String field = fieldsList.get(i).getfFieldname();
            if ("f_id".equals(field)) {
                hasfid = true;
            }
            // Column names are double-quoted. For example, fields f_a and f_b give INSERT INTO t
            // ("f_a","f_b",f_id) when f_id is unmapped.
            insert += ("\"" + field + "\"");
            if (i < fieldsList.size() - 1) {
                insert += ",";
            }
        }
        if (!hasfid) {
            insert += ",f_id";
        }

        insert += ")";
        // The source is queried again because the first result set was read to the end while
        // collecting keys.
        String sql2 = "select * from " + fromTable;
        ResultSetInfo result2 = connTool.doQuery(sql2);
        ResultSet rs2 = result2.getResultSet();
        while (rs2.next()) {
            // A failing row, such as one with an unparsable number, is logged and skipped, and the
            // loop moves on to the next row.
            try {
                String id = rs2.getString(primary);
                if (idSet.contains(id)) {
                    String updateSql = "UPDATE " + toTbale + " SET ";
                    // Type 1 renders "col"=value pairs for every mapped column, the key column
                    // included.
                    updateSql += getInsertSql(rs2, fieldsList, 1);

                    updateSql += " WHERE " +  myPrimary + " ='" + StringUtils.replace(id, "'", "''") + "'";
                    jdbcTemplate.update(updateSql);
                } else {
                    String insertSql = insert + " VALUES (";
                    // Type 0 renders values in the same fieldsList order used for the column list,
                    // so columns and values line up.
                    insertSql += getInsertSql(rs2, fieldsList, 0);
                    if (!hasfid) {
                        String uuid = UUID.randomUUID().toString();
                        insertSql += ",'" + uuid + "'";
                    }
                    insertSql += ")";

                    jdbcTemplate.update(insertSql);

                }
            } catch (Exception e) {
                loger.error(e);
            }
        }
    }

    /**
     * 读取指定表的批文信息插入pw_info
     * @param connTool
     * @param tablename
     */
    protected void insertPwinfo(SqlliteConnTool connTool, String tablename) throws SQLException {
        // Each source row becomes a new PwInfo with a fresh UUID, so running it again on the same
        // table saves the rows again as new records. All columns are read as strings and must
        // exist in the table.
        String sql = "select * from " + tablename;
        ResultSetInfo result = connTool.doQuery(sql);
        ResultSet rs = result.getResultSet();
        while (rs.next()) {
            PwInfo pwInfo = new PwInfo();
            String id = UUID.randomUUID().toString();
            pwInfo.setId(id);
            String tbbsm = rs.getString("tbbsm");
            pwInfo.setTbbsm(tbbsm);
            String dktbbsm = rs.getString("dktbbsm");
            pwInfo.setDktbbsm(dktbbsm);
            String pwtbbsm = rs.getString("pwtbbsm");
            pwInfo.setPwtbbsm(pwtbbsm);
            String dkbh = rs.getString("dkbh");
            pwInfo.setDkbh(dkbh);
            String pzwh = rs.getString("pzwh");
            pwInfo.setPzwh(pzwh);
            String sfzypzwhmj = rs.getString("sfzypzwhmj");
            pwInfo.setSfzypzwhmj(sfzypzwhmj);
            String pzwhlx = rs.getString("pzwhlx");
            pwInfo.setPzwhlx(pzwhlx);
            String pzjg = rs.getString("pzjg");
            pwInfo.setPzjg(pzjg);
            String pzjgjb = rs.getString("pzjgjb");
            pwInfo.setPzjgjb(pzjgjb);
            String pzsj = rs.getString("pzsj");
            pwInfo.setPzsj(pzsj);
            String pzmj = rs.getString("pzmj");
            pwInfo.setPzmj(pzmj);
            String pznydmj = rs.getString("pznydmj");
            pwInfo.setPznydmj(pznydmj);
            String pzgdmj = rs.getString("pzgdmj");
            pwInfo.setPzgdmj(pzgdmj);
            String pzyjjbntmj = rs.getString("pzyjjbntmj");
            pwInfo.setPzyjjbntmj(pzyjjbntmj);
            String pdyjfile = rs.getString("pdyjfile");
            pwInfo.setPdyjfile(pdyjfile);
            String pdyjsm = rs.getString("pdyjsm");
            pwInfo.setPdyjsm(pdyjsm);
            String pzwhlxtwo = rs.getString("pzwhlxtwo");
            pwInfo.setPzwhlxtwo(pzwhlxtwo);
            String pwly = rs.getString("pwly");
            pwInfo.setPwly(pwly);
            String dz = rs.getString("dz");
            pwInfo.setDz(dz);
            String xz = rs.getString("xz");
            pwInfo.setXz(xz);
            String nz = rs.getString("nz");
            pwInfo.setNz(nz);
            String bz = rs.getString("bz");
            pwInfo.setBz(bz);
            String reltbbsm = rs.getString("reltbbsm");
            pwInfo.setReltbbsm(reltbbsm);
            String yxqz = rs.getString("yxqz");
            pwInfo.setYxqz(yxqz);
            String pwlb = rs.getString("pwlb");
            pwInfo.setPwlb(pwlb);
            String reason = rs.getString("reason");
            pwInfo.setReason(reason);
            String xmmc = rs.getString("xmmc");
            pwInfo.setXmmc(xmmc);
            String md5 = rs.getString("md5");
            pwInfo.setMd5(md5);
            String pzjsydmj = rs.getString("pzjsydmj");
            pwInfo.setPzjsydmj(pzjsydmj);
            String pzwlymj = rs.getString("pzwlymj");
            pwInfo.setPzwlymj(pzwlymj);
            String pwmdbfile = rs.getString("pwmdbfile");
            pwInfo.setPwmdbfile(pwmdbfile);
            // The type is "1" for dktb_pwinfo, "2" for wtcz_pwinfo, and empty for any other table
            // name.
            String type = "";
            if ("dktb_pwinfo".equals(tablename)) {
                type = "1";
            } else if ("wtcz_pwinfo".equals(tablename)) {
                type = "2";
            }
            pwInfo.setType(type);
            pwInfoRepository.save(pwInfo);
        }
    }

    private boolean hasRelConfig(String configid) {
        // True when the config has at least one mapping row.
        return tbExchangeFieldRelDao.countConfig(configid).intValue() > 0;
    }

    /**
     * 判断数据库是否存在该表
     *
     * @param tableName
     * @return
     */
    private boolean hasTable(SqlliteConnTool connTool, String tableName) throws Exception {
        // The table name is quoted with doubled single quotes. COUNT(*) always returns exactly one
        // row, so the single rs.next() below is enough.
        String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='"
                + StringUtils.replace(tableName, "'", "''") + "';";
        ResultSetInfo result = connTool.doQuery(sql);
        ResultSet rs = result.getResultSet();
        rs.next();
        int count = rs.getInt(1);
        return count > 0;
    }

    /**
     * 生成插入（type=0）或更新（type=1）语句的字段值部分
     *
     * @param rs
     * @param fieldsList
     * @param type
     * @return
     * @throws SQLException
     */
    protected String getInsertSql(ResultSet rs, List<DataField> fieldsList, Integer type) throws SQLException {
        // Returns values separated by commas with no trailing comma. With one field and type 1 the
        // result is "f_a"= 'x'.
        String result = "";
        for (int i = 0; i < fieldsList.size(); i++) {
            DataField field = fieldsList.get(i);
            if (type == 1) {
                result += ("\""+field.getfFieldname()+"\"=");
            }
            result += getInsertValue(rs, field);
            if (i < fieldsList.size() - 1) {
                result += ",";
            }
        }
        return result;
    }

    /**
     * Chooses the literal form by the PostgreSQL type name from pg_type. A null source value gives
     * the SQL keyword null in every branch, and the "null" type always gives null.
     */
    protected String getInsertValue(ResultSet rs, DataField field) throws SQLException {
        // Text types are quoted with single quotes doubled. A formatter is applied only when its
        // type is "string".
        if ("varchar".equals(field.getfFieldtype()) || "text".equals(field.getfFieldtype())||"json".equals(field.getfFieldtype())) {
            if (null == rs.getString(field.getfRelFieldName())) {
                return "null";
            }
            String value = rs.getString(field.getfRelFieldName());
            // 存在特殊符号
            value = value.replace("'", "''");
            TbExchangeFieldFormater formater = field.getFormater();
            if (formater != null && "string".equals(formater.getType())) {
                value = formater.fomat(value);
            }
            return " '" + value + "'";
        } else if ("int2".equals(field.getfFieldtype()) || "int4".equals(field.getfFieldtype())
                || "int8".equals(field.getfFieldtype()) || "decimal".equals(field.getfFieldtype())
                || "numeric".equals(field.getfFieldtype())
                || "float8".equals(field.getfFieldtype())) {
            // Numbers are returned unquoted. For example, " 12.50 " becomes 12.50 and an empty
            // string becomes 0, while "abc" throws an SQLException that insertTmpl catches,
            // skipping the row.
            if (null == rs.getString(field.getfRelFieldName())) {
                return "null";
            }
            String value = rs.getString(field.getfRelFieldName());
            // A blank value becomes 0 and an unparsable one fails the row. Parsing through
            // BigDecimal keeps every digit and turns "1e3" into 1000.
            if (StringUtils.isBlank(value)) {
                value = "0";
            } else {
                try {
                    value = new BigDecimal(value.trim()).toPlainString();
                } catch (Exception e) {
                    throw new SQLException("无效的数值：" + field.getfRelFieldName(), e);
                }
            }

            return value;
        } else if ("geometry".equals(field.getfFieldtype())) {
            // The stored text is passed to st_geomfromtext, so it must be well-known text such as
            // POINT(1 2).
            if (null == rs.getString(field.getfRelFieldName())) {
                return "null";
            }
            String wkt = rs.getString(field.getfRelFieldName());
            return "st_geomfromtext('" + StringUtils.replace(wkt, "'", "''") + "')";
        } else if ("date".equals(field.getfFieldtype())) {
            // After the optional string formatter, the value must match the pattern yyyy-MM-dd
            // hh24:mi:ss for to_date to parse it. The timestamp branch below works the same way
            // through to_timestamp.
            if (null == rs.getString(field.getfRelFieldName())) {
                return "null";
            }
            // 根据指定格式转化为日期类型
            String value = rs.getString(field.getfRelFieldName());
            TbExchangeFieldFormater formater = field.getFormater();
            if (formater != null && "string".equals(formater.getType())) {
                value = formater.fomat(value);
            }
            return "to_date('" + StringUtils.replace(value, "'", "''") + "','yyyy-MM-dd hh24:mi:ss')";
        } else if ("timestamp".equals(field.getfFieldtype())) {
            if (null == rs.getString(field.getfRelFieldName())) {
                return "null";
            }
            String value = rs.getString(field.getfRelFieldName());
            TbExchangeFieldFormater formater = field.getFormater();
            if (formater != null && "string".equals(formater.getType())) {
                value = formater.fomat(value);
            }
            return "to_timestamp('" + StringUtils.replace(value, "'", "''") + "','yyyy-MM-dd hh24:mi:ss')";
        } else if ("null".equals(field.getfFieldtype())) {
            return "null";
        } else {
            // Any other type is sent as a quoted string, and PostgreSQL converts it to the column
            // type.
            if (null == rs.getString(field.getfRelFieldName())) {
                return "null";
            }
            return " '" + StringUtils.replace(rs.getString(field.getfRelFieldName()), "'", "''") + "'";
        }
    }
}

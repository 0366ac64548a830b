/*
 * Loads a clue package from a SQLite file into the JDBC database and ties each loaded row to an
 * import record. After the primary and chief tables are copied, only primary-table rows already
 * present in the target are stamped with status, time, user and source, then grouped by their
 * f_xfsj time into import records. Record ids are cached per source in a Redis hash, missing
 * records are created on demand, and statistics are refreshed for each linked record.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.common.util.ResultSetInfo;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRecord;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component("dbresolver_ba001")
public class WpzfClueDbResolver extends AbstractWpzfDbResolver {

    private GiLoger logger = GwLoger.getLoger(WpzfClueDbResolver.class);

    /**
     * Suffix of the Redis hash key: source id S1 gives the key S1-import-record, whose fields are
     * f_xfsj values and whose values are record ids.
     */
    private final static String SOURCE_IMPORT = "-import-record";

    /**
     * The prefix is joined to a table name to form that table's config key, for example
     * ba001.wpzftb for the primary table.
     */
    protected String getConfigPrefix() {
        return "ba001.";
    }

    protected String getConfigPrimary() {
        return "wpzftb";
    }

    protected String getConfigChief() {
        return "wpzftb_thpwinfo";
    }

    @Override
    public void resolve(SqlliteConnTool connTool) throws Exception {
        insertTable(connTool,getConfigPrimary(),"tbbsm",getConfigPrefix() + getConfigPrimary(),1);
        try {
            // The chief table is optional: a RuntimeException here is logged and skipped so the
            // primary table still gets its system info, while checked exceptions still propagate.
            insertTable(connTool,getConfigChief(),"tbbsm",getConfigPrefix() + getConfigChief(),1);
        } catch (RuntimeException e) {
            this.logger.warn("SKIP INVALID TABLE", new Object[0]);
        }
        ExchangeParam param = new ExchangeParam(jdbcTemplate,exchangeFieldRelDao,objectTableNameService);
        // Parameters are built for the primary table only, so chief-table rows are neither stamped
        // nor linked to import records.
        param.init(getConfigPrimary(),"tbbsm",getConfigPrefix() + getConfigPrimary(),1);
        updateSystemInfo(connTool,param,false);
    }

    @Override
    public void updateSystemInfo(SqlliteConnTool connTool, ExchangeParam param,boolean isChild) throws SQLException {
        String fromTable = param.getFromTable();
        String primary = param.getPrimary();
        String myPrimary = param.getPgPrimary();
        String toTbale = param.getToTable();
        String objectid = param.getObjectid();
        //从中间库找出来的TBBH 主键 信息
        String sql = String.format("select %s from %s", primary, fromTable);
        // Every key in the SQLite copy of the table is collected; with none, the method returns
        // before touching the JDBC database.
        ResultSetInfo result = connTool.doQuery(sql);
        ResultSet rs = result.getResultSet();
        List<String> idList = new ArrayList<>();
        while(rs.next()) {
            String idvalue = rs.getString(primary);
            idList.add(idvalue);
        }
        if(idList.isEmpty()) {
            return;
        }
        //存在的主键信息+时间信息
        Map<String,String> metaMap = new HashMap<>();
        // Keys are escaped and joined into a quoted IN list, so a and b'c give in ('a','b''c').
        // Only keys already present in the target table come back, each with its f_xfsj.
        String idsql = String.format("select f_xfsj,%s from %s where %s in ('%s')",myPrimary,toTbale, myPrimary, StringUtils.join(idList.stream().map(WpzfClueDbResolver::escapeSql).collect(Collectors.toList()),"','"));
        List<Map<String,Object>> exitedIdList = jdbcTemplate.queryForList(idsql);
        for (int i = 0; i < exitedIdList.size(); i++) {
            Map<String,Object> row = exitedIdList.get(i);
            metaMap.put(row.get(myPrimary).toString(),(String) row.get("f_xfsj"));
        }
        Long date = System.currentTimeMillis();
        // Matched rows are reset to status 0 and stamped with the current epoch milliseconds as
        // creation time, user 101 and the package's object id as source.
        String updateSql = String.format("UPDATE %s SET  f_status = 0 , f_createtime = %s ,f_userid = 101 , f_sourceid = '%s' WHERE %s in ('%s')", toTbale,date,escapeSql(objectid),myPrimary,String.join("','",metaMap.keySet().stream().map(WpzfClueDbResolver::escapeSql).collect(Collectors.toList())));
        jdbcTemplate.update(updateSql);

        // 获取上报时间对应应该属于的导入记录id
        Map<String, String> recordIdMap = metaMap.entrySet()
                .stream().collect(
                        Collectors.toMap(
                                Map.Entry::getKey,
                                e-> parseRecordId(e.getValue(), objectid)));
        //将导入记录id更新到数据库中去
        StringBuilder sb = new StringBuilder();
        // The statements are joined with semicolons and sent in a single update call. A record id
        // that could not be resolved ("") is neither stored nor counted.
        for (Map.Entry<String,String> entry : recordIdMap.entrySet()) {
            if (StringUtils.isEmpty(entry.getValue())) {
                continue;
            }
            sb.append(String.format("UPDATE %s SET f_import_recordid = '%s'  WHERE f_id = '%s';",toTbale,escapeSql(entry.getValue()),escapeSql(entry.getKey())));
        }
        if(sb.length() > 0) {
            jdbcTemplate.update(sb.toString());
        }
        //更新各导入记录的统计信息
        recordIdMap.entrySet().stream().map(Map.Entry::getValue).filter(StringUtils::isNotEmpty).forEach(jcClueImportRecordService::updateImportRecordStatistics);
    }

    // 转义单引号，防止拼接SQL时被注入
    private static String escapeSql(String value) {
        // A null stays null; O'Brien becomes O''Brien, which SQL reads back as O'Brien.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 获取对应的分时记录
     * @param xfsj 时间信息
     * @param sourceid 源id
     * @return 导入记录id
     */
    private String parseRecordId(String xfsj, String sourceid) {
        // The empty default is what callers skip, and it is returned when a step throws before a
        // record id is assigned.
        String result = "";
        try {
            if(redisTemplate.opsForHash().hasKey(sourceid+SOURCE_IMPORT, xfsj)) {
                result = (String) redisTemplate.opsForHash().get(sourceid+SOURCE_IMPORT,xfsj);
            } else {
                // On a cache miss the time is reformatted into a record name, the record is looked
                // up by name and source, and one with a random UUID is created when none exists.
                String name = transferDatePartern(xfsj,"wpzfClueFrom","wpzfClueTo");
                JcClueImportRecord record = jcClueImportRecordMapper.selectBySourceNameAndSourceId(name, sourceid);
                if(record == null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    record = new JcClueImportRecord();
                    record.setfId(UUID.randomUUID().toString());
                    record.setfName(name);
                    record.setfSourceid(sourceid);
                    record.setfCreatetime(date);
                    record.setfJcsj(sdf.format(date));
                    jcClueImportRecordMapper.insert(record);
                }
                result = record.getfId();
                redisTemplate.opsForHash().put(sourceid+SOURCE_IMPORT,xfsj,result);
                // Each miss restarts the ten-minute expiry for the whole hash of this source, not
                // just the new field.
                redisTemplate.expire(sourceid+SOURCE_IMPORT,10,TimeUnit.MINUTES);
            }
        } catch (Exception e) {
            logger.warn(e.getMessage(), e);
        }
        return result;
    }

    /***
     * 将时间转换为对应格式
     * @param sj 时间信息
     * @return 转换后的时间
     */
    private String transferDatePartern(String sj, String from, String to) throws ParseException {
        // Both patterns come from the TimePartern system config; if that lookup yields null an
        // empty object is used, getString then gives null patterns, and the SimpleDateFormat
        // constructor throws a NullPointerException that parseRecordId catches.
        JSONObject parten = Optional.of("TimePartern").map(sysConfigService::findToJson).orElseGet(JSONObject::new);
        String xfsjParten = parten.getString(from);
        String importParten = parten.getString(to);
        SimpleDateFormat sdfFrom = new SimpleDateFormat(xfsjParten);
        SimpleDateFormat sdfTo = new SimpleDateFormat(importParten);
        Date d = sdfFrom.parse(sj);
        return sdfTo.format(d);
    }

}

/*
 * Builds an Excel statistics table per district name for the tasks with business code DLGQJC and
 * returns the file's bytes. getTable finds each task's user and data table. addZydw then creates
 * one DlgqStatistics per district found in those tables and records the users working there.
 * Aggregate queries run over a UNION ALL of every task table to fill the counters, but only for
 * districts already created. process turns the results into rows with organisation names and a
 * progress percentage, and ExcelUtil writes the file under uploadDir before it is read back.
 */
package com.garralin.landteam.landcloud.service.statistics.impl;

import com.garralin.landteam.customtask.util.ExcelUtil;
import com.garralin.landteam.landcloud.model.statistics.dto.DlgqStatistics;
import com.garralin.landteam.landcloud.service.statistics.DlgqService;
import com.garralin.landteam.landcloud.service.thirddata.utils.FileUtil;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class DlgqServiceImpl implements DlgqService {

    /**
     * These selectors tell addData which counter to increase: 1 means submitted patches (tj), 2
     * means all patches (tb), 3 means photos (zp), and 4 means participants (cyry).
     */
    private final Integer TYPE1 = 1;
    private final Integer TYPE2 = 2;
    private final Integer TYPE3 = 3;
    private final Integer TYPE4 = 4;

    /**
     * The directory where ExcelUtil writes the generated workbook, taken from configuration.
     */
    @Value("${project.uploadDir}")
    protected String uploadDir;

    private GiLoger logger = GwLoger.getLoger(DlgqServiceImpl.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public byte[] exportStatistics(String fileName) throws Exception {
        List<Map<String, Object>> tableList = getTable();
        String unionSql = unionSql(tableList);
        Map<String, DlgqStatistics> resultData = new HashMap<>();
        // Districts must be created before the sums run, because addData only updates districts
        // that are already in resultData.
        addZydw(resultData, tableList);
        // With no task tables the union string is empty and the aggregate queries could not be
        // built, so the export has no data rows.
        if (!tableList.isEmpty()) {
            sumTb(resultData, unionSql, TYPE1);
            sumTb(resultData, unionSql, TYPE2);
            sumMedia(resultData, unionSql);
            sumCyry(resultData, unionSql);
        }
        List<Map<String, Object>> excelData = process(resultData);
        // The column keys match the map keys set in process, and they line up with the header
        // names by position.
        String col = "xzqmc,tb,tj,zp,cyry,zydw,percent";
        String colName = "区县名称,图斑个数,已提交（作业）图斑数,照片数,参与人员数量,作业单位,总进度（已提交图斑数/图斑个数）（%）";
        String sheetName = "统计表";
        String filePath = ExcelUtil.CreateExcel(excelData, uploadDir, fileName, col, colName, sheetName);
        byte[] fileByte = new byte[1024];
        fileByte = FileUtil.readFileByte(filePath);
        return fileByte;
    }

    private List<Map<String, Object>> getTable(){
        // Selects undeleted DLGQJC tasks that have f_total > 0, excluding users who belong to one
        // named organisation. The ||'' turns the user id into text for that comparison. The join
        // to tbtsk_objectinfo supplies the name of each task's data table.
        String sql = "select t1.f_userid,t2.f_tablename from (select f_tableid,f_userid from tbtsk_task_biz where f_busicode = 'DLGQJC' and f_isdel is null and f_total > 0  " +
                " AND f_userid not in (SELECT u.f_userid||'' FROM tbsys_user u LEFT JOIN uis_userorganization uo on u.f_userid=uo.f_userid\n" +
                "LEFT JOIN uis_organization o on o.f_id=uo.f_organizationid\n" +
                "WHERE o.f_name ='重庆市规划和自然资源调查监测院'))t1, tbtsk_objectinfo t2 where t1.f_tableid = t2.f_id;";
        return jdbcTemplate.queryForList(sql);
    }

    private void addZydw(Map<String, DlgqStatistics> resultData, List<Map<String, Object>> tableList){
        // Runs one distinct-district query per task table. Several tables that cover the same
        // district add their users to one shared entry.
        for (int i = 0; i < tableList.size(); i++) {
            Map<String, Object> obj = tableList.get(i);
            String userid = (String)obj.get("f_userid");
            String tableName = (String)obj.get("f_tablename");
            List<String> xzqmcList = getDictinctXzq(tableName);
            xzqmcList.forEach(item -> {
                DlgqStatistics statistics = null;
                if (resultData.containsKey(item)){
                    statistics = resultData.get(item);
                }else {
                    statistics = new DlgqStatistics(item);
                    resultData.put(item, statistics);
                }
                statistics.getZydw().add(userid);
            });
        }
    }

    private List<String> getDictinctXzq(String tableName){
        // A fixed list of four district names is left out, so those names never get an entry and
        // are never counted.
        String sql = "select distinct f_xzqmc1 from " + tableName + " where f_xzqmc1 not in ('重庆市(县)', '沿河土家族自治县', '武胜县', '利川市')";
        List<Map<String, Object>> data = jdbcTemplate.queryForList(sql);
        List<String> result = new ArrayList<>();
        data.forEach(item -> {
            String xzqmc =(String)item.get("f_xzqmc1");
            result.add(xzqmc);
        });
        return result;
    }

    /**
     * For example, tables A and B give " select f_id, f_status, f_xzqmc1, f_userid from A union
     * all select f_id, f_status, f_xzqmc1, f_userid from B". UNION ALL keeps every row, so the
     * counts add up across tables.
     */
    private String unionSql(List<Map<String, Object>> tableList){
        String sql = "";
        for (int i = 0; i < tableList.size(); i++) {
            Map<String, Object> obj = tableList.get(i);
            String tableName = (String)obj.get("f_tablename");
            if (i != 0) {
                sql += " union all";
            }
            sql += " select f_id, f_status, f_xzqmc1, f_userid from " + tableName;
        }
        return sql;
    }

    private void sumTb(Map<String, DlgqStatistics> resultData, String unionSql, Integer type){
        // TYPE1 keeps only rows with status '4', giving the submitted count. TYPE2 has no filter
        // and counts every patch.
        String sql = "select count(*) as f_count,f_xzqmc1 from (" + unionSql +") t ";
        if (TYPE1 == type){
            sql += " where f_status = '4' ";
        }
        sql += " GROUP BY f_xzqmc1";
        addData(resultData, sql, type);
    }

    private void sumMedia(Map<String, DlgqStatistics> resultData, String unionSql){
        String sql = "";
        // Counts media rows with f_type 1 that belong to submitted patches. The outer join back to
        // the union attaches each photo's district so the counts can be grouped.
        sql += "select count(t2.f_galleryid) as f_count,f_xzqmc1 from (select f_galleryid from tb_app_media where f_galleryid in(select t.f_id from (";
        sql += unionSql;
        sql += ") t where f_status = 4) and f_type = 1 )t2,(";
        sql += unionSql;
        sql += ")t3 where t2.f_galleryid = t3.f_id GROUP BY t3.f_xzqmc1";
        addData(resultData, sql, TYPE3);
    }

    private void sumCyry(Map<String, DlgqStatistics> resultData, String unionSql){
        // People are counted as distinct user ids per district across all task tables together.
        String sql = "select count(distinct f_userid) as f_count,f_xzqmc1 from (" + unionSql +") t GROUP BY f_xzqmc1";
        addData(resultData, sql, TYPE4);
    }

    private void addData(Map<String, DlgqStatistics> resultData, String sql, Integer type){
        List<Map<String, Object>> dataList = jdbcTemplate.queryForList(sql);
        dataList.forEach(item -> {
            String xzqmc = (String)item.get("f_xzqmc1");
            // The cast to Long relies on PostgreSQL count returning bigint.
            Long count = (Long)item.get("f_count");
            DlgqStatistics obj;
            // Rows for districts that addZydw did not create are dropped. Values are added to the
            // existing counter, not written over it.
            if (resultData.containsKey(xzqmc)){
                obj = resultData.get(xzqmc);
                if (type == TYPE1){
                    obj.setTj(obj.getTj()+Integer.valueOf(count.toString()));
                }else if (type == TYPE2){
                    obj.setTb(obj.getTb()+Integer.valueOf(count.toString()));
                }else if (type == TYPE3){
                    obj.setZp(obj.getZp()+Integer.valueOf(count.toString()));
                }else if (type == TYPE4){
                    obj.setCyry(obj.getCyry()+Integer.valueOf(count.toString()));
                }
            }
        });
    }

    private List<Map<String, Object>> process(Map<String, DlgqStatistics> resultData){
        List<Map<String, Object>> data = new ArrayList<>();
        // Rows follow HashMap iteration order, so the sheet is not sorted by district.
        resultData.forEach((key,value) -> {
            Map<String, Object> obj = new HashMap<>();
            obj.put("xzqmc", value.getXzqmc());
            obj.put("tb", value.getTb());
            obj.put("tj", value.getTj());
            obj.put("zp", value.getZp());
            obj.put("cyry", value.getCyry());
            obj.put("zydw", getZydw(value.getZydw()));
            // Progress equals submitted times 100 divided by total, rounded HALF_UP to two
            // decimals. For example, tj 3 and tb 8 give 300 / 8 = 37.50.
            obj.put("percent", new BigDecimal(value.getTj()*100).divide(new BigDecimal(value.getTb()), 2, RoundingMode.HALF_UP));
            data.add(obj);
        });
        return data;
    }

    private String getZydw(Set<String> userSet){
        // Builds a quoted IN list. For example, users {a, b} become "'a','b'". The result is the
        // distinct organisation names of those users joined by commas, in no fixed order.
        String insql = StringUtils.join(userSet, ",");
        insql = insql.replace(",", "','");
        insql = "'"+insql+"'";
        String sql = "select distinct f_name from uis_organization where f_id in (select f_organizationid from uis_userorganization where f_userid in ("+ insql +"));";
        List<Map<String, Object>> dataList = jdbcTemplate.queryForList(sql);
        Set<String> result = new HashSet<>();
        dataList.forEach(item -> {
            result.add((String)item.get("f_name"));
        });
        return StringUtils.join(result, ",");
    }
}

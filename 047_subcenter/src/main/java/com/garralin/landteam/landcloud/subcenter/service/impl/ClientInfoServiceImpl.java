/*
 * Serves client lookups and record keeping over plain SQL through the injected JdbcTemplate. Token
 * checks count matching client rows, receive logging inserts one row and returns its generated
 * key, and task history is paged with a separate count query. createParamList builds patrol rows
 * in the exact column order that batchInsertSqlParams inserts, so the two must change together.
 */
package com.garralin.landteam.landcloud.subcenter.service.impl;

import com.garralin.landteam.landcloud.subcenter.dto.TokenBody;
import com.garralin.landteam.landcloud.subcenter.service.ClientInfoService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 用户信息查询
 */
public class ClientInfoServiceImpl implements ClientInfoService {

    @Resource
    JdbcTemplate jdbcTemplate;

    @Override
    public Boolean checkToken(TokenBody tb) {
        //查库校验token：其节点须已登记、已启用且未禁用
        String sql = "select count(1) from tb_sc_client_info where id=? and state=2 and forbidden=0";
        // count(1) always yields one row; a null token object fails here with a
        // NullPointerException.
        Long count = jdbcTemplate.queryForObject(sql, Long.class, tb.getClientId());
        return count != null && count > 0;
    }

    @Override
    public String findClientPublicKey(TokenBody tb) {
        //todo 查库校验token对象对应的公钥内容
        return "publicKey";
    }


    @Override
    public String insertReceviceRecord(String recid, Integer code, String fileUrl, Integer count, String xzqdm) {
        // A 32-character hex key made from a random UUID with its dashes removed; it is also the
        // return value.
        String id = UUID.randomUUID().toString().replace("-", "");
        String sql = "insert into tb_sc_record_recevie (id,recid,recevie_time,recevie_state," +
                "recevie_num,recevie_file,recevie_code,xzqdm) " +
                " values (?,?,?,?,?,?,?,?)";
        // Receive state is stored as 1 and the time as now; count, fileUrl and code fill
        // recevie_num, recevie_file and recevie_code.
        jdbcTemplate.update(sql, new Object[]{id, recid,
                new Timestamp(System.currentTimeMillis()), 1, count, fileUrl, code, xzqdm});
        return id;
    }

    @Override
    public Map findDbRecordByParam(Long userId, Integer code, Integer pageNo, Integer pageSize) {

        // pageNo is 1-based: pageNo 3 with pageSize 10 gives offset 20, so rows 21 to 30 are
        // returned.
        Integer start = (pageNo - 1) * pageSize;
        String sqlCount = "select count(f_id) as ct from tbsys_task_record where f_tasktype="+code+" and f_userid="+userId;
        // The total uses the same filters as the page query, so it counts every matching row, not
        // just this page.
        Long count = jdbcTemplate.queryForObject(sqlCount, Long.class);
        String sql = "select f_id,f_starttime,f_endtime,f_state,f_data,f_result,f_remark,f_taskname,f_read from tbsys_task_record where f_tasktype="+code+" and f_userid="+userId+" " +
                    "order by f_starttime desc limit "+pageSize+" offset "+start;

        List<Map<String, Object>> rows = jdbcTemplate.queryForList(sql);

        Map res = new HashMap();
        res.put("total", count);
        res.put("list", rows);
        return res;
    }

    @Override
    public Object[] createParamList(String uuid, int type, String taskIdOrSourceId, String bsm, Long userId, String ddid, int state){

        List<Object> paramLs = new ArrayList<Object>();
        // Values follow the insert's column order from f_id to f_tasktype, and the trailing 2
        // fills f_tasktype.
        paramLs.add(uuid);
        paramLs.add(type);
        paramLs.add(taskIdOrSourceId);
        paramLs.add(bsm);
        paramLs.add(userId);
        paramLs.add(new Timestamp(System.currentTimeMillis()));
        paramLs.add(ddid);
        paramLs.add(state);
        paramLs.add(2);
        return paramLs.toArray();
    }

    @Override
    public void batchInsertSqlParams(List<Object[]> sqlParams, JdbcTemplate jdbcTemplate){
        String sql = "insert into tbtsk_drone_patrol (\n" +
                "f_id,f_type,f_taskid,f_tbid,f_userid,f_createtime,f_patrolid ,f_state,f_tasktype)" +
                " values (?,?,?,?,?,?,?,?,?)";
        // Each array must hold nine values in column order; the batch runs on the given template,
        // not on the field.
        jdbcTemplate.batchUpdate(sql, sqlParams);
    }
}

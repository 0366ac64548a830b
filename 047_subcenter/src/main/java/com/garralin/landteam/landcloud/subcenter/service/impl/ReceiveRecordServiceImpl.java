/*
 * Pages through receive records for one code, newest first, optionally narrowed to one region
 * code. Each row gets its level-2 region name, and a total count comes back with the page.
 */
package com.garralin.landteam.landcloud.subcenter.service.impl;

import com.garralin.landteam.landcloud.subcenter.service.ReceiveRecordService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;

public class ReceiveRecordServiceImpl  implements ReceiveRecordService {

    @Resource
    JdbcTemplate jdbcTemplate;

    @Override
    public Map findPageRecordByParam(String xzqdm, Integer code, Integer pageNo, Integer pageSize) {
        String sqlCount = "select count(1) from tb_sc_record_recevie t where t.recevie_code="+code;
        // The left join keeps records with no level-2 region match; their f_xzqmc is null.
        String sql = "select t.*,r.f_xzqmc from tb_sc_record_recevie t left join tb_region r on t.xzqdm = r.f_xzqdm and r.f_level =2 where t.recevie_code="+code;
        List<Object> args = new ArrayList<Object>();
        // The filter goes into both queries and both share one args array, so the total and the
        // rows stay consistent.
        if(StringUtils.isNotEmpty(xzqdm)){
            sqlCount += " and t.xzqdm=?";
            sql += " and t.xzqdm=?";
            args.add(xzqdm);
        }
        // pageNo is 1-based: pageNo 2 with pageSize 20 gives offset 20.
        sql += " order by t.recevie_time desc limit "+pageSize+" offset "+(pageNo-1)*pageSize;
        Long count = jdbcTemplate.queryForObject(sqlCount, Long.class, args.toArray());
        List<Map<String, Object>> rows = jdbcTemplate.queryForList(sql, args.toArray());
        Map res = new HashMap();
        res.put("total", count);
        res.put("list", rows);
        return res;
    }
}

/*
 * Finds the table behind the bysxz import API entry and returns the f_xmmz, f_sqlx and f_lxr
 * columns of one row in it. The row id comes from the stored parameters of a cloud query request:
 * getTbidByrequestid picks the first record of the request with mark 0 and parses its JSON param
 * for tbid. When no such id is found the result is null rather than a list.
 */
package com.garralin.landteam.landcloud.service.datacq.impl;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryRepository;
import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.landcloud.core.model.pub.dto.CloudQueryParam;
import com.garralin.landteam.landcloud.model.pub.constants.ApiNameType;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;
import com.garralin.landteam.landcloud.repository.pub.TbtskApplicationApiRepository;
import com.garralin.landteam.landcloud.servface.datacq.BysxzService;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class BysxzServiceImpl implements BysxzService {

    @Autowired
    private TbtskApplicationApiRepository tbtskApplicationApiDao;

    @Autowired
    private TbtskObjectinfoService tbtskObjectinfoService;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private CloudQueryRepository cloudQueryCQRepository;

    @Override
    public List<Map<String, Object>> getBysxzData(String requestid) {

        // bysxzImport holds the namespace at index 0 and the API name at index 1.
        String namespace = ApiNameType.bysxzImport[0];
        String apiname = ApiNameType.bysxzImport[1];
        //查询此api内容
        TbtskApplicationApi applicationApi = tbtskApplicationApiDao.queryApplicationApi(namespace,apiname);
        // 确定相应的表
        TbtskObjectinfo table = tbtskObjectinfoService.getObjectByTableId(applicationApi.getTableid());
        //查询业务表名
        String tableName = table.getfTablename();

        // An unknown request, or one without a mark-0 record, yields null instead of an empty
        // list.
        String fid = this.getTbidByrequestid(requestid);
        if("".equals(fid)){
            return  null;
        }
        // The table name is spliced into the SQL text; only the row id is passed as a bind
        // parameter.
        String sql = "select f_xmmz, f_sqlx , f_lxr from "+tableName+" where f_id = ?";
        return jdbcTemplate.queryForList(sql, fid);
    }

    /**
     * Scans the request's records in the order returned and uses only the first whose mark is 0,
     * parsing its param JSON with Gson and returning tbid; with no records or no mark-0 record it
     * returns an empty string.
     */
    private String getTbidByrequestid(String requestid){
        List<CloudQuery> data = cloudQueryCQRepository.getByRequestId(requestid);
        if(null == data || data.isEmpty()){
            return "";
        }
        for(int i = 0; i < data.size(); i++ ){
            if(0 == data.get(i).getMark()){
                CloudQueryParam queryParam = new Gson().fromJson(data.get(i).getParam(), CloudQueryParam.class);
                return queryParam.getTbid();
            }
        }
        return "";
    }
}

/*
 * Contract for checking client tokens and keeping client records: receive logs, paged task
 * history, and patrol rows that are built one at a time and then inserted as one batch.
 */
package com.garralin.landteam.landcloud.subcenter.service;

import com.garralin.landteam.landcloud.subcenter.dto.TokenBody;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 用户信息查询
 */
public interface ClientInfoService {

    /**
     * 校验token信息
     * @param token token对象
     * @return 验证结果，校验正确则返回true
     */
    Boolean checkToken(TokenBody token);

    /**
     * 根据token对象查询客户端的公钥信息
     * @param token token对象
     * @return 客户端公钥
     */
    String findClientPublicKey(TokenBody token);



    /**
     * 文件接收日志
     */
    String insertReceviceRecord(String recid, Integer code, String fileUrl, Integer count, String xzqdm);

    Map findDbRecordByParam(Long userId, Integer code, Integer pageNo, Integer pageSize);


    /**
     * Each returned array is one row for batchInsertSqlParams.
     */
    Object[] createParamList(String uuid, int type, String taskIdOrSourceId, String bsm, Long userId, String ddid, int state);

    /**
     * The caller supplies the JdbcTemplate that runs the batch.
     */
    void batchInsertSqlParams(List<Object[]> sqlParams, JdbcTemplate jdbcTemplate);
}

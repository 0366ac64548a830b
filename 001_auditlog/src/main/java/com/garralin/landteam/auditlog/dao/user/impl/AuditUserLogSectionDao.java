/*
 * Writes user audit records into the auditlog_user table through Spring's JdbcTemplate. Only
 * insertList touches the database: it sends the whole list as one JDBC batch, binding each
 * record's fields to the INSERT placeholders by position.
 */
package com.garralin.landteam.auditlog.dao.user.impl;

import com.garralin.landteam.auditlog.dao.user.AuditUserLogDao;
import com.garralin.landteam.auditlog.dao.user.UserLogPo;
import com.garralin.landteam.auditlog.dao.user.UserLogSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;

public class AuditUserLogSectionDao implements AuditUserLogDao {

    /**
     * Spring injects this only if a JdbcTemplate bean exists; otherwise the field stays null.
     */
    @Autowired(required = false)
    private JdbcTemplate jdbcTemplate;

    @Override
    public String insertOne(UserLogPo userLogPo) {
        return null;
    }

    @Override
    public List<String> insertList(List<UserLogPo> list) {
        // "user" 和 "describe" 是数据库保留字，需加引号
        String sql = "INSERT INTO auditlog_user (id,tracer,\"user\",client,theme,\"describe\",ctime) VALUES (?, ?, ?, ?, ?, ?, ?)";
        // batchUpdate calls setValues once for each index from 0 to getBatchSize() minus one, so
        // an empty list sends no rows.
        jdbcTemplate.batchUpdate(sql, new BatchPreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps, int i) throws SQLException {
                // Rows are bound in list order, one element per index.
                UserLogPo data = list.get(i);
                // Parameter positions follow the column order written in the INSERT: id, tracer,
                // user, client.
                ps.setString(1, data.getId());
                ps.setString(2, data.getTracerId());
                ps.setString(3, data.getUserId());
                ps.setString(4, data.getClientId());
                // UserLogPo has no theme or describe, so both columns stay empty.
                ps.setNull(5, Types.VARCHAR);
                ps.setNull(6, Types.VARCHAR);
                // A null ctime is stored as SQL NULL; otherwise its epoch milliseconds are copied
                // into a Timestamp.
                ps.setTimestamp(7, data.getCtime() == null ? null : new Timestamp(data.getCtime().getTime()));
            }

            @Override
            public int getBatchSize() {
                return list.size();
            }
        });
        return null;
    }

    @Override
    public GiPager<UserLogPo> searchListPage(UserLogSeo userLogSeo, GiPageParam pageParam) {
        String sql = "select * from auditlog_user ";
        return null;
    }
}

/*
 * Runs SQL statements through JdbcTemplate to delete, copy and restore table rows.
 */
package com.garralin.landteam.landcloud.service.thirddata.impl;

import com.garralin.landteam.landcloud.servface.thirddata.TempService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TempServiceImpl implements TempService {
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * execute sends the fixed string as it stands, with no bound parameters.
     */
    public void delete() {
        String sql = "delete from table where f_id in ()";
        jdbcTemplate.execute(sql);
    }

    public void add() {
        String sql = "insert into bh select * from bh_new; insert into zy select * from zy_new;";
        jdbcTemplate.execute(sql);
    }

    public void addAndDelete() {
        // Delete runs first and add second. If delete throws, the exception propagates and add
        // never runs.
        delete();
        add();
    }

    public void restore() {
        String sql = "insert into table select * from table2 where f_id in ";
        jdbcTemplate.execute(sql);
    }
}

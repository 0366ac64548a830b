package com.garralin.landteam.onemap.model.base;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The database's clock, so that times written by several servers agree.
 */
@Service
public class DbTimeService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    public Date getCurrentTime() {
        return jdbcTemplate.queryForObject("select current_timestamp", Date.class);
    }
}

/*
 * Spring component that returns the next value of a database sequence named tableName plus
 * "_new_gid_seq", through the injected JdbcTemplate. The name is bound as a parameter and cast to
 * regclass for PostgreSQL's nextval.
 */
package com.garralin.landteam.landcloud.common.util.orm;

import cn.hutool.core.util.IdUtil;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 基于表的分布式id生成工具类
 */
@Component
public class TableIdGenerator extends IdUtil {

	
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * 获取下一个ID
	 */
    public Long idNext(String tableName, String field, int begin, int step) {
    	// 序列名作为参数传入，避免拼接SQL
    	String sql = new StringBuilder().append("select nextval(")
				.append("cast(? as regclass)")
				.append(")")
				.append(" as id")
				.toString();
		Map<String,Object> map = jdbcTemplate.queryForMap(sql, tableName + "_new_gid_seq");
		
		// The "id" alias is the key under which queryForMap returns the value.
		return Long.valueOf(map.get("id").toString());
	}
    
}

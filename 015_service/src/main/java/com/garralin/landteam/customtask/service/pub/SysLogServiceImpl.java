/*
 * Writes one row to sys_log through DataBizService, with a random UUID id, the current time in
 * milliseconds as text, and the user's name when a user id is given.
 */
package com.garralin.landteam.customtask.service.pub;

import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.landcloud.core.service.user.UserNameServiceImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class SysLogServiceImpl {

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    DataBizService dataBizService;
    @Autowired
    UserNameServiceImpl userNameService;
    static String tableName = "sys_log";

    public void save(String type, String content, Long userId){
        Map map = new HashMap();
        map.put("f_id", UUID.randomUUID().toString());
        map.put("f_content", content);
        map.put("f_type", type);
        map.put("f_time", (System.currentTimeMillis())+"");
        // With a null userId the username column is left out.
        if (userId!=null){
            String useName = userNameService.getUserNameByUserId(userId.toString());
            map.put("f_username", useName);
        }
        dataBizService.insertData(tableName,map,null);
    }
}

/*
 * Builds JSON log entries without writing them anywhere; callers get the object back. saveLog
 * records a user action from the servlet request and response, and saveSysLog records a system
 * event from plain strings. Both stamp the server's local time and the host's address and name.
 */
package com.garralin.landteam.customtask.service.util;

import com.alibaba.fastjson.JSONObject;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LogUtils {
    private final GiLoger logger = GwLoger.getLoger(LogUtils.class);

    /**
     * 构建用户日志
     * 模拟拦截器
     */
    public static JSONObject saveLog(HttpServletRequest request,
                                     HttpServletResponse response,
                                     Object handler,
                                     Exception ex,
                                     String title,
                                     Long userId) throws Exception {
        JSONObject json = new JSONObject();

        // A new formatter on each call keeps these static methods off shared SimpleDateFormat
        // state, which is not thread-safe.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //获取本机地址
        InetAddress localhost = InetAddress.getLocalHost();

        json.put("title", title);    //日志标题

        json.put("type", "user");
        json.put("time", df.format(new Date())); //获取服务器日志操作时间
        json.put("userid", userId);
        json.put("level", "info");
        json.put("hostip", localhost.getHostAddress()); //获取IP地址
        json.put("hostname", localhost.getHostName());  //获取主机名称
        json.put("path", request.getRequestURI());

        // Values in the parameter map are String arrays, so a query such as a=1&a=2 serialises as
        // {"a":["1","2"]}.
        json.put("param", request.getParameterMap());

        // The status is read at call time, so it reflects whatever the response holds when the
        // entry is built.
        json.put("status", response.getStatus());

        return json;
    }

    /**
     * 构建系统日志
     */
    public static JSONObject saveSysLog(String title,
                                        String path,
                                        String content,
                                        String param) throws Exception {
        JSONObject json = new JSONObject();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        InetAddress localhost = InetAddress.getLocalHost();

        json.put("title", title);

        json.put("type", "sys");
        json.put("time", df.format(new Date()));
        json.put("level", "info");
        json.put("hostip", localhost.getHostAddress());
        json.put("hostname", localhost.getHostName());
        json.put("path", path);
        // Stored as the caller's string, unlike saveLog, which stores the request's parameter map.
        json.put("param", param);
        json.put("content", content);
        return json;
    }
}

/*
 * Builds raw SQL for new task notices and runs it through a JdbcTemplate, returning rows as
 * column-to-value maps. Both default methods union two selects. One takes notices from
 * tb_tasknotice_new for topics the user subscribes to. The other takes notices addressed straight
 * to the user from tb_tasknotice_user_new. Each select keeps only send dates after the given Date.
 * The args list is built beside the placeholder strings, so its order must follow the order of ?
 * in the SQL.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.gw.base.Gw;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;

public interface TaskNoticeNewDao extends GiEntityDao<TaskNoticeNew,String> {

    default List<Map<String, Object>> getTaskNoticeNew(String userId, List<String> bizId, List<String> topic,Date date) {
        // An interface has no instance fields, so the JdbcTemplate is looked up through Gw.beans
        // on every call.
        JdbcTemplate jdbcTemplate = Gw.beans.getBean(JdbcTemplate.class);
        // 每个主题和业务id各对应一个占位符
        String topicMarks = topic.isEmpty() ? "NULL" : StringUtils.join(Collections.nCopies(topic.size(), "?"), ",");
        // One placeholder per element. For example, 3 topics give "?,?,?". An empty list gives
        // "NULL", which matches no row, and a null list throws on size().
        String bizIdMarks = bizId.isEmpty() ? "NULL" : StringUtils.join(Collections.nCopies(bizId.size(), "?"), ",");
        // Args follow the ? order: userId and date, each topic, userId, each bizId, then date.
        // With 2 topics and 3 bizIds that gives 1+1+2+1+3+1 = 9 values for 9 marks.
        List<Object> args = new ArrayList<>();
        args.add(userId);
        args.add(date);
        args.addAll(topic);
        args.add(userId);
        args.addAll(bizId);
        args.add(date);
        // UNION drops rows that are identical across both selects, and ORDER BY senddate sorts the
        // combined result ascending. The WHERE test on b.f_senddate also drops subscriptions with
        // no joined notice row, because a null date never compares true.
        String sql = "( SELECT\n" +
                "b.f_id as id,\n" +
                "b.f_data as data,\n" +
                "b.f_count as count,\n" +
                "b.f_action as action,\n" +
                "b.f_senddate as senddate,\n" +
                "b.f_bizid as bizId,\n" +
                " b.f_title as title,\n" +
                "b.f_content as content,\n" +
                "b.f_taskmode as taskmode\n" +
                "FROM\n" +
                "\ttb_tasknotice_subscribe\n" +
                "\tA LEFT JOIN tb_tasknotice_new b ON A.f_topic = b.f_topic \n" +
                "WHERE\n" +
                "\tA.f_userid = ? \n" +
                "\tAND b.f_senddate > ? \n" +
                "\tAND b.f_topic IN ("+ topicMarks +") " +
                "\t) UNION\n" +
                "\t( SELECT f_id as id, f_data as data, f_count as count, f_action as action, f_senddate as senddate, f_bizid as bizId, f_title as title, f_content as content, f_taskmode as taskmode FROM tb_tasknotice_user_new WHERE f_receiveuser = ? AND f_bizid in ( "+bizIdMarks+") AND f_senddate > ? ) \n" +
                "ORDER BY\n" +
                "\tsenddate";
        // queryForList maps each row with Spring's column map row mapper, so keys are the aliases,
        // such as senddate, looked up case-insensitively.
        return jdbcTemplate.queryForList(sql, args.toArray());
    }

    /**
     * 通过业务id查询通知数据
     * @return 新消息
     */
    default List<Map<String, Object>> getTaskNoticeNewByBizIdAndUserId(String bizId, List<String> topic, String userid,Date date){
        // 每个主题对应一个占位符
        String topicMarks = topic.isEmpty() ? "NULL" : StringUtils.join(Collections.nCopies(topic.size(), "?"), ",");
        // Same order as getTaskNoticeNew, but bizId is one value matched with =. With 3 topics the
        // list is userid, date, the three topics, userid, bizId, date: 8 values for 8 marks.
        List<Object> args = new ArrayList<>();
        args.add(userid);
        args.add(date);
        args.addAll(topic);
        args.add(userid);
        args.add(bizId);
        args.add(date);
        JdbcTemplate jdbcTemplate = Gw.beans.getBean(JdbcTemplate.class);
        // Only the direct select filters on bizId; subscribed notices are chosen by topic alone,
        // and an empty topic list leaves only the direct select returning rows.
        String sql = "( SELECT\n" +
                "b.f_id AS ID,\n" +
                "b.f_data AS DATA,\n" +
                "b.f_count AS COUNT,\n" +
                "b.f_action AS ACTION,\n" +
                "b.f_senddate AS senddate,\n" +
                "b.f_bizid AS bizId,\n" +
                "b.f_title AS title,\n" +
                "b.f_content AS CONTENT,\n" +
                "b.f_taskmode AS taskmode \n" +
                "FROM\n" +
                "\ttb_tasknotice_subscribe\n" +
                "\tA LEFT JOIN tb_tasknotice_new b ON A.f_topic = b.f_topic \n" +
                "WHERE\n" +
                "\tA.f_userid = ? \n" +
                "\tAND b.f_senddate > ? \n" +
                "\tAND b.f_topic IN ("+topicMarks+") " +
                "\t) UNION\n" +
                "\t(\n" +
                "SELECT\n" +
                "\tf_id AS ID,\n" +
                "\tf_data AS DATA,\n" +
                "\tf_count AS COUNT,\n" +
                "\tf_action AS ACTION,\n" +
                "\tf_senddate AS senddate,\n" +
                "\tf_bizid AS bizId,\n" +
                "\tf_title AS title,\n" +
                "\tf_content AS CONTENT,\n" +
                "\tf_taskmode AS taskmode \n" +
                "FROM\n" +
                "\ttb_tasknotice_user_new \n" +
                "WHERE\n" +
                "\tf_receiveuser = ? \n" +
                "\tAND f_bizid = ? \n" +
                "\tAND f_senddate > ? \n" +
                "\t) \n" +
                "ORDER BY\n" +
                "\t senddate";
        return jdbcTemplate.queryForList(sql, args.toArray());
    }

    List<TaskNoticeNew> getTaskNoticeNewsByBizidAndtAndTopic(String bizId, String userId);

}

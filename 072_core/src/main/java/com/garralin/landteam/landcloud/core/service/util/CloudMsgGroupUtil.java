/*
 * Wraps the IM service's team endpoints. Each method copies its arguments into a form map under
 * the field names the endpoint expects and sends it through CloudMsgUtil.post, which adds the
 * signed headers and returns the raw response text. Nothing here parses or checks the response, so
 * the outcome has to be read from the returned JSON by the caller.
 */
package com.garralin.landteam.landcloud.core.service.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 云信群（工作组）接口，返回响应 JSON 文本
 */
public class CloudMsgGroupUtil {

    /**
     * 建群：members 为 accid 的 JSON 数组；msg 邀请信息；magree 是否需被邀请人同意；joinmode 入群方式。响应含 tid
     */
    public static String createYxGroup(String tname, String owner, String members, String msg, String magree, String joinmode) {
        // Flag values pass through as strings, unchanged and unvalidated.
        Map<String, Object> form = new HashMap<>();
        form.put("tname", tname);
        form.put("owner", owner);
        form.put("members", members);
        form.put("msg", msg);
        form.put("magree", magree);
        form.put("joinmode", joinmode);
        return CloudMsgUtil.post("/team/create.action", form);
    }

    /**
     * Removes the whole team; owner names the account acting on it.
     */
    public static String deleteYxGroup(String tid, String owner) {
        Map<String, Object> form = new HashMap<>();
        form.put("tid", tid);
        form.put("owner", owner);
        return CloudMsgUtil.post("/team/remove.action", form);
    }

    public static String getYxGroup(String tid) {
        Map<String, Object> form = new HashMap<>();
        // The single id is wrapped as a one-element JSON array, so tid 42 is sent as ["42"]. The
        // ope field is always sent as 1.
        form.put("tids", "[\"" + tid + "\"]");
        form.put("ope", "1");
        return CloudMsgUtil.post("/team/query.action", form);
    }

    /**
     * Only the team name is updated.
     */
    public static String renameYxGroup(String tid, String owner, String tname) {
        Map<String, Object> form = new HashMap<>();
        form.put("tid", tid);
        form.put("owner", owner);
        form.put("tname", tname);
        return CloudMsgUtil.post("/team/update.action", form);
    }

    /**
     * members is JSON array text of account ids, as in createYxGroup.
     */
    public static String addUsersToYxGroup(String tid, String owner, String members, String magree, String msg) {
        Map<String, Object> form = new HashMap<>();
        form.put("tid", tid);
        form.put("owner", owner);
        form.put("members", members);
        form.put("magree", magree);
        form.put("msg", msg);
        return CloudMsgUtil.post("/team/add.action", form);
    }

    /**
     * Kicks the listed members out of the team.
     */
    public static String removeUsersFromYxGroup(String tid, String owner, String members) {
        Map<String, Object> form = new HashMap<>();
        form.put("tid", tid);
        form.put("owner", owner);
        form.put("members", members);
        return CloudMsgUtil.post("/team/kick.action", form);
    }

    /**
     * Grants manager rights to the listed members. removeAdmins below sends the same three fields
     * to the revoke endpoint.
     */
    public static String addAdmins(String tid, String owner, String members) {
        Map<String, Object> form = new HashMap<>();
        form.put("tid", tid);
        form.put("owner", owner);
        form.put("members", members);
        return CloudMsgUtil.post("/team/addManager.action", form);
    }

    public static String removeAdmins(String tid, String owner, String members) {
        Map<String, Object> form = new HashMap<>();
        form.put("tid", tid);
        form.put("owner", owner);
        form.put("members", members);
        return CloudMsgUtil.post("/team/removeManager.action", form);
    }

    /**
     * 移交群主：leave 为 1 时原群主离群
     */
    public static String changeOwner(String tid, String owner, String newowner, String leave) {
        Map<String, Object> form = new HashMap<>();
        form.put("tid", tid);
        form.put("owner", owner);
        form.put("newowner", newowner);
        form.put("leave", leave);
        return CloudMsgUtil.post("/team/changeOwner.action", form);
    }
}

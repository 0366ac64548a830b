/*
 * Stand-in for the yunxin IM server at setting yunxin.url (072 CloudMsgUtil / CloudMsgGroupUtil, used by
 * MSecurityService and MWorkGroupService): user token refresh, messages and teams (work groups). A call
 * is admitted when its CheckSum is SHA1(secret + Nonce + CurTime) for the AppKey (standin.yunxin.apps.KEY).
 */
package standin.landcloud.messaging;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import cn.hutool.crypto.SecureUtil;

@RestController
public class YunxinServer {

    public static class Team {
        public String tid, tname, owner;
        public final Set<String> members = new LinkedHashSet<>();
        public final Set<String> admins = new LinkedHashSet<>();
    }

    /** tokens by accid */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, Team> teams = new ConcurrentHashMap<>();
    public final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();

    private final AtomicLong ids = new AtomicLong(1000);
    private final Environment environment;

    public YunxinServer(Environment environment) {
        this.environment = environment;
    }

    @PostMapping("/nimserver/user/refreshToken.action")
    public JSONObject refreshToken(HttpServletRequest request, @RequestParam String accid) {
        if (!admitted(request)) {
            return code(403, "illegal checksum");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(accid, token);
        JSONObject info = new JSONObject();
        info.put("accid", accid);
        info.put("token", token);
        JSONObject result = code(200, null);
        result.put("info", info);
        return result;
    }

    @PostMapping("/nimserver/msg/sendMsg.action")
    public JSONObject sendMsg(HttpServletRequest request, @RequestParam Map<String, String> form) {
        if (!admitted(request)) {
            return code(403, "illegal checksum");
        }
        // Only a team target is checked here, so the sender, message type and body pass without
        // any check, whereas the yunxin service answers 414 when a required field is missing.
        if ("1".equals(form.get("ope")) && !teams.containsKey(form.get("to"))) {
            return code(414, "team not found");
        }
        messages.add(form);
        JSONObject data = new JSONObject();
        data.put("msgid", ids.incrementAndGet());
        JSONObject result = code(200, null);
        result.put("data", data);
        return result;
    }

    @PostMapping("/nimserver/team/create.action")
    public JSONObject create(HttpServletRequest request, @RequestParam String tname, @RequestParam String owner, @RequestParam String members) {
        if (!admitted(request)) {
            return code(403, "illegal checksum");
        }
        Team team = new Team();
        team.tid = String.valueOf(ids.incrementAndGet());
        team.tname = tname;
        team.owner = owner;
        team.members.add(owner);
        team.members.addAll(accids(members));
        teams.put(team.tid, team);
        JSONObject result = code(200, null);
        result.put("tid", team.tid);
        return result;
    }

    @PostMapping("/nimserver/team/remove.action")
    public JSONObject remove(HttpServletRequest request, @RequestParam String tid, @RequestParam String owner) {
        return change(request, tid, owner, team -> teams.remove(tid));
    }

    @PostMapping("/nimserver/team/query.action")
    public JSONObject query(HttpServletRequest request, @RequestParam String tids) {
        if (!admitted(request)) {
            return code(403, "illegal checksum");
        }
        JSONArray tinfos = new JSONArray();
        for (String tid : accids(tids)) {
            Team team = teams.get(tid);
            if (team != null) {
                JSONObject info = new JSONObject();
                info.put("tid", team.tid);
                info.put("tname", team.tname);
                info.put("owner", team.owner);
                info.put("members", team.members);
                info.put("admins", team.admins);
                info.put("size", team.members.size());
                tinfos.add(info);
            }
        }
        JSONObject result = code(200, null);
        result.put("tinfos", tinfos);
        return result;
    }

    @PostMapping("/nimserver/team/update.action")
    public JSONObject update(HttpServletRequest request, @RequestParam String tid, @RequestParam String owner, @RequestParam String tname) {
        return change(request, tid, owner, team -> team.tname = tname);
    }

    @PostMapping("/nimserver/team/add.action")
    public JSONObject add(HttpServletRequest request, @RequestParam String tid, @RequestParam String owner, @RequestParam String members) {
        return change(request, tid, owner, team -> team.members.addAll(accids(members)));
    }

    @PostMapping("/nimserver/team/kick.action")
    public JSONObject kick(HttpServletRequest request, @RequestParam String tid, @RequestParam String owner, @RequestParam String members) {
        return change(request, tid, owner, team -> {
            team.members.removeAll(accids(members));
            team.admins.removeAll(accids(members));
        });
    }

    @PostMapping("/nimserver/team/addManager.action")
    public JSONObject addManager(HttpServletRequest request, @RequestParam String tid, @RequestParam String owner, @RequestParam String members) {
        return change(request, tid, owner, team -> {
            List<String> list = accids(members);
            list.retainAll(team.members);
            team.admins.addAll(list);
        });
    }

    @PostMapping("/nimserver/team/removeManager.action")
    public JSONObject removeManager(HttpServletRequest request, @RequestParam String tid, @RequestParam String owner, @RequestParam String members) {
        return change(request, tid, owner, team -> team.admins.removeAll(accids(members)));
    }

    @PostMapping("/nimserver/team/changeOwner.action")
    public JSONObject changeOwner(HttpServletRequest request, @RequestParam String tid, @RequestParam String owner,
                                  @RequestParam String newowner, @RequestParam String leave) {
        return change(request, tid, owner, team -> {
            team.owner = newowner;
            team.members.add(newowner);
            team.admins.remove(newowner);
            if ("1".equals(leave)) {
                team.members.remove(owner);
            }
        });
    }

    interface Change {
        void apply(Team team);
    }

    /** Applies a change the team's owner asks for. */
    private JSONObject change(HttpServletRequest request, String tid, String owner, Change change) {
        if (!admitted(request)) {
            return code(403, "illegal checksum");
        }
        Team team = teams.get(tid);
        if (team == null) {
            return code(414, "team not found");
        }
        if (!team.owner.equals(owner)) {
            return code(802, "no permission");
        }
        change.apply(team);
        return code(200, null);
    }

    private static List<String> accids(String jsonArray) {
        return JSON.parseArray(jsonArray, String.class);
    }

    private static JSONObject code(int code, String desc) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        if (desc != null) {
            result.put("desc", desc);
        }
        return result;
    }

    private boolean admitted(HttpServletRequest request) {
        String appKey = request.getHeader("AppKey");
        String secret = appKey == null ? null : environment.getProperty("standin.yunxin.apps." + appKey);
        // CurTime enters only the hash, so any CurTime is accepted, however old. The yunxin
        // service rejects a CheckSum whose CurTime is more than about five minutes away from its
        // own clock.
        return secret != null && SecureUtil.sha1(secret + request.getHeader("Nonce") + request.getHeader("CurTime"))
                .equals(request.getHeader("CheckSum"));
    }
}

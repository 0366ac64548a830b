/*
 * Stand-in for the app push service at setting push.url (072 MixPushServer.sendNotifyToAlias):
 * POST /push/alias with JSON {appKey, alias: [user ids], title, content, payload}. It keeps each
 * notification per alias and answers {code: 200, data: {count}}.
 */
package standin.landcloud.messaging;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class PushServer {

    /** notifications by alias */
    public final Map<String, List<JSONObject>> notifications = new ConcurrentHashMap<>();

    @PostMapping("/push/alias")
    public JSONObject push(@RequestBody JSONObject body) {
        JSONObject result = new JSONObject();
        List<String> aliases = body.getJSONArray("alias") == null ? null : body.getJSONArray("alias").toJavaList(String.class);
        if (aliases == null || aliases.isEmpty()) {
            result.put("code", 400);
            result.put("message", "no alias");
            return result;
        }
        for (String alias : aliases) {
            notifications.computeIfAbsent(alias, a -> new CopyOnWriteArrayList<>()).add(body);
        }
        JSONObject data = new JSONObject();
        data.put("count", aliases.size());
        result.put("code", 200);
        result.put("data", data);
        return result;
    }
}

/*
 * Stand-in for the Huawei cloud SMS gateway at setting sms.huawei.url (072 SMSUtilHuawei.sendSMS):
 * POST /sms/batchSendSms/v1 with form fields from, to (comma separated), templateId, templateParas and
 * the X-WSSE header (PasswordDigest = Base64(SHA256(Nonce + Created + secret)), secret of the app key in
 * standin.sms.apps.KEY). It keeps each message and answers one result per number.
 */
package standin.landcloud.messaging;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HuaweiSmsServer {

    public final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();

    private static final Pattern FIELD = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final Environment environment;

    public HuaweiSmsServer(Environment environment) {
        this.environment = environment;
    }

    @PostMapping("/sms/batchSendSms/v1")
    public JSONObject send(@RequestHeader(value = "X-WSSE", required = false) String wsse, @RequestParam Map<String, String> form) throws Exception {
        JSONObject result = new JSONObject();
        if (!admitted(wsse)) {
            result.put("code", "E000004");
            result.put("description", "Authentication failed");
            return result;
        }
        JSONArray results = new JSONArray();
        for (String to : form.getOrDefault("to", "").split(",")) {
            if (to.trim().isEmpty()) {
                continue;
            }
            Map<String, String> sms = new HashMap<>(form);
            sms.put("to", to.trim());
            sms.put("smsMsgId", UUID.randomUUID().toString());
            sent.add(sms);
            JSONObject one = new JSONObject();
            one.put("originTo", to.trim());
            one.put("from", form.get("from"));
            one.put("smsMsgId", sms.get("smsMsgId"));
            // Every non-blank number is stored in sent and reported with status 000000, without
            // checking the sender or the template against the app key, whereas the Huawei gateway
            // rejects a sender channel or template that is not registered for that app.
            one.put("status", "000000");
            results.add(one);
        }
        result.put("code", "000000");
        result.put("description", "Success");
        result.put("result", results);
        return result;
    }

    private boolean admitted(String wsse) throws Exception {
        if (wsse == null) {
            return false;
        }
        Map<String, String> fields = new HashMap<>();
        Matcher m = FIELD.matcher(wsse);
        while (m.find()) {
            fields.put(m.group(1), m.group(2));
        }
        String secret = fields.get("Username") == null ? null : environment.getProperty("standin.sms.apps." + fields.get("Username"));
        if (secret == null) {
            return false;
        }
        byte[] sha = MessageDigest.getInstance("SHA-256").digest((fields.get("Nonce") + fields.get("Created") + secret).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(sha).equals(fields.get("PasswordDigest"));
    }
}

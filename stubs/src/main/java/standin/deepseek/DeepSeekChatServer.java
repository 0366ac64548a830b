/*
 * Stand-in for the DeepSeek chat service (POST {deepseek.url}/chat/completions), an outside AI host
 * that landcloud's DeepSeekApiService asks to classify a WeChat mini-program clue as 土地执法 or 矿产执法.
 * It checks the Bearer key, reads the last user message and answers, in the chat-completions
 * format, 矿产执法 when the clue text (the quoted part of the message, else the whole message) speaks
 * of mining (矿, 采砂, 采石, 开采, 洗砂), else 土地执法.
 * Run: java standin.deepseek.DeepSeekChatServer [port] [apiKey]
 */
package standin.deepseek;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeepSeekChatServer {

    private static final String[] MINING_WORDS = {"矿", "采砂", "采石", "开采", "洗砂"};

    private final HttpServer server;
    private final String apiKey;

    public DeepSeekChatServer(int port, String apiKey) throws IOException {
        this.apiKey = apiKey;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/chat/completions", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8096;
        String key = args.length > 1 ? args[1] : "landcloud-deepseek";
        new DeepSeekChatServer(port, key).start();
    }

    public DeepSeekChatServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The class of a clue text. */
    static String classify(String text) {
        int start = text.indexOf('"');
        int end = text.lastIndexOf('"');
        // The real DeepSeek service answers with text written by a language model, which need not
        // be either class name. This stub always returns one of two fixed strings: 矿产执法 when the
        // text between the first and last double quote (else the whole message) contains a word of
        // MINING_WORDS, otherwise 土地执法.
        String clue = start >= 0 && end > start ? text.substring(start + 1, end) : text;
        for (String word : MINING_WORDS) {
            if (clue.contains(word)) {
                return "矿产执法";
            }
        }
        return "土地执法";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, error("method not allowed"));
                return;
            }
            if (!("Bearer " + apiKey).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                send(ex, 401, error("invalid api key"));
                return;
            }
            JSONObject req = JSONObject.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONArray messages = req == null ? null : req.getJSONArray("messages");
            String content = null;
            for (int i = messages == null ? -1 : messages.size() - 1; i >= 0; i--) {
                JSONObject m = messages.getJSONObject(i);
                if ("user".equals(m.getString("role"))) {
                    content = m.getString("content");
                    break;
                }
            }
            if (content == null) {
                send(ex, 400, error("no user message"));
                return;
            }
            JSONObject message = new JSONObject();
            message.put("role", "assistant");
            message.put("content", classify(content));
            JSONObject choice = new JSONObject();
            choice.put("index", 0);
            choice.put("message", message);
            choice.put("finish_reason", "stop");
            JSONArray choices = new JSONArray();
            choices.add(choice);
            JSONObject res = new JSONObject();
            res.put("id", UUID.randomUUID().toString());
            res.put("object", "chat.completion");
            res.put("created", System.currentTimeMillis() / 1000);
            // The model name is echoed as sent, and no token usage counts are returned, unlike the
            // real service's response.
            res.put("model", req.getString("model"));
            res.put("choices", choices);
            send(ex, 200, res);
        } catch (Exception e) {
            send(ex, 500, error(String.valueOf(e.getMessage())));
        }
    }

    private static JSONObject error(String message) {
        JSONObject err = new JSONObject();
        err.put("message", message);
        JSONObject res = new JSONObject();
        res.put("error", err);
        return res;
    }

    private static void send(HttpExchange ex, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

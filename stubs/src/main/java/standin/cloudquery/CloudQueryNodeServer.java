/*
 * Stand-in for the remote cloud-query analysis nodes (the service at cloudService.url and at each
 * tb_cloud_query_node.f_ip), which are outside this code base. It serves the routes landcloud's
 * cloudquery calls: /cloudQuery/v3/{add, requestAgain, delete, deleteByRequestId, getRecordById,
 * getRecordByRequestId, getRecordStateByRequestIds, getDbUrl, getDetailRecordById} and
 * /cloudQuery/result/{addResult, getResult, exportPDFAnalyze}. It keeps each query it is sent, checks the
 * appkey header and the HS256 token signed with the app secret, analyses the query at once (its
 * area and analysis types, from the param it was sent) into a SQLite result DB, and answers the
 * state, records, DB URL, detail JSON and PDF report from that.
 * Run (a SQLite JDBC driver on the class path): java standin.cloudquery.CloudQueryNodeServer [port] [appKey] [appSecret]
 */
package standin.cloudquery;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CloudQueryNodeServer {

    private final HttpServer server;
    private final String appKey;
    private final String appSecret;
    private final File dbDir;
    /** The queries sent, by record id. */
    private final Map<String, JSONObject> records = new ConcurrentHashMap<>();
    /** The results stored through addResult, by request id. */
    private final Map<String, JSONObject> results = new ConcurrentHashMap<>();

    public CloudQueryNodeServer(int port, String appKey, String appSecret) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.dbDir = Files.createTempDirectory("cloudquery-node").toFile();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        String key = args.length > 1 ? args[1] : "landcloud";
        String secret = args.length > 2 ? args[2] : "landcloud-cloud-secret";
        new CloudQueryNodeServer(port, key, secret).start();
    }

    public CloudQueryNodeServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/cloudQuery/v3/file/")) {
                File f = new File(dbDir, new File(path).getName());
                send(ex, 200, f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0], "application/octet-stream");
                return;
            }
            if ("/cloudQuery/result/getResult".equals(path)) {
                // a stored result is read without the app's token (landcloud's result export)
                JSONObject stored = results.get(p.get("id"));
                json(ex, stored == null ? failure("云查询结果不存在") : ok(stored));
                return;
            }
            if (!appKey.equals(ex.getRequestHeaders().getFirst("appkey")) || !validToken(ex.getRequestHeaders().getFirst("token"))) {
                json(ex, failure("appkey或token无效"));
                return;
            }
            String node = ex.getRequestHeaders().getFirst("nodeid");
            switch (path) {
                case "/cloudQuery/v3/add":
                    json(ex, ok(add(p, node)));
                    break;
                case "/cloudQuery/v3/requestAgain": {
                    JSONObject r = records.get(p.get("id"));
                    if (r == null) {
                        json(ex, failure("云查询记录不存在"));
                    } else {
                        analyse(r);
                        json(ex, ok(null));
                    }
                    break;
                }
                case "/cloudQuery/v3/delete":
                    json(ex, ok(records.remove(p.get("id")) != null));
                    break;
                case "/cloudQuery/v3/deleteByRequestId":
                    json(ex, ok(records.values().removeIf(r -> r.getString("requestId").equals(p.get("requestId")))));
                    break;
                case "/cloudQuery/v3/getRecordById":
                    json(ex, ok(records.get(p.get("id"))));
                    break;
                case "/cloudQuery/v3/getRecordByRequestId": {
                    JSONArray arr = new JSONArray();
                    for (JSONObject r : records.values()) {
                        if (r.getString("requestId").equals(p.get("requestId"))
                                && (p.get("analyzeType") == null || p.get("analyzeType").equals(r.getString("analyzeType")))) {
                            arr.add(r);
                        }
                    }
                    json(ex, ok(arr));
                    break;
                }
                case "/cloudQuery/v3/getRecordStateByRequestIds": {
                    JSONArray arr = new JSONArray();
                    for (String requestId : p.getOrDefault("requestIds", "").split(",")) {
                        for (JSONObject r : records.values()) {
                            if (r.getString("requestId").equals(requestId) && (node == null || node.equals(r.getString("nodeId")))) {
                                JSONObject s = new JSONObject();
                                s.put("requestId", requestId);
                                s.put("id", r.getString("id"));
                                s.put("state", r.getInteger("state"));
                                arr.add(s);
                            }
                        }
                    }
                    json(ex, ok(arr));
                    break;
                }
                case "/cloudQuery/v3/getDbUrl":
                    json(ex, ok(url() + "/cloudQuery/v3/file/" + new File(p.get("dbUrl")).getName()));
                    break;
                case "/cloudQuery/v3/getDetailRecordById": {
                    JSONObject r = records.get(p.get("id"));
                    json(ex, r == null ? failure("云查询记录不存在") : ok(detail(r)));
                    break;
                }
                case "/cloudQuery/result/addResult": {
                    JSONObject stored = new JSONObject();
                    stored.put("metaJson", p.get("metaJson"));
                    stored.put("detailResultJson", p.get("detailResultJson"));
                    results.put(p.get("id"), stored);
                    json(ex, ok("/cloudQuery/result/detail?id=" + p.get("id")));
                    break;
                }
                case "/cloudQuery/result/exportPDFAnalyze":
                    send(ex, 200, pdf(p), "application/pdf");
                    break;
                default:
                    send(ex, 404, new byte[0], "text/plain");
            }
        } catch (Exception e) {
            json(ex, failure(String.valueOf(e.getMessage())));
        }
    }

    private JSONObject add(Map<String, String> p, String node) throws Exception {
        JSONObject r = new JSONObject();
        r.put("id", UUID.randomUUID().toString());
        r.put("requestId", p.get("requestId"));
        r.put("userId", p.get("userId"));
        r.put("tag", p.get("tag"));
        r.put("analyzeType", p.get("analyzeType"));
        r.put("nodeId", node);
        JSONObject param = JSONObject.parseObject(p.get("param"));
        param.put("range2000", param.getString("range"));
        r.put("param", param);
        r.put("querytime", System.currentTimeMillis());
        records.put(r.getString("id"), r);
        analyse(r);
        return r;
    }

    /**
     * Analyses a query: one land-type row per analysis type sent, each with the query's area
     * split evenly, written to a SQLite DB. A query without a range fails (state 2).
     */
    private void analyse(JSONObject r) throws Exception {
        JSONObject param = r.getJSONObject("param");
        double mj = param.getDoubleValue("mj");
        r.put("area", mj);
        r.put("replyTime", System.currentTimeMillis());
        if (param.getString("range") == null || param.getString("range").isEmpty()) {
            r.put("state", 2);
            r.put("result", null);
            return;
        }
        String[] types = String.valueOf(param.getString("analyzetype")).split("、");
        File db = new File(dbDir, r.getString("id") + ".db");
        Files.deleteIfExists(db.toPath());
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db.getAbsolutePath());
             Statement s = c.createStatement()) {
            s.execute("create table LandType_Analyze (id integer primary key, date text, name text, code text, mj text, percent text)");
            s.execute("create table LandType_Analyze_Image (id integer primary key, date text, image_path text, image_type integer)");
            try (PreparedStatement ps = c.prepareStatement("insert into LandType_Analyze (date, name, code, mj, percent) values (null, ?, ?, ?, ?)")) {
                for (int i = 0; i < types.length; i++) {
                    ps.setString(1, types[i]);
                    ps.setString(2, String.valueOf(i + 1));
                    ps.setString(3, String.valueOf(mj / types.length));
                    ps.setString(4, String.valueOf(100.0 / types.length));
                    ps.executeUpdate();
                }
            }
            s.execute("insert into LandType_Analyze_Image (date, image_path, image_type) values (null, '" + r.getString("id") + ".png', 0)");
        }
        r.put("state", 1);
        r.put("result", url() + "/cloudQuery/v3/file/" + db.getName());
    }

    /** The detail of a query: analysis type -> current -> its attributes. */
    private JSONObject detail(JSONObject r) {
        JSONObject param = r.getJSONObject("param");
        String[] types = String.valueOf(param.getString("analyzetype")).split("、");
        JSONObject d = new JSONObject(new LinkedHashMap<>());
        for (String type : types) {
            JSONObject attr = new JSONObject();
            attr.put("名称", type);
            attr.put("面积(亩)", param.getDoubleValue("mj") / types.length);
            JSONObject current = new JSONObject();
            current.put("attributes", new JSONArray().fluentAdd(attr));
            JSONObject byDate = new JSONObject();
            byDate.put("current", current);
            d.put(type, byDate);
        }
        return d;
    }

    /** A one-page PDF naming the request, the user and the analyses of its queries. */
    private byte[] pdf(Map<String, String> p) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td (Cloud query report) Tj");
        text.append(" 0 -20 Td (requestId: ").append(pdfText(p.get("requestId"))).append(") Tj");
        text.append(" 0 -20 Td (user: ").append(pdfText(p.get("userName"))).append(") Tj");
        for (JSONObject r : records.values()) {
            if (r.getString("requestId").equals(p.get("requestId"))) {
                text.append(" 0 -20 Td (query ").append(r.getString("id")).append(" area ")
                        .append(r.getDoubleValue("area")).append(" state ").append(r.getInteger("state")).append(") Tj");
            }
        }
        text.append(" ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        return s == null ? "" : s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** An HS256 JWT whose subject is the app key, signed with the app secret. */
    private boolean validToken(String token) {
        try {
            String[] parts = token.split("\\.");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            JSONObject claims = JSONObject.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(sig).equals(parts[2]) && appKey.equals(claims.getString("sub"));
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static JSONObject ok(Object data) {
        JSONObject o = new JSONObject();
        o.put("status", "OK");
        o.put("data", data);
        return o;
    }

    private static JSONObject failure(String message) {
        JSONObject o = new JSONObject();
        o.put("status", "FAILURE");
        o.put("message", message);
        return o;
    }

    private static void json(HttpExchange ex, JSONObject body) throws IOException {
        send(ex, 200, body.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}

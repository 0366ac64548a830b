/*
 * Stand-in for the atlas analysis / task service: the intersect workflow service at the serviceUrl of
 * the cffxconfig and shareConfig rows, the task routes at their atlasUrl and at setting analysis.atlas.url
 * (/atlas/task/{create,start,get,stop,delete}), and the cloud-calculation service at the service URL of a
 * tb_cloud_calculatiton_def row (GET ?svcparams=, polled at /atlas/task/get?thin=true under setting
 * analysis.atlas.url in CloudCalculationTaskServiceImpl). A task is a list of workflow steps; the
 * operator this atlas knows is "intersect" (static/intersect.json, static/overlay_template.json), which it
 * runs on the PostGIS database the step names: the pairs of intersecting shapes of the left and right
 * tables go into the result table, each side's columns suffixed _1 / _2, with the intersection as
 * f_shape, its area shapearean and its share of each side leftsparkrate / rightsparkrate.
 */
package standin.landcloud.atlas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Tasks live in the tasks map under a random UUID; the workflow and calculate routes start theirs
 * at once, while /atlas/task/create leaves one Created until /atlas/task/start submits it to the
 * cached pool. The worker runs the steps in order, raising progress after each (three steps give
 * 33, 66, 100); a failing step ends the run with succeed false and its message, and either way
 * timeCost is recorded and state becomes Finished, which /atlas/task/get reports. Each intersect
 * step needs left, right and output in one database and issues one CREATE TABLE AS SELECT, so an
 * existing output table fails it.
 */
@RestController
public class AtlasTaskServer {

    public static class Task {
        public String id;
        public JSONArray steps;
        public volatile String state = "Created";
        public volatile boolean succeed;
        public volatile int progress;
        public volatile String message = "";
        public long start;
        public volatile long timeCost;
        Future<?> run;
    }

    public final Map<String, Task> tasks = new ConcurrentHashMap<>();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Intersect workflow service (cffx, result share): the body is one filled static/intersect.json. */
    @PostMapping("/atlas/workflow/intersect")
    public JSONObject workflow(@RequestBody String body) {
        JSONArray steps = new JSONArray();
        steps.add(JSON.parseObject(body));
        Task task = create(steps);
        start(task);
        JSONObject data = new JSONObject();
        data.put("taskId", task.id);
        JSONObject result = new JSONObject();
        result.put("code", "200");
        result.put("data", data);
        return result;
    }

    /** Cloud-calculation service: svcparams is the JSON array of the task's steps; the task starts at once. */
    @GetMapping("/atlas/calculate")
    public JSONObject calculate(@RequestParam("svcparams") String svcparams) {
        Task task = create(JSON.parseArray(svcparams));
        start(task);
        JSONObject result = new JSONObject();
        result.put("flag", true);
        result.put("taskId", task.id);
        return result;
    }

    /** Task creation of the analysis service: form field taskdata = [workflow, ...]; started by /atlas/task/start. */
    @PostMapping("/atlas/task/create")
    public JSONObject createTask(@RequestParam("taskdata") String taskdata) {
        Task task = create(JSON.parseArray(taskdata));
        JSONObject result = answer(true, "succeed");
        result.put("taskid", task.id);
        return result;
    }

    @RequestMapping("/atlas/task/start")
    public JSONObject startTask(@RequestParam("id") String id) {
        Task task = tasks.get(id);
        if (task == null) {
            return answer(false, "task not found: " + id);
        }
        start(task);
        return answer(true, "succeed");
    }

    @RequestMapping("/atlas/task/stop")
    public JSONObject stopTask(@RequestParam("id") String id) {
        Task task = tasks.get(id);
        if (task == null) {
            return answer(false, "task not found: " + id);
        }
        if (task.run != null) {
            task.run.cancel(true);
        }
        if (!"Finished".equals(task.state)) {
            task.state = "Finished";
            task.succeed = false;
            task.message = "stopped";
        }
        return answer(true, "succeed");
    }

    @RequestMapping("/atlas/task/delete")
    public JSONObject deleteTask(@RequestParam("id") String id) {
        Task task = tasks.remove(id);
        if (task == null) {
            return answer(false, "task not found: " + id);
        }
        if (task.run != null) {
            task.run.cancel(true);
        }
        return answer(true, "succeed");
    }

    @GetMapping("/atlas/task/get")
    public JSONObject getTask(@RequestParam("id") String id) {
        Task task = tasks.get(id);
        if (task == null) {
            return answer(false, "task not found: " + id);
        }
        JSONObject result = answer(true, task.message);
        result.put("Id", task.id);
        result.put("State", task.state);
        result.put("IsSucceed", task.succeed);
        result.put("Progress", task.progress);
        result.put("TimeCost", String.valueOf(task.timeCost));
        return result;
    }

    private static JSONObject answer(boolean flag, String msg) {
        JSONObject result = new JSONObject();
        result.put("flag", flag);
        result.put("msg", msg);
        return result;
    }

    private Task create(JSONArray steps) {
        Task task = new Task();
        task.id = UUID.randomUUID().toString();
        task.steps = steps;
        tasks.put(task.id, task);
        return task;
    }

    private void start(Task task) {
        task.state = "Running";
        task.start = System.currentTimeMillis();
        task.run = executor.submit(() -> {
            try {
                for (int i = 0; i < task.steps.size(); i++) {
                    run(task.steps.getJSONObject(i));
                    task.progress = (i + 1) * 100 / task.steps.size();
                }
                task.succeed = true;
                task.message = "succeed";
            } catch (Exception e) {
                task.succeed = false;
                task.message = String.valueOf(e.getMessage());
            } finally {
                task.timeCost = System.currentTimeMillis() - task.start;
                task.state = "Finished";
            }
        });
    }

    private void run(JSONObject step) throws Exception {
        String operator = step.getString("operator");
        if (!"intersect".equals(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + operator);
        }
        JSONObject left = step.getJSONObject("left");
        JSONObject right = step.getJSONObject("right");
        Source l = Source.parse(left.getString("source"));
        Source r = Source.parse(right.getString("source"));
        Source out = Source.parse(step.getJSONObject("output").getString("target"));
        if (!l.jdbcUrl.equals(r.jdbcUrl) || !l.jdbcUrl.equals(out.jdbcUrl)) {
            throw new IllegalArgumentException("left, right and result must be in one database");
        }
        String ls = shapeField(left);
        String rs = shapeField(right);
        try (Connection conn = DriverManager.getConnection(l.jdbcUrl, l.user, l.password)) {
            StringBuilder cols = new StringBuilder();
            for (String c : columns(conn, l.table, ls)) {
                cols.append("l.").append(q(c)).append(" AS ").append(q(c + "_1")).append(", ");
            }
            for (String c : columns(conn, r.table, rs)) {
                cols.append("r.").append(q(c)).append(" AS ").append(q(c + "_2")).append(", ");
            }
            String area = geographic(conn, l.table, ls) ? "st_area(%s::geography)" : "st_area(%s)";
            String sql = "CREATE TABLE " + q(out.table) + " AS SELECT " + cols
                    + "x.g AS f_shape, " + String.format(area, "x.g") + " AS shapearean, "
                    + String.format(area, "x.g") + " / nullif(" + String.format(area, "l." + q(ls)) + ", 0) AS leftsparkrate, "
                    + String.format(area, "x.g") + " / nullif(" + String.format(area, "r." + q(rs)) + ", 0) AS rightsparkrate"
                    + " FROM (SELECT * FROM " + q(l.table) + " WHERE " + where(left) + ") l"
                    + " JOIN (SELECT * FROM " + q(r.table) + " WHERE " + where(right) + ") r ON st_intersects(l." + q(ls) + ", r." + q(rs) + ")"
                    + " CROSS JOIN LATERAL (SELECT st_intersection(l." + q(ls) + ", r." + q(rs) + ") AS g) x";
            try (Statement st = conn.createStatement()) {
                st.execute(sql);
            }
        }
    }

    private static String shapeField(JSONObject side) {
        String f = side.getString("shapeField");
        return f == null || f.isEmpty() ? "f_shape" : f;
    }

    private static String where(JSONObject side) {
        String w = side.getString("where");
        return w == null || w.trim().isEmpty() ? "1=1" : w;
    }

    private static String q(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static List<String> columns(Connection conn, String table, String shape) throws Exception {
        List<String> list = new ArrayList<>();
        try (PreparedStatement ps = conn.prepareStatement("SELECT column_name FROM information_schema.columns"
                + " WHERE table_schema = current_schema() AND table_name = ? ORDER BY ordinal_position")) {
            ps.setString(1, table);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    if (!rs.getString(1).equals(shape)) {
                        list.add(rs.getString(1));
                    }
                }
            }
        }
        if (list.isEmpty()) {
            throw new IllegalArgumentException("table not found: " + table);
        }
        return list;
    }

    /** Whether the shapes of the table are in longitude/latitude (areas then in square metres on the ellipsoid). */
    private static boolean geographic(Connection conn, String table, String shape) throws Exception {
        try (Statement st = conn.createStatement();
             ResultSet rs = st.executeQuery("SELECT s.proj4text FROM spatial_ref_sys s WHERE s.srid = (SELECT st_srid(" + q(shape)
                     + ") FROM " + q(table) + " WHERE " + q(shape) + " IS NOT NULL LIMIT 1)")) {
            return rs.next() && rs.getString(1) != null && rs.getString(1).contains("longlat");
        }
    }

    /**
     * A data source as the callers write it: [jdbc:]postgresql://user/password@host:port/database/table
     * (built from landcloud's own datasource settings).
     */
    static class Source {
        String jdbcUrl, user, password, table;

        static Source parse(String text) {
            if (text == null) {
                throw new IllegalArgumentException("no data source");
            }
            String s = text.startsWith("jdbc:") ? text.substring(5) : text;
            if (!s.startsWith("postgresql://")) {
                throw new IllegalArgumentException("unsupported data source: " + s.replaceAll("//[^@]*@", "//***@"));
            }
            s = s.substring("postgresql://".length());
            int at = s.lastIndexOf('@');
            String account = s.substring(0, at);
            String rest = s.substring(at + 1);
            int slash = account.indexOf('/');
            Source src = new Source();
            src.user = account.substring(0, slash);
            src.password = account.substring(slash + 1);
            int dbStart = rest.indexOf('/');
            int tableStart = rest.indexOf('/', dbStart + 1);
            src.jdbcUrl = "jdbc:postgresql://" + rest.substring(0, tableStart);
            src.table = rest.substring(tableStart + 1);
            return src;
        }
    }
}

/*
 * Stand-in for the cloud-calculation service of the atlas server: the service URL of a
 * tb_cloud_calculatiton_def row (GET <url>?svcparams=<steps>, answered {flag, taskId}), here
 * /atlas/calc/overlay. Its tasks join those of AtlasTaskServer, so they are polled at
 * /atlas/task/get. The operator it knows is "overlay": the shapes of the input table (the task's
 * patches, filtered by where) are intersected with those of the layer table (filtered by its where),
 * and each overlap goes into the output table as (taskid, fxx, xjmj, shape): the step's taskid and
 * fxx, the overlap's area in square metres and its EWKT (multipolygon). Sources are written as for
 * AtlasTaskServer: postgresql://user/password@host:port/database/table.
 */
package standin.landcloud.atlas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CalculationServer {

    private final AtlasTaskServer atlas;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public CalculationServer(AtlasTaskServer atlas) {
        this.atlas = atlas;
    }

    @GetMapping("/atlas/calc/overlay")
    public JSONObject overlay(@RequestParam("svcparams") String svcparams) {
        AtlasTaskServer.Task task = new AtlasTaskServer.Task();
        task.id = java.util.UUID.randomUUID().toString();
        task.steps = JSON.parseArray(svcparams);
        task.state = "Running";
        task.start = System.currentTimeMillis();
        atlas.tasks.put(task.id, task);
        task.run = executor.submit(() -> {
            try {
                for (int i = 0; i < task.steps.size(); i++) {
                    run(task.steps.getJSONObject(i));
                    task.progress = (i + 1) * 100 / task.steps.size();
                }
                task.succeed = true;
                task.message = "succeed";
            } catch (Exception e) {
                task.message = String.valueOf(e.getMessage());
            } finally {
                task.timeCost = System.currentTimeMillis() - task.start;
                task.state = "Finished";
            }
        });
        JSONObject result = new JSONObject();
        result.put("flag", true);
        result.put("taskId", task.id);
        return result;
    }

    private void run(JSONObject step) throws Exception {
        if (!"overlay".equals(step.getString("operator"))) {
            throw new IllegalArgumentException("unsupported operator: " + step.getString("operator"));
        }
        JSONObject input = step.getJSONObject("input"), layer = step.getJSONObject("layer");
        AtlasTaskServer.Source in = AtlasTaskServer.Source.parse(input.getString("source"));
        AtlasTaskServer.Source lay = AtlasTaskServer.Source.parse(layer.getString("source"));
        AtlasTaskServer.Source out = AtlasTaskServer.Source.parse(step.getJSONObject("output").getString("target"));
        if (!in.jdbcUrl.equals(lay.jdbcUrl) || !in.jdbcUrl.equals(out.jdbcUrl)) {
            throw new IllegalArgumentException("input, layer and output must be in one database");
        }
        String is = shape(input), ls = shape(layer);
        try (Connection conn = DriverManager.getConnection(in.jdbcUrl, in.user, in.password)) {
            try (Statement st = conn.createStatement()) {
                st.execute("CREATE TABLE IF NOT EXISTS " + q(out.table) + " (taskid varchar, fxx varchar, xjmj double precision, shape text)");
            }
            String sql = "INSERT INTO " + q(out.table) + " (taskid, fxx, xjmj, shape)"
                    + " SELECT ?, ?, st_area(x.g::geography), st_asewkt(st_multi(x.g))"
                    + " FROM (SELECT * FROM " + q(in.table) + " WHERE " + where(input) + ") i"
                    + " JOIN (SELECT * FROM " + q(lay.table) + " WHERE " + where(layer) + ") l ON st_intersects(i." + q(is) + ", l." + q(ls) + ")"
                    + " CROSS JOIN LATERAL (SELECT st_collectionextract(st_intersection(i." + q(is) + ", l." + q(ls) + "), 3) AS g) x"
                    + " WHERE NOT st_isempty(x.g)";
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                ps.setString(1, step.getString("taskid"));
                ps.setString(2, step.getString("fxx"));
                ps.executeUpdate();
            }
        }
    }

    private static String shape(JSONObject side) {
        String f = side.getString("shapeField");
        return f == null || f.isEmpty() ? "shape" : f;
    }

    private static String where(JSONObject side) {
        String w = side.getString("where");
        return w == null || w.trim().isEmpty() ? "1=1" : w;
    }

    private static String q(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}

/*
 * Stand-in for the outside analysis service at setting analysis.url that onemap's type-2 table shows call
 * (OneMapCatalogService.queryTableshows for the ledger export, queryOneMapCatalogTable for a catalog's
 * ledger tables): POST /SXCXService/{name} with {"ApplicationGUID", "AnalysisID", "Filter": {column:
 * "'v1','v2',..."}} answers {"Results": [row, ...]}.
 * Nothing in the code base says what an analysis name stands for; the plainest reading of its callers is
 * taken: a named analysis is the table or view of that name in this service's PostgreSQL database (settings
 * standin.analysis.url, username, password), so an analysis that computes (sums per region, joins, ...) is a
 * view there. Its rows are read with each Filter entry applied as "column is one of the quoted values" (the
 * values are bound as parameters), and each row is answered with its column names upper-cased, the spelling
 * the callers read (TzService.createSheet reads the cells by the upper-cased showfields names). An unknown
 * analysis is answered 404 without Results. ApplicationGUID and AnalysisID are not checked.
 */
package standin.landcloud.analysis;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class QueryAnalysisServer {

    private static final Pattern QUOTED = Pattern.compile("'((?:[^']|'')*)'");

    @Value("${standin.analysis.url}")
    private String url;
    @Value("${standin.analysis.username}")
    private String username;
    @Value("${standin.analysis.password}")
    private String password;

    @PostMapping("/SXCXService/{name}")
    public ResponseEntity<JSONObject> query(@PathVariable("name") String name, @RequestBody String body) throws Exception {
        JSONObject answer = new JSONObject();
        try (Connection conn = DriverManager.getConnection(url, username, password)) {
            String relation = relation(conn, name);
            if (relation == null) {
                answer.put("Message", "unknown analysis: " + name);
                return ResponseEntity.status(HttpStatus.NOT_FOUND).body(answer);
            }
            StringBuilder sql = new StringBuilder("SELECT * FROM " + relation + " WHERE true");
            List<String[]> values = new ArrayList<>();
            JSONObject filter = JSON.parseObject(body).getJSONObject("Filter");
            if (filter != null) {
                for (String column : filter.keySet()) {
                    List<String> list = new ArrayList<>();
                    Matcher m = QUOTED.matcher(filter.getString(column));
                    while (m.find()) {
                        list.add(m.group(1).replace("''", "'"));
                    }
                    sql.append(" AND \"").append(column.replace("\"", "\"\"")).append("\"::text = ANY(?)");
                    values.add(list.toArray(new String[0]));
                }
            }
            JSONArray results = new JSONArray();
            try (PreparedStatement ps = conn.prepareStatement(sql.toString())) {
                for (int i = 0; i < values.size(); i++) {
                    ps.setArray(i + 1, conn.createArrayOf("text", values.get(i)));
                }
                try (ResultSet rs = ps.executeQuery()) {
                    ResultSetMetaData md = rs.getMetaData();
                    while (rs.next()) {
                        JSONObject row = new JSONObject(true);
                        for (int c = 1; c <= md.getColumnCount(); c++) {
                            Object v = rs.getObject(c);
                            row.put(md.getColumnLabel(c).toUpperCase(), v == null || v instanceof Number || v instanceof Boolean ? v : rs.getString(c));
                        }
                        results.add(row);
                    }
                }
            }
            answer.put("Results", results);
        }
        return ResponseEntity.ok(answer);
    }

    /** The table or view of that name visible in the database, as SQL names it; null if there is none. */
    private static String relation(Connection conn, String name) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement("SELECT c.oid::regclass::text FROM pg_class c"
                + " WHERE c.relname = ? AND c.relkind IN ('r', 'v', 'm', 'p', 'f') AND pg_table_is_visible(c.oid)")) {
            ps.setString(1, name);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}

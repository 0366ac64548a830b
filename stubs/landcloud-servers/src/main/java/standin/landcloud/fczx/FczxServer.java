/*
 * Stand-in for the fczx drone server at setting fc.url (TbtskDronePatrolServiceImpl) and for the
 * honeycomb fczx server (TbtskHoneycombService, fixed host honeycomb.example:6080, served here under
 * /honeycomb). It keeps the patrol namespaces (projects), their spots, the flight jobs made from them,
 * the photos the drones upload and the listeners registered for them. fc.url calls carry an xfc-token
 * (client id . timestamp . payload . SM2 signature) checked against the client's public key
 * (standin.fczx.clients.ID). A photo upload (the drone airport's side, POST /fczx-server/api/files/v1/upload)
 * adds an attachment to the namespace's flight and is posted to the FILE_UPLOAD listeners.
 */
package standin.landcloud.fczx;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.SM2;
import cn.hutool.http.HttpRequest;

/**
 * Keeps namespaces, stored photos and listeners in in-memory maps that both route groups share, so
 * a namespace made under one prefix is reached under the other too, while only the fc.url routes
 * call checkToken (the honeycomb and file routes do not). Spots are keyed by bsm, so a repeated
 * bsm replaces the earlier spot, and count gives the namespace's total rather than the batch size.
 * An upload needs an earlier makeJob in its namespace, since it attaches to the last flight in the
 * list, and it posts to each FILE_UPLOAD listener in turn before answering.
 */
@RestController
public class FczxServer {

    public static class Namespace {
        public String id, name, alias;
        public JSONObject metadata;
        /** spots by bsm */
        public final Map<String, JSONObject> spots = new LinkedHashMap<>();
        /** flight jobs: id, name, ids, attachs */
        public final List<JSONObject> flights = new CopyOnWriteArrayList<>();
    }

    public static class StoredFile {
        public String name;
        public byte[] content;
    }

    public final Map<String, Namespace> namespaces = new ConcurrentHashMap<>();
    public final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** listeners: listenId -> {call, listenType, tenant} */
    public final Map<String, JSONObject> listeners = new ConcurrentHashMap<>();

    private final Environment environment;

    public FczxServer(Environment environment) {
        this.environment = environment;
    }

    // ---- fczx server (fc.url) ----

    /** Creates a namespace; answers its id as a JSON string. */
    @PutMapping("/fczx-server/api/namespaces/v1/info")
    public ResponseEntity<String> namespace(HttpServletRequest request, @RequestBody JSONObject body) {
        if (!checkToken(request)) {
            return unauthorized();
        }
        return ResponseEntity.ok(JSON.toJSONString(createNamespace(body).id));
    }

    @PostMapping("/fczx-server/api/spots/v1/insert/batch")
    public ResponseEntity<String> spots(HttpServletRequest request, @RequestBody JSONObject body) {
        if (!checkToken(request)) {
            return unauthorized();
        }
        return ResponseEntity.ok(insertSpots(body).toJSONString());
    }

    /** Checks that the spots to fly are in the namespace: the ids found and those missing. */
    @PostMapping("/fczx-server/api/waylines/v1/prepare/job")
    public ResponseEntity<String> prepareJob(HttpServletRequest request, @RequestBody JSONObject body) {
        if (!checkToken(request)) {
            return unauthorized();
        }
        Namespace ns = namespaces.get(body.getString("namespaceId"));
        if (ns == null) {
            return ResponseEntity.ok(error("namespace not found"));
        }
        JSONArray ready = new JSONArray();
        JSONArray missing = new JSONArray();
        for (Object id : body.getJSONArray("ids")) {
            (ns.spots.containsKey(String.valueOf(id)) ? ready : missing).add(id);
        }
        JSONObject result = new JSONObject();
        result.put("namespaceId", ns.id);
        result.put("ready", ready);
        result.put("missing", missing);
        return ResponseEntity.ok(result.toJSONString());
    }

    /** Makes a flight job over the spots; answers {jobId: [spot ids]}, or status error. */
    @PostMapping("/fczx-server/api/waylines/v1/make/job")
    public ResponseEntity<String> makeJob(HttpServletRequest request, @RequestBody JSONObject body) {
        if (!checkToken(request)) {
            return unauthorized();
        }
        Namespace ns = namespaces.get(body.getString("namespaceId"));
        if (ns == null) {
            return ResponseEntity.ok(error("namespace not found"));
        }
        JSONArray ids = body.getJSONArray("ids");
        for (Object id : ids) {
            if (!ns.spots.containsKey(String.valueOf(id))) {
                return ResponseEntity.ok(error("spot not in namespace: " + id));
            }
        }
        JSONObject flight = new JSONObject();
        flight.put("id", UUID.randomUUID().toString());
        flight.put("name", body.getString("name"));
        flight.put("jobType", body.getString("jobType"));
        flight.put("rthAltitude", body.get("rthAltitude"));
        flight.put("username", body.getString("username"));
        flight.put("ids", ids);
        flight.put("attachs", new JSONArray());
        ns.flights.add(flight);
        JSONObject result = new JSONObject();
        result.put(flight.getString("id"), ids);
        return ResponseEntity.ok(result.toJSONString());
    }

    @GetMapping("/fczx-server/api/namespaces/v1/{namespaceId}/flights")
    public ResponseEntity<String> flights(HttpServletRequest request, @PathVariable String namespaceId) {
        if (!checkToken(request)) {
            return unauthorized();
        }
        Namespace ns = namespaces.get(namespaceId);
        return ResponseEntity.ok(ns == null ? "[]" : JSON.toJSONString(ns.flights));
    }

    @PostMapping("/fczx-server/api/clues/v1/listen/create")
    public ResponseEntity<String> listen(HttpServletRequest request, @RequestBody JSONObject body) {
        if (!checkToken(request)) {
            return unauthorized();
        }
        String listenId = UUID.randomUUID().toString();
        listeners.put(listenId, body);
        JSONObject result = new JSONObject();
        result.put("listenId", listenId);
        return ResponseEntity.ok(result.toJSONString());
    }

    @GetMapping("/fczx-server/api/files/v1/original")
    public ResponseEntity<byte[]> original(@RequestParam String objectKey) {
        return file(objectKey);
    }

    /**
     * The drone airport's side: a photo taken over spots of a namespace (linkTbIds, comma separated) at
     * lng/lat. It joins the namespace's latest flight and goes to the FILE_UPLOAD listeners.
     */
    @PostMapping("/fczx-server/api/files/v1/upload")
    public JSONObject upload(@RequestParam String namespaceId, @RequestParam String linkTbIds, @RequestParam double lng,
                             @RequestParam double lat, @RequestParam MultipartFile file) throws Exception {
        Namespace ns = namespaces.get(namespaceId);
        if (ns == null || ns.flights.isEmpty()) {
            throw new IllegalArgumentException("no flight in namespace " + namespaceId);
        }
        String objectKey = namespaceId + "/" + UUID.randomUUID() + "/" + file.getOriginalFilename();
        StoredFile stored = new StoredFile();
        stored.name = file.getOriginalFilename();
        stored.content = file.getBytes();
        files.put(objectKey, stored);

        JSONObject position = new JSONObject();
        position.put("lng", lng);
        position.put("lat", lat);
        JSONObject metadata = new JSONObject();
        metadata.put("created_time", LocalDateTime.now().toString());
        metadata.put("shoot_position", position);
        JSONObject fileJson = new JSONObject();
        fileJson.put("object_key", objectKey);
        fileJson.put("objectKey", objectKey);
        fileJson.put("name", stored.name);
        fileJson.put("metadata", metadata);
        JSONObject attach = new JSONObject();
        attach.put("linkTbIds", JSONArray.parseArray(JSON.toJSONString(linkTbIds.split(","))));
        attach.put("file", fileJson);
        ns.flights.get(ns.flights.size() - 1).getJSONArray("attachs").add(attach);

        JSONObject track = new JSONObject();
        track.put("lng", lng);
        track.put("lat", lat);
        track.put("timestamp", System.currentTimeMillis());
        JSONObject payload = new JSONObject();
        payload.put("namespaceId", namespaceId);
        payload.put("linkTbIds", attach.getJSONArray("linkTbIds"));
        payload.put("file", fileJson);
        payload.put("track", track);
        JSONObject event = new JSONObject();
        event.put("listenType", "FILE_UPLOAD");
        event.put("payload", payload);
        int notified = 0;
        for (JSONObject listener : listeners.values()) {
            if ("FILE_UPLOAD".equals(listener.getString("listenType"))) {
                HttpRequest.post(listener.getString("call")).body(event.toJSONString(), "application/json").execute();
                notified++;
            }
        }
        JSONObject result = new JSONObject();
        result.put("objectKey", objectKey);
        result.put("notified", notified);
        return result;
    }

    // ---- honeycomb fczx server (fixed host honeycomb.example:6080) ----

    /** Creates a namespace; answers {status: 200, data: id}. */
    @PutMapping("/honeycomb/fczx-server/api/namespaces/v1/info")
    public JSONObject honeycombNamespace(@RequestBody JSONObject body) {
        return ok(createNamespace(body).id);
    }

    @PostMapping("/honeycomb/fczx-server/api/spots/v1/insert/batch")
    public JSONObject honeycombSpots(@RequestBody JSONObject body) {
        JSONObject result = insertSpots(body);
        return result.containsKey("error") ? result : ok(result.get("count"));
    }

    @GetMapping("/honeycomb/fczx-server/droneAirport/encodeResult")
    public ResponseEntity<byte[]> encodeResult(@RequestParam String objectKey) {
        return file(objectKey);
    }

    // ---- shared ----

    private Namespace createNamespace(JSONObject body) {
        Namespace ns = new Namespace();
        ns.id = UUID.randomUUID().toString().replace("-", "");
        ns.name = body.getString("name");
        ns.alias = body.getString("alias");
        ns.metadata = body.getJSONObject("metadata");
        namespaces.put(ns.id, ns);
        return ns;
    }

    private JSONObject insertSpots(JSONObject body) {
        Namespace ns = namespaces.get(body.getString("namespaceId"));
        JSONObject result = new JSONObject();
        if (ns == null) {
            result.put("status", 404);
            result.put("error", "namespace not found");
            return result;
        }
        JSONArray spots = body.getJSONArray("spots");
        for (int i = 0; i < spots.size(); i++) {
            JSONObject spot = spots.getJSONObject(i);
            ns.spots.put(spot.getString("bsm"), spot);
        }
        result.put("status", 200);
        result.put("count", ns.spots.size());
        return result;
    }

    private ResponseEntity<byte[]> file(String objectKey) {
        StoredFile stored = files.get(objectKey);
        if (stored == null) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        return ResponseEntity.ok(stored.content);
    }

    private static JSONObject ok(Object data) {
        JSONObject result = new JSONObject();
        result.put("status", 200);
        result.put("data", data);
        return result;
    }

    private static String error(String message) {
        JSONObject result = new JSONObject();
        result.put("status", "error");
        result.put("message", message);
        return result.toJSONString();
    }

    private static ResponseEntity<String> unauthorized() {
        return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(error("invalid xfc-token"));
    }

    /** xfc-token: id.timestamp.payloadBase64.signature, signed (SM2, plain encoding) over id + timestamp + payloadBase64. */
    private boolean checkToken(HttpServletRequest request) {
        String token = request.getHeader("xfc-token");
        if (token == null) {
            return false;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 4) {
            return false;
        }
        String publicKey = environment.getProperty("standin.fczx.clients." + parts[0]);
        if (publicKey == null) {
            return false;
        }
        try {
            SM2 sm2 = SmUtil.sm2(null, publicKey);
            sm2.usePlainEncoding();
            return sm2.verify((parts[0] + parts[1] + parts[2]).getBytes(StandardCharsets.UTF_8), Base64.getDecoder().decode(parts[3]));
        } catch (Exception e) {
            return false;
        }
    }
}

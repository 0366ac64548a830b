/*
 * Stand-in for the file-exchange gateway between the networks: the gateway at setting FileTransfer.url
 * (FileTransferServiceImpl: /getfileinfo, /receive, /send; the url of sys-config transfer.config) and the
 * network-transmission service at setting transmit.url (/monitor/trans/transData.action). A file is
 * posted as multipart part "file" with fields appkey and module (HttpUtil.sendRrquestByFile); it is kept
 * for the system named by field SystemId, else by module, under the identity named in the .meta JSON inside
 * the zip ("identity"), else by field IdentityID. /getfileinfo lists a system's files, /receive returns one.
 */
package standin.landcloud.filetransfer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class FileGatewayServer {

    public static class Sent {
        public String fileId, fileName, identityId, systemId, appkey, module;
        public byte[] content;
    }

    public final List<Sent> files = new CopyOnWriteArrayList<>();

    @PostMapping({"/send", "/monitor/trans/transData.action"})
    public JSONObject send(@RequestParam("file") MultipartFile file,
                           @RequestParam(value = "appkey", required = false) String appkey,
                           @RequestParam(value = "module", required = false) String module,
                           @RequestParam(value = "SystemId", required = false) String systemId,
                           @RequestParam(value = "IdentityID", required = false) String identityId) throws Exception {
        Sent sent = new Sent();
        sent.fileId = UUID.randomUUID().toString();
        sent.fileName = file.getOriginalFilename();
        sent.content = file.getBytes();
        sent.appkey = appkey;
        sent.module = module;
        sent.systemId = systemId != null ? systemId : module;
        String metaIdentity = metaIdentity(sent.content);
        sent.identityId = metaIdentity != null ? metaIdentity : identityId;
        files.add(sent);
        JSONObject data = new JSONObject();
        data.put("FileId", sent.fileId);
        JSONObject result = new JSONObject();
        result.put("code", "200");
        result.put("data", data);
        return result;
    }

    @GetMapping("/getfileinfo")
    public JSONObject getFileInfo(@RequestParam("SystemId") String systemId) {
        JSONArray data = new JSONArray();
        for (Sent sent : files) {
            if (systemId.equals(sent.systemId)) {
                JSONObject info = new JSONObject();
                info.put("FileId", sent.fileId);
                info.put("IdentityID", sent.identityId);
                info.put("FileName", sent.fileName);
                data.add(info);
            }
        }
        JSONObject result = new JSONObject();
        result.put("code", "200");
        result.put("data", data);
        return result;
    }

    @GetMapping("/receive")
    public ResponseEntity<byte[]> receive(@RequestParam("SystemId") String systemId, @RequestParam("FileId") String fileId) {
        for (Sent sent : files) {
            if (sent.fileId.equals(fileId) && systemId.equals(sent.systemId)) {
                return ResponseEntity.ok(sent.content);
            }
        }
        return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
    }

    /** The identity of the .meta JSON in a zip, or null when the file is no zip or holds none. */
    private static String metaIdentity(byte[] content) {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(content))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().endsWith(".meta")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    zip.transferTo(out);
                    return JSONObject.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getString("identity");
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}

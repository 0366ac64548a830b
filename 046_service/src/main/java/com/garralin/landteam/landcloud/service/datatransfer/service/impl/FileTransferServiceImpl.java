/*
 * Exchanges files with a remote transfer service in both directions. Outbound, sendFile moves a
 * file into a folder beside it, adds a JSON .meta sidecar, zips the folder and hands the zip to
 * HttpUtil with the app, module and url read once from the "transfer.config" system setting.
 * Inbound, getFile takes a Redis lock, lists the ready files of each configured SystemId and keeps
 * those whose identity has a config. It downloads each kept file with a signed URL under
 * dataFolder, optionally uploads it to an SMB share, and records a TbtskQueryInfo row that later
 * marks the file as already downloaded. Redis also caches the transfer configs for a day and holds
 * the set of file ids being processed, used by isInProgress(String), removeProgress(String) and
 * isProcessFinished.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.customtask.util.DateUtils;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.core.model.pub.entity.OptLog;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.model.datacq.entity.ConfigFiletransfer;
import com.garralin.landteam.landcloud.model.datacq.entity.TbtskQueryInfo;
import com.garralin.landteam.landcloud.model.pub.constants.LogType;
import com.garralin.landteam.landcloud.repository.datacq.ConfigFiletransferRepository;
import com.garralin.landteam.landcloud.repository.datacq.TbtskQueryInfoRepository;
import com.garralin.landteam.landcloud.servface.datacq.LogService;
import com.garralin.landteam.landcloud.servface.datatransfer.FileTransferService;
import com.garralin.landteam.landcloud.service.networkTransmission.utils.HttpUtil;
import com.garralin.landteam.landcloud.service.thirddata.utils.ExportFileUtil;
import com.garralin.landteam.landcloud.service.thirddata.utils.SignUtil;
import com.garralin.landteam.landcloud.service.thirddata.utils.SmbUtil;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.FileSystemResource;
import org.springframework.dao.DataAccessException;
import org.springframework.data.redis.core.RedisOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.SessionCallback;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

@Service
public class FileTransferServiceImpl implements FileTransferService {
	private GiLoger logger=GwLoger.getLoger(FileTransferServiceImpl.class);
    /**
     * Base address of the transfer service; every inbound request path is appended to it, and
     * sendPost sends the part before "/api" as its Url header.
     */
    @Value("${FileTransfer.url}")
    private String url;	//地址+端口
    /**
     * Local folder used by deleteFiletrans and copyToFiletrans; empty when the property is unset.
     */
    @Value("${project.filetrans:}")
    private String filetransPath;
    /**
     * When non-empty, saveFile also uploads each download to an SMB path under this address and
     * returns that path instead of the local one.
     */
    @Value("${FileTransfer.shareUrl:}")
    private String shareUrl;
    /**
     * Redis keys: configkey caches the full config list, mapkey the identity-to-config map,
     * mapProgress is the single-run lock of getFile, and inProgress holds the set of file ids
     * being processed.
     */
    private final String configkey = "filetransferConfig";
    private final String mapkey = "filetransferConfigMap";
    private final String mapProgress = "filetransferProgress";
    private final String inProgress = "filetransferInProgress";
    /**
     * Checked at the start of getFile and reset in its finally block; the shown code only ever
     * assigns false.
     */
    private boolean isStart = false;
    
    /**
     * Root for downloads, one subfolder per IdentityID; saveFile rejects any target that resolves
     * outside it.
     */
    @Value("${project.import.exchange}")
    protected String dataFolder;

    @Autowired
    private RedisTemplate redisTemplate;
    @Autowired
    private TbtskQueryInfoRepository tbtskQueryInfoRepository;
    @Autowired
    private ConfigFiletransferRepository filetransferRepository;
    @Autowired
    private LogService logService;
    @Autowired
    private SysConfigService sysConfigService;
    
    /**
     * Transfer settings read lazily on the first sendFile and kept for the bean's lifetime; if
     * findToJson returns null an empty object is used, so each getString below yields null.
     */
    protected JSONObject config;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Override
    public void sendFile(File file, String identity) throws Exception {
        // Loaded only once, so later edits to the setting take effect only after config is
        // cleared.
        if(config==null){
            config = Optional.of("transfer.config")
                .map(sysConfigService::findToJson)
                .orElseGet(JSONObject::new);
        }
        // This local url shadows the field, so outbound sends go to the configured url, not
        // FileTransfer.url.
        String url = config.getString("url");
        String app = config.getString("app");
        String module = config.getString("module");
        // Example: /data/out/report.gpkg gives tempPath /data/out/report; the file moves to
        // /data/out/report/report.gpkg, the metadata goes to /data/out/report/report.meta and the
        // archive is expected at /data/out/report.zip.
        String filePath = file.getAbsolutePath();
        String path = FilenameUtils.getFullPathNoEndSeparator(filePath);
        String baseName = FilenameUtils.getBaseName(filePath);
        String filename = FilenameUtils.getName(filePath);
        String tempPath = path + File.separator + baseName;
        FileUtil.creatDirectoryIfNotExist(tempPath);
        File tempFile = new File(tempPath + File.separator + filename);
        file.renameTo(tempFile);

        // 写入元数据文件后打包发送
        File mate = new File(tempPath + File.separator + baseName + ".meta");
        // "filename" holds the base name without extension, matching the folder and archive name.
        JSONObject mateinfo = new JSONObject();
        mateinfo.put("identity", identity);
        mateinfo.put("filename", baseName);
        mateinfo.put("time", new Date().toString());
        mate.createNewFile();
        BufferedWriter out = new BufferedWriter(new FileWriter(mate));
        try {
            out.write(mateinfo.toJSONString());
            out.flush();
        } finally {
            out.close();
        }
        // The next line expects the archive beside the folder with .zip appended; the folder, with
        // the moved file and metadata, is deleted before the upload so only the zip remains.
        Zip4jUtils.zip(tempPath, null, false, null);
        File zip = new File(tempPath + ".zip");
        ExportFileUtil.deleteFileAndDir(new File(tempPath));
        // The zip is left on disk after the upload.
        HttpUtil.sendRrquestByFile(app, module, zip, url);

    }

    /**
     * Downloads every ready file not yet recorded, guarded by isStart and by the Redis lock under
     * mapProgress.
     */
    public void getFile() {
        if (isStart) {
            return;
        }
        // setIfAbsent creates the lock only when missing, so a second caller on any instance
        // sharing Redis returns here without touching it; the one-day expiry frees the lock if a
        // run dies before finally.
        if (isInProgress()) {
            return;
        }
        try {
            JSONArray fileArray = getFileList();
            // Returning here still runs the finally block, which releases the lock.
            if (null == fileArray || fileArray.size() == 0) {
                return;
            }
            logger.debug("获取文件：" + fileArray.toString());
            // The catch sits outside the loop, so an exception on one file ends the whole pass;
            // later files wait for the next call, and the failed file is retried because no row
            // was saved for it.
            for (int i = 0; i < fileArray.size(); i++) {
                JSONObject object = fileArray.getJSONObject(i);
                String fileId = object.getString("FileId");
                // hasDownload looks up the row saveLdlife writes, so files saved in earlier runs
                // are skipped.
                if (!hasDownload(fileId)) {
                    String IdentityID = object.getString("IdentityID");
                    String fileName = object.getString("FileName");
                    String SystemId = object.getString("SystemId");
                    logger.debug("获取文件：" + IdentityID + "   " + fileId + "   " + fileName + "\n");
                    // The returned path is the SMB path when shareUrl is set, otherwise the local
                    // path, and that is what gets recorded.
                    String path = saveFile(fileName, fileId, IdentityID, SystemId);
                    saveLdlife(path, IdentityID, fileId);
                }
            }
        } catch (Exception e) {
        	logger.error(e);
        	
        }
        finally {
            // Both guards are reset whether the pass succeeded or failed.
            isStart = false;
            removeProgress();
        }
    }

	@Override
	public void sendFile(String filePath) throws UnsupportedEncodingException {
		// sent under the default identity; a failed send is logged like getFile's
		try {
			sendFile(filePath, null);
		} catch (UnsupportedEncodingException e) {
			// Only this exception type escapes, as the signature declares it.
			throw e;
		} catch (Exception e) {
			logger.error(e);
		}
	}
	@Override
	public void sendFile(String filePath, String identity) throws Exception {
		// A null or empty identity becomes "wydc", which is then written into the .meta file.
		if(StringUtils.isEmpty(identity)) {
			identity="wydc";
		}
		File file = new File(filePath);
		sendFile(file, identity);
		
	}

    /**
     * Deletes the named file in filetransPath; a missing file is ignored.
     */
    public void deleteFiletrans(String fileName) {
        String filePath = filetransPath + File.separator + fileName;
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
    }

    /**
     * Releases the getFile run lock unconditionally, so calling it during an active run lets a
     * second run start.
     */
    public void removeProgress() {
        if(redisTemplate.hasKey(mapProgress)){
            redisTemplate.delete(mapProgress);
        }
    }

    /**
     * Merges the ready-file lists of every configured SystemId into one array.
     */
    private JSONArray getFileList() {
        List<ConfigFiletransfer> configList = getConfig();
        JSONArray result = new JSONArray();
        for (int i = 0; i < configList.size(); i++) {
            ConfigFiletransfer config = configList.get(i);
            String systemId = config.getSystemid();
            String identitys = config.getIdentitys();
            // A null list (failed request or code other than "200") is skipped like an empty one.
            JSONArray array = getFileList(systemId);
            if (array != null && !array.isEmpty()) {
                for (int j = 0; j < array.size(); j++) {
                    JSONObject object = array.getJSONObject(j);
                    String IdentityID = object.getString("IdentityID");
                    // A substring test against the configured identitys text, backed by an
                    // exact per-identity config lookup.
                    // SystemId is attached so saveFile can build the receive URL.
                    if (identitys.indexOf(IdentityID) > -1 && getConfigByIdentity(IdentityID) != null) {
                        object.put("SystemId", systemId);
                        result.add(object);
                    }
                }
            }
        }
        return result;
    }

    /**
     * This listing request carries no signature, unlike receive and deleteByInfo.
     */
    private JSONArray getFileList(String systemId) {
        CloseableHttpClient client = null;
        try {
            String getUrl = url + "/getfileinfo?SystemId=" + systemId + "&IsReady=true";
            HttpGet get = new HttpGet(getUrl);
            client = HttpClients.createDefault();
            HttpResponse response = null;
            response = client.execute(get);
            String result = IOUtils.toString(response.getEntity().getContent(), "utf-8");
            JSONObject resultObject = JSONObject.parseObject(result);
            // The code is compared as text; fastjson getString also turns a numeric 200 into
            // "200".
            if ("200".equals(resultObject.getString("code"))) {
                return JSONArray.parseArray(resultObject.get("data").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e);
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private String saveFile(String fileName,
                            String fileId, String IdentityID, String SystemId) throws IOException {
        Boolean isedu = false;
        // Canonical forms resolve "..", "." and symbolic links, so an IdentityID such as "../x" or
        // a fileName such as "../../etc/p" lands outside baseDir and is rejected before any folder
        // is created. A target equal to dataFolder itself is rejected too. Path.startsWith
        // compares whole name elements, so /data/exchange2 is not taken as inside /data/exchange.
        File baseDir = new File(dataFolder).getCanonicalFile();
        File filePath = new File(dataFolder + File.separator + IdentityID);
        String savePath = dataFolder + File.separator + IdentityID + File.separator + fileName;
        File file = new File(savePath);
        File canonicalFile = file.getCanonicalFile();
        if (!filePath.getCanonicalFile().toPath().startsWith(baseDir.toPath())
                || !canonicalFile.toPath().startsWith(baseDir.toPath())
                || canonicalFile.equals(baseDir)) {
            throw new IOException("非法文件路径: " + IdentityID + File.separator + fileName);
        }
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // fileName may contain subfolders, so its parent is created separately from the identity
        // folder.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        InputStream is = null;
        DataInputStream dataInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The receive URL is signed with the appkey and appsecret of this file's identity
            // config.
            String getFileUrl = this.url + "/receive?SystemId=" + SystemId + "&IdentityID=" + IdentityID + "&FileId=" + fileId;
            String signUrl = getSignUrl(getFileUrl, getConfigByIdentity(IdentityID));
            URL url = new URL(signUrl);
            is = url.openStream();
            dataInputStream = new DataInputStream(is);
            // The output file is opened only after the stream opens, so a failed connection leaves
            // an existing file untouched; once opened, any earlier content is truncated.
            fileOutputStream = new FileOutputStream(file);

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] chs = new byte[1024];
            int len = 0;
            while ((len = dataInputStream.read(chs)) != -1) {
                fileOutputStream.write(chs, 0, len);
            }
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            IOUtils.closeQuietly(dataInputStream);
            IOUtils.closeQuietly(is);
        }
        // The local copy stays on disk even when it is also uploaded, e.g. to shareUrl +
        // "/data/ID/name".
        if (!StringUtils.isEmpty(shareUrl)) {
            String smbPath = shareUrl + "/data/" + IdentityID + "/" + fileName;
            //smb 上传
            SmbUtil.putFile(savePath, smbPath);
            return smbPath;
        }
        return savePath;
    }

    /**
     * Multipart POST with the file as part "Content" plus one text part per parameter; returns the
     * response body on status 200, otherwise "".
     */
    private String sendPost(String strUrl, Map<String, String> parameters, File file) {
        // 创建httpClient实例对象
        HttpClient client = HttpClientBuilder.create().build();
        // 创建post请求方法实例对象
        HttpPost post = new HttpPost(strUrl);
        long time = 0L;
        OptLog log = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only files over 10,000,000 bytes are timed: a start log is saved now and turned into the
        // end log after a 200 reply. E.g. 25,400,000 bytes logs fileLength "25M" by integer
        // division; a missing file has length 0 and is never timed.
        if (file.length() > 10000000) {
        	time =  System.currentTimeMillis();
        	JSONObject object = new JSONObject();
        	object.put("file", file.getName());
        	object.put("fileLength", file.length()/1000/1000 + "M");
        	object.put("starttime", sdf.format(new Date()));
        	log =  logService.saveLog(LogType.startFileTranfer, object.toString());
        }
        //发送post请求 需要设置参数为multipart/form-data模式
        //创建MultipartEntityBuilder
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();

        // A missing file sends only the text parts.
        if (file.exists()) {
            //设置要传递的参数
            builder.addBinaryBody("Content", file);
        }
        for (String key : parameters.keySet()) {
            builder.addTextBody(key, parameters.get(key));
        }
        // 生成 HTTP POST 实体
        HttpEntity entity = builder.build();
        post.setEntity(entity);
        post.setHeader("Url",url.split("/api")[0]);
        HttpResponse response = null;
        try {
            // 发起请求 并返回请求的响应
            response = client.execute(post);
            // 获取响应状态码
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                //读取返回的内容
            	String result =  IOUtils.toString(response.getEntity().getContent(), "UTF-8");
            	// The start record is updated in place with endtime and elapsed whole seconds,
            	// e.g. 93,500 ms gives "93s", and its type becomes endFileTranfer.
            	if (file.length() > 10000000) {
                	long time2 =  System.currentTimeMillis();
                	JSONObject object = JSONObject.parseObject(log.getData());
                	object.put("endtime", sdf.format(new Date()));
                	object.put("time", (time2-time)/1000+"s");
                	log.setData(object.toString());
                	log.setOptType(String.valueOf(LogType.endFileTranfer));
                	logService.saveLog(log);
                }
                return result;
            } else {
            	// A non-200 status and a protocol or IO failure both end with the same "" return.
            	logger.fatal("传输出错"+response.getStatusLine().toString());
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same multipart layout through RestTemplate, but Content is always added and failures,
     * including error statuses, propagate as RestTemplate exceptions.
     */
    private String sendPost2(String strUrl, Map<String, String> parameters, File file) {
        RestTemplate rest = new RestTemplate();
        FileSystemResource resource = new FileSystemResource(file);
        MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();

        param.add("Content", resource);
        for (String key : parameters.keySet()) {
            param.add(key, parameters.get(key));
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType(MediaType.MULTIPART_FORM_DATA, Charset.forName("utf-8")));
        org.springframework.http.HttpEntity<MultiValueMap<String, Object>> requestEntity = new org.springframework.http.HttpEntity<>(param, headers);

        return rest.postForObject(strUrl, requestEntity, String.class);
    }

    /**
     * Appends appkey and a millisecond timestamp, signs the URL including its existing query, then
     * appends sign last, so sign is not part of the signed text. For example,
     * ".../receive?SystemId=s" becomes
     * ".../receive?SystemId=s&appkey=k&timestamp=<ms>&sign=<sig>".
     */
    private String getSignUrl(String url, ConfigFiletransfer filetransfer) {
        Date date = new Date();
        long time = date.getTime();
        if (url.contains("?")) {
            url = url + "&";
        } else {
            url = url + "?";
        }
        url = url + "appkey=" + filetransfer.getAppkey() + "&timestamp=" + String.valueOf(time);
        String sign = SignUtil.getSign(url, filetransfer.getAppsecret());
        url = url + "&sign=" + sign;
        return url;
    }
    /**
     * Signs url + "/send" the same way as getSignUrl(String, ConfigFiletransfer), but with
     * caller-supplied appkey, secret and timestamp instead of a config and the current time.
     */
    public String  getSignUrl(String appkey,String secret,Long time){
    	String url = this.url+"/send";
    	if (url.contains("?")) {
            url = url + "&";
        } else {
            url = url + "?";
        }
        url = url + "appkey=" + appkey + "&timestamp=" + String.valueOf(time);
        String sign = SignUtil.getSign(url, secret);
        url = url + "&sign=" + sign;
        return url;
    }

    /**
     * Signs the same text as getSignUrl but puts appkey, timestamp and sign into parameters
     * instead of the URL; reassigning url changes only this local copy.
     */
    private void getSignParam(String url, ConfigFiletransfer filetransfer, Map<String, String> parameters) {
        Date date = new Date();
        long time = date.getTime();
        if (url.contains("?")) {
            url = url + "&";
        } else {
            url = url + "?";
        }
        url = url + "appkey=" + filetransfer.getAppkey() + "&timestamp=" + String.valueOf(time);
        String sign = SignUtil.getSign(url, filetransfer.getAppsecret());
        parameters.put("appkey", filetransfer.getAppkey());
        parameters.put("timestamp", String.valueOf(time));
        parameters.put("sign", sign);
    }

    /**
     * The row id is the remote FileId, which hasDownload later looks up; state, level and repeat
     * start at 0 and type holds the IdentityID. An empty path writes no row.
     */
    private void saveLdlife(String path, String IdentityID, String id) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        TbtskQueryInfo info = new TbtskQueryInfo();
        info.setId(id);
        info.setPath(path);
        info.setState(0);
        info.setLevel(0);
        info.setTime(DateUtils.getSysTime());
        info.setRepeat(0);
        info.setType(IdentityID);
        tbtskQueryInfoRepository.save(info);
    }

    /**
     * Cached in Redis for one day; repository changes show up only after the key expires or is
     * deleted.
     */
    private List<ConfigFiletransfer> getConfig() {
        if (redisTemplate.hasKey(configkey)) {
            return (List<ConfigFiletransfer>) redisTemplate.opsForValue().get(configkey);
        }
        List<ConfigFiletransfer> list = filetransferRepository.getConfig();
        redisTemplate.opsForValue().set(configkey, list, 1, TimeUnit.DAYS);
        return list;
    }
    /**
     * A miss loads that identity and rewrites the whole map with a fresh one-day expiry. A null
     * result is stored as well, and since containsKey is then true it is not queried again until
     * expiry, so getFileList keeps skipping that identity.
     */
    private ConfigFiletransfer getConfigByIdentity(String identity) {
        if(redisTemplate.hasKey(mapkey)){
            Map<String, ConfigFiletransfer> map = (Map<String, ConfigFiletransfer>) redisTemplate.opsForValue().get(mapkey);
            if (!map.containsKey(identity)) {
                saveConfig(map, identity);
            }
            return map.get(identity);
        }else{
            Map<String, ConfigFiletransfer> map = new HashMap<>();
            saveConfig(map, identity);
            return map.get(identity);
        }

    }
    private void saveConfig(Map<String, ConfigFiletransfer> map, String identity) {
        ConfigFiletransfer obj = filetransferRepository.getConfigByType(identity);
        map.put(identity, obj);
        redisTemplate.opsForValue().set(mapkey, map, 1, TimeUnit.DAYS);
    }
    /**
     * setIfAbsent is true only for the caller that created the key; false or a null reply both
     * count as another run in progress.
     */
    private Boolean isInProgress(){
        Boolean taken = redisTemplate.opsForValue().setIfAbsent(mapProgress, true, 1, TimeUnit.DAYS);
        return !Boolean.TRUE.equals(taken);
    }
    /**
     * Copies the file under the same name into filetransPath.
     */
    private void copyToFiletrans(File file) throws IOException {
        String fileName = file.getName();
        FileUtil.copyFile(file.getPath(), filetransPath + File.separator + fileName);
    }

    @Override
    public Boolean isInProgress(String fileid) {
        // Optimistic lock inside a SessionCallback, so WATCH, MULTI and EXEC share one connection.
        // If another client changes the key after WATCH, EXEC returns null or empty and the loop
        // rereads; true means the id was already registered, false means this caller added it.
        return (Boolean) redisTemplate.execute(new SessionCallback<Boolean>() {
            @Override
            public Boolean execute(RedisOperations operations) throws DataAccessException {
                while (true) {
                    operations.watch(inProgress);
                    Set<String> set = (Set<String>) operations.opsForValue().get(inProgress);
                    if (set != null && set.contains(fileid)) {
                        operations.unwatch();
                        return true;
                    }
                    if (set == null) {
                        set = new HashSet<>();
                    }
                    set.add(fileid);
                    operations.multi();
                    // The whole set is one value, so each write restarts the one-day expiry for
                    // every id in it.
                    operations.opsForValue().set(inProgress, set, 1, TimeUnit.DAYS);
                    List<Object> res = operations.exec();
                    if (res != null && !res.isEmpty()) {
                        return false;
                    }
                }
            }
        });
    }

    /**
     * Removes the id by rewriting the set, which also resets its expiry; does nothing when the key
     * has expired.
     */
    @Override
    public void removeProgress(String fileid) {
        if(redisTemplate.hasKey(inProgress)){
            Set<String> set = (Set<String>)redisTemplate.opsForValue().get(inProgress);
            set.remove(fileid);
            redisTemplate.opsForValue().set(inProgress,set, 1, TimeUnit.DAYS);
        }
    }

    /**
     * Signed GET asking the service to delete a file record by id; true only for code "200", and
     * failures are logged and give false.
     */
    private boolean removeFileInfo(String id,ConfigFiletransfer filetransfer) {
        CloseableHttpClient client = null;
        try {
            String baseurl = url + "/deleteByInfo?id=" + id;
            String getUrl = this.getSignUrl(baseurl, filetransfer);
            HttpGet get = new HttpGet(getUrl);
            client = HttpClients.createDefault();
            HttpResponse response = null;
            response = client.execute(get);
            String result = IOUtils.toString(response.getEntity().getContent(), "utf-8");
            JSONObject resultObject = JSONObject.parseObject(result);
            if ("200".equals(resultObject.getString("code"))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e);
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * Returns false as soon as any id is still in the inProgress set and true for an empty list or
     * an absent key; a null list throws IllegalArgumentException from Assert.
     */
    private Boolean isProcessFinished(List<TbtskQueryInfo> queryInfos) {
        Assert.notNull(queryInfos, "empty queryInfos");
        for (TbtskQueryInfo queryInfo : queryInfos) {
            String key = queryInfo.getId();
        
            if (redisTemplate.hasKey(inProgress)) {
                Set<String> set = (Set<String>)redisTemplate.opsForValue().get(inProgress);
                if (set.contains(key)) {
                    return false;
                }
            }
        }
            return true;
        }
    /**
     * A stored TbtskQueryInfo keyed by this FileId marks the file as already downloaded.
     */
    private Boolean hasDownload(String fileId) {
    	TbtskQueryInfo info = tbtskQueryInfoRepository.gwSearchByPK(fileId);
        if (null != info) {
            return true;
        }
        return false;
    }
}

/*
 * Builds a zipped export of a task's attachments and a spreadsheet report, uploads it to object
 * storage, and records the outcome on a download record. export first resolves the task and its
 * table. It asks getMediaIds for a map from each f_xmqbh value to a comma list of media ids, and
 * has createFrExport fetch the report workbook over HTTP into the working folder. It then
 * downloads the media from OBS in batches through createTempFile, into one folder per f_xmqbh,
 * zips the tree, uploads the archive and marks the record finished or failed. The uploadDir field
 * is set at the start of export and read again by its cleanup.
 */
package com.garralin.landteam.customtask.service.pub;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.dto.DownloadParameter;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.customtask.repository.pub.DataDownloadRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.servface.pub.DownloadFileDailyTaskService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.oss.OssConfig;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.pub.OssConfigRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.ObsObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class DownloadFileDailyTaskServiceImpl implements DownloadFileDailyTaskService {
	@Autowired
	TskTaskBizRepository tskTaskBizRepository;
	@Autowired
	TbtskObjectinfoRepository tbtskObjectinfoRepository;
	@Autowired
	TskTaskBizService tskTaskBizService;
	@Autowired
	JdbcTemplate jdbcTemplate;

	@Autowired
	OssConfigRepository ossConfigDao;
	@Autowired
	AppMediaRepository appMediaRepository;
	/**
	 * Read from project config at the start of each export and used again by its finally block; as
	 * a field of a singleton Spring bean, one value is shared by all concurrent calls.
	 */
	String uploadDir;
	/**
	 * Set from project config inside createFrExport just before the report URL is built.
	 */
	String frUrl;
	@Autowired
	DataDownloadRecordRepository dataDownloadRecordRepository;
	@Autowired
	DefaultOssOperatorService defaultOssOperatorService;
	/**
	 * Largest number of media handed to one createTempFile call; bigger lists are cut into slices
	 * of this size.
	 */
	private static final int FJ_NUM = 1000;

	public void export(DownloadParameter parameter) throws IOException {
		String bizId = parameter.getTaskId();
		String tbIds = parameter.getTbIds();
		Long userId = parameter.getUserId();
		String recordId = parameter.getRecordId();
		// This lookup is outside the try, so an unknown record id throws NoSuchElementException to
		// the caller and nothing is saved.
		DataDownloadRecord dataDownloadRecord = dataDownloadRecordRepository.findById(recordId).get();
		InputStream inputStream = null;
		OutputStream outputStream = null;
		ObsClient obsClient = null;
		String tempid = null;
		try {
			TskTaskBiz one = tskTaskBizRepository.findById(bizId).orElse(null);
			List<String> ids = Arrays.asList(tbIds.split(","));
			if (one == null) {
				throw new RuntimeException("任务id不存在");
			}
			TbtskObjectinfo objectinfo = tbtskObjectinfoRepository.findById(one.getTableId()).orElse(null);
			if (objectinfo == null) {
				throw new RuntimeException("数据错误");
			}
			// Entries under "new" and "old", when present, are tasks whose own tables are also
			// searched for attachments; either may be absent.
			Map jxcj = tskTaskBizService.getJXCJ(bizId);
			TbtskObjectinfo jxObj = null;
			TbtskObjectinfo cjObj = null;
			if (jxcj.get("new") != null) {
				TskTaskBiz jx = (TskTaskBiz) jxcj.get("new");
				jxObj = tbtskObjectinfoRepository.findById(jx.getTableId()).get();
			}
			if (jxcj.get("old") != null) {
				TskTaskBiz cj = (TskTaskBiz) jxcj.get("old");
				cjObj = tbtskObjectinfoRepository.findById(cj.getTableId()).get();
			}
			// Must be set before basePath is built and before the finally block runs, since the
			// finally block deletes folders under it.
			uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
			// The millisecond suffix keeps the working folders of repeated exports of the same
			// task apart.
			tempid = one.getName() + System.currentTimeMillis();
			// The layout is uploadDir/tempid/增减挂钩/task name; the workbook goes here and
			// attachments go under its 附件 subfolder, so zipping uploadDir/tempid captures the
			// whole tree.
			String basePath = uploadDir + File.separator + tempid + File.separator + "增减挂钩" + File.separator
					+ one.getName();
			String path = basePath + File.separator + "附件";
			// Runs before the 附件 folder is made because getMediaIds creates per-project subfolders
			// with mkdirs, which also creates path itself.
			Map mediaIds = getMediaIds(objectinfo.getfTablename(), tbIds, jxObj, cjObj, path);
			File file1 = new File(path);
			if (!file1.exists()) {
				file1.mkdirs();
			}
			// The null streams are passed by value; createFrExport opens and closes its own, so
			// these local variables stay null.
			createFrExport(inputStream, tbIds, basePath, one, outputStream);
			// The first default config supplies the bucket name; getObsClient queries the same
			// list again for endpoint and credentials.
			List<com.garralin.landteam.landcloud.common.oss.OssConfig> ossConfigs = ossConfigDao.queryDefault();
			OssConfig ossConfig = null;
			if (!ossConfigs.isEmpty()) {
				ossConfig = ossConfigs.get(0);
			}
			obsClient = getObsClient();
			if (!mediaIds.isEmpty()) {
				File file = new File(uploadDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				// 遍历项目取相关联的附件
				for (Object key : mediaIds.keySet()) {
					String keyTemp = key.toString();
					String fjIds = mediaIds.get(keyTemp).toString();
					List<String> fjList = Arrays.asList(fjIds.split(","));
					String fjPath = path + File.separator + keyTemp;
					File temp = new File(fjPath);
					if (!temp.exists()) {
						temp.mkdirs();
					}
					List<AppMedia> appMedia = appMediaRepository.queryByIds(fjList);
					if (!appMedia.isEmpty()) {
						List<AppMedia> splitMedia = new ArrayList<>();
						// Slicing example: 2500 media gives count 3 and left 500, so the slices
						// cover 0–1000, 1000–2000 and 2000–2500; an exact multiple such as 2000
						// gives a final empty slice that writes nothing.
						if (appMedia.size() > FJ_NUM) {
							int count = appMedia.size() / FJ_NUM + 1;
							int left = appMedia.size() % FJ_NUM;
							for (int i = 0; i < count; i++) {
								if (count - 1 != i) {
									splitMedia = appMedia.subList(i * FJ_NUM,( i) * FJ_NUM + FJ_NUM);
								} else {
									splitMedia = appMedia.subList(i * FJ_NUM, ( i) * FJ_NUM + left);
								}
								createTempFile(splitMedia, ossConfig, obsClient, inputStream, outputStream, fjPath);
							}
						} else {
							createTempFile(appMedia, ossConfig, obsClient, inputStream, outputStream, fjPath);
						}

					}
				}
			}
			// Later steps expect the archive at uploadDir/tempid.zip; the folder tree is deleted
			// once it has been zipped.
			Zip4jUtils.zip(uploadDir + "/" + tempid);
			FileUtils.deleteQuietly(new File(uploadDir + "/" + tempid));
			String tempPath = "dailyTask"+ "/" + "download" + "/"+userId +"/" +tempid + ".zip";
			String obsPath = defaultOssOperatorService.sendObject2Oss(tempPath,new File(uploadDir + "/" + tempid + ".zip"));
			// Size in kilobytes, e.g. 2048 bytes gives 2.0; it is read before the local zip is
			// deleted below.
			double zipSize = new File(uploadDir + "/" + tempid + ".zip").length() / 1024.0;
			dataDownloadRecord.setEndTime(new Date());
			dataDownloadRecord.setUrl(obsPath);
			dataDownloadRecord.setState(DataDownloadStateEnum.FINISTHE);
			dataDownloadRecord.setName(one.getName() + "(附件导出)");
			dataDownloadRecord.setAttachSize(zipSize);
			dataDownloadRecordRepository.save(dataDownloadRecord);
			FileUtils.deleteQuietly(new File(uploadDir + "/" + tempid + ".zip"));

		} catch (Exception e) {
			// Any failure, including those from getMediaIds and the upload, is stored on the
			// record as FAILED with its message; the return still runs the finally block.
			e.printStackTrace();
			dataDownloadRecord.setState(DataDownloadStateEnum.FAILED);
			dataDownloadRecord.setErrorMsg(e.getMessage());
			dataDownloadRecordRepository.save(dataDownloadRecord);
			return;
		} finally {
			// Cleanup repeats the deletes from the success path; deleteQuietly ignores files
			// already gone, and tempid is null only if the failure came before it was set.
			if (tempid != null) {
				FileUtils.deleteQuietly(new File(uploadDir + "/" + tempid));
				FileUtils.deleteQuietly(new File(uploadDir + "/" + tempid + ".zip"));
			}
			if (outputStream != null) {
				outputStream.flush();
				outputStream.close();
			}
			if (inputStream != null) {
				inputStream.close();
			}
			if (obsClient != null) {
				obsClient.close();
			}
		}
	}

	/**
	 * Returns a map from f_xmqbh to comma-joined media ids for the selected rows of table name,
	 * merging in media from the related new and old tables, and throws when no relation field is
	 * configured. The path argument only receives one empty folder per f_xmqbh.
	 */
	private Map getMediaIds(String name, String tbIds, TbtskObjectinfo jxObj, TbtskObjectinfo cjObj, String path) {
		String keyWord = "";
		// 找到关联的字段参数
		if (jxObj != null && jxObj.getRelfield() != null) {
			// The relation column comes from the "new" table's relfield JSON, falling back to the
			// "old" one; that same column is then used to match rows in every table.
			keyWord = JSONObject.parseObject(jxObj.getRelfield()).getString("parentFieldName");
		} else if (cjObj != null && cjObj.getRelfield() != null) {
			keyWord = JSONObject.parseObject(cjObj.getRelfield()).getString("parentFieldName");
		}
		Map map = new HashMap<>();
		if (!keyWord.equals("")) {
			String[] idArray = tbIds.split(",");
			// One placeholder per id, e.g. tbIds "a,b,c" gives "?,?,?"; table and column names are
			// concatenated into the SQL and only the ids are bound.
			String ids = StringUtils.join(Collections.nCopies(idArray.length, "?"), ",");
			String xmidSql = "select " + keyWord + ",f_xmqbh from " + name + " where f_id in (" + ids + ")";
			List<String> xmids = new ArrayList<>();
			// Each selected row yields its relation value, collected into xmids, and its f_xmqbh,
			// which gets a folder.
			List<Map<String, Object>> mapList = jdbcTemplate.queryForList(xmidSql, (Object[]) idArray);
			for (Map<String, Object> temp : mapList) {
				if (temp.containsKey(keyWord)) {
					xmids.add(temp.get(keyWord).toString());
				}

				File file = new File(path + File.separator + temp.get("f_xmqbh").toString());
				if (!file.exists()) {
					file.mkdirs();
				}
			}
			// With no relation values the list holds one empty string, so the IN clause reads "in
			// (?)" rather than "in ()".
			List<String> xmidParams = xmids.isEmpty() ? Collections.singletonList("") : xmids;
			Object[] xmidArgs = xmidParams.toArray();
			String xmidStr = StringUtils.join(Collections.nCopies(xmidParams.size(), "?"), ",");
			// Joins rows whose relation value is in xmids with tb_app_media on f_galleryid and
			// groups by f_xmqbh, giving one row per project with a str value such as "m1,m2".
			String Sql = "select  string_agg(m.f_id,',') as str,f_xmqbh  from " + name + " t, tb_app_media m  where "
					+ keyWord + " in (" + xmidStr + ") and t.f_id = m.f_galleryid group by f_xmqbh";
			List<Map<String, Object>> list = jdbcTemplate.queryForList(Sql, xmidArgs);
			if (!list.isEmpty()) {
				for (Map<String, Object> temp : list) {
					map.put(temp.get("f_xmqbh").toString(), temp.get("str").toString());
					File file = new File(path + File.separator + temp.get("f_xmqbh").toString());
				}
			}
			// Media from the new and old tables are appended to any ids already found, e.g.
			// "m1,m2" plus a new-table "m3" gives "m1,m2,m3".
			if (!xmids.isEmpty()) {
				List<Map<String, Object>> jx = new ArrayList<>();
				List<Map<String, Object>> cj = new ArrayList<>();
				if (jxObj != null) {
					String jxSql = "select  string_agg(m.f_id,',') as str,f_xmqbh  from " + jxObj.getfTablename()
							+ " t, tb_app_media m  where " + keyWord + " in (" + xmidStr
							+ ") and t.f_id = m.f_galleryid group by f_xmqbh";
					jx = jdbcTemplate.queryForList(jxSql, xmidArgs);
					if (!jx.isEmpty()) {
						for (Map<String, Object> temp : jx) {
							if (map.containsKey(temp.get("f_xmqbh"))) {
								String tbids = map.get(temp.get("f_xmqbh").toString()).toString() + ","
										+ temp.get("str").toString();
								map.put(temp.get("f_xmqbh").toString(), tbids);
							} else {
								map.put(temp.get("f_xmqbh").toString(), temp.get("str").toString());
							}

						}
					}
				}
				if (cjObj != null) {
					String cjSql = "select  string_agg(m.f_id,',') as str,f_xmqbh  from " + cjObj.getfTablename()
							+ " t, tb_app_media m  where " + keyWord + " in (" + xmidStr
							+ ") and t.f_id = m.f_galleryid group by f_xmqbh";
					cj = jdbcTemplate.queryForList(cjSql, xmidArgs);
					if (!cj.isEmpty()) {
						for (Map<String, Object> temp : cj) {
							if (map.containsKey(temp.get("f_xmqbh"))) {
								String tbids = map.get(temp.get("f_xmqbh").toString()).toString() + ","
										+ temp.get("str").toString();
								map.put(temp.get("f_xmqbh").toString(), tbids);
							} else {
								map.put(temp.get("f_xmqbh").toString(), temp.get("str").toString());
							}

						}
					}
				}
			}
			return map;
		} else {
			throw new RuntimeException("未找到关联字段");
		}
	}

	/**
	 * Builds a client from the first default storage config, with a 30 s socket timeout, a 10 s
	 * connect timeout and HTTPS not forced; the caller closes it.
	 */
	private ObsClient getObsClient() {
		ObsClient obsClient = null;
		List<OssConfig> ossConfigs = ossConfigDao.queryDefault();
		OssConfig ossConfig = null;
		if (!ossConfigs.isEmpty()) {
			ossConfig = ossConfigs.get(0);
		}
		String myEndPoint = ossConfig.getEndPoint();
		ObsConfiguration config = new ObsConfiguration();
		config.setSocketTimeout(30000);
		config.setConnectionTimeout(10000);
		config.setEndPoint(myEndPoint);
		config.setHttpsOnly(false);
		obsClient = new ObsClient(ossConfig.getKey(), ossConfig.getKeySecret(), config);
		return obsClient;
	}

	/**
	 * Saves the media into the folder rootPath under savePath (savePath itself when rootPath is
	 * blank), each named as createTempFile names it. sideSeal plays no part in this download.
	 */
	@Override
	public void createAndChangeNameTempFile(List<AppMedia> medias, OssConfig ossConfig, ObsClient client, InputStream zipFile,
			OutputStream fos, String savePath, String rootPath, boolean sideSeal) throws IOException {
		File folder = (rootPath == null || rootPath.trim().isEmpty()) ? new File(savePath) : new File(savePath, rootPath);
		folder.mkdirs();
		// The resolved folder's path becomes createTempFile's target directory.
		createTempFile(medias, ossConfig, client, zipFile, fos, folder.getPath());
	}

	/**
	 * 生成附件文件
	 * 
	 * @param appMediaList
	 * @param ossConfig
	 * @param obsClient
	 * @param inputStream
	 * @param outputStream
	 * @throws IOException
	 */
	public void createTempFile(List<AppMedia> appMediaList, OssConfig ossConfig, ObsClient obsClient,
			InputStream inputStream, OutputStream outputStream, String path) throws IOException {
		// Media with no server path or no "media/" segment are skipped; a storage or IO error on
		// one item is printed and the loop goes on.
		for (AppMedia media : appMediaList) {
			if (media.getServerpath() == null || media.getServerpath().indexOf("media/") == -1) {
				continue;
			}
			try {
				// The object key is the path from "media/" onward, e.g. "files/media/2/p.jpg"
				// gives the key "media/2/p.jpg".
				String url = media.getServerpath().substring(media.getServerpath().indexOf("media/"));
				ObsObject object = obsClient.getObject(ossConfig.getBucketName(), url);
				inputStream = object.getObjectContent();
				// The default file name is the media id. A .txt path keeps its own base name, e.g.
				// ".../notes.txt" gives "notes.txt", and a .pdf path with parentheses uses the
				// text in the last pair, e.g. ".../scan(plan).pdf" gives "plan.pdf". Files with
				// the same computed name overwrite each other.
				String name = media.getId();
				if (media.getServerpath() != null && media.getServerpath().endsWith(".txt")) {
					name = media.getServerpath().substring(media.getServerpath().lastIndexOf("/") + 1,
							media.getServerpath().lastIndexOf("."));
				} else if (media.getServerpath() != null && media.getServerpath().endsWith(".pdf")
						&& media.getServerpath().indexOf("(") != -1 && media.getServerpath().indexOf(")") != -1) {
					int left = media.getServerpath().lastIndexOf("(");
					int right = media.getServerpath().lastIndexOf(")");
					name = media.getServerpath().substring(left + 1, right);
				}
				String suffix = media.getServerpath().substring(media.getServerpath().lastIndexOf("."));
				File f = new File(path + File.separator + name + suffix);
				outputStream = new FileOutputStream(f);
				int len = 0;
				byte[] b = new byte[1024];
				while ((len = inputStream.read(b)) != -1) {
					outputStream.write(b, 0, len);
				}
			} catch (ObsException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Streams are closed after every item, so each object's download is released
				// before the next one starts.
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}

			}

		}

	}

	/**
	 * 生成表册文件
	 * 
	 * @param inputStream
	 * @param tbIds
	 * @param path
	 * @param one
	 * @param outputStream
	 * @throws IOException
	 */
	public void createFrExport(InputStream inputStream, String tbIds, String path, TskTaskBiz one,
			OutputStream outputStream) throws IOException {
		// IO failures are printed and swallowed, so the export continues without the workbook; a
		// blank remark likewise skips it.
		try {
			// 找到实例表册配置
			URL url = null;
			TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.findById(one.getTableId()).get();
			String remark = tbtskObjectinfo.getfRemark();
			if (StringUtils.isNotBlank(remark)) {
				// The report template is the remark text after its first underscore, e.g.
				// "zj_landlist" gives "landlist.cpt"; without an underscore, indexOf returns -1
				// and the whole remark is used.
				String tempPath = remark.substring(remark.indexOf("_") + 1);
				frUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.FR_PATH.getKey());
				url = new URL(frUrl + "?viewlet=zjgg%252F" + tempPath + ".cpt&op=view&ids=" + tbIds
						+ "&op=export&format=excel&extype=simple");
				if (url != null) {
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// Only the connect timeout is set; reads use the connection's default.
					conn.setConnectTimeout(3000);
					conn.setRequestProperty("Charset", "UTF-8");
					inputStream = conn.getInputStream();
					// Saved as basePath/task name.xls, so it sits beside the 附件 folder inside the
					// zip.
					File excel = new File(path + File.separator + one.getName() + ".xls");
					if (!excel.exists()) {
						excel.createNewFile();
					}
					outputStream = new FileOutputStream(excel);
					int len = 0;
					byte[] b = new byte[1024];
					while ((len = inputStream.read(b)) != -1) {
						outputStream.write(b, 0, len);
					}

				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}

		}

	}

}

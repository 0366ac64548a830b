package com.garralin.landteam.cloudquery.service.pub.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryResult;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryResultPair;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.pub.entity.CloudQueryImages;
import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorDomain;
import com.garralin.landteam.landcloud.core.repository.pub.CloudQueryImagesRepository;
import com.garralin.landteam.landcloud.core.repository.pub.EnumeratorDomainRepository;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.gw.base.data.GwValidateException;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Cloud query service. extractQueryDb builds a cloud query result from a downloaded
 * SQLite file: it reads the analysis tables for land type, ownership, prime farmland,
 * planning, approvals, nature reserves, aggregates, images and land grade, and fills
 * in their attributes and image URLs.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CloudQueryServiceImpl implements CloudQueryService {
    @Resource
    CloudQueryImagesRepository cloudQueryImagesDao;
    protected String downloadDir;
    @Resource
    EnumeratorDomainRepository enumeratorDomainDao;
    
    /**
     * This fills the given result in place from the downloaded SQLite file and returns the same
     * object. A section is touched only when its tables exist, so missing tables leave that
     * section as it was passed in.
     */
    private CloudQueryResult extractQueryDb(CloudQuery query, long userId,
			CloudQueryResult result) throws Exception, MalformedURLException, SQLException {
    	// A blank URL from getDBUrl ends the extraction with a GwValidateException before anything
    	// is downloaded or opened.
    	String url = getDBUrl(query.getId(), query.getNodeId());
    	if(StringUtils.isBlank(url)) {
    		throw new GwValidateException("获取云查询结果返回result数据为空");
    	}
    	// The local file name is the last URL path segment with any query string removed. For
    	// example, ".../files/r123.db?t=9" becomes "r123.db".
    	String[] paths =url.split("/");
       	String fileName = paths[paths.length-1];
       	if(fileName.indexOf("?")>-1) {
       		fileName = fileName.substring(0,fileName.indexOf("?"));
       	}
       	// The download directory is read from project configuration on every call and stored in
       	// the shared field.
       	downloadDir = (String)ProjectConfig.getConfig(ProjectConfigEnum.DOWNLOAD_DIR.getKey());  
       	File lsFile = new File(downloadDir, fileName);
       	// The file is downloaded only when it is not already in the download directory. Any later
       	// URL ending in the same file name reuses that earlier copy.
       	if (!lsFile.exists()) {
              FileUtils.copyURLToFile(new URL(url), lsFile); // 从http下载文件  

       	}
       	// This maps dictionary codes to display names and is used only to translate the SJY value
       	// of image metadata. A duplicate code keeps the name that appears last.
       	List<EnumeratorDomain> dicts = enumeratorDomainDao.queryAllByDicno(10038L);
		HashMap<String,String>enumdicts = new HashMap<String,String>();
		for(EnumeratorDomain enumeratorDomain:dicts) {
			enumdicts.put(enumeratorDomain.getCode(), enumeratorDomain.getName());
		}
		Connection connection = null;
		Statement tbbhStatement = null;
		// Two statements are kept because a JDBC statement closes its open result set when it runs
		// another query. Each loop must read its rows through a statement that nothing inside the
		// loop reuses.
		Statement statement = null;
		ResultSet tbbhRs = null;
		ResultSet rs = null;

		SqlliteConnTool connPool = new SqlliteConnTool(lsFile.getAbsolutePath());
		connection = connPool.getConnection();
		tbbhStatement = connection.createStatement();
		statement = connection.createStatement();
		// Both the analysis table and its image table must exist, or the section is skipped
		// entirely.
		if(SqlliteConnTool.isTableExists(statement, "LandType_Analyze")&&SqlliteConnTool.isTableExists(statement, "LandType_Analyze_Image")) {
			String querysql = "select * from LandType_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String name = tbbhRs.getString("name");
				String code = tbbhRs.getString("code");
				String mj = tbbhRs.getString("mj");
				String percent = tbbhRs.getString("percent");
				map.put("name", name);
				map.put("code", code);
				map.put("mj", mj);
				map.put("percent", percent);
				maps.add(map);
			}
			// The attributes are replaced only when at least one current row exists, so an empty
			// table keeps whatever the result already held. Ownership, approvals, nature reserve,
			// aggregate and land grade always set the list, even when it is empty.
			if(maps.size() > 0) {
			result.getLandType_Analyze().setAttributes(maps);
			}

			// The image cache is checked first, keyed by the database URL, the image table name
			// and the image type (0 for images, 1 for theme images). The SQLite file is read and
			// extractCloudImage is called only on a cache miss.
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url,"LandType_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getLandType_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from LandType_Analyze_Image where date is null";
				// Older files may lack image_type. There, every undated image row counts as a
				// regular image, and no theme image is read from the file.
				if(existField(statement,"LandType_Analyze_Image","image_type")) {
					sql = "select * from LandType_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "LandType_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getLandType_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"LandType_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(),query.getNodeId());
				result.getLandType_Analyze().setThemeImgs(tempUrl);
			} else if(existField(statement,"LandType_Analyze_Image","image_type")){
				String sql = "select * from LandType_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "LandType_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getLandType_Analyze().setThemeImgs(tempUrl);
				}
			}
			// History rows come back newest first, and rows with the same date sit next to each
			// other. A new group is opened only when the date changes, so each date yields one
			// CloudQueryResultPair holding all of its rows.
			querysql = "select * from LandType_Analyze where date is not null order by date desc";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			CloudQueryResultPair pare = new CloudQueryResultPair();
			while (tbbhRs.next()) {
				// Column 2 is read by position and taken as the date. A file whose second column
				// is not the date would group rows under the wrong values.
				String date = tbbhRs.getString(2);
				if (!date.equals(pare.getDate())) {
					pare = new CloudQueryResultPair();
					result.getLandType_Analyze_History().add(pare);
					pare.setAttributes(new ArrayList<>());
					pare.setDate(date);
					Map<String, Object> map = new HashMap<String, Object>();
					String name = tbbhRs.getString("name");
					String code = tbbhRs.getString("code");
					String mj = tbbhRs.getString("mj");
					String percent = tbbhRs.getString("percent");
					map.put("name", name);
					map.put("code", code);
					map.put("mj", mj);
					map.put("percent", percent);
					pare.getAttributes().add(map);
				} else {
					Map<String, Object> map = new HashMap<String, Object>();
					String name = tbbhRs.getString("name");
					String code = tbbhRs.getString("code");
					String mj = tbbhRs.getString("mj");
					String percent = tbbhRs.getString("percent");
					map.put("name", name);
					map.put("code", code);
					map.put("mj", mj);
					map.put("percent", percent);
					pare.getAttributes().add(map);
				}
			}
			String sql = "select * from LandType_Analyze_Image where date is not null order by date desc";
			if(existField(statement,"LandType_Analyze_Image","image_type")) {
				sql = "select * from LandType_Analyze_Image where date is not null and image_type=0 order by date desc ";
			}
			rs = statement.executeQuery(sql);
			// Each dated image goes to the first history group with the same date, and the loop
			// then breaks. An image whose date has no attribute group is dropped.
			while (rs.next()) {
				String date = rs.getString("date");
				for (CloudQueryResultPair cqrp : result.getLandType_Analyze_History()) {
					if (cqrp.getDate().equals(date)) {
						// Dated images are cached under "table|date", for example
						// "LandType_Analyze_Image|2020-05-01". This keeps them apart from the
						// current image cached under the bare table name.
						CloudQueryImages clUrl2 = cloudQueryImagesDao.queryByFilter(url,"LandType_Analyze_Image|" + date,0);
						if (clUrl2 != null) {
							String tempUrl = getImgUrl(clUrl2.getUrl(),query.getNodeId());
							cqrp.setImages(tempUrl);
							break;
						} else {
							String path = extractCloudImage(rs.getString("image_path"), userId, "LandType_Analyze_Image|" + date, url,0);
							String tempUrl = getImgUrl(path,query.getNodeId());
							cqrp.setImages(tempUrl);
							break;
						}
					}
				}
			}
			// Theme images for history groups exist only in files that have the image_type column.
			if(existField(statement,"LandType_Analyze_Image","image_type")) {
				String themeSql = "select * from LandType_Analyze_Image where date is not null and image_type=1 order by date desc ";
				rs = statement.executeQuery(themeSql);
				while (rs.next()) {
					String date = rs.getString("date");
					for (CloudQueryResultPair cqrp : result.getLandType_Analyze_History()) {
						if (cqrp.getDate().equals(date)) {
							CloudQueryImages clUrl2 = cloudQueryImagesDao.queryByFilter(url,"LandType_Analyze_Image|" + date,1);
							if (clUrl2 != null) {
								String tempUrl = getImgUrl(clUrl2.getUrl(),query.getNodeId());
								cqrp.setThemeImgs(tempUrl);
								break;
							} else {
								String path = extractCloudImage(rs.getString("image_path"), userId, "LandType_Analyze_Image|" + date, url,1);
								String tempUrl = getImgUrl(path,query.getNodeId());
								cqrp.setThemeImgs(tempUrl);
								break;
							}
						}
					}
				}
				
			}
		}
		if(SqlliteConnTool.isTableExists(statement, "Ownership_Analyze")&&SqlliteConnTool.isTableExists(statement, "Ownership_Analyze_Image")) {
			
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from Ownership_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String name = tbbhRs.getString("owner_dept_name");
				String code = tbbhRs.getString("owner_dept_code");
				String mj = tbbhRs.getString("mj");
				String percent = tbbhRs.getString("percent");
				map.put("name", name);
				map.put("code", code);
				map.put("mj", mj);
				map.put("percent", percent);
				maps.add(map);
			}
			// Ownership reads its name and code from owner_dept_name and owner_dept_code but uses
			// the same map keys as the other sections.
			result.getOwnership_Analyze().setAttributes(maps);
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "Ownership_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getOwnership_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from Ownership_Analyze_Image where date is null";
				if(existField(statement,"Ownership_Analyze_Image","image_type")) {
					sql = "select * from Ownership_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Ownership_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getOwnership_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"Ownership_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(), query.getNodeId());
				result.getOwnership_Analyze().setThemeImgs(tempUrl);
			}else if(existField(statement,"Ownership_Analyze_Image","image_type")){
				String sql = "select * from Ownership_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Ownership_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getOwnership_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		// Prime farmland is read only when the incoming result has no attributes for it yet.
		// Within the block, images and theme images are filled only where still null, so values
		// already set by the caller are kept.
		if(result.getPrimeFarm_Analyze().getAttributes()==null) {
		if(SqlliteConnTool.isTableExists(statement, "PrimeFarm_Analyze")&&SqlliteConnTool.isTableExists(statement, "PrimeFarm_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from PrimeFarm_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Prime farmland takes its name from the type column and has no code entry.
				String name = tbbhRs.getString("type");
				String mj = tbbhRs.getString("mj");
				String percent = tbbhRs.getString("percent");
				map.put("name", name);
				map.put("mj", mj);
				map.put("percent", percent);
				maps.add(map);
			}
			if(maps.size() > 0) {
			result.getPrimeFarm_Analyze().setAttributes(maps);
			}
			
			String img = result.getPrimeFarm_Analyze().getImages();
			if(img==null) {
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url,"PrimeFarm_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getPrimeFarm_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from PrimeFarm_Analyze_Image where date is null";
				if(existField(statement,"PrimeFarm_Analyze_Image","image_type")) {
					sql = "select * from PrimeFarm_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "PrimeFarm_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getPrimeFarm_Analyze().setImages(tempUrl);
				}
			}
			}
			String timg = result.getPrimeFarm_Analyze().getThemeImgs();
			if(timg==null) {
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"PrimeFarm_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(),query.getNodeId());
				result.getPrimeFarm_Analyze().setThemeImgs(tempUrl);
			} else if(existField(statement,"PrimeFarm_Analyze_Image","image_type")){
				String sql = "select * from PrimeFarm_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "PrimeFarm_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getPrimeFarm_Analyze().setThemeImgs(tempUrl);
				}
			}
			}
		}
		}
		if(SqlliteConnTool.isTableExists(statement, "Plan_Analyze")&&SqlliteConnTool.isTableExists(statement, "Plan_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from Plan_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String name = tbbhRs.getString("type");
				String code = tbbhRs.getString("code");
				String mj = tbbhRs.getString("mj");
				String percent = tbbhRs.getString("percent");
				map.put("name", name);
				map.put("code", code);
				map.put("mj", mj);
				map.put("percent", percent);
				maps.add(map);
			}
			if(maps.size() > 0) {
			result.getPlan_Analyze().setAttributes(maps);
			}
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "Plan_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getPlan_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from Plan_Analyze_Image where date is null";
				if(existField(statement, "Plan_Analyze_Image","image_type")) {
					sql = "select * from Plan_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Plan_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getPlan_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"Plan_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(),query.getNodeId());
				result.getPlan_Analyze().setThemeImgs(tempUrl);
			}else if(existField(statement,"Plan_Analyze_Image","image_type")){
				String sql = "select * from Plan_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Plan_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getPlan_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		if(SqlliteConnTool.isTableExists(statement, "Spba_Analyze")&&SqlliteConnTool.isTableExists(statement, "Spba_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from Spba_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String block_bh="";
				// A null approval column becomes an empty string, so every map holds all keys. The
				// approved area is exposed under "mj" and the project name under "name" to match
				// the other sections.
				Object objblock_bh = tbbhRs.getObject("block_bh");
				if(objblock_bh!=null) {
					block_bh = objblock_bh.toString();
				}
				String license_number="";
				Object objlicense_number = tbbhRs.getObject("license_number");
				if(objlicense_number!=null) {
					license_number = objlicense_number.toString();
				}
				String project_name="";
				Object objproject_name = tbbhRs.getObject("project_name");
				if(objproject_name!=null) {
					project_name = objproject_name.toString();
				}
				String project_number="";
				Object objproject_number = tbbhRs.getObject("project_number");
				if(objproject_number!=null) {
					project_number = objproject_number.toString();
				}
				String project_type="";
				Object objproject_type = tbbhRs.getObject("project_type");
				if(objproject_type!=null) {
					project_type = objproject_type.toString();
				}
				String approval_date="";
				Object objapproval_date = tbbhRs.getObject("approval_date");
				if(objapproval_date!=null) {
					approval_date = objapproval_date.toString();
				}
				String approval_mj="";
				Object objapproval_mj = tbbhRs.getObject("approval_mj");
				if(objapproval_mj!=null) {
					approval_mj = objapproval_mj.toString();
				}
				
				map.put("license_number", license_number);
				map.put("name", project_name);
				map.put("project_number", project_number);
				map.put("project_type", project_type);
				map.put("approval_date", approval_date);
				map.put("mj", approval_mj);

				maps.add(map);
			}
			result.getSpba_Analyze().setAttributes(maps);
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "Spba_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getSpba_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from Spba_Analyze_Image where date is null";
				if(existField(statement, "Spba_Analyze_Image", "image_type")) {
					sql = "select * from Spba_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Spba_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getSpba_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"Spba_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(), query.getNodeId());
				result.getSpba_Analyze().setThemeImgs(tempUrl);
			}else if(existField(statement, "Spba_Analyze_Image", "image_type")){
				String sql = "select * from Spba_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Spba_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getSpba_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		if(SqlliteConnTool.isTableExists(statement, "NatureReserve_Analyze")&&SqlliteConnTool.isTableExists(statement, "NatureReserve_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from NatureReserve_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Null nature reserve columns become empty strings, and the reserve name bhqmc is
				// exposed as "name".
				String bhqmc="";
				Object objbhqmc = tbbhRs.getObject("bhqmc");
				if(objbhqmc!=null) {
					bhqmc = objbhqmc.toString();
				}
				String lx="";
				Object objlx = tbbhRs.getObject("lx");
				if(objlx!=null) {
					lx = objlx.toString();
				}
				String gnfq="";
				Object objgnfq = tbbhRs.getObject("gnfq");
				if(objgnfq!=null) {
					gnfq = objgnfq.toString();
				}
				String mj="";
				Object objmj = tbbhRs.getObject("mj");
				if(objmj!=null) {
					mj = objmj.toString();
				}
				String percent="";
				Object objpercent = tbbhRs.getObject("percent");
				if(objpercent!=null) {
					percent = objpercent.toString();
				}
				String xjbpz="";
				Object objxjbpz = tbbhRs.getObject("xjbpz");
				if(objxjbpz!=null) {
					xjbpz = objxjbpz.toString();
				}
				String tzpz="";
				Object objTzpz = tbbhRs.getObject("tzpz");
				if(objTzpz!=null) {
					tzpz = objTzpz.toString();
				}
				String sn="";
				Object objsn = tbbhRs.getObject("sn");
				if(objsn!=null) {
					sn = objsn.toString();
				}
				
				map.put("name", bhqmc);
				map.put("lx", lx);
				map.put("gnfq", gnfq);
				map.put("mj", mj);
				map.put("percent", percent);
				map.put("xjbpz", xjbpz);
				map.put("tzpz", tzpz);
				map.put("sn", sn);

				maps.add(map);
			}
			result.getNatureReserve_Analyze().setAttributes(maps);
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "NatureReserve_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getNatureReserve_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from NatureReserve_Analyze_Image where date is null";
				if(existField(statement, "NatureReserve_Analyze_Image", "image_type")) {
					sql = "select * from NatureReserve_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "NatureReserve_Analyze_Image",
							url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getNatureReserve_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url, "NatureReserve_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(),query.getNodeId());
				result.getNatureReserve_Analyze().setThemeImgs(tempUrl);
			} else if (existField(statement, "NatureReserve_Analyze_Image", "image_type")){
				String sql = "select * from NatureReserve_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "NatureReserve_Analyze_Image",
							url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getNatureReserve_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		if(SqlliteConnTool.isTableExists(statement, "Aggregate_Analyze")&&SqlliteConnTool.isTableExists(statement, "Aggregate_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			// The aggregate query has no date filter, so every row becomes an attribute.
			String querysql = "select * from Aggregate_Analyze";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				
				String name="";
				Object objname = tbbhRs.getObject("analyze_name");
				if(objname!=null) {
					name = objname.toString();
				}
				String result1="";
				Object objresult = tbbhRs.getObject("content");
				if(objresult!=null) {
					result1 = objresult.toString();
				}
				
				map.put("name", name);
				map.put("result", result1);
				
				maps.add(map);
			}
			result.getAggregate_Analyze().setAttributes(maps);
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "Aggregate_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getAggregate_Analyze().setImages(tempUrl);
			} else {
				// The aggregate image table is split by image_subtype instead of image_type and
				// has no date filter. The cache still uses types 0 and 1.
				String sql = "select * from Aggregate_Analyze_Image where image_subtype=0";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Aggregate_Analyze_Image",
							url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getAggregate_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages clUrlTheme = cloudQueryImagesDao.queryByFilter(url, "Aggregate_Analyze_Image",1);
			if (clUrlTheme != null) {
				String tempUrl = getImgUrl(clUrlTheme.getUrl(),query.getNodeId());
				result.getAggregate_Analyze().setThemeImgs(tempUrl);
			} else {
				String sql = "select * from Aggregate_Analyze_Image where image_subtype=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Aggregate_Analyze_Image",
							url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getAggregate_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		if(SqlliteConnTool.isTableExists(statement, "Image_Analyze")) {
			// An empty date counts as current here, not only a null one. The history query below
			// takes the complement, so no row falls into both.
			String sql = "select * from Image_Analyze where date is null or date =''";
			rs = statement.executeQuery(sql);
			if(rs.next()) {
				List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
	
				Map<String, Object> map = new HashMap<String, Object>();
				byte[] bytes= new byte[12288];
				// Only rows whose layer_pic holds at least 12288 bytes are used. A shorter first
				// row leaves Image_Analyze with no attributes and no image. The byte array is only
				// used for its length.
				if(rs.getBytes("layer_pic").length >= bytes.length) {
				// Column 2 of the current row is parsed as a JSON object of metadata. Its SJY and
				// SX entries override the defaults below.
				JSONObject jsonObject = JSONObject.parseObject(rs.getString(2));
				Map<String, Object> metainfo = jsonObject.getInnerMap();
				map.put("sjy","未知");
				map.put("sx","未知");
				if(metainfo != null&&metainfo.containsKey("SJY")&&StringUtils.isNotBlank((String) metainfo.get("SJY"))) {
					map.replace("sjy", metainfo.get("SJY"));
					// SJY is shown through the dictionary loaded from enumeratorDomainDao when its
					// code is listed there. Otherwise the raw code is kept, and "未知" remains when
					// SJY is missing or blank.
					if(enumdicts.containsKey(metainfo.get("SJY"))) {
						map.replace("sjy", enumdicts.get(metainfo.get("SJY")));
					}
				}
				if(metainfo != null&&metainfo.containsKey("SX")&&StringUtils.isNotBlank((String) metainfo.get("SX"))) {
					map.replace("sx",  metainfo.get("SX"));
				}
				
				maps.add(map);
				result.getImage_Analyze().setAttributes(maps);
				
				// Image_Analyze cache entries are looked up without an image type.
				CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "Image_Analyze");
				if (clUrl != null) {
					String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
					result.getImage_Analyze().setImages(tempUrl);
				} else {
						String path = extractCloudImage(rs.getString("image_path"), userId, "Image_Analyze", url,0);
						String tempUrl = getImgUrl(path,query.getNodeId());
						result.getImage_Analyze().setImages(tempUrl);
				}
				}
			}
			String querysql = "select * from Image_Analyze where date is not null and date <>'' order by date desc";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				byte[] bytes= new byte[12288];
				// Every dated row that passes the size check becomes its own pair, with no
				// grouping. Two rows from the same year therefore give two pairs.
				if(tbbhRs.getBytes("layer_pic").length >= bytes.length) {
				CloudQueryResultPair pare = new CloudQueryResultPair();
				String date = tbbhRs.getString("date");
				// The pair date is the first four characters of the stored date, for example
				// "2019-08-01" gives "2019". The stored date must have at least four characters.
				pare.setDate(date.substring(0, 4));
				List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
				Map<String, Object> map = new HashMap<String, Object>();
								
				Map<String, Object> metainfo = JSONObject.parseObject(tbbhRs.getString("meta_info")).getInnerMap();
				map.put("sjy","未知");
				// For history rows, SX defaults to the year rather than "未知". A non-blank SX in
				// meta_info still replaces it.
				map.put("sx",date.substring(0, 4));
				if(metainfo != null&&metainfo.containsKey("SJY")&&StringUtils.isNotBlank((String) metainfo.get("SJY"))) {
					map.replace("sjy", metainfo.get("SJY"));
					if(enumdicts.containsKey(metainfo.get("SJY"))) {
						map.replace("sjy", enumdicts.get(metainfo.get("SJY")));
					}
				}
				if(metainfo != null&&metainfo.containsKey("SX")&&StringUtils.isNotBlank((String) metainfo.get("SX"))) {
					map.replace("sx",  metainfo.get("SX"));
				}
				
				maps.add(map);
				pare.setAttributes(maps);
				
				// The image cache key uses the full date, while the pair only shows the year.
				CloudQueryImages clUrl2 = cloudQueryImagesDao.queryByFilter(url, "Image_Analyze|"+date);
				if(clUrl2!=null) {
					String tempUrl = getImgUrl(clUrl2.getUrl(),query.getNodeId());
					pare.setImages(tempUrl);
				}else {
					String path = extractCloudImage(tbbhRs.getString("image_path"), userId,"Image_Analyze|" +date, url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					pare.setImages(tempUrl);
				}
				result.getImage_Analyze_History().add(pare);
			}
			}
		}
		if(SqlliteConnTool.isTableExists(statement, "LandGrade_Analyze")&&SqlliteConnTool.isTableExists(statement, "LandGrade_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from LandGrade_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Land grade exposes "grade" instead of "name" and has no code entry.
				String grade = tbbhRs.getString("land_grade");
				String mj = tbbhRs.getString("mj");
				String percent = tbbhRs.getString("percent");
				
				map.put("grade", grade);
				map.put("mj", mj);
				map.put("percent", percent);
				maps.add(map);
			}
			result.getLandGrade_Analyze().setAttributes(maps);
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url,"LandGrade_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getLandGrade_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from LandGrade_Analyze_Image where date is null";
				if(existField(statement, "LandGrade_Analyze_Image", "image_type")) {
					sql = "select * from LandGrade_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "LandGrade_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getLandGrade_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"LandGrade_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(),query.getNodeId());
				result.getLandGrade_Analyze().setThemeImgs(tempUrl);
			}else if(existField(statement, "LandGrade_Analyze_Image", "image_type")){
				String sql = "select * from LandGrade_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "LandGrade_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getLandGrade_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		// Closing each statement also closes the last result set opened on it.
		statement.close();
		tbbhStatement.close();
		connection.close();
		return result;
	}
}

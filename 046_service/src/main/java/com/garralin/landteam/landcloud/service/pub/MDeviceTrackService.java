/*
 * Stores device track points and imports uploaded location text files. Each upload is written
 * under uploadDir/locfile and registered as a TaskRecord job whose param JSON holds the file's
 * path relative to uploadDir. readLocFile later takes such a record, parses each line into a
 * DeviceTrackUpload and saves the results in batches, skipping ids that are already stored or
 * already pending. queryByTime and save work directly on DeviceTrack through filter and sort
 * strings.
 */
package com.garralin.landteam.landcloud.service.pub;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.model.pub.entity.DeviceTrack;
import com.garralin.landteam.landcloud.core.model.pub.entity.DeviceTrackUpload;
import com.garralin.landteam.landcloud.core.repository.pub.DeviceTrackRepository;
import com.garralin.landteam.landcloud.core.repository.pub.DeviceTrackUploadRepository;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

@Service
@Transactional(rollbackFor = Exception.class)
public class MDeviceTrackService {
	/**
	 * The same root is used to write uploads and to resolve task file paths, so both steps depend
	 * on this one setting.
	 */
	@Value("${project.uploadDir}")
	protected String uploadDir;

	@Autowired
	DeviceTrackRepository deviceTrackDao;

	@Autowired
	TaskRecordService taskRecordService;

	@Autowired
	DeviceTrackUploadRepository deviceTrackUploadRepository;

	/**
	 * Builds the filter string from the device id plus optional updateTime bounds, each added only
	 * when it is non-null. For example, device d1 with start 1000 gives
	 * Q_deviceId_S_EQ=d1;Q_updateTime_D_GT=1000. Results are sorted by updateTime ascending.
	 */
	public List<DeviceTrack> queryByTime(String deviceId, Long startMillion, Long endMillion) {
		String sortParam = "SORT_updateTime_ASC";
		String filterParam = "Q_deviceId_S_EQ=" + deviceId;
		if (startMillion != null) {
			filterParam += ";Q_updateTime_D_GT=" + startMillion;
		}
		if (endMillion != null) {
			filterParam += ";Q_updateTime_D_LT=" + endMillion;
		}
		List<DeviceTrack> results = deviceTrackDao
				.findAll(new QuerySpecification<DeviceTrack>(filterParam), QueryParamUtil.parseSortParams(sortParam));
		return results;
	}
	
	/**
	 * 存储轨迹点
	 */
	public DeviceTrack save(DeviceTrack track, boolean isFirst) {
		Date date = new Date();
		// The lower bound is midnight of the current day in local time, built with the deprecated
		// year/month/day Date constructor.
		String filterParam = "Q_deviceId_S_EQ=" + track.getDeviceId()+";Q_updateTime_D_GT="+new Date(date.getYear(),date.getMonth(),date.getDate()).getTime();
		String sortParam = "SORT_updateTime_DESC";
		deviceTrackDao.findAll(new QuerySpecification<DeviceTrack>(filterParam),PageRequest.of(0,1,QueryParamUtil.parseSortParams(sortParam))).getContent();
		// 直接保存
		return deviceTrackDao.save(track);
	}
	
	
	
	/** 
     * 得到两个点的距离，单位为m
     */  
    private double distance(double lon1, double lat1, double lon2, double lat2) { 		
    	// Haversine formula on a sphere of radius 6378137 m. For example, two points one degree of
    	// latitude apart on the same meridian come out at about 111319 m before rounding.
    	double radLat1 = lat1 * Math.PI / 180.0;
    	double radLat2 = lat2 * Math.PI / 180.0;
    	double a = radLat1 - radLat2;
    	double b = (lon1 - lon2) * Math.PI / 180.0;
    	
    	double EARTH_RADIUS = 6378137.0;
    	double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
    	Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
    	s = s *EARTH_RADIUS; 
    	s = Math.round(s * 10000) / 10000;
    	return s; 
    }

	/**
	 * Each uploaded file is stored with a .txt suffix and gets its own TaskRecord in the created
	 * state. The method returns the new record ids joined by commas, which is empty for a
	 * non-multipart request or one without files. The cast assumes the framework has already
	 * wrapped the request as multipart, and the resolver is used only for the check.
	 */
	public String saveUploadReport(HttpServletRequest request, Long userId) throws Exception {
		CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver(request.getSession().getServletContext());
		List<String> recordId = new ArrayList<String>();
		if(multipartResolver.isMultipart(request)){
		    //转换成多部分request    
		    MultipartHttpServletRequest multiRequest=(MultipartHttpServletRequest)request;  
		    //取得request中的所有文件名  
		    Iterator<String> iter = multiRequest.getFileNames();  
		    while(iter.hasNext()){  
		      //取得上传文件
		      MultipartFile multipartFile = multiRequest.getFile(iter.next());  
		      if(multipartFile != null){  
		    	  String parentDir = "locfile";
		    	  File reportFile = getFileFromMultipartFile(multipartFile, ".txt", parentDir);
		    	  JSONObject additionJson = new JSONObject();
		    	  // The path is stored relative to uploadDir, for example locfile plus the
		    	  // separator plus the generated name, because readLocFile rebuilds the absolute
		    	  // path from that relative path.
		    	  additionJson.put("file", parentDir + File.separator +reportFile.getName());
		    	  // 创建任务
		    	  TaskRecord record = new TaskRecord();
	              record.setId(UUID.randomUUID().toString());
	              record.setParam(JSONObject.toJSONString(additionJson));
	              record.setTasktype(JobConstants.JOB_TYPE_DEVICE_TRACK_UPDATE);
	              record.setStarttime(new java.util.Date());
	              record.setState(JobConstants.JOB_STATE_CREATE);
	              record.setUserid(userId);
	              taskRecordService.save(record);
	              recordId.add(record.getId());
		      }  
		    }  
		}  
		return StringUtils.join(recordId, ",");
	}

	/**
	 * Returns true after the file has been read to the end, and false when param is blank or the
	 * file does not exist. A malformed line throws from convertTxtToTrack, and the exception
	 * propagates to the caller.
	 */
	public boolean readLocFile(TaskRecord record) throws Exception {
		boolean flag = false;
		String paramater = record.getParam();
		if (StringUtils.isNotBlank(paramater)) {
			JSONObject param = JSONObject.parseObject(paramater);
			File locFile = new File(uploadDir + File.separator + param.getString("file"));
			if (locFile.exists()) {
				Long userid = record.getUserid();
				List<DeviceTrackUpload> list = new ArrayList<DeviceTrackUpload>();
				List<String> ids = new ArrayList<String>();
				InputStreamReader read = new InputStreamReader(new FileInputStream(locFile), "UTF-8");
				try (BufferedReader br = new BufferedReader(read)) {
					String lineTxt = null;
					while ((lineTxt = br.readLine()) != null) {
						DeviceTrackUpload temp = convertTxtToTrack(lineTxt, userid);
						// A line is kept only if its id (timestamp-userId) is non-blank, is not in
						// the database and is not in the pending batch.
						if (StringUtils.isNotBlank(temp.getId())
								&& !checkId(temp.getId()) && !ids.contains(temp.getId())) {
							list.add(temp);
							ids.add(temp.getId());
						}
						// A batch is flushed once it holds more than 100 entries, that is at 101.
						// ids is cleared along with the list, so duplicates across batches are
						// caught only by the checkId lookup.
						if (list.size() > 100) {
							deviceTrackUploadRepository.saveAll(list);
							list.clear();
							ids.clear();
						}
					}
				}
				// Saves the last partial batch after the reader is closed.
				if (list.size() > 0) {
					deviceTrackUploadRepository.saveAll(list);
					list.clear();
					ids.clear();
				}
				flag = true;
				
			}
		}
		return flag;
	}

	/**
	 * Returns true when the repository returns at least one row for the id, and a null list counts
	 * as not found.
	 */
	public Boolean checkId(String id) {
		boolean tag = false;
		List<DeviceTrackUpload> list = deviceTrackUploadRepository.findDeviceTrackUploadById(id);
		if (list != null && list.size() > 0) {
			tag = true;
		}
		return tag;
	}


	/**
	 * Expects comma-separated key:value pairs such as lat:30.5,lon:120.1,timestamp:1600000000000,
	 * where lat, lon and timestamp are required and type is optional. The device id is the user
	 * id, and the record id is timestamp-userId, so two lines from the same user with the same
	 * timestamp share an id and readLocFile keeps only the first.
	 */
	private DeviceTrackUpload convertTxtToTrack(String lineTxt, Long userId) {
		DeviceTrackUpload track = new DeviceTrackUpload();
		Map<String, String> map = new HashMap<String, String>();
		String[] strings = lineTxt.split(",");
      for (String string : strings) {
          // A pair without a colon throws ArrayIndexOutOfBoundsException. For a value that
          // contains a colon, only the text before that colon is kept, and a repeated key keeps
          // its last value.
          map.put(string.split(":")[0], string.split(":")[1]);
      }
		track.setLat(Double.valueOf(map.get("lat")));
		track.setLon(Double.valueOf(map.get("lon")));
		track.setUpdateTime(new Date(Long.parseLong(map.get("timestamp"))));
		track.setUserId(userId);
		track.setDeviceId(String.valueOf(userId));
		track.setId(map.get("timestamp") + "-" + userId);
		if (map.containsKey("type")) {
			track.setType(map.get("type"));
		}
		return track;
	}
	
	/**
     * 将MultipartFile转换成File
     * @param suffix		文件尾缀
     * @param parentDir     父文件夹目录
     */
    private File getFileFromMultipartFile(MultipartFile file, String suffix, String parentDir) {
        // Creates the target directory when needed, then writes the upload to a unique file in it.
        // createTempFile adds random characters between the UUID prefix and the suffix.
        File f = null;
        InputStream is = null;
        OutputStream os = null;
        File dir = new File(uploadDir + File.separator + parentDir);
        if (!dir.exists()) {
        	dir.mkdirs();
        }
		try {
	        f = File.createTempFile(UUID.randomUUID().toString(), suffix, dir);
	        
	        is = file.getInputStream();
	        os = new FileOutputStream(f);  
	        IOUtils.copy(is, os);  
	        // The return is inside try, so the finally block closes both streams before the file
	        // reaches the caller.
	        return f;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only after an exception. Removes any partially written file and fails.
		if (f != null) {
			f.delete();
		}
		throw new IllegalStateException("Failed to store uploaded file");
    }
}

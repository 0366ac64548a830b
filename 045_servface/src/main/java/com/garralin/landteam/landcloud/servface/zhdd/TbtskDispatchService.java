/*
 * Declares a broad contract whose methods group by signature: year and region based Ks queries and
 * statistics, task and Tb creation, lookup and paging, staging of TbtskDispatchTbTemp rows from an
 * uploaded file or by user, saving dispatch info, records and attachments, exports written into an
 * HttpServletResponse, and nearby or online drones, cameras and users found by coordinates and
 * radius. Paged methods take pageNum and pageSize and return fastjson JSONObject, and drone
 * control methods pass raw JSONObject or String identifiers. Many of the methods declare a checked
 * Exception, so callers must handle or rethrow it.
 */
package com.garralin.landteam.landcloud.servface.zhdd;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.model.oauth.AuthUserInfo;
import com.garralin.landteam.landcloud.model.zhdd.dto.DispatchCreateInfo;
import com.garralin.landteam.landcloud.model.zhdd.dto.DispatchResultDto;
import com.garralin.landteam.landcloud.model.zhdd.dto.DispatchResultInfo;
import com.garralin.landteam.landcloud.model.zhdd.dto.DispatchTaskSearchInfo;
import com.garralin.landteam.landcloud.model.zhdd.dto.DispatchTbInfo;
import com.garralin.landteam.landcloud.model.zhdd.dto.DispatchTbSearchInfo;
import com.garralin.landteam.landcloud.model.zhdd.dto.KsManageData;
import com.garralin.landteam.landcloud.model.zhdd.dto.LineJobParamDetailInfo;
import com.garralin.landteam.landcloud.model.zhdd.dto.OnlineUserInfo;
import com.garralin.landteam.landcloud.model.zhdd.dto.SumRegionTaskDispatch;
import com.garralin.landteam.landcloud.model.zhdd.entity.TbtskDispatchAttach;
import com.garralin.landteam.landcloud.model.zhdd.entity.TbtskDispatchInfo;
import com.garralin.landteam.landcloud.model.zhdd.entity.TbtskDispatchRecord;
import com.garralin.landteam.landcloud.model.zhdd.entity.TbtskDispatchTbTemp;
import com.garralin.landteam.landcloud.model.zhdd.entity.TbtskDispatchUser;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

public interface TbtskDispatchService {

    void runDataAssign() throws Exception;

    List<Object> findKsjcYear();

    Map findHbRegionData();

    Map<String, Object> statisticsKsDataByYear(String year);

    /**
     * Declares java.text.ParseException, as do findAllKsManageData and getKsManageDataDetail; this
     * is a different type from the JTS ParseException on getTaskTbList.
     */
    List<Map<String, Object>> findKsManageDataByParam(String year, String region, String keyword) throws ParseException;

    List<Map<String, Object>> findAllKsManageData() throws ParseException;

    Map<String, Object> getKsManageDataDetail(String id) throws ParseException;

    List<KsManageData> ksManageDataTree(String year);

    Map<String, Object> ktdMainstatistics();

    List<Map<String, Object>> statisticsBusinessDataByClassIdAndTaskId(String taskId, String adCode) throws Exception;

    List<SumRegionTaskDispatch> sumTaskTbGroupByRegion(String taskId, String adCode) throws Exception;

    JSONObject getTaskTbInfo(String taskId, String companyId, String keyword, Integer pageNum, Integer pageSize,
                             String tag) throws Exception;

    /**
     * Takes an uploaded file and a userId and returns a list of temp rows, while getDrawList
     * returns a single one; deleteTbTemp removes one by id with no checked exception.
     */
    List<TbtskDispatchTbTemp> getShpList(MultipartFile file, String userId) throws Exception;

    TbtskDispatchTbTemp getDrawList(String userId, String companyId) throws Exception;

    void deleteTbTemp(String id);

    void deleteDispatchTb(String tbId) throws Exception;

    TbtskDispatchRecord createTask(DispatchCreateInfo dispatchCreateInfo) throws Exception;

    /**
     * The JTS ParseException is written fully qualified because java.text.ParseException is
     * already imported by simple name, and Java cannot import two types with the same simple name.
     */
    JSONObject getTaskTbList(DispatchTbSearchInfo searchInfo, Integer pageNum, Integer pageSize)
            throws org.locationtech.jts.io.ParseException;

    DispatchResultDto curretTbDdJl(String tbId) throws Exception;

    /**
     * Overloaded: this form takes a DispatchTbInfo and returns a TbtskDispatchInfo, while the form
     * further down takes a MultipartFile and taskId and returns nothing.
     */
    TbtskDispatchInfo setDispatchInfo(DispatchTbInfo dispatchTbInfo) throws Exception;

    List<TbtskDispatchInfo> searchUnDispatchInfo(String taskId);

    void batchSaveDispatchInfo(String taskId);

    /**
     * Accepts an array of files, so several uploads go with one call, along with the remark,
     * change type and userId as Strings.
     */
    void saveTbJl(String tbId, String jlRemark, String earlier, String changeType, MultipartFile[] file,
                  String userId) throws Exception;

    /**
     * IllegalStateException is unchecked, so this throws clause does not force callers to catch
     * it; the Integer result is the only value handed back.
     */
    Integer planTaskAssign(AuthUserInfo currentUser, String taskId) throws IllegalStateException;

    void setDispatchInfo(MultipartFile file, String taskId) throws Exception;

    JSONObject getTaskList(DispatchTaskSearchInfo searchInfo, Integer pageNum, Integer pageSize);

    List<Map<String, Object>> getTbDdls(String tbId) throws Exception;

    JSONObject getDispatchTbDetialInfo(String tbId) throws Exception;

    /**
     * Each export writes into the HttpServletResponse passed in and declares IOException, the
     * checked exception of the servlet output stream.
     */
    void exportDispatchExcel(HttpServletResponse response, String userId) throws IOException;

    void exportDispatchShp(HttpServletResponse response, String shapeFileSavePath) throws IOException;

    void exportDispatchPackage(HttpServletResponse response, String filePath) throws IOException;

    /**
     * Drone and camera proximity queries return a JSONArray from Double lon, lat and radius, while
     * getNearByUser also takes a userId and returns typed OnlineUserInfo.
     */
    JSONArray getNearByDron(Double lon, Double lat, Double radius) throws Exception;

    JSONArray getNearByCamera(Double lon, Double lat, Double radius) throws Exception;

    List<OnlineUserInfo> getNearByUser(String userId, Double lon, Double lat, Double radius) throws Exception;

    /**
     * Paged form of the nearby user query: adds adCode, pageNum and pageSize and wraps the result
     * in a JSONObject.
     */
    JSONObject getPageNearUser(String adCode, Double lon, Double lat, Double radius, Integer pageNum, Integer pageSize)
            throws Exception;

    JSONObject getAllOnlineDron(String adCode) throws Exception;

    JSONObject getAllOnlineCamera(String adCode) throws Exception;

    JSONObject getPageOnlineUser(String adCode, Integer pageNum, Integer pageSize) throws Exception;

    /**
     * Takes an omKey and, like getUserInfo, declares no checked exception, unlike the other online
     * queries; getUserInfo is keyed by a Long rather than a String id.
     */
    JSONObject getAllOnlineUser(String omKey);

    OnlineUserInfo getUserInfo(Long targetId);

    JSONObject getCameraVideoRealtimeUrl(String cameraId, String streamType) throws Exception;

    String getCameraUrl(String cameraId,String roleType) throws Exception;

    JSONArray getDronCapacity() throws Exception;

    /**
     * Start and stop take and return a JSONObject, so their keys are set by the implementation
     * rather than by a typed DTO.
     */
    JSONObject startDronLive(JSONObject jsonObject) throws Exception;

    JSONObject stopDronLive(JSONObject jsonObject) throws Exception;

    JSONArray getWaylinesCalcRange(JSONObject jsonObject) throws Exception;

    JSONObject getWaylinesJob(String userId) throws Exception;

    JSONObject createDronWaylinesJobs(LineJobParamDetailInfo lineJobParamDetailInfo) throws Exception;

    JSONArray getJobLine(String jobId) throws Exception;

    /**
     * Stop and restart take a jobId with one snList String, while return home and its cancel take
     * a single sn.
     */
    void stopDronJob(String jobId, String snList) throws Exception;

    void restartDronJob(String jobId, String snList) throws Exception;

    void returnHomeDron(String sn) throws Exception;

    void cancleReturnHomeDron(String sn) throws Exception;

    /**
     * Takes a DispatchResultInfo and returns a TbtskDispatchUser.
     */
    TbtskDispatchUser stopDispatch(DispatchResultInfo dispatchResult) throws Exception;

    List<TbtskDispatchAttach> uploadAttach(MultipartFile[] file, String tbId) throws Exception;

    JSONObject getDispatchResult(String taskId);

    void deleteAttach(String id);

    /**
     * Takes a raw JSONObject and returns nothing, with no checked exception declared.
     */
    void setUserDispatchRecord(JSONObject jsonObject);

}

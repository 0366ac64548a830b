/*
 * Keeps map service records and the user grants attached to them. webApply takes an uploaded
 * archive, extracts it and sends the first extracted file to object storage. It then saves a new
 * service at status 0 and links the applicant to it. webApprove gives the service a six-month
 * expiry and either starts it through the deploy service or deploys its offline mbtiles; the
 * start, stop and offline methods move the status between values 0, 2, 3 and 5. Grants live in the
 * app-apply table and move between states through addUserService (state 1), pasteUserService
 * (state 3) and verify (state set by the caller).
 */
package com.garralin.landteam.customtask.service.task;

import com.garralin.landteam.customtask.repository.task.MapServerServiceRepository;
import com.garralin.landteam.customtask.repository.task.MapServerServiceUserAppApplyRepository;
import com.garralin.landteam.customtask.repository.task.MapServerServiceUserApplyRepository;
import com.garralin.landteam.customtask.repository.task.MapServerServiceUserRepository;
import com.garralin.landteam.customtask.repository.task.User2BizRepository;
import com.garralin.landteam.customtask.servface.task.MbtilesService;
import com.garralin.landteam.customtask.servface.task.ServiceDeployService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.customtask.task.entity.MapServerServices;
import com.garralin.landteam.customtask.task.entity.MapServiceUser;
import com.garralin.landteam.customtask.task.entity.MapServiceUserAppApply;
import com.garralin.landteam.customtask.task.entity.MapServiceUserApply;
import com.garralin.landteam.landcloud.common.util.RequestUtil;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.base.RegionRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class MapServerSerivce {

    private final GiLoger logger = GwLoger.getLoger(MapServerSerivce.class);

    @Autowired
    MapServerServiceUserApplyRepository mapServiceUserApplyRepository;

    @Autowired
    MapServerServiceRepository mapServerServiceRepository;

    @Autowired
    MapServerServiceUserRepository mapServiceUserRepository;

    @Autowired
    MapServerServiceUserAppApplyRepository mapServerServiceUserAppApplyRepository;

    @Autowired
    private DefaultOssOperatorService defaultOssOperatorService;

    @Autowired
    LandUserRepository landUserRepository;

    @Autowired
    RegionRepository regionRepository;

    @Autowired
    TaskRecordService taskRecordService;

    @Autowired
    MbtilesService mbtilesService;

    @Autowired
    ServiceDeployService serviceDeployService;

    @Autowired
    User2BizRepository user2BizRepository;

    /**
     * Reassigned from project config at every webApply call; no other method reads it, so it is
     * only per-call working state kept on the shared service instance.
     */
    private String uploadDir;


    /**
     * Copies the region code of each entry's target service onto that entry, looked up by the
     * entry's serviceId, then saves the whole list in a single saveAll; an empty list saves
     * nothing.
     */
    public void appApplyServer(List<MapServiceUserAppApply> list) {
        //应用业务申请地图服务
        for (int i = 0; i < list.size(); i++) {
            MapServerServices one = mapServerServiceRepository.findById(list.get(i).getServiceId()).orElse(null);
            list.get(i).setXzqdm(one.getXzqdm());
        }
        mapServerServiceUserAppApplyRepository.saveAll(list);
    }

    /**
     * start is a zero-based page index for PageRequest.of, not a row offset; filterParam and
     * sortParam use the string formats parsed by QuerySpecification and QueryParamUtil.
     */
    public Page<MapServerServices> getMapServerList(String filterParam, String sortParam, int start, int limit) {
        Page<MapServerServices> result = mapServerServiceRepository.findAll(new QuerySpecification<MapServerServices>(filterParam), PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam)));
        return result;
    }


    //应用或用户服务授权查询
    public Page<MapServiceUser> getMapServiceUserList(String filterParam, String sortParam, String serviceId, int start, int limit) throws Exception {
        //获取服务
        MapServerServices one = mapServerServiceRepository.findById(serviceId).orElse(null);
        if (one == null) {
            throw new GwValidateException("该服务不存在");
        }
        // Only the filter selects the grant rows; serviceId is used only to fetch the service
        // whose name, region name and year are copied onto every row of the returned page.
        Page<MapServiceUser> result = mapServiceUserRepository.findAll(new QuerySpecification<MapServiceUser>(filterParam), PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam)));
        if (result.getContent().size() > 0) {

            List<MapServiceUser> list = result.getContent();
            for (MapServiceUser mapServiceUser : list) {
                //填充服务名称、行政区名称和年份
                if (one != null) {
                    mapServiceUser.setName(one.getName());
                    mapServiceUser.setXzqdmmc(one.getRegion().getName());
                    mapServiceUser.setYear(one.getYear());
                }

            }

        }
        return result;
    }

    /**
     * Passes the current time to the repository's expiry query; which comparison selects a service
     * is defined in that query.
     */
    public List<MapServerServices> getDelayService() {
        return mapServerServiceRepository.getMapServerServicesByExpireDate(new Date());
    }


    /**
     * Marks a service as status 5. When it has a serviceName, the deploy service stops it first
     * and the record is saved only if stopService returns true. Without a serviceName, the status
     * is set and saved directly.
     */
    public void updateStatus(MapServerServices bean) throws Exception {

        //把地图服务下线
        if (bean.getServiceName() != null) {
            Boolean result = serviceDeployService.stopService(bean);
            if (result) {
                bean.setStatus(5);
                mapServerServiceRepository.save(bean);
            }
        } else {
            bean.setStatus(5);
            mapServerServiceRepository.save(bean);
        }


    }

    /**
     * userIds is a comma-separated list of numeric ids; for example "12,34" yields two grants, and
     * a non-numeric entry makes Long.valueOf throw before anything is saved. An existing grant for
     * the same service and user is reused and gets an update time; otherwise a new one gets a
     * creation time. Every grant ends in state 1 with fresh names and the service's region code,
     * and all are written in one saveAll.
     */
    public void addUserService(String serviceId, String userIds, Long currenUserId) throws Exception {

        MapServerServices one = mapServerServiceRepository.findById(serviceId).orElse(null);
        if (one == null) {
            throw new GwValidateException("该服务不存在");
        }

        // 批量添加,校验存在的话更新处理时间和状态
        String[] userArray = userIds.split(",");
        List<MapServiceUserAppApply> serviceUserList = new ArrayList<>();

        for (int i = 0; i < userArray.length; i++) {

            MapServiceUserAppApply bean = mapServerServiceUserAppApplyRepository.getMapServiceUserByServiceIdAndUserId(serviceId, Long.valueOf(userArray[i]));
            if (bean != null) { // 当前已存在,更新数据
                bean.setUpdateDate(new Date());
            } else {
                bean = new MapServiceUserAppApply();
                bean.setCreatetime(new Date());

            }
            bean.setServiceId(serviceId);
            bean.setState(1);
            bean.setUserId(Long.valueOf(userArray[i]));
            // Each user id triggers two separate user lookups, one for the name and one for the
            // rname.
            bean.setUsername(getUserName(userArray[i]));
            bean.setXzqdm(one.getXzqdm());
            bean.setRname(getrName(userArray[i]));
            serviceUserList.add(bean);
        }

        mapServerServiceUserAppApplyRepository.saveAll(serviceUserList);

    }

    /**
     * Only checks that the service exists. The grant record is then found by its own id and moved
     * to state 3, with the current user stored as paster by id and rname.
     */
    public void pasteUserService(String serviceId, String id, Long currenUserId) throws Exception {
        MapServerServices one = mapServerServiceRepository.findById(serviceId).orElse(null);
        if (one == null) {
            throw new GwValidateException("该服务不存在");
        } else {
            MapServiceUserAppApply mapServiceUser = mapServerServiceUserAppApplyRepository.findById(id).orElse(null);
            if (mapServiceUser == null) {
                throw new GwValidateException("申请记录不存在");
            }
            mapServiceUser.setPasteUserId(currenUserId);
            mapServiceUser.setState(3);
            mapServiceUser.setUpdateDate(new Date());
            mapServiceUser.setPasteUserName(getrName(currenUserId.toString()));
            mapServerServiceUserAppApplyRepository.save(mapServiceUser);

        }
    }

    /**
     * type "1" starts the service (status 3), "2" stops it (status 2) and "3" resets it to status
     * 0. For a system manager the deploy service is called, and the status is saved only when it
     * returns true. For other callers the status is written without calling the deploy service.
     * Any other type leaves the record unchanged.
     */
    public void startAndStopAndDelayService(String serviceId, String type, Long userId, boolean isSysManager) throws Exception {
        MapServerServices bean = mapServerServiceRepository.findById(serviceId).orElse(null);
        if (bean == null) {
            throw new GwValidateException("该服务不存在");
        }

        if (type.equalsIgnoreCase("1")) {
            if (isSysManager) {
                // 启动
                Boolean result = serviceDeployService.startService(bean);
                if (result) {
                    bean.setStatus(3);
                    mapServerServiceRepository.save(bean);
                }
            } else {
                bean.setStatus(3);
                mapServerServiceRepository.save(bean);
            }

        } else if (type.equalsIgnoreCase("2")) {
            if (isSysManager) {
                //停止
                Boolean result = serviceDeployService.stopService(bean);
                if (result) {
                    bean.setStatus(2);
                    mapServerServiceRepository.save(bean);
                }
            } else {
                bean.setStatus(2);
                mapServerServiceRepository.save(bean);
            }


        } else if (type.equalsIgnoreCase("3")) {
            bean.setStatus(0);
            mapServerServiceRepository.save(bean);
        }

    }

    /**
     * Returns the empty string, not null, when no user matches; a non-numeric id makes
     * Long.parseLong throw NumberFormatException.
     */
    public String getUserName(String userId) {
        String name = "";
        LandUser landUser = landUserRepository.queryUserById(Long.parseLong(userId));
        if (landUser != null) {
            name = landUser.getName();
        }
        return name;
    }

    /**
     * Same lookup as getUserName, but returns the user's rname field instead of the name.
     */
    public String getrName(String userId) {
        String name = "";
        LandUser landUser = landUserRepository.queryUserById(Long.parseLong(userId));
        if (landUser != null) {
            name = landUser.getRname();
        }
        return name;
    }

    public List<MapServerServices> getMyMapServerList(Long userId) {
        //应用查看自己可以看到的服务接口
        return mapServerServiceRepository.getMapServiceByUserId(userId);
    }

    public Page<MapServiceUserAppApply> getMapServerAppList(String filterParam, String sortParam, int start, int limit) {
        Page<MapServiceUserAppApply> result = mapServerServiceUserAppApplyRepository.findAll(new QuerySpecification<MapServiceUserAppApply>(filterParam), PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam)));
        return result;
    }

    /**
     * Builds a QuerySpecification filter on service id and user id, sorted by createtime newest
     * first. For example, "abc" and 7 give "Q_serviceId_S_EQ=abc;Q_userId_N_EQ=7". Fetching page 0
     * with size 1 means the list holds at most the latest application, or is empty.
     */
    public List<MapServiceUserAppApply> getApplyByServerIdAndUserid(String serverid, Long userid) {
        String filterParam = "Q_serviceId_S_EQ=" + serverid + ";Q_userId_N_EQ=" + userid;
        String sortParam = "SORT_createtime_DESC";
        Page<MapServiceUserAppApply> result = mapServerServiceUserAppApplyRepository.findAll(new QuerySpecification<MapServiceUserAppApply>(filterParam), PageRequest.of(0, 1, QueryParamUtil.parseSortParams(sortParam)));
        return result.getContent();
    }

    /**
     * The transaction covers only the database saves. The object sent to OSS remains if a later
     * save fails.
     */
    @Transactional
    public void webApply(HttpServletRequest request, String orgName, String tel, String xzqdm, int year, String desc, String name, Long userId) throws Exception {
        Map<String, MultipartFile> files = RequestUtil.parseParam(request); //上传文件集合
        if (files == null || files.size() == 0) {
            throw new GwValidateException("未解析到文件");
        }
        // Only the first file in the map's key order is used; any other uploaded files are
        // ignored.
        MultipartFile file = files.get(files.keySet().toArray()[0].toString());

        //解压到指定文件夹
        File zipFile = null;
        // The upload directory is re-read from project config on every call and created, with
        // parents, if it does not exist.
        uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
        File dir = new File(uploadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // createTempFile gives a unique name in that directory. Cutting off the extension gives
        // the folder the archive is extracted into; for example, /up/tmp123.gty extracts to
        // /up/tmp123.
        zipFile = File.createTempFile("tmp", ".gty", dir);
        String zipName = zipFile.getAbsolutePath();
        String unzipFileDir = zipName.substring(0, zipName.lastIndexOf("."));
        String url;
        try {
            FileUtils.copyInputStreamToFile(file.getInputStream(), zipFile);
            Zip4jUtils.unzip(zipName, unzipFileDir, "<ZIP_PASSWORD>");
            File unzipFile = new File(unzipFileDir);
            String[] unzipFiles = unzipFile.list();
            if (unzipFiles.length < 1) {
                throw new GwValidateException("文件格式错误");
            }
            // The first name returned by File.list is taken as the tile file to upload.
            File mbtileFile = new File(unzipFileDir + "/" + unzipFiles[0]);

            String fileName = unzipFileDir + "/" + unzipFiles[0];
            // Takes the text after the last dot and lowercases it; for example, "area.MBTiles"
            // gives "mbtiles". A name without a dot gives the whole name, because lastIndexOf
            // returns -1 and the substring starts at 0.
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();

            // The object key is mbtiles/<userId>/<random UUID>.<extension>, so each upload is
            // stored under a fresh name inside the applicant's prefix.
            String key = "mbtiles/" + userId + "/" + UUID.randomUUID().toString() + "." + extension;
            url = defaultOssOperatorService.sendObject2Oss(key, mbtileFile);
        } finally {
            // Runs whether or not the upload succeeded, removing both the temporary archive and
            // the extracted folder; deleteQuietly suppresses deletion failures.
            FileUtils.deleteQuietly(zipFile);
            FileUtils.deleteQuietly(new File(unzipFileDir));
        }

        //地图服务入库
        MapServerServices mapServer = new MapServerServices();
        mapServer.setName(name);
        mapServer.setServicetype(4);
        mapServer.setYear(year);
        mapServer.setXzqdm(xzqdm);
        mapServer.setPublisher_orgname(orgName);
        mapServer.setDesc(desc.equals("null") ? null : desc);
        mapServer.setOfflineurl(url);
        mapServer.setPublisher_tel(tel);
        mapServer.setApplyUserId(userId);
        mapServer.setPublisher(userId);
        mapServer.setApplyDate(new Date());
        mapServer.setStatus(0);
        mapServer.setSrid(4490);
        MapServerServices save = mapServerServiceRepository.save(mapServer);

        // Links the id produced by saving the service to the applicant, so that save must come
        // first.
        MapServiceUserApply apply = new MapServiceUserApply();
        apply.setServiceId(save.getId());
        apply.setUserId(userId);
        mapServiceUserApplyRepository.save(apply);

        return;

    }


    /**
     * Writes the reviewer, remark, time and the given state onto one grant record; the state value
     * is stored as passed, without a range check.
     */
    public void verify(String id, Integer state, String remark, Long userid) throws Exception {
        MapServiceUserAppApply one = mapServerServiceUserAppApplyRepository.findById(id).orElse(null);
        if (one == null) {
            throw new GwValidateException("审核记录不存在");
        }

        one.setState(state);
        one.setVerifyuserid(userid);
        one.setRemark(remark);
        one.setVerifytime(new Date());
        mapServerServiceUserAppApplyRepository.save(one);

    }

    /**
     * State 1 approves the service: the expiry is set six months ahead, the status becomes 1 and
     * the approver becomes publisher. With a serviceName, the deploy service starts the service
     * and the status becomes 3 on success. Otherwise the offline mbtiles at the stored URL are
     * deployed. Any other state rejects the service with status 4. The method returns true only
     * for a successful mbtiles deployment, so an online start or a rejection returns false.
     */
    public boolean webApprove(String id, Integer state, String remark, Long userid) throws Exception {
        boolean issuccess = false;
        MapServerServices one = mapServerServiceRepository.findById(id).orElse(null);
        if (one == null) {
            throw new GwValidateException("申请记录不存在");
        }
        one.setAuditDate(new Date());
        one.setAuditUserId(userid);
        one.setAuditOpinion(remark);
        if (state == 1) {
            Calendar calendar = new GregorianCalendar();
            Date date = new Date();
            calendar.setTime(date);
            // Calendar clamps month-end days; for example, 31 August plus six months gives 28 or
            // 29 February.
            calendar.add(Calendar.MONTH, 6);
            date = calendar.getTime();
            one.setExpireDate(date);
            one.setStatus(1);
            one.setPublisher(userid);

            //有服务名时启动在线服务，否则部署离线mbtiles服务
            if (one.getServiceName() != null) {
                Boolean result = serviceDeployService.startService(one);
                if (result) {
                    one.setStatus(3);
                }
            } else {
                one.setPublishtime(new Date());
                issuccess = mbtilesService.deployMbtilesToObs(one.getApplyUserId(), one.getOfflineurl(), id);
            }
        } else {
            one.setStatus(4);
        }

        // Saved once at the end for every branch, so the audit fields, expiry and final status are
        // persisted together after any deploy call.
        mapServerServiceRepository.save(one);
        return issuccess;

    }

}

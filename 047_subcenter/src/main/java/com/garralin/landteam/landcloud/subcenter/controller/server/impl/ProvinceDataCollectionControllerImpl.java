/*
 * Receives pushes from other systems and turns them into stored records. Every call is answered
 * with an LcscResult, either success or failure with a message. Most endpoints check the required
 * JSON keys, then hand off to ServerInfoService or ReceiveRecordService, passing a fixed user id
 * where one is needed. The two clue endpoints share one flow: write a push record first, classify
 * the clue text through the chat service into one of two fixed source ids, save the clue, then
 * mark the push record as state 2 (done) or state 3 (failed, with the error text). Attachment
 * pushes need a clue push with the same supervision number to be recorded first, and they save an
 * AppMedia row linked to that clue's id.
 */
package com.garralin.landteam.landcloud.subcenter.controller.server.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.ai.service.deepseek.DeepSeekApiService;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.servface.base.AppMediaService;
import com.garralin.landteam.landcloud.subcenter.controller.server.ProvinceDataCollectionController;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;
import com.garralin.landteam.landcloud.subcenter.service.ReceiveRecordService;
import com.garralin.landteam.landcloud.subcenter.service.ServerInfoService;
import com.garralin.landteam.landcloud.subcenter.utils.ConstantUtils;
import com.garralin.landteam.landcloud.subcenter.utils.DataUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public class ProvinceDataCollectionControllerImpl implements ProvinceDataCollectionController {

    @Autowired
    ServerInfoService serverInfoService;

    @Autowired
    TaskRecordService taskRecordService;

    @Autowired
    ReceiveRecordService receiveRecordService;

    /**
     * Only used for the read-only checks on tb_sc_push_tasl_rel and tb_wechatmini_clue_record;
     * every write in this class goes through the services.
     */
    @Resource
    JdbcTemplate jdbcTemplate;

    /**
     * Its string reply from sendDataToDsChat is compared verbatim against two category names by
     * both clue endpoints.
     */
    @Autowired
    DeepSeekApiService deepSeekApiService;

    @Autowired
    AppMediaService appMediaService;

    /*
    "recId":string 记录ID
    "code":int
    "filePath":string
    "count":int
    "xzqdm":string
     */
    @Override
    public LcscResult dataCollection(HttpServletRequest request,
                                     HttpServletResponse response,
                                     @RequestBody JSONObject data) {
        //校验入参信息准确
        if (!data.containsKey("code") || data.getInteger("code") != ConstantUtils.TASK_HAND_IN_CODE) {
            // A present but different code is rejected the same way as a missing one, so only the
            // hand-in code is accepted here.
            return LcscResult.failure("code为空或者不是正确的编码");
        }

        // Only the presence of the key is checked for filePath and xzqdm; recId and count are
        // optional and reach the service as null when absent.
        if (!data.containsKey("filePath")) {
            return LcscResult.failure("接收文件路径为空");
        }

        if (!data.containsKey("xzqdm")) {
            return LcscResult.failure("汇交行政区代码为空");
        }

        try {
            String filePath = data.getString("filePath");
            Integer code = data.getInteger("code");
            Integer count = data.getInteger("count");
            String recId = data.getString("recId");
            String xzqdm = data.getString("xzqdm");
            // Any exception from the insert becomes a failure result carrying its message instead
            // of propagating.
            serverInfoService.insertReceviceRecord(recId, code, filePath, count, xzqdm);
        } catch (Exception e) {
            return LcscResult.failure("接收文件失败:" + e.getMessage());
        }

        return LcscResult.success();
    }

    @Override
    public LcscResult uavPushToCity(HttpServletRequest request,
                                    HttpServletResponse response,
                                    @RequestBody JSONObject data) {
        // Each endpoint here that needs a user passes this same fixed id, so records are
        // attributed to that one account regardless of the caller.
        Long userId = 520031475L;
        try {
            serverInfoService.analysisRequestData(data, userId);
        } catch (Exception ex) {
            return LcscResult.failure(ex.getMessage());
        }
        return LcscResult.success();
    }

    @Override
    public LcscResult recordSearch(HttpServletRequest request,
                                       @RequestParam(required = false) String xzqdm,
                                       @RequestParam Integer pageNo,
                                       @RequestParam Integer pageSize) {
        Map res = receiveRecordService.findPageRecordByParam(xzqdm, ConstantUtils.TASK_HAND_IN_CODE, pageNo, pageSize);
        return LcscResult.success(res);
    }

    @Override
    public LcscResult pushApprove(HttpServletRequest request,
                                  HttpServletResponse response,
                                  @RequestBody JSONObject data) {
        Long userId = 520031475L;
        if (!data.containsKey("taskId")) {
            return LcscResult.failure("任务ID为空");
        }
        if (!data.containsKey("tbid")) {
            return LcscResult.failure("图斑ID为空");
        }
        if (!data.containsKey("xzqdm")) {
            return LcscResult.failure("行政区代码不能为空");
        }

        String sql = "select count(1) as ct from tb_sc_push_tasl_rel where taskid=? and tbid=?";
        // COUNT always returns one row, so queryForObject yields a number rather than failing on
        // an empty result; an approval is recorded only for a tbid already pushed under the same
        // taskId.
        Long count = jdbcTemplate.queryForObject(sql, Long.class, data.getString("taskId"), data.getString("tbid"));
        if (count == null || count == 0L) {
            return LcscResult.failure("该图斑未推送过");
        }

        // Unlike the other writes in this class, this call sits outside a try/catch, so its
        // exceptions propagate out of the method.
        serverInfoService.insertPushApproveRecord(data.getString("taskId"), data.getString("tbid"), data.getString("xzqdm"), userId);
        return LcscResult.success();
    }

    @Override
    public LcscResult pushHistoryRecordSearch(HttpServletRequest request,
                                              @RequestParam(required = false) String xzqdm,
                                              @RequestParam Integer pageNo,
                                              @RequestParam Integer pageSize) {
        Long userId = 520031475L;
        // Filters by the approve-push code and the fixed user, so only approval pushes are listed,
        // optionally narrowed by xzqdm.
        Map result =  serverInfoService.searchHistoryRecord(ConstantUtils.APPROVE_PUSH_CODE, userId, xzqdm, pageNo, pageSize);
        return LcscResult.success(result);
    }

    @Override
    public LcscResult pushClueToHb(HttpServletRequest request, @RequestBody JSONObject data) {
        String sourceId = data.getString("sourceId");
        JSONObject clueJson = data.getJSONObject("clueData");

        // isEmpty treats both null and "" as missing.
        if (StringUtils.isEmpty(sourceId)) {
            return LcscResult.failure("sourceId为空");
        }

        if (clueJson == null) {
            return LcscResult.failure("clueData为空");
        }

        // clueData is converted to a plain map and stored under the caller's sourceId as is; this
        // path does no classification.
        Map<String, Object> clueMap = DataUtils.toMap(clueJson);
        try {
            serverInfoService.saveClueData(sourceId, clueMap);
        } catch (Exception e) {
            return LcscResult.failure(e.getMessage());
        }

        return LcscResult.success();
    }

    @Override
    public LcscResult pushWlyqToHb(HttpServletRequest request, @RequestBody JSONObject data) {
        if (data == null) {
            return LcscResult.failure("推送数据为空");
        }

        String jgbh = data.getString("f_jgbh");
        String xsjbqk = data.getString("f_xsjbqk");

        if (StringUtils.isEmpty(jgbh)) {
            return LcscResult.failure("监管编号为空");
        }


        String sqlCount = "select count(1) from tb_wechatmini_clue_record where f_bizid=?";
        // f_bizid holds the supervision number for clue pushes and the file id for attachment
        // pushes, so an existing row for this number rejects the push before any record is
        // written.
        Long count = jdbcTemplate.queryForObject(sqlCount, Long.class, jgbh);
        if (count > 0) {
            return LcscResult.failure("该监管编号已存在");
        }

        //插入推送记录
        String recordId = serverInfoService.insertWechatPushRecord(data.toJSONString(), 1, jgbh, jgbh);

        // The push record is written just before this block, so every outcome past the duplicate
        // check can be traced: success updates it to state 2 with the new clue id and source id,
        // and any exception updates it to state 3 with the message.
        try {
            Map<String, Object> map = DataUtils.toMap(data);

            // The prompt asks for the category name only, with the f_xsjbqk text in quotes; a
            // missing f_xsjbqk is concatenated as the text null.
            String content = "当前有这么一个线索问题需要判别属于土地执法还是矿产执法，只需要回答名称即可，线索内容如下:\"" +
                    xsjbqk + "\"";
            String lb = deepSeekApiService.sendDataToDsChat(content);
            String sourceId = "";
            // The reply must equal one of the two names exactly; any extra words, punctuation or
            // whitespace fall to the else branch, which throws and marks the push record failed.
            if ("土地执法".equals(lb)) {
                sourceId = "3955bf82-3d0b-4f0c-b90c-7732b460a705";
            } else if ("矿产执法".equals(lb)) {
                sourceId = "e8288955-be4b-4dd4-a83e-7aa7014c5876";
            } else {
                throw new Exception("deepseek解析错误:" + lb);
            }
            // A random UUID with its dashes removed gives 32 hex characters; it becomes the clue's
            // f_id and is also written back into the push record.
            String xsid = UUID.randomUUID().toString().replaceAll("-", "");
            map.put("f_sourceid", sourceId);
            map.put("f_userid", "520031475");
            // Creation time in whole seconds, e.g. 12345678 ms is stored as 12345.
            map.put("f_createtime", System.currentTimeMillis()/1000);
            map.put("f_status", 1);
            map.put("f_registerstatus", 0);
            map.put("f_mergestatus", 0);
            map.put("f_state", 1);
            map.put("f_analysis", 0);
            map.put("f_stage", "2");
            map.put("f_id", xsid);

            serverInfoService.saveClueData(sourceId, map);

            serverInfoService.updateWechatPushRecord(recordId, 2, xsid, sourceId);
        } catch (Exception e) {
            serverInfoService.updateWechatPushRecordErr(recordId, 3, e.getMessage());
            return LcscResult.failure(e.getMessage());
        }

        return LcscResult.success();
    }

    @Override
    public LcscResult pushWlyqFileToHb(HttpServletRequest request, @RequestBody JSONObject data) {
        String jgbh = data.getString("f_jgbh");
        String url = data.getString("f_url");
        String fileId = data.getString("f_fileid");
        String fileName = data.getString("f_filename");

        if (StringUtils.isEmpty(jgbh)) {
            return LcscResult.failure("监管编号为空");
        }

        if (StringUtils.isEmpty(url)) {
            return LcscResult.failure("url为空");
        }

        if (StringUtils.isEmpty(fileId)) {
            return LcscResult.failure("fileId为空");
        }

        if (StringUtils.isEmpty(fileName)) {
            return LcscResult.failure("fileName为空");
        }

        String sqlFileCount = "select count(1) from tb_wechatmini_clue_record where f_bizid=?";
        // The attachment is deduplicated by file id against the same table, because its own push
        // record uses the file id as f_bizid.
        Long count = jdbcTemplate.queryForObject(sqlFileCount, Long.class, fileId);
        if (count > 0) {
            return LcscResult.failure("该附件已存在");
        }

        //插入附件推送记录
        String recordIdFile = serverInfoService.insertWechatPushRecord(data.toJSONString(), 2, fileId, jgbh);
        // The attachment's push record was written just above, keyed by file id with jgbh
        // alongside; like a clue push, it ends in state 2 or state 3.
        try {
            //判断是否当前有对应的线索数据
            String sqlXsrecord = "select * from tb_wechatmini_clue_record where f_bizid=?";
            // Looks up the clue's push record by supervision number; if several rows match, only
            // the first one returned is used.
            List<Map<String, Object>> list = jdbcTemplate.queryForList(sqlXsrecord, jgbh);
            if (list.size() <= 0) {
                throw new Exception("线索数据不存在");
            } else {
                Map<String, Object> xsrecord = list.get(0);
                String recordId = xsrecord.get("f_id").toString();
                String state = xsrecord.get("f_state").toString();
                //如果当前线索数据为已入库的话
                String sourceId = "";
                String xsid = "";
                // State 2 is what this class writes after a successful clue save, so the stored
                // source id and clue id are reused instead of classifying again.
                if ("2".equals(state)) {
                    sourceId = xsrecord.get("f_sourceid").toString();
                    xsid = xsrecord.get("f_xsid").toString();
                } else {
                    //附件对应的线索数据还未入库，先入库线索
                    Map<String, Object> map = DataUtils.toMap(JSONObject.parseObject(xsrecord.get("f_json").toString()));
                    String xsjbqk = map.get("f_xsjbqk").toString();

                    String content = "当前有这么一个线索问题需要判别属于土地执法还是矿产执法，只需要回答名称即可，线索内容如下:\"" +
                            xsjbqk + "\"";
                    String lb = deepSeekApiService.sendDataToDsChat(content);
                    if ("土地执法".equals(lb)) {
                        sourceId = "3955bf82-3d0b-4f0c-b90c-7732b460a705";
                    } else if ("矿产执法".equals(lb)) {
                        sourceId = "e8288955-be4b-4dd4-a83e-7aa7014c5876";
                    } else {
                        throw new Exception("deepseek解析错误:" + lb);
                    }

                    xsid = UUID.randomUUID().toString().replaceAll("-", "");
                    map.put("f_sourceid", sourceId);
                    map.put("f_userid", "520031475");
                    map.put("f_createtime", System.currentTimeMillis()/1000);
                    map.put("f_status", 1);
                    map.put("f_registerstatus", 0);
                    map.put("f_mergestatus", 0);
                    map.put("f_state", 1);
                    map.put("f_analysis", 0);
                    map.put("f_stage", "2");
                    map.put("f_id", xsid);

                    serverInfoService.saveClueData(sourceId, map);

                    // Marks the clue's own push record as saved, so later attachments for this
                    // number take the state 2 branch.
                    serverInfoService.updateWechatPushRecord(recordId, 2, xsid, sourceId);
                }
                //构建附件媒体
                AppMedia appMedia = new AppMedia();
                appMedia.setId(fileId);
                appMedia.setServerpath(url);
                appMedia.setType(getMediaType(fileName));
                appMedia.setId(fileId);
                // The gallery id links the attachment to the clue id, whether that id was reused
                // or freshly created.
                appMedia.setGalleryid(xsid);
                appMedia.setTypetype(1);
                appMedia.setGroupCode(1);
                appMedia.setDeviceSource(2);
                // Stored in milliseconds, whereas the clue's f_createtime is stored in seconds.
                appMedia.setTime(String.valueOf(System.currentTimeMillis()));
                // Any exception from here or earlier in the block reaches the catch, which marks
                // the attachment record state 3.
                appMediaService.save(appMedia);
                //更新附件推送记录
                serverInfoService.updateWechatPushRecord(recordIdFile, 2, fileId, sourceId);
            }
        } catch (Exception e) {
            serverInfoService.updateWechatPushRecordErr(recordIdFile, 3, e.getMessage());
            return LcscResult.failure(e.getMessage());
        }

        return LcscResult.success();
    }

    /**
     * Maps the lower-cased file extension to a media type code, e.g. "Scan.PNG" becomes "scan.png"
     * and gives 1; any other extension, such as .pptx or .jpeg, gives null. fileName is never
     * empty here, because pushWlyqFileToHb checks it first.
     */
    private Integer getMediaType(String fileName) {
        Integer result = null;
        fileName = fileName.toLowerCase();
        if (fileName.endsWith(".jpg") || fileName.endsWith(".png")) {
            result = 1;
        } else if (fileName.endsWith(".mp4")) {
            result = 2;
        } else if (fileName.endsWith(".mp3")) {
            result = 3;
        } else if (fileName.endsWith(".osgb")) {
            result = 4;
        } else if (fileName.endsWith(".pdf")) {
            result = 5;
        } else if (fileName.endsWith(".txt")) {
            result = 6;
        } else if (fileName.endsWith(".docx") || fileName.endsWith(".doc")) {
            result = 7;
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            result = 8;
        } else if (fileName.endsWith(".ppt")) {
            result = 9;
        }
        return result;
    }
}

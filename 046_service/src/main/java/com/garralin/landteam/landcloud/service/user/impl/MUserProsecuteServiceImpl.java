/*
 * Handles user reports against other users and the appeals filed against those reports. Reports
 * and appeals are stored first so their generated ids can link image attachments and in-app
 * notices. The attachment table's prosecuteId column holds either a report id or an appeal id.
 * Reads add real names and report type names from the enumerator dictionary "DIC_JBLX", and
 * replace attachment URLs with temporary signed URLs. Auditing sets status, auditor and opinion on
 * either record kind, and an approved appeal sends an SMS when no reports against the appellant
 * remain.
 */
package com.garralin.landteam.landcloud.service.user.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.garralin.landteam.customtask.service.task.TaskNoticeNewService;
import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorDomain;
import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorValue;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.model.user.entity.UserProsecute;
import com.garralin.landteam.landcloud.core.model.user.entity.UserProsecuteAppeal;
import com.garralin.landteam.landcloud.core.model.user.entity.UserProsecuteAttach;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.repository.user.UserProsecuteAppealRepository;
import com.garralin.landteam.landcloud.core.repository.user.UserProsecuteAttachRepository;
import com.garralin.landteam.landcloud.core.repository.user.UserProsecuteRepository;
import com.garralin.landteam.landcloud.core.repository.user.UserRoleInfoRepository;
import com.garralin.landteam.landcloud.core.servface.core.EnumeratorDomainService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.core.service.pub.impl.EnumeratorValueServiceImpl;
import com.garralin.landteam.landcloud.core.service.util.SMSUtilHuawei;
import com.garralin.landteam.landcloud.core.service.util.message.MixPushServer;
import com.garralin.landteam.landcloud.servface.user.MUserProsecuteService;
import com.gw.base.data.GwValidateException;
import com.gw.base.util.GutilCollection;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Spring singleton whose only state is the injected collaborators below, so methods share nothing
 * between calls.
 */
@Service
public class MUserProsecuteServiceImpl implements MUserProsecuteService {

    @Autowired
    UserProsecuteRepository userProsecuteRepository;
    @Autowired
    UserProsecuteAttachRepository userProsecuteAttachRepository;
    @Autowired
    UserProsecuteAppealRepository userProsecuteAppealRepository;
    /**
     * Resolves user ids (reported user, auditor, appellant) to real names via getRname and, when
     * auditing appeals, to a phone number.
     */
    @Autowired
    LandUserRepository landUserDao;
    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;
    @Autowired
    UserRoleInfoRepository userRoleInfoRepository;
    /**
     * Injected as the concrete implementation; here only findOneByKey is used, to turn a
     * dictionary key into the dicno that enumeratorDomainService lists entries for.
     */
    @Autowired
    EnumeratorValueServiceImpl enumeratorValueService;
    @Autowired
    EnumeratorDomainService enumeratorDomainService;
    @Autowired
    TaskNoticeNewService taskNoticeNewService;
    @Autowired
    JdbcTemplate jdbcTemplate;

    @Override
    public UserProsecute findUserProsecutebyId(String id) {
        return userProsecuteRepository.findById(id).orElse(null);
    }

    @Override
    public void saveUserProsecute(Long userId, Long prosecuteUserId, String prosecuteType,String prosecuteImages,String remark) throws Exception {
        // Arguments follow the entity's field order (reported, reporter, type), so a reporter gets
        // one report per type per reported user; a repeat throws before anything is written.
        List<UserProsecute> lists = userProsecuteRepository.findByUserIdAndProsecuteUserIdAndType(prosecuteUserId, userId, prosecuteType);
        if(!lists.isEmpty()){
            throw new RuntimeException("该用户已被你举报过，不用重复举报");
        }
        UserProsecute userProsecute = new UserProsecute();
        userProsecute.setUserId(prosecuteUserId);// 被举报人id
        userProsecute.setProsecuteUserId(userId);//举报人id
        // Every new report starts at status 0; only prosecuteAudit changes it afterwards.
        userProsecute.setStatus(0);
        userProsecute.setProsecuteType(prosecuteType);//举报类型
        userProsecute.setRemark(remark);// 描述
        userProsecute.setCreateTime(new Timestamp(System.currentTimeMillis()));
        // Saved before attachments and the notice because both need the generated id from bean.
        UserProsecute bean = userProsecuteRepository.save(userProsecute);
        // Null or empty image strings skip attachment rows entirely; the report and notice are
        // still written.
        if(prosecuteImages!=null&&!("").equals(prosecuteImages)){
            saveUserProsecuteAttach(bean.getId(),userId,prosecuteImages);
        }
        sendMessage(userId,bean.getId());
    }

    /**
     * Writes an in-app notice with action 1 and the report id as data, where sender and receiver
     * are both the reporter. It then pushes the same title and content to that user's alias with
     * the extra payload {"type":8}.
     */
    public void sendMessage(Long userId,String prosecuteId) {
        String title = "举报通知";
        String content = String.format("【举报通知】您已提交举报信息，点击查看详情，感谢您的支持！");
        TaskNoticeUserNew taskNoticeUserNew = new TaskNoticeUserNew();
        taskNoticeUserNew.setSenduser(userId.toString());
        taskNoticeUserNew.setTitle(title);
        taskNoticeUserNew.setContent(content);
        taskNoticeUserNew.setReceiveuser(userId.toString());//接收用户
        taskNoticeUserNew.setData(prosecuteId);
        taskNoticeUserNew.setAction(1);
        taskNoticeUserNew.setSenddate(new Date());
        taskNoticeNewService.addTaskNoticeUserNew(taskNoticeUserNew);
        Map<String, Object> message = new HashMap<>();
        message.put("type", 8);
        List<String> userIds = new ArrayList<>();
        userIds.add(userId.toString());
        // Any exception from the push is caught here, so the stored notice remains and the caller
        // sees no error.
        try {
            if (userIds.size() > 0) {
                MixPushServer.sendNotifyToAlias(userIds, title, content, JSON.toJSONString(message));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public JSONArray findUserProsecuteinfo(Long userId) {
        List<String> lists = userProsecuteRepository.findTypeByUserId(userId);
        JSONArray arr = new JSONArray();
        if(!lists.isEmpty()){
            EnumeratorValue ev = enumeratorValueService.findOneByKey("DIC_JBLX");
            List<EnumeratorDomain> result = enumeratorDomainService.findByDicno(ev.getDicno());
            for(EnumeratorDomain ed:result) {
                JSONObject obj = new JSONObject();
                // Output follows dictionary order, not report order: stored types ["03","01"]
                // against entries 01, 02, 03 give objects for 01 then 03.
                lists.forEach(a->{
                    if(a.equals(ed.getCode())){
                        obj.put("id",ed.getCode());
                        obj.put("text",ed.getName());
                        arr.add(obj);
                    }
                });
            }
        }
        return arr;
    }

    @Override
    public void submitAppealApply(Long userId, String appealInfo) {
        JSONArray jsonArray = JSONArray.parseArray(appealInfo);
        if(jsonArray.size()>0){
            for(int i = 0;i<jsonArray.size();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // All four keys must be present: a missing one throws NullPointerException and
                // stops the loop, while appeals saved for earlier elements stay in place.
                String type = jsonObject.get("type").toString();//举报类型
                String state = jsonObject.get("state").toString();//申诉状态
                String images = jsonObject.get("images").toString();//申诉图片
                String remark = jsonObject.get("remark").toString();//申诉说明
                // Each row is read by position: index 1 is the report id and index 2 is the id of
                // an existing appeal for it, or null.
                List<Object[]> objects = userProsecuteRepository.findTypeByUserIdAndType(userId,type);// 查询用户被举报过的记录
                if(!objects.isEmpty()){
                    for(Object[] object: objects){
                        if(object[2]==null){//没有申诉记录
                            UserProsecuteAppeal bean = new UserProsecuteAppeal();
                            bean.setProsecuteId(object[1].toString());// 举报记录id
                            bean.setRemark(remark);//申诉说明
                            // state must be a decimal integer string; anything else throws
                            // NumberFormatException at Integer.valueOf.
                            bean.setState(Integer.valueOf(state));//申诉状态
                            bean.setStatus(0);// 0待审核
                            bean.setCreateTime(new Timestamp(System.currentTimeMillis()));
                            bean.setUserId(userId);
                            // The appeal's own id becomes the attachment key, which is why
                            // getAppealInfo looks attachments up by appeal id.
                            UserProsecuteAppeal save = userProsecuteAppealRepository.save(bean);
                            if(images!=null&&!("").equals(images)){
                                saveUserProsecuteAttach(save.getId(), userId, images);
                            }
                        }else {// 已经存在申诉记录
                            // Resubmitting an appeal overwrites remark and state and resets status
                            // to 0, returning it to pending. New images are added beside the
                            // earlier attachments, and none are removed.
                            UserProsecuteAppeal one = userProsecuteAppealRepository.findById(object[2].toString()).orElse(null);
                            one.setRemark(remark);
                            one.setState(Integer.valueOf(state));
                            one.setStatus(0);
                            one.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                            userProsecuteAppealRepository.save(one);
                            if(images!=null&&!("").equals(images)){
                                saveUserProsecuteAttach(one.getId(),userId,images);
                            }

                        }
                    }
                }

            }
        }
    }

    @Override
    public Map<String, Object> getUserProsecuteRecords(Long userId, Integer prosecuteStatus, Integer appealStatus, String prosecuteUserName, String userName, Integer page, Integer rows) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("count",0);
        return resultMap;
    }

    @Override
    public UserProsecute getProsecuteInfo(String prosecuteId) throws Exception {
        UserProsecute userProsecute = userProsecuteRepository.findById(prosecuteId).orElse(null);
        if(userProsecute==null){
            throw new RuntimeException("该数据不存在，请检查id");
        }
        List<UserProsecuteAttach> attachs = userProsecuteAttachRepository.findAttachByProsecuteId(prosecuteId);
        if(!attachs.isEmpty()){
            attachs.forEach(a -> {
                // The stored URL is kept in fileNoConversionUrl before fileUrl is swapped for a
                // signed one. Empty URLs and those already containing "AccessKeyId" are left
                // unchanged.
                if(a.getFileUrl()!=null && !"".equals(a.getFileUrl()) && !a.getFileUrl().contains("AccessKeyId")){ //有效地址进行转换
                    a.setFileNoConversionUrl(a.getFileUrl());
                    String url = temporarySignedUrlService.getTemporarySignedUrl("",a.getFileUrl(),null);
                    a.setFileUrl(url);
                }
            });
            userProsecute.setAttachs(attachs);
        }
        // A missing user leaves the name null instead of failing.
        if(userProsecute.getUserId()!=null){
            LandUser landUser = landUserDao.findById(userProsecute.getUserId()).orElse(null);
            userProsecute.setUserName(landUser!=null? landUser.getRname():null);
        }
        if(userProsecute.getAuditUseId()!=null){// 审批人
            LandUser landUser = landUserDao.findById(userProsecute.getAuditUseId()).orElse(null);
            userProsecute.setAuditUserName(landUser!=null? landUser.getRname():null);
        }
        // If no dictionary code matches, prosecuteTypeName is left unset; if several match, the
        // last one wins.
        if(userProsecute.getProsecuteType()!=null){// 举报类型
            EnumeratorValue ev = enumeratorValueService.findOneByKey("DIC_JBLX");
            List<EnumeratorDomain> result = enumeratorDomainService.findByDicno(ev.getDicno());
            result.forEach(a ->{
                if(a.getCode().equals(userProsecute.getProsecuteType())){
                    userProsecute.setProsecuteTypeName(a.getName());
                }
            });
        }
        return userProsecute;
    }

    @Override
    public UserProsecuteAppeal getAppealInfo(String prosecuteId) throws Exception {
        UserProsecuteAppeal userProsecuteAppeal = userProsecuteAppealRepository.findById(prosecuteId).orElse(null);
        if(userProsecuteAppeal==null){
            throw new GwValidateException("该数据不存在，请检查id");
        }
        // The type is copied from the linked report only while that report still exists.
        UserProsecute userProsecute = userProsecuteRepository.findById(userProsecuteAppeal.getProsecuteId()).orElse(null);
        if(userProsecute!=null){
            userProsecuteAppeal.setProsecuteType(userProsecute.getProsecuteType());// 举报类型
        }
        if(userProsecuteAppeal.getAuditUseId()!=null){// 审批人
            LandUser landUser = landUserDao.findById(userProsecuteAppeal.getAuditUseId()).orElse(null);
            userProsecuteAppeal.setAuditUserName(landUser!=null? landUser.getRname():null);
        }


        // Looks up attachments by the appeal id, matching the key submitAppealApply stored them
        // under.
        List<UserProsecuteAttach> attachs = userProsecuteAttachRepository.findAttachByProsecuteId(prosecuteId);
        if(!attachs.isEmpty()){
            attachs.forEach(a -> {
                if(a.getFileUrl()!=null && !"".equals(a.getFileUrl()) && !a.getFileUrl().contains("AccessKeyId")){ //有效地址进行转换
                    a.setFileNoConversionUrl(a.getFileUrl());
                    String url = temporarySignedUrlService.getTemporarySignedUrl("",a.getFileUrl(),null);
                    a.setFileUrl(url);
                }
            });
            userProsecuteAppeal.setAttachs(attachs);
        }
        return userProsecuteAppeal;
    }

    @Override
    public void prosecuteAudit(Long userId, String id, Integer type,Integer status, String auditOpinion) throws Exception {
        if(type == 1){ // type =1 举报审批
            UserProsecute userProsecute = userProsecuteRepository.findById(id).orElse(null);
            if(userProsecute==null){
                throw new RuntimeException("该数据不存在，请检查id");
            }
            // status is stored exactly as given; there is no range check here.
            userProsecute.setStatus(status);
            userProsecute.setAuditUseId(userId);
            userProsecute.setAuditTime(new Timestamp(System.currentTimeMillis()));
            userProsecute.setAuditOpinion(auditOpinion);
            userProsecuteRepository.save(userProsecute);
        }else if(type == 2){// type =2 申述审批
            UserProsecuteAppeal userProsecuteAppeal = userProsecuteAppealRepository.findById(id).orElse(null);
            if(userProsecuteAppeal==null){
                throw new RuntimeException("该数据不存在，请检查id");
            }
            userProsecuteAppeal.setStatus(status);
            userProsecuteAppeal.setAuditUseId(userId);
            userProsecuteAppeal.setAuditTime(new Timestamp(System.currentTimeMillis()));
            userProsecuteAppeal.setAuditOpinion(auditOpinion);
            userProsecuteAppealRepository.save(userProsecuteAppeal);
            // Counts the reports still recorded against the appellant after the appeal is saved;
            // the SMS is considered only when that count is zero or less.
            Integer count = userProsecuteRepository.countByUserId(userProsecuteAppeal.getUserId());
            if(count<=0){
                LandUser user = landUserDao.findById(userProsecuteAppeal.getUserId()).orElse(null);
                if(user!=null){
                    String telphone = user.getPhone();
                    // Numbers are sent in +86 form: "12345" becomes "+8612345", one already
                    // starting with "+86" is left as is, and a null phone throws.
                    if (!telphone.startsWith("+86")) {
                        telphone = "+86" + telphone;
                    }
                    if(status==1){// 审核通过时短信通知
                        // The template parameters are a JSON array string holding the appellant's
                        // real name twice; only an approved appeal (status 1) sends it.
                        String templateParas = "[\"" + user.getRname() + "\",\"" + user.getRname() + "\"]";
                        SMSUtilHuawei.sendSMS("YOUR_SMS_SENDER", "YOUR_SMS_TEMPLATE_ID", templateParas , telphone);
                    }
                }
            }


        }

    }

    /**
     * Builds the audit result notice for the reporter and pushes it with payload {"type":8}. It
     * sets the type name and reported user's name on the passed entity as a side effect.
     */
    public void auditSendMessage(Long userId, UserProsecute userProsecute) {
        String title = "举报通知";
        String content = "";
        TaskNoticeUserNew taskNoticeUserNew = new TaskNoticeUserNew();
        taskNoticeUserNew.setSenduser(userId.toString());
        EnumeratorValue ev = enumeratorValueService.findOneByKey("DIC_JBLX");//举报类型
        List<EnumeratorDomain> result = enumeratorDomainService.findByDicno(ev.getDicno());
        result.forEach(a ->{
            if(a.getCode().equals(userProsecute.getProsecuteType())){
                userProsecute.setProsecuteTypeName(a.getName());
            }
        });
        if(userProsecute.getUserId()!=null){
            LandUser landUser = landUserDao.findById(userProsecute.getUserId()).orElse(null);
            userProsecute.setUserName(landUser!=null? landUser.getRname():null);
        }
        // Status 1 gives the violation-confirmed text and action 2; any other non-null status
        // gives the no-violation text and action 3.
        if(userProsecute.getStatus()==1){
            content = String.format("举报对象："+userProsecute.getUserName()+"\n举报内容："+ userProsecute.getProsecuteTypeName()+"。\n审核结果：经审核，确认举报对象有违规行为。已对其进行功能限制处理，感谢您的支持！\n");
            taskNoticeUserNew.setAction(2);
        }else {
            content = String.format("举报对象："+userProsecute.getUserName()+"\n举报内容："+ userProsecute.getProsecuteTypeName()+"。\n审核结果：经审核，确认举报对象不存在违规行为，感谢您的参与！\n");
            taskNoticeUserNew.setAction(3);
        }
        taskNoticeUserNew.setTitle(title);
        taskNoticeUserNew.setContent(content);
        // The reporter id must be non-null here and on the push list below, or toString throws.
        taskNoticeUserNew.setReceiveuser(userProsecute.getProsecuteUserId().toString());//接收用户
        taskNoticeUserNew.setData(userProsecute.getId());
        taskNoticeUserNew.setSenddate(new Date());
        taskNoticeNewService.addTaskNoticeUserNew(taskNoticeUserNew);
        Map<String, Object> message = new HashMap<>();
        message.put("type", 8);
        List<String> userIds = new ArrayList<>();
        userIds.add(userProsecute.getProsecuteUserId().toString());
        try {
            if (userIds.size() > 0) {
                MixPushServer.sendNotifyToAlias(userIds, title, content, JSON.toJSONString(message));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public List<UserProsecuteAppeal> findUserAppealRecords(Long userId) {
        return userProsecuteAppealRepository.findUserAppealRecordsByUserId(userId,0);
    }

    /**
     * id is either a report id or an appeal id. The comma-separated string becomes one attachment
     * row per piece, each with its own timestamp. "a.jpg,b.jpg" yields two rows, and split drops
     * trailing empties, so "a.jpg," yields one.
     */
    public void saveUserProsecuteAttach(String id, Long userId, String prosecuteImages) {
        List<UserProsecuteAttach> lists = new ArrayList<>();
        List<String> listString = Arrays.asList(prosecuteImages.split(","));
        if(!listString.isEmpty()){
            listString.forEach(a ->{
                UserProsecuteAttach userProsecuteAttach = new UserProsecuteAttach();
                userProsecuteAttach.setFileUrl(a);
                userProsecuteAttach.setProsecuteId(id);
                userProsecuteAttach.setUserId(userId);
                userProsecuteAttach.setCreateTime(new Timestamp(System.currentTimeMillis()));
                lists.add(userProsecuteAttach);
            });
        }
        // All rows are saved in one saveAll call, after the whole list is built.
        if(!GutilCollection.isEmpty(lists)){
            userProsecuteAttachRepository.saveAll(lists);
        }
    }
}

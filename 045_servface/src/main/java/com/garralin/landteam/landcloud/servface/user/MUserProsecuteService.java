package com.garralin.landteam.landcloud.servface.user;

import com.alibaba.fastjson.JSONArray;
import com.garralin.landteam.landcloud.core.model.user.entity.UserProsecute;
import com.garralin.landteam.landcloud.core.model.user.entity.UserProsecuteAppeal;

import java.util.List;
import java.util.Map;

/**
 * 用户举报相关接口
 */
public interface MUserProsecuteService {

    /**
     * 查询用户举报信息
     */
    UserProsecute findUserProsecutebyId (String id);

    /**
     * 新增用户举报信息
     */
    void saveUserProsecute(Long userid, Long prosecuteId, String content, String attachment, String remark) throws Exception;

    /**
     * 用户举报申诉信息查询
     */
    JSONArray findUserProsecuteinfo(Long appealId);

    /**
     * 新增用户申诉信息
     * @param appealId
     * @param remark
     */
    void submitAppealApply(Long appealId, String remark);

    /**
     * 用户查看自己的举报/申诉记录
     * @param operatorId
     * @param page
     * @param pageSize
     * @param status
     * @param type
     * @return
     */
    Map<String, Object> getUserProsecuteRecords(Long operatorId, Integer page, Integer pageSize, String keyword, String status, Integer type, Integer level);

    /**
     * 查看某个举报的审核信息
     * @param prosecuteId
     * @return
     */
    UserProsecute getProsecuteInfo(String prosecuteId) throws Exception;

    /**
     * 查看某个申诉的审核信息
     * @param appealId
     * @return
     */
    UserProsecuteAppeal getAppealInfo(String appealId) throws Exception;

    /**
     * 用户审核举报信息
     * @param operatorId
     * @param id
     * @param status
     * @param level
     * @param remark
     */
    void prosecuteAudit(Long operatorId, String id, Integer status, Integer level, String remark) throws Exception;

    /**
     * 查询概可见的申述举报
     * @param operatorId
     * @return
     */
    List<UserProsecuteAppeal> findUserAppealRecords(Long operatorId);
}

package com.garralin.landteam.landcloud.subcenter.service;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 服务端管理信息的服务
 */
public interface ServerInfoService {

    /**
     * 接口推送数据进入解析生成数据
     * @param po 接口传入的参数对象
     *
     */
    void analysisRequestData(JSONObject po, Long type);

    /**
     * 获取服务端的公钥内容，返回值中包括版本号/公钥信息
     * @return
     */
    String findServerPublicKey();

    /**
     * 获取服务端私钥
     * @return
     */
    String findServerPrivateKey();

    /**
     * 将工程库的任务信息推送至内网自然资源网
     * @param resData 数据库工程数据
     */
    void pushTaskDbData(String resData) throws Exception;

    /**
     * 将工程库的线索信息推送至内网自然资源网
     * @param resData 数据库工程数据
     */
    void pushClueDbData(String resData) throws Exception;


    /**
     * 查询历史纪录
     * @param code 数据标识
     * @param type 1-任务 2-线索
     * @return
     */
    Map searchHistoryRecord(Integer code,Long type, String region,  Integer pageNo, Integer pageSize);

    /**
     * 接收线索接收任务日志
     * @param recid
     * @param code
     * @param fileUrl
     * @return
     */
    String insertReceviceRecord(String recid, Integer code, String fileUrl,  Integer count, String xzqdm);

    /**
     * 插入上报日志
     * @param recid
     * @param code
     * @param fileUrl
     * @return
     */
    String insertPushApproveRecord(String recid, String code, String fileUrl, Long type);

    /**
     *  保存细状数据
     * @param clueType
     * @param map
     */
    void saveClueData(String clueType, Map<String, Object> map) throws Exception;

    /**
     * 向微信推送批复变更数据
     *
     * @param optId     批复id
     * @param pushType  推送消息类型
     *                  1 - 草稿通过草稿箱返回
     *                  2 - 草稿提交上报
     *                  3 - 批复审核不通过
     *                  4 - 批复被退回
     *                  5 - 批复生效
     *                  6 - 批复被打回通知承办人
     * @param operation 操作类型
     *                  0 - 新增
     *                  1 - 修改
     *                  4 - 删除
     * @param optUserId 操作人ID
     */
    String insertWechatPushRecord(String optId, Integer pushType, String operation, String optUserId);

    /**
     * 更新推送记录
     * @param jsonStr
     * @param pushType
     * @param recevieMsg
     */
    void updateWechatPushRecord(String jsonStr, Integer pushType, String recevieMsg, String recordId);

    void updateWechatPushRecordErr(String pushJson, Integer pushType, String errMsg);

}

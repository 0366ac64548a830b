/*
 * Maps each SMS use case to a fixed pair of message template id and sender channel number. Pairs
 * repeat across constants, so several use cases send with identical settings and cannot be told
 * apart by these two values alone.
 */
package com.garralin.landteam.hb.sms4j.enm;

/**
 * sms4j文件：com.garralin.landteam.hb.sms4j.enm.SmsTemplate
 */
public enum SmsTemplate {
    /// <summary>
    /// 国土调查云验证码
    /// </summary>
    国土调查云验证码("060a260cc4864377891ad26bc16540b3", "8822101705952"),

    /// <summary>
    /// APP端手机号登录
    /// </summary>
    APP端手机号登录("060a260cc4864377891ad26bc16540b3", "8822101705952"),

    /// <summary>
    /// 未巡查任务提醒
    /// </summary>
    未巡查任务提醒("fc114e9270c3420eafa1c5f4192d37cb", "8822101408483"),

    /// <summary>
    /// 用户注册
    /// </summary>
    用户注册("060a260cc4864377891ad26bc16540b3", "csms18120610"),

    /// <summary>
    /// 用户修改密码
    /// </summary>
    用户修改密码("060a260cc4864377891ad26bc16540b3", "8822101705952");

    private String templateId; //消息模板id
    private String sender; //发送人的通道号

    /**
     * The fields are set only here and no setter exists, so each constant's pair stays fixed for
     * the whole run.
     */
    SmsTemplate(String templateId, String sender) {
        this.templateId = templateId;
        this.sender = sender;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public String getSender() {
        return this.sender;
    }
}

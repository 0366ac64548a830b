/*
 * Maps a notice message row: title, content, send time, sender, send state, post type, region
 * codes, action code, business id, message type and extra data. Two read-only associations hang
 * off it: the recipient rows joined by their F_NOTICEID column and the sending user joined through
 * F_SENDUSER. The named entity graph taskNoticeEntityGraph lets a query load the sender together
 * with the notice. Scalar fields are what get written; the associations only reflect what is
 * stored.
 */
package com.garralin.landteam.customtask.task.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedAttributeNode;
import javax.persistence.NamedEntityGraph;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * Title: TaskNotice
 * 通知公告 Entity
 */
@NamedEntityGraph(name = "taskNoticeEntityGraph",
        attributeNodes = @NamedAttributeNode("landUser"))
@Entity
@Table(name = "TB_TASKNOTICE")
public class TaskNotice implements Serializable, GiCrudEntity<String> {

    /**
     * Left null on insert, the key is filled by Hibernate's uuid2 generator as a UUID string.
     */
    @Id
    @Column(name = "F_ID")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @GaModelField(text = "", name  = "f_id")
    private String id;
    @Column(name = "F_TITLE")
    @GaModelField(text = "主题", name  = "f_title")
    private String title;
    @Column(name = "F_CONTENT")
    @GaModelField(text = "正文", name  = "f_content")
    private String content;
    /**
     * Jackson renders the send time as yyyy-MM-dd HH:mm:ss in GMT+8; the property name sendTime
     * differs from its F_SENDDATE column.
     */
    @Column(name = "F_SENDDATE")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @GaModelField(text = "发送时间", name  = "f_senddate")
    private Date sendTime;
    @Column(name = "f_data")
    @GaModelField(text = "", name  = "f_data")
    private String data;
    /**
     * sendUser is the writable side of F_SENDUSER; landUser reads the same column, so setting
     * sendUser is how the sender is changed.
     */
    @Column(name = "F_SENDUSER")
    @GaModelField(text = "发件人id", name  = "f_senduser")
    private Long sendUser;
    @Column(name = "F_SENDSTATE")
    @GaModelField(text = "邮件状态(0:未发送,1:已发送)", name  = "f_sendstate")
    private Integer state;
    @Column(name = "F_POSTTYPE")
    @GaModelField(text = "邮件类型(1:任务公告，2:任务函,3:日常任务,7工作组消息)", name  = "f_posttype")
    private Integer type;
    @Column(name = "f_xzqdm")
    @GaModelField(text = "行政区代码（数据、作业区）", name  = "f_xzqdm")
    private String region;

    // 消息动作类型(1普通  2 指派任务 3撤销任务 4区县已确认 5重新举证  6.区县确认已取消
    @Column(name = "f_action")
    @GaModelField(
            text = "消息动作类型(1普通  2 指派任务 3撤销任务 4区县已确认 5重新举证  6.区县确认已取消 " +
                    "7.修改图斑属性 14.删除图斑 15.删除任务,16app自动接收消息,18解散工作组消息)", name = "f_action")
    private Integer action;

    // 所关联的业务类型id
    @Column(name = "f_bizid")
    @GaModelField(text = "业务类型", name = "f_bizid")
    private String bizId;

    //行政区代码1（所属级别）
    @Column(name = "f_xzqdm1")
    @GaModelField(text = "行政区代码（所属级别）", name = "f_xzqdm1")
    private String region1;

    //消息类型（0个人消息，1区域消息）
    @Column(name = "f_msgtype")
    @GaModelField(text = "消息类型（0个人消息，1区域消息）", name = "f_msgtype")
    private String msgtype;

    //追加字段
    @Column(name = "f_addition")
    @GaModelField(text = "", name = "")
    private String addition;

    @OneToMany
    @JoinColumn(name = "F_NOTICEID", insertable = false, updatable = false)
    @NotFound(action = NotFoundAction.IGNORE)
    @GaModelField(text = "", name = "")
    private List<TaskNoticeUser> taskNoticeUsers;

    @OneToOne
    @JoinColumn(name = "F_SENDUSER", insertable = false, updatable = false)
    @NotFound(action = NotFoundAction.IGNORE)
    @GaModelField(text = "", name = " ")
    private LandUser landUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getSendUser() {
        return sendUser;
    }

    public void setSendUser(Long sendUser) {
        this.sendUser = sendUser;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getRegion1() {
        return region1;
    }

    public void setRegion1(String region1) {
        this.region1 = region1;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    /**
     * Reading this outside an open session after a plain load can raise Hibernate's
     * LazyInitializationException, unless the list was fetched earlier.
     */
    public List<TaskNoticeUser> getTaskNoticeUsers() {
        return taskNoticeUsers;
    }

    public void setTaskNoticeUsers(List<TaskNoticeUser> taskNoticeUsers) {
        this.taskNoticeUsers = taskNoticeUsers;
    }

    public LandUser getLandUser() {
        return landUser;
    }

    /**
     * Setting landUser alone does not change the stored sender; only setSendUser does, and the two
     * can disagree until the entity is reloaded.
     */
    public void setLandUser(LandUser landUser) {
        this.landUser = landUser;
    }

    /**
     * addition is a free-form string column; no structure is imposed on it here.
     */
    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }
}

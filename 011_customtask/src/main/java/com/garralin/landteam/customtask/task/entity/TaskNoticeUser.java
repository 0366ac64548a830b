/*
 * Maps one row of TB_TASKNOTICE_USER, which links a notice id to a recipient id and adds state,
 * type, timestamps and a JSON text payload. The foreign keys are written only through the plain
 * noticeId and userId strings. The notice and landUser associations reuse those same columns
 * read-only and are filled in when the row is loaded. The named entity graph lets a query fetch
 * both associations in one plan instead of by separate lookups.
 */
package com.garralin.landteam.customtask.task.entity;

import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedAttributeNode;
import javax.persistence.NamedEntityGraph;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * Callers must pass exactly "taskNoticeUserEntityGraph" when they request this graph as a fetch or
 * load graph. Renaming the notice or landUser fields breaks the attribute nodes listed here.
 */
@Entity
@Table(name = "TB_TASKNOTICE_USER")
@NamedEntityGraph(name = "taskNoticeUserEntityGraph",attributeNodes = {
        @NamedAttributeNode("notice"),
        @NamedAttributeNode("landUser")
})
public class TaskNoticeUser implements GiCrudEntity<String> {
    // Leave this null on insert. Hibernate then fills it with a generated UUID string when the row
    // is first saved.
    @Id
    @Column(name = "F_ID")
    @GenericGenerator(name="idGenerator", strategy="uuid2")
    @GeneratedValue(generator = "idGenerator")
    @GaModelField(text = "", name = "f_id")
    private String id;

    @Column(name = "F_NOTICEID")
    @GaModelField(text ="邮件id", name = "f_noticeid")
    private String noticeId;

    @Column(name = "F_USERID")
    @GaModelField(text = "收件人id，可能为个人id，也可能为工作组id", name = "f_userid")
    private String userId;

    @Column(name = "F_STATE")
    @GaModelField(text = "状态", name = "f_state")
    private Integer state;

    // Kept as raw text. Nothing here parses or validates the JSON, so callers build and read the
    // {oriType, oriId} shape themselves.
    @Column(name = "f_data")
    @GaModelField(text = "json格式，存储下发来源及id格式{oriType:xx,oriId:xx}", name = "f_data")
    private String data;//json格式，存储下发来源及id格式{oriType:xx,oriId:xx}

    @Column(name = "f_createtime")
    @GaModelField(text = "创建时间", name = "f_createtime")
    private Date createtime;//创建时间

    @Column(name = "f_replytime")
    @GaModelField(text = "确认时间", name = "f_replytime")
    private Date replytime;//确认时间


    @Column(name = "f_type")
    @GaModelField(text = "消息类型（1同步数据消息）", name = "f_type")
    private Integer type;//消息类型（1同步数据消息）

    // Shares F_NOTICEID with noticeId but is neither inserted nor updated, so setNotice never
    // changes the stored link; change noticeId instead. With NotFoundAction.IGNORE, a noticeId
    // that matches no row loads as null rather than throwing.
    @ManyToOne
    @JoinColumn(name = "F_NOTICEID", insertable = false, updatable = false)
    @NotFound(action = NotFoundAction.IGNORE)
    @GaModelField(text = "", name = " ")
    private TaskNotice notice;

    // Uses the same read-only pattern on F_USERID. When userId holds an id with no matching
    // LandUser row, for example a workgroup id, this loads as null, so readers must check it.
    @OneToOne
    @JoinColumn(name = "F_USERID", insertable = false, updatable = false)
    @NotFound(action = NotFoundAction.IGNORE)
    @GaModelField(text = "", name = " ")
    private LandUser landUser;

    //getters setters
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public TaskNotice getNotice() {
        return notice;
    }

    public void setNotice(TaskNotice notice) {
        this.notice = notice;
    }

    public LandUser getLandUser() {
        return landUser;
    }

    public void setLandUser(LandUser landUser) {
        this.landUser = landUser;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getReplytime() {
        return replytime;
    }

    public void setReplytime(Date replytime) {
        this.replytime = replytime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

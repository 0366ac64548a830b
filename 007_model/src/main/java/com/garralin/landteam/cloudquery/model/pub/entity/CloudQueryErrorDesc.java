/*
 * Maps one row of tb_cloud_query_errordesc: a user's error report on cloud query results, the
 * reply to it, and when each was written. Hibernate generates the String key on insert with its
 * uuid2 strategy, so a new report needs no id. Attachments are not a column here. They are a
 * transient list that the service fills, and the test reads it through getAttachList() on a
 * fetched page.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 数据纠错：用户对云查询结果的反馈及其答复
 */
@Entity
@Table(name = "tb_cloud_query_errordesc")
public class CloudQueryErrorDesc implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;

    /**
     * The uuid2 generator fills this only when the entity is first persisted; until then getId()
     * and id() return null.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_userid")
    @GaModelField(text = "反馈用户", name = "f_userid")
    private Long userId;

    @Column(name = "f_content")
    @GaModelField(text = "纠错描述", name = "f_content")
    private String content;

    @Column(name = "f_createtime")
    @GaModelField(text = "反馈时间", name = "f_createtime")
    private Date createtime;

    /**
     * 0 待答复，1 已答复
     */
    @Column(name = "f_status")
    @GaModelField(text = "状态", name = "f_status")
    private Integer status;

    /**
     * The reply text. In the test, a report that was just added reads back with status 0, the
     * awaiting-reply state, before any answer exists.
     */
    @Column(name = "f_answer")
    @GaModelField(text = "答复", name = "f_answer")
    private String answer;

    @Column(name = "f_replytime")
    @GaModelField(text = "答复时间", name = "f_replytime")
    private Date replytime;

    @Transient
    @GaModelField(text = "附件", name = "")
    private List<CloudQueryErrorDescAttach> attachList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Date getReplytime() {
        return replytime;
    }

    public void setReplytime(Date replytime) {
        this.replytime = replytime;
    }

    public List<CloudQueryErrorDescAttach> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<CloudQueryErrorDescAttach> attachList) {
        this.attachList = attachList;
    }

    @Override
    public String id() {
        return this.id;
    }
}

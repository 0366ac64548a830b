/*
 * JPA entity for one row of tb_policy, an information item with its name, importance level,
 * publishing body and time, validity status, link, file type and push targets. Stored fields are
 * mapped one by one to columns with @Column, while temUrl and isfav are @Transient and exist only
 * on the loaded object, to be filled after reading. It implements GiCrudEntity keyed by a String
 * id.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_policy")
@GaModel(text = "信息仓")
public class TbPolicy implements GiCrudEntity<String> {

    /**
     * Hibernate's uuid2 generator fills this with a UUID string when the entity is persisted, so
     * new rows are normally saved without setting the id.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;
    /**
     * 信息 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 信息重要级别
     */
    @Column(name = "f_xxjb")
    private String xxjb;

    /**
     * 信息发布机构
     */
    @Column(name = "f_fbjg")
    private String fbjg;

    /**
     * 信息发布时间
     */
    @Column(name = "f_fbsj")
    private Timestamp fbsj;

    /**
     * 信息实效状态
     */
    @Column(name = "f_sxzt")
    private String sxzt;

    /**
     * 信息地址
     */
    @Column(name = "f_url")
    private String url;
    /**
     * Not stored in any column, so its value is lost when the entity is loaded again and must be
     * set each time after reading.
     */
    @Transient
    private String temUrl;

    /**
     * 文件类型
     */
    @Column(name = "f_type")
    private Integer type;

    /**
     * 推送机构
     */
    @Column(name = "f_orgs")
    private String orgs;

    /**
     * 推送用户
     */
    @Column(name = "f_userids")
    private String userIds;

    /**
     * 消息推送时间
     */
    @Column(name = "f_push_time")
    private String pushTime;

    /**
     * 当前用户是否收藏
     */
    @Transient
    private Integer isfav;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXxjb() {
        return xxjb;
    }

    public void setXxjb(String xxjb) {
        this.xxjb = xxjb;
    }

    public String getFbjg() {
        return fbjg;
    }

    public void setFbjg(String fbjg) {
        this.fbjg = fbjg;
    }

    public Timestamp getFbsj() {
        return fbsj;
    }

    /**
     * Stores the caller's Timestamp object itself, so later changes to that object also change
     * this field.
     */
    public void setFbsj(Timestamp fbsj) {
        this.fbsj = fbsj;
    }

    public String getSxzt() {
        return sxzt;
    }

    public void setSxzt(String sxzt) {
        this.sxzt = sxzt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTemUrl() {
        return temUrl;
    }

    public void setTemUrl(String temUrl) {
        this.temUrl = temUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Per-user favourite flag that is transient, so it has to be worked out for the current user
     * after loading and is never saved.
     */
    public Integer getIsfav() {
        return isfav;
    }

    public void setIsfav(Integer isfav) {
        this.isfav = isfav;
    }

    public String getOrgs() {
        return orgs;
    }

    public void setOrgs(String orgs) {
        this.orgs = orgs;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    /**
     * Push time is kept as a String column, unlike fbsj which is a Timestamp, so no date parsing
     * or checking happens here.
     */
    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }
}

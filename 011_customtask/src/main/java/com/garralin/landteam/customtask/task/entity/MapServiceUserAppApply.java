/*
 * Maps one row of a user's request for a map service, recording who applied, under which account,
 * for which service and region, its state and remark, and when and by whom it was verified. Its
 * key is a string that Hibernate's uuid2 generator fills in on insert. The serviceId column holds
 * the link to the service, while the mapServer association reads the same column and loads the
 * service row along with the request. Callers set serviceId to change which service is linked and
 * use getMapServer only to read it.
 */
package com.garralin.landteam.customtask.task.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
* Title: MapServiceUserAppApply
* Description:
* 用户申请地图服务实体
*/
@Entity
@Table(name = "tbsys_user_mapservice_appapply")
public class MapServiceUserAppApply implements GiCrudEntity<String> {

    //主键id
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    String id;

    //用户id
    @Column(name = "f_userid")
    Long userId;

    //申请地图服务id
    @Column(name = "f_serviceid")
    String serviceId;

    //申请状态
    @Column(name = "f_state")
    Integer state;

    //申请说明
    @Column(name = "f_remark")
    String remark;

    //行政区代码
    @Column(name = "f_xzqdm")
    String xzqdm;

    //申请时间
    @Column(name = "f_createtime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    Date createtime;

    //审核时间 可空
    @Column(name = "f_verifytime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    Date verifytime;

    //审核人id 可空
    @Column(name = "f_verifyuserid")
    Long verifyuserid;

    /**
     * Shares f_serviceid with serviceId, so insertable/updatable false keeps this side read-only.
     * Cascade spreads persist, merge, refresh and detach to the service row, but not remove, and
     * EAGER loads it with every apply. serialize = false hides it only from fastjson; Jackson still
     * writes it through the getter.
     */
    @JSONField(serialize = false)
    @OneToOne( cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH}, fetch = FetchType.EAGER)
    @JoinColumn(name = "f_serviceid", referencedColumnName = "f_id",
            nullable = false, insertable = false, updatable = false )
    MapServerServices mapServer;


    //申请账号
    @Column(name = "f_username")
    String username;

    //申请人名字 可空
    @Column(name = "f_rname")
    String rname;

    //总账号名称
    @Column(name = "f_pasteusername")
    String pasteUserName;

    //总账号ID
    @Column(name = "f_pasteuserid")
    Long pasteUserId;

    //更新时间
    @Column(name = "f_updatedate")
    Date updateDate;

    public Long getPasteUserId() {
        return pasteUserId;
    }

    public void setPasteUserId(Long pasteUserId) {
        this.pasteUserId = pasteUserId;
    }

    public String getPasteUserName() {
        return pasteUserName;
    }

    public void setPasteUserName(String pasteUserName) {
        this.pasteUserName = pasteUserName;
    }

    /**
     * updateDate carries no format annotation, so it is serialized with the mapper's default date
     * handling, unlike the two formatted times.
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * The key type String matches the GiCrudEntity<String> the class declares; when id is null on
     * insert, the uuid2 generator writes a UUID in its 36-character text form.
     */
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

    public String getServiceId() {
        return serviceId;
    }

    /**
     * This is the only property that writes f_serviceid; an already loaded mapServer keeps
     * pointing at the old service until the entity is reloaded or refreshed.
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    /**
     * Jackson writes createtime and verifytime as yyyy-MM-dd HH:mm:ss in GMT+8, so an instant at
     * 00:30 UTC comes out with the time 08:30:00.
     */
    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getVerifytime() {
        return verifytime;
    }

    public void setVerifytime(Date verifytime) {
        this.verifytime = verifytime;
    }

    public Long getVerifyuserid() {
        return verifyuserid;
    }

    public void setVerifyuserid(Long verifyuserid) {
        this.verifyuserid = verifyuserid;
    }

    public MapServerServices getMapServer() {
        return mapServer;
    }

    /**
     * Assigning a service here does not change f_serviceid, but on persist or merge of this
     * request the cascade also persists or merges the assigned service.
     */
    public void setMapServer(MapServerServices mapServer) {
        this.mapServer = mapServer;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }
}

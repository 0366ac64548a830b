/*
 * Holds one share record of a 随手拍 item, persisted by JPA as a row of tb_apic_share. Stored columns
 * link the original item id (oldId) to a newly generated id (newId), and hold the sharing and
 * target users, both timestamps, and integer status and type codes whose meanings come from
 * ApicShareStatusEnum and ApicShareTypeEnum. Fields marked @Transient are not stored: the target's
 * name, the YX-account flag, the image, the loaded AppBasic and the ShareTarget. JPA does not fill
 * them on load, so they stay null unless code sets them.
 */
package com.garralin.landteam.suishoupai.model.pub.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.garralin.landteam.landcloud.core.model.base.dto.ShareTarget;
import com.garralin.landteam.landcloud.core.model.base.entity.AppBasic;
import com.garralin.landteam.suishoupai.model.pub.enums.ApicShareStatusEnum;
import com.garralin.landteam.suishoupai.model.pub.enums.ApicShareTypeEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The String type argument of GiCrudEntity matches the type of the f_id key that id() returns.
 */
@Entity
@Table(name = "tb_apic_share")
@GaModel(text = "随手拍分享表")
public class APicShare implements GiCrudEntity<String> {

    /**
     * 主键
     */
    @Id
    @Column(name = "f_id")
    @GaModelField(name = "", text = "主键")
    protected String id;

    /**
     * 随手拍id
     */
    @Column(name = "f_oldid")
    @GaModelField( text = "随手拍id")
    String oldId;

    /**
     * 新生成的随手拍id
     */
    @GaModelField( text = "新生成的随手拍id")
    @Column(name = "f_newid")
    String newId;

    /**
     * 分享用户
     */
    @GaModelField( text = "分享用户")
    @Column(name = "f_usershare")
    Long userShare;

    /**
     * 目标用户
     */
    @GaModelField( text = "目标用户")
    @Column(name = "f_usertarget")
    String userTarget;

    /**
     * 分享时间
     */
    @GaModelField( text = "分享时间")
    @Column(name = "f_sharetime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    Date shareTime;

    /**
     * 接收时间
     */
    @GaModelField( text = "接收时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @Column(name = "f_accepttime")
    Date acceptTime;

    /**
     * 分享状态
     */
    @GaModelField( text = "分享状态", em = ApicShareStatusEnum.class)
    @Column(name = "f_status")
    Integer status;

    /**
     * 分享类型
     */
    @GaModelField( text = "分享类型", em = ApicShareTypeEnum.class)
    @Column(name = "f_sharetype")
    Integer shareType;

    /**
     * 随手拍信息
     */
    @GaModelField(text = "随手拍信息")
    @Column(name = "f_appbasicinfo")
    String appBasicInfo;
    /**
     * appBasicInfo is persisted to f_appbasicinfo as a plain String, apart from the transient
     * oldBasic object, so setting one does not update the other.
     */
    public String getAppBasicInfo() {
        return appBasicInfo;
    }

    public void setAppBasicInfo(String appBasicInfo) {
        this.appBasicInfo = appBasicInfo;
    }

    /**
     * 目标用户名称
     */
    @Transient
    @GaModelField(text = "null", name = "")
    String userTargetName;

    /**
     * 目标用户是否拥有YX账号
     */
    @Transient
    @GaModelField(text = "null", name = "")
    Boolean targetHasYXAccount;

    public String getUserTargetName() {
        return userTargetName;
    }

    public void setUserTargetName(String userTargetName) {
        this.userTargetName = userTargetName;
    }

    /**
     * A Boolean wrapper, so null means the flag was never set, which differs from false; it is
     * also transient and not stored.
     */
    public Boolean getTargetHasYXAccount() {
        return targetHasYXAccount;
    }

    public void setTargetHasYXAccount(Boolean targetHasYXAccount) {
        this.targetHasYXAccount = targetHasYXAccount;
    }

    /**
     * 图片配图
     */
    @Transient
    @GaModelField(text = "null", name = "")
    String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 随手拍信息
     */
    @Transient
    @GaModelField(text = "null", name = "")
    AppBasic oldBasic;

    /**
     * 分享目标
     */
    @Transient
    @GaModelField(text = "null", name = "")
    ShareTarget target;

    /**
     * GiCrudEntity uses this identifier accessor, and it returns the same field as getId(), so
     * setId() changes both.
     */
    @Override
    public String id() {
        return this.id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * userShare is a Long while userTarget is a String, so comparing the two user ids needs a
     * conversion first.
     */
    public Long getUserShare() {
        return userShare;
    }

    public void setUserShare(Long userShare) {
        this.userShare = userShare;
    }

    public String getUserTarget() {
        return userTarget;
    }

    public void setUserTarget(String userTarget) {
        this.userTarget = userTarget;
    }

    /**
     * Jackson writes both dates as yyyy-MM-dd HH:mm:ss in GMT+8; for example, an instant of 00:30
     * UTC is written as 08:30 on the same day.
     */
    public Date getShareTime() {
        return shareTime;
    }

    public void setShareTime(Date shareTime) {
        this.shareTime = shareTime;
    }

    public Date getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(Date acceptTime) {
        this.acceptTime = acceptTime;
    }

    /**
     * The value is meant to be an ApicShareStatusEnum code, 0 or 1, but the setter accepts any
     * Integer, including null.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getOldId() {
        return oldId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public String getNewId() {
        return newId;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public AppBasic getOldBasic() {
        return oldBasic;
    }

    public void setOldBasic(AppBasic oldBasic) {
        this.oldBasic = oldBasic;
    }

    /**
     * The value is meant to be an ApicShareTypeEnum code, 1 or 2, and the setter does not check
     * it.
     */
    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public ShareTarget getTarget() {
        return target;
    }

    public void setTarget(ShareTarget target) {
        this.target = target;
    }
}

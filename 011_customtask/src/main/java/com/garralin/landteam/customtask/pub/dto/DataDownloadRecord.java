/*
 * JPA entity mapped to table tb_data_download_record that holds one data download job: its name,
 * start and end times, counts of tb entries, pictures, videos and voice files, attachment size,
 * state, user-cancel flag, error message, task id, tbIds, user id and url. Every field except
 * _3dModelCount and isBatchOpr is mapped to a column. Those two are @Transient, so they live only
 * in memory and are never read from or written to the table. The class is keyed by the String id
 * required by GiCrudEntity<String>, and its accessors store and return values as given, with no
 * validation or defaults.
 */
package com.garralin.landteam.customtask.pub.dto;

import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * <p>Title: DataDownloadRecord </p>
 * <p>Description: 数据下载记录</p>
 */
@Entity
@Table(name = "tb_data_download_record")
public class DataDownloadRecord implements Serializable,GiCrudEntity<String> {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape;
     * changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -5572350451729224935L;

    /**
     * The primary key has no generator annotation, so the caller must assign the id before
     * persisting.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_start_time")
    private Date startTime;

    @Column(name = "f_end_time")
    private Date endTime;

    /**
     * Counts use Integer rather than int, so an unknown count stays null and maps to a NULL column
     * instead of 0.
     */
    @Column(name = "f_tbcount")
    private Integer tbCount;

    @Column(name = "f_picture_count")
    private Integer pictureCount;

    @Column(name = "f_video_count")
    private Integer videoCount;

    @Column(name = "f_voice_count")
    private Integer voiceCount;

    @Column(name = "f_type")
    private Integer type;

    /**
     * Not persisted, so after an entity is loaded this stays null until a caller sets it.
     */
    @Transient
    private Integer _3dModelCount;

    @Column(name = "f_attach_size")
    private Double attachSize;

    // 状态，按枚举序号存储
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "f_state")
    private DataDownloadStateEnum state;

    /**
     * Integer, so null, 0 and other values are all distinct states for callers to handle.
     */
    @Column(name = "f_user_canceled")
    private Integer userCanceled;

    @Column(name = "f_error_msg")
    private String errorMsg;

    //业务id
    @Column(name = "f_taskid")
    private String taskId;

    //图斑ID
    @Column(name = "f_tbids")
    private String tbIds;

    /**
     * Long wrapper, so a record without a user keeps a NULL column instead of 0.
     */
    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_url")
    private String url;

    /**
     * 是否批量操作，不持久化
     */
    @Transient
    private boolean isBatchOpr;

    /**
     * 三维模型数量
     *
     * @return
     */
    public Integer get_3dModelCount() {
        // Returns only what was set in memory during this object's life; loading the entity never
        // fills it.
        return _3dModelCount;
    }

    public void set_3dModelCount(Integer _3dModelCount) {
        this._3dModelCount = _3dModelCount;
    }

    /**
     * Returns the stored Integer as is, which may be null.
     */
    public Integer getUserCanceled() {
        return this.userCanceled;
    }

    /**
     * Under JavaBeans naming, isBatchOpr and setBatchOpr expose a boolean property called
     * batchOpr, not isBatchOpr.
     */
    public boolean isBatchOpr() {
        return isBatchOpr;
    }

    public void setBatchOpr(boolean batchOpr) {
        isBatchOpr = batchOpr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getTbCount() {
        return tbCount;
    }

    public void setTbCount(Integer tbCount) {
        this.tbCount = tbCount;
    }

    public Integer getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(Integer pictureCount) {
        this.pictureCount = pictureCount;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public Integer getVoiceCount() {
        return voiceCount;
    }

    public void setVoiceCount(Integer voiceCount) {
        this.voiceCount = voiceCount;
    }

    public Double getAttachSize() {
        return attachSize;
    }

    public void setAttachSize(Double attachSize) {
        this.attachSize = attachSize;
    }

    /**
     * The enum is stored by ordinal, so reordering or inserting constants in DataDownloadStateEnum
     * changes the meaning of rows already saved.
     */
    public DataDownloadStateEnum getState() {
        return state;
    }

    public void setState(DataDownloadStateEnum state) {
        this.state = state;
    }

    public void setUserCanceled(Integer userCanceled) {
        this.userCanceled = userCanceled;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTbIds() {
        return tbIds;
    }

    public void setTbIds(String tbIds) {
        this.tbIds = tbIds;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Includes the transient fields too; null fields print as "null" and dates use
        // Date.toString.
        return "DataDownloadRecord{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", tbCount=" + tbCount +
                ", pictureCount=" + pictureCount +
                ", videoCount=" + videoCount +
                ", voiceCount=" + voiceCount +
                ", _3dModelCount=" + _3dModelCount +
                ", attachSize=" + attachSize +
                ", state=" + state +
                ", userCanceled=" + userCanceled +
                ", errorMsg='" + errorMsg + '\'' +
                ", taskId='" + taskId + '\'' +
                ", tbIds='" + tbIds + '\'' +
                ", userId=" + userId +
                ", url='" + url + '\'' +
                ", isBatchOpr=" + isBatchOpr +
                '}';
    }

}

/*
 * Holds one download record stored in tb_data_download_record: its name, start and end times,
 * counts of clues and of picture, video and voice attachments, attachment size, packing state,
 * cancel marker, error text, task and clue ids, user and file url. Every field has a plain getter
 * and setter, and toString prints them all. The 3D model count and the batch flag are transient,
 * so they keep their values only for the life of one object and are empty again after a load.
 */
package com.garralin.landteam.patrolclue.model.pub.entity;

import com.garralin.landteam.patrolclue.model.pub.enm.DataDownloadStateEnum;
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
 * 下载记录实体
 *
 */
@Entity
@Table(name = "tb_data_download_record")
public class DataDownloadRecordClue implements Serializable, GiCrudEntity<String> {
	/**
	 * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -5572350451729224935L;

	/**
	 * id
	 */
	@Id
	@Column(name = "f_id")
	private String id;

	/**
	 * 复核任务名称
	 */
	@Column(name = "f_name")
	private String name;

	/**
	 * 下载开始时间
	 */
	@Column(name = "f_start_time")
	private Date startTime;

	/**
	 * 结束时间
	 */
	@Column(name = "f_end_time")
	private Date endTime;
	/**
	 * 包含线索数
	 */
	@Column(name = "f_tbcount")
	private Integer tbCount;
	/**
	 * Each count is a nullable Integer column, so an unset count is stored as null rather than
	 * zero.
	 */
	@Column(name = "f_picture_count")
	private Integer pictureCount;
	@Column(name = "f_video_count")
	private Integer videoCount;
	@Column(name = "f_voice_count")
	private Integer voiceCount;
	/**
	 * Kept as a raw Integer, so no range of values is checked here.
	 */
	@Column(name = "f_type")
	private Integer type;

	/**
	 * Not mapped to a column, so it is null after every load until it is set again.
	 */
	@Transient
	private Integer _3dModelCount;

	/**
	 * 附件大小
	 */
	@Column(name = "f_attach_size")
	private Double attachSize;


	/**
	 * Stored by ordinal, so PACKING is 0, FINISTHE 1 and FAILED 2; reordering or inserting
	 * constants in DataDownloadStateEnum would change the meaning of rows already saved.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "f_state")
	private DataDownloadStateEnum state;

	/**
	 * Held as an Integer rather than a boolean, so it can also be null.
	 */
	@Column(name = "f_user_canceled")
	private Integer userCanceled;

	@Column(name = "f_error_msg")
	private String errorMsg;


	@Column(name="f_taskid")
	private String taskId;

	//线索下载有效
	@Column(name="f_tbids")
	private String tbIds;

	/**
	 * Boxed Long column, so a record can be saved with no user set.
	 */
	@Column(name="f_userid")
	private Long userId;

	//下载路径
	@Column(name="f_url")
	private String url;


	/**
	 * A transient primitive, so it starts as false and is never written to the table.
	 */
	@Transient
	private boolean isBatchOpr;
	/**
	 * The accessors keep the leading underscore of the field name.
	 */
	public Integer get_3dModelCount() {
		return _3dModelCount;
	}

	public void set_3dModelCount(Integer _3dModelCount) {
		this._3dModelCount = _3dModelCount;
	}


	public Integer getUserCanceled() {
		return userCanceled;
	}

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

	/**
	 * Labels the output DataDownloadRecord rather than the class name and prints both transient
	 * fields too, with dates in Date.toString form.
	 */
	@Override
	public String toString() {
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

/*
 * Plain mutable bean describing one media attachment: attachment id, source code, format and type,
 * storage and view URLs, metadata, jym, status, extra metadata text and user name. No field is
 * checked or derived from another.
 */
package com.garralin.landteam.customtask.pub.entity;

public class TaskTransformMedia {

    private String attachId;
    /**
     * Integer wrapper, so an unset source is null; unboxing it to int would throw
     * NullPointerException.
     */
    private Integer mediaSource;
    private String mediaFormat;
    private String mediaType;
    /**
     * url and viewUrl are stored separately and neither is derived from the other.
     */
    private String url;
    private String viewUrl;
    /**
     * Typed Object so any metadata value can be set, while otherMetaData holds text only.
     */
    private Object mediaMeta;
    private String jym;
    /**
     * status is plain text here, with no enum attached.
     */
    private String status;
    private String otherMetaData;
    private String userName;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public Integer getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(Integer mediaSource) {
        this.mediaSource = mediaSource;
    }

    public String getMediaFormat() {
        return mediaFormat;
    }

    public void setMediaFormat(String mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public Object getMediaMeta() {
        return mediaMeta;
    }

    public void setMediaMeta(Object mediaMeta) {
        this.mediaMeta = mediaMeta;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOtherMetaData() {
        return otherMetaData;
    }

    public void setOtherMetaData(String otherMetaData) {
        this.otherMetaData = otherMetaData;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

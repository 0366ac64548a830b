/*
 * Carries one media attachment between layers as a plain bean with getters and setters and no
 * other logic. Position, camera angles, file location and URLs, and flight and tiling data are
 * kept as independent fields. No setter validates, converts or derives anything, and no field is
 * kept in step with another. Boxed types are used throughout, so null means unset and callers must
 * check before unboxing. Fields mix protected, private and package-private access, but every one
 * has a public accessor pair.
 */
package com.garralin.landteam.landcloud.servface.base.dto;

import com.gw.base.data.model.annotation.GaModel;

/**
 * GaModel attaches a text label to the class for the gw base framework; the annotation has no
 * effect on the accessors below.
 */
@GaModel(text = "附件传输对象")
public class AppMediaDTO {
    /**
     * 主键
     */
    protected String id;

    /**
     * 巡查对象关联
     */
    protected String galleryid;

    /**
     * 类型 0：照片 1：视频
     */
    protected Integer type;

    /**
     * 媒体文件创建日期
     */
    protected String time;

    /**
     * 媒体文件创建位置 x
     */
    protected Double lon;

    /**
     * 媒体文件创建位置 y
     */
    protected Double lat;

    /**
     * 媒体文件创建方位角
     */
    protected String azimuth;

    /**
     * 媒体文件创建俯仰角
     */
    protected String pitch;

    /**
     * 媒体文件创建位置 geom 点
     */
    protected String shape;

    /**
     * 视频录制时间
     */
    protected String videorecord;

    /**
     * 媒体文件存放路径
     */
    protected String serverpath;

    /**
     * 媒体文件时长
     */
    protected Integer mediatimelength;


    /**
     * Stored as a Double exactly as set; this class applies no unit or conversion.
     */
    protected Double mediasize;
    /**
     * FILEID
     */
    protected String fileId;
    /**
     * 下载链接
     */
    protected String downloadUrl;
    /**
     * 默认选择标识 1:默认选中 0:未选中
     */
    protected Integer mark;
    /**
     * 媒体文件来源 10:安卓 11:IOS
     */
    protected Integer typetype;

    /**
     * 创建人
     */
    protected String username;
    /**
     * 文件名称
     */
    protected String fileName;
    /**
     * 飞行离轮次
     */
    protected Integer groupCode;
    /**
     * 飞行轮次
     */
    protected Integer round;

    protected Integer deviceSource; //采集设备来源 1：影像通


    private  String metaInfo; //元数据
    private String jym ;     //校验码


    private String viewUrl; //文件访问路径

    private String appKey;  //业务标识

    private String createTime; //创建时间

    private String tileState;  //切片状态

    private String tileUrl; //切片URL

    private String scale;  // scale 地图缩放比例级别

    private Double psgd;   //拍摄高度

    private Double takeOffLon;   //起飞点经度

    private Double takeOffLat;   //起飞点纬度

    private Double takeOffHeight; //起飞点高度

    private Double takeOffAltitude;   //起飞点海拔

    private Integer psAltitude;   //拍摄海拔高度

    /**
     * Integer flag with no constraint on its values; its accessors sit at the end of the class.
     */
    private Integer ispush;

    protected String fromSource;  //数据的来源（手机采集还是拉取第三方数据）

    /**
     * These six fields are package-private, so code in the same package can write them without the
     * setters.
     */
    Integer f35mmfocal;
    Integer roll;
    Integer dimWidth;
    Integer dimHeight;
    Double area;
    /**
     * Kept as a plain String; no digest is computed or checked here, so it only matches the file
     * if the caller set it from that file.
     */
    String sm3;

    public Integer getF35mmfocal() {
        return f35mmfocal;
    }

    public void setF35mmfocal(Integer f35mmfocal) {
        this.f35mmfocal = f35mmfocal;
    }

    public Integer getRoll() {
        return roll;
    }

    public void setRoll(Integer roll) {
        this.roll = roll;
    }

    public Integer getDimWidth() {
        return dimWidth;
    }

    public void setDimWidth(Integer dimWidth) {
        this.dimWidth = dimWidth;
    }

    public Integer getDimHeight() {
        return dimHeight;
    }

    public void setDimHeight(Integer dimHeight) {
        this.dimHeight = dimHeight;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public String getSm3() {
        return sm3;
    }

    public void setSm3(String sm3) {
        this.sm3 = sm3;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGalleryid() {
        return galleryid;
    }

    public void setGalleryid(String galleryid) {
        this.galleryid = galleryid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        // Accepts any Integer, including null; values other than the documented 0 and 1 are stored
        // unchanged.
        this.type = type;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        // Raw string with no format check; time and createTime are separate fields and neither
        // updates the other.
        this.time = time;
    }


    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        // Updating lon or lat leaves shape untouched, so a caller that moves the point must also
        // reset shape to keep them consistent.
        this.lon = lon;
    }


    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }


    public String getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(String azimuth) {
        // Azimuth and pitch are Strings, so numeric parsing falls to the caller; a non-numeric
        // value is stored unchanged.
        this.azimuth = azimuth;
    }


    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }


    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        // Holds the point geometry as text independent of lon and lat; nothing here checks that
        // the two agree.
        this.shape = shape;
    }


    public String getVideorecord() {
        return videorecord;
    }

    public void setVideorecord(String videorecord) {
        this.videorecord = videorecord;
    }


    public String getServerpath() {
        return serverpath;
    }

    public void setServerpath(String serverpath) {
        // serverpath, downloadUrl, viewUrl and tileUrl are four separate fields; setting one does
        // not fill in the others.
        this.serverpath = serverpath;
    }


    public Integer getMediatimelength() {
        // Returns null until set, so unboxing to int without a check throws NullPointerException.
        return mediatimelength;
    }

    public void setMediatimelength(Integer mediatimelength) {
        this.mediatimelength = mediatimelength;
    }


    public Double getMediasize() {
        return mediasize;
    }

    public void setMediasize(Double mediasize) {
        this.mediasize = mediasize;
    }


    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }


    public Integer getMark() {
        return mark;
    }

    public void setMark(Integer mark) {
        // Only 1 and 0 are documented, but any Integer or null is stored.
        this.mark = mark;
    }


    public Integer getTypetype() {
        return typetype;
    }

    public void setTypetype(Integer typetype) {
        // Source codes 10 and 11 are documented; other values pass through unchecked.
        this.typetype = typetype;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public Integer getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(Integer groupCode) {
        // groupCode and round are set independently; no pairing between them is enforced.
        this.groupCode = groupCode;
    }


    public Integer getRound() {
        return round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public Integer getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(Integer deviceSource) {
        this.deviceSource = deviceSource;
    }


    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        // Stored as given, with no verification against the file.
        this.jym = jym;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTileState() {
        return tileState;
    }

    public void setTileState(String tileState) {
        // Free-form String; no set of tile states is enforced here.
        this.tileState = tileState;
    }

    public String getTileUrl() {
        return tileUrl;
    }

    public void setTileUrl(String tileUrl) {
        this.tileUrl = tileUrl;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        // The zoom level is a String, so a caller comparing levels numerically must parse it
        // first.
        this.scale = scale;
    }

    public Double getPsgd() {
        return psgd;
    }

    public void setPsgd(Double psgd) {
        this.psgd = psgd;
    }

    public Double getTakeOffLon() {
        return takeOffLon;
    }

    public void setTakeOffLon(Double takeOffLon) {
        this.takeOffLon = takeOffLon;
    }

    public Double getTakeOffLat() {
        return takeOffLat;
    }

    public void setTakeOffLat(Double takeOffLat) {
        this.takeOffLat = takeOffLat;
    }

    public Double getTakeOffHeight() {
        return takeOffHeight;
    }

    public void setTakeOffHeight(Double takeOffHeight) {
        this.takeOffHeight = takeOffHeight;
    }

    public Double getTakeOffAltitude() {
        return takeOffAltitude;
    }

    public void setTakeOffAltitude(Double takeOffAltitude) {
        // takeOffAltitude is a Double while psAltitude is an Integer, so comparing the two may
        // need rounding on the caller side.
        this.takeOffAltitude = takeOffAltitude;
    }

    public Integer getPsAltitude() {
        return psAltitude;
    }

    public void setPsAltitude(Integer psAltitude) {
        // Integer, unlike the other height fields, so fractional altitudes cannot be stored here.
        this.psAltitude = psAltitude;
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setFromSource(String fromSource) {
        // Free-form String naming where the data came from; no values are enforced.
        this.fromSource = fromSource;
    }

    public Integer getIspush() {
        // Returns null if the flag was never set.
        return ispush;
    }

    public void setIspush(Integer ispush) {
        this.ispush = ispush;
    }
}

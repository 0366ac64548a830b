/*
 * Carries one perception achievement record: its ids, device, location, alarm details and a list
 * of media captures as MediaResultDTO. Every value except the list is a String, including the
 * alarm time and the geometry. Objects are filled either through the no-arg constructor plus
 * setters or through the all-args constructor.
 */
package com.garralin.landteam.onemap.model.dto;

import com.gw.base.data.model.annotation.GaModelField;

import java.util.List;

public class TskPerceptionAchievementDto {

    /**
     * The annotation name here is f_id, while every other field repeats its text as its name.
     */
    @GaModelField(text = "关键字", name = "f_id")
    private String id;

    /**
     * The annotation text gives the codes 1 for tower and 2 for drone. The value is kept as a
     * String, not checked against them.
     */
    @GaModelField(text = "成果类型 1铁塔 2无人机", name = "成果类型 1铁塔 2无人机")
    private String type;

    @GaModelField(text = "设备唯一主键", name = "设备唯一主键")
    private String deviceid;

    /**
     * Each entry holds one capture's path, position and angles.
     */
    @GaModelField(text = "源成果路径", name = "源成果路径")
    private List<MediaResultDTO> sourceurls;

    @GaModelField(text = "坐落位置", name = "坐落位置")
    private String addr;

    @GaModelField(text = "事件id", name = "事件id")
    private String eventId;

    @GaModelField(text = "政区", name = "政区")
    private String xzqdm;

    /**
     * The alarm time is kept as a String, so no date format is enforced here.
     */
    @GaModelField(text = "报警时间", name = "报警时间")
    private String bjsj;

    /**
     * The geometry is held as text and never parsed in this class.
     */
    @GaModelField(text = "wkt", name = "wkt")
    private String wkt;

    @GaModelField(text = "报警类型", name = "报警类型")
    private String bjlx;

    /**
     * Declared explicitly because the all-args constructor below removes Java's default one.
     */
    public TskPerceptionAchievementDto() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getBjsj() {
        return bjsj;
    }

    public void setBjsj(String bjsj) {
        this.bjsj = bjsj;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public String getBjlx() {
        return bjlx;
    }

    public void setBjlx(String bjlx) {
        this.bjlx = bjlx;
    }

    public List<MediaResultDTO> getSourceurls() {
        return sourceurls;
    }

    public void setSourceurls(List<MediaResultDTO> sourceurls) {
        this.sourceurls = sourceurls;
    }

    /**
     * The arguments follow field declaration order, and the list reference is stored directly
     * without copying.
     */
    public TskPerceptionAchievementDto(String id, String type, String deviceid, List<MediaResultDTO> sourceurls, String addr, String eventId, String xzqdm, String bjsj, String wkt, String bjlx) {
        this.id = id;
        this.type = type;
        this.deviceid = deviceid;
        this.sourceurls = sourceurls;
        this.addr = addr;
        this.eventId = eventId;
        this.xzqdm = xzqdm;
        this.bjsj = bjsj;
        this.wkt = wkt;
        this.bjlx = bjlx;
    }


}

/*
 * Describes one media capture: its source path, position and camera angles. Each field carries a
 * GaModelField label, and values are set through the all-args constructor or the plain setters.
 */
package com.garralin.landteam.onemap.model.dto;

import com.gw.base.data.model.annotation.GaModelField;

public class MediaResultDTO {

    @GaModelField(text = "源成果路径", name = "源成果路径")
    private String sourceurl;

    /**
     * Longitude and latitude are boxed Double values, so either can be null. The angle and height
     * fields below are kept as String, not numbers.
     */
    @GaModelField(text = "经度", name = "经度")
    private Double lon;

    @GaModelField(text = "纬度", name = "纬度")
    private Double lat;

    @GaModelField(text = "方位角", name = "方位角")
    private String azimuth;

    @GaModelField(text = "俯仰角", name = "俯仰角")
    private String pitch;

    /**
     * Labelled altitude above sea level, as opposed to psgd, which is labelled relative shooting
     * height.
     */
    @GaModelField(text = "海拔高度", name = "海拔高度")
    private String jdgd;

    @GaModelField(text = "拍摄高度（相对高度）", name = "拍摄高度（相对高度）")
    private String psgd;

    public String getSourceurl() {
        return sourceurl;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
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
        this.azimuth = azimuth;
    }

    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    public String getJdgd() {
        return jdgd;
    }

    public void setJdgd(String jdgd) {
        this.jdgd = jdgd;
    }

    public String getPsgd() {
        return psgd;
    }

    public void setPsgd(String psgd) {
        this.psgd = psgd;
    }

    /**
     * This is the only constructor, so Java generates no no-arg one. Arguments are stored in field
     * order without checks, so nulls are kept.
     */
    public MediaResultDTO(String sourceurl, Double lon, Double lat, String azimuth, String pitch, String jdgd, String psgd) {
        this.sourceurl = sourceurl;
        this.lon = lon;
        this.lat = lat;
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.jdgd = jdgd;
        this.psgd = psgd;
    }
}

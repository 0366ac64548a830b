/*
 * Mutable carrier for one query reply: a summary string of overlaid land classes, the request time
 * and ids, a success flag, a point given as longitude and latitude text, a geometry in WKT, and mj
 * held as text. The fields are protected, so subclasses can read them directly. Every field has a
 * plain getter and setter, and no value is checked or converted.
 */
package com.garralin.landteam.cloudquery.model.pub.dto;

public class CloudQueryDTO {


    protected String unionnames;    //最大叠加地类，如：果园15.9622%|其他草地14.2903%|其他林地11.7361%|旱地9.5114%|有林地6.2317%|池塘1.1843%

    protected String querytime;                     //请求时间

    protected String f_requestid;                   //用户请求查询ID

    /**
     * A boxed Integer, so a DTO that was never filled in reports null here rather than 0 or 1.
     */
    protected Integer unionstates;                   //0-失败，1-成功

    /**
     * The coordinates stay as strings, and nothing here parses them or checks their range.
     */
    protected String lon;

    protected String lat;

    protected String wkt;

    protected String f_id;                              //数据id


    protected String mj;


    public String getUnionnames() {
        return unionnames;
    }

    public void setUnionnames(String unionnames) {
        this.unionnames = unionnames;
    }

    public String getQuerytime() {
        return querytime;
    }

    public void setQuerytime(String querytime) {
        this.querytime = querytime;
    }

    public String getF_requestid() {
        return f_requestid;
    }

    public void setF_requestid(String f_requestid) {
        this.f_requestid = f_requestid;
    }

    public Integer getUnionstates() {
        return unionstates;
    }

    public void setUnionstates(Integer unionstates) {
        this.unionstates = unionstates;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getMj() {
        return mj;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }
}

/*
 * JPA entity for tb_app_media, one row per media file, with each field bound to an f_-prefixed
 * column. Besides the link key it holds file locations and ids, position and orientation values,
 * image size and focal data, take-off position values, tile state, check and submit status, and
 * ids and names that tie the file to tasks and tables. Lombok generates most accessors, but four
 * fields named with a lowercase f followed by an uppercase letter get hand-written ones.
 */
package com.garralin.landteam.landcloud.core.model.base.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 多媒体附件（照片、视频、音频等），按 galleryid 关联业务数据
 */
@Data
@Entity
@Table(name = "tb_app_media")
public class AppMedia implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_fid")
    private String fId;

    @Column(name = "f_galleryid")
    private String galleryid;

    @Column(name = "f_type")
    private Integer type;

    @Column(name = "f_typetype")
    private Integer typetype;

    @Column(name = "f_time")
    protected String time;

    @Column(name = "f_lon")
    private Double lon;

    @Column(name = "f_lat")
    private Double lat;

    @Column(name = "f_shape")
    private String shape;

    /**
     * azimuth and pitch are Strings but roll is an Integer, so code that reads the three together
     * must convert each type differently.
     */
    @Column(name = "f_azimuth")
    private String azimuth;

    @Column(name = "f_pitch")
    private String pitch;

    @Column(name = "f_roll")
    private Integer roll;

    /**
     * serverpath, downloadUrl, viewUrl and fileId are separate columns; nothing here derives one
     * from another.
     */
    @Column(name = "f_serverpath")
    private String serverpath;

    @Column(name = "f_downloadurl")
    private String downloadUrl;

    @Column(name = "f_viewurl")
    private String viewUrl;

    @Column(name = "f_fileid")
    private String fileId;

    @Column(name = "f_mediasize")
    private Double mediasize;

    @Column(name = "f_mediatimelength")
    private Integer mediatimelength;

    @Column(name = "f_videorecord")
    private String videorecord;

    @Column(name = "f_mark")
    private Integer mark;

    @Column(name = "f_username")
    private String username;

    @Column(name = "f_sm3")
    private String sm3;

    @Column(name = "f_jym")
    private String jym;

    @Column(name = "f_zsdm")
    private String zsdm;

    @Column(name = "f_psgd")
    private Double psgd;

    @Column(name = "f_psfyj")
    private String psfyj;

    @Column(name = "f_jdgd")
    private Double jdgd;

    @Column(name = "f_dimwidth")
    private Integer dimWidth;

    @Column(name = "f_dimheight")
    private Integer dimHeight;

    /**
     * Java identifiers cannot start with a digit, so column f_35mmfocal maps to a field prefixed
     * with f.
     */
    @Column(name = "f_35mmfocal")
    private Double f35mmfocal;

    @Column(name = "f_focal")
    private Double focal;

    @Column(name = "f_scale")
    private Double scale;

    @Column(name = "f_area")
    private Double area;

    @Column(name = "f_am")
    private Double am;

    @Column(name = "f_an")
    private Double an;

    @Column(name = "f_appkey")
    private String appKey;

    /**
     * createTime is a Date, while time above and checkTime below are Strings.
     */
    @Column(name = "f_createtime")
    private Date createTime;

    @Column(name = "f_device_source")
    private Integer deviceSource;

    @Column(name = "f_groupcode")
    private Integer groupCode;

    @Column(name = "f_metainfo")
    private String metaInfo;

    @Column(name = "f_tilestate")
    private Integer tileState;

    @Column(name = "f_tileurl")
    private String tileUrl;

    @Column(name = "f_takeofflon")
    private Double takeOffLon;

    @Column(name = "f_takeofflat")
    private Double takeOffLat;

    @Column(name = "f_takeoffheight")
    private Double takeOffHeight;

    @Column(name = "f_takeoffaltitude")
    private Double takeOffAltitude;

    @Column(name = "f_psaltitude")
    private Double psAltitude;

    @Column(name = "f_bizid")
    private String bizId;

    @Column(name = "f_checkid")
    private String checkId;

    @Column(name = "f_checkstatus")
    private String checkStatus;

    @Column(name = "f_checktime")
    private String checkTime;

    @Column(name = "f_dataid")
    private String dataId;

    @Column(name = "f_newid")
    private String newid;

    @Column(name = "f_submitstatus")
    private String submitStatus;

    @Column(name = "f_tableid")
    private String tableid;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_ffieldid")
    private String fFieldid;

    @Column(name = "f_ftableid")
    private String fTableid;

    @Column(name = "f_ftablename")
    private String fTablename;

    @Column(name = "f_xzqdm")
    private String xzqdm;

    @Column(name = "f_tablename")
    private String tableName;

    /**
     * Lombok would name this getter getFId, but it generates nothing when a method with the same
     * name, ignoring case, already exists, so these hand-written getfId and setfId take its place.
     * JavaBeans introspection turns getfId into the property fId, which matches the field name,
     * whereas getFId would yield the property FId.
     */
    public String getfId() { return fId; }
    public void setfId(String fId) { this.fId = fId; }
    /**
     * The same pattern applies to fFieldid, fTableid and fTablename: the lowercase f after get
     * keeps each bean property name identical to its field.
     */
    public String getfFieldid() { return fFieldid; }
    public void setfFieldid(String fFieldid) { this.fFieldid = fFieldid; }
    public String getfTableid() { return fTableid; }
    public void setfTableid(String fTableid) { this.fTableid = fTableid; }
    public String getfTablename() { return fTablename; }
    public void setfTablename(String fTablename) { this.fTablename = fTablename; }
}

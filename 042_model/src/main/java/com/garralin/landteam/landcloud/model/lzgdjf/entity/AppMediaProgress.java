/*
 * Maps rows of tb_app_media_process with the same columns as the tb_app_fj entity except
 * f_file_name, so the two classes must be edited together when a shared column changes. Lombok
 * @Data supplies accessors plus equals, hashCode and toString over all fields. The id has no
 * generator, and only opertime has a JSON date format.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "tb_app_media_process")
public class AppMediaProgress implements  GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    protected String id;

    @Column(name = "f_galleryid")
    protected String galleryid;

    @Column(name = "f_type")
    protected Integer type;

    @Column(name = "f_time")
    protected String time;

    @Column(name = "f_lon")
    protected Double lon;

    @Column(name = "f_lat")
    protected Double lat;

    @Column(name = "f_azimuth")
    protected String azimuth;

    @Column(name = "f_pitch")
    protected String pitch;

    @Column(name = "f_shape")
    protected String shape;

    @Column(name = "f_videorecord")
    protected String videorecord;

    @Column(name = "f_serverpath")
    protected String serverpath;

    @Column(name = "f_mediatimelength")
    protected Integer mediatimelength;

    @Column(name = "f_mediasize")
    protected Double mediasize;

    @Column(name = "f_fileid")
    protected String fileId;

    @Column(name = "f_downloadurl")
    protected String downloadUrl;

    @Column(name = "f_mark")
    protected Integer mark;

    @Column(name = "f_typetype")
    protected Integer typetype;

    @Column(name = "f_username")
    protected String username;

    /**
     * Integer here, matching the f_state column type of the sibling tb_app_fj entity.
     */
    @Column(name = "f_state")
    protected Integer state;

    @Column(name = "f_operuid")
    protected Long operuid;

    /**
     * Serialized by Jackson as yyyy-MM-dd HH:mm:ss in GMT+8; the time and lon/lat fields get no
     * such handling.
     */
    @Column(name = "f_opertime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    protected Date opertime;
}

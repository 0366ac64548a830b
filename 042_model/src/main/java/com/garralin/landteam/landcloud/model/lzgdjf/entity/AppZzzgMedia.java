/*
 * Maps rows of tb_app_zzzg_media, linking a galleryid to state and mark integers, with a string id
 * assigned by the caller.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 整改附件
 */
@Data
@Entity
@Table(name = "tb_app_zzzg_media")
public class AppZzzgMedia implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_galleryid")
    private String galleryid;

    @Column(name = "f_state")
    private Integer state;

    /**
     * Boxed Integer; an unset mark stays null.
     */
    @Column(name = "f_mark")
    private Integer mark;
}

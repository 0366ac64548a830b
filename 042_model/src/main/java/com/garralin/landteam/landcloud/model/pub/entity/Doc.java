/*
 * Maps rows of tb_doc, each holding a path, an isForce integer and a version string, with an
 * assigned string id.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 文档
 */
@Data
@Entity
@Table(name = "tb_doc")
public class Doc implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_path")
    private String path;

    @Column(name = "f_isforce")
    private Integer isForce;

    /**
     * Kept as a String, so comparing versions by value compares text, not numbers.
     */
    @Column(name = "f_version")
    private String version;
}

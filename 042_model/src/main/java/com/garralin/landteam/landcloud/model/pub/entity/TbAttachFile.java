/*
 * Maps rows of tb_tb_attach_file, linking a bizId and a tbId with a level integer under an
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
 * 附件
 */
@Data
@Entity
@Table(name = "tb_tb_attach_file")
public class TbAttachFile implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_bizid")
    private String bizId;

    @Column(name = "f_tbid")
    private String tbId;

    /**
     * Boxed Integer, null until set.
     */
    @Column(name = "f_level")
    private Integer level;
}

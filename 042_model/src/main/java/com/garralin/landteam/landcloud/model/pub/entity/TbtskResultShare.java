/*
 * JPA entity for tbtsk_result_share holding a string key, an integer status and a creation time;
 * Lombok's @Data supplies the accessors and value equality over these three fields.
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
 * 成果共享
 */
@Data
@Entity
@Table(name = "tbtsk_result_share")
public class TbtskResultShare implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_create_time")
    private Date createTime;
}

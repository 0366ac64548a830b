/*
 * Maps a row of tb_delivery_task holding a user, region code, progress count, total, file path and
 * start/end times. Lombok creates a no-argument constructor for JPA and an all-arguments
 * constructor over the 11 fields in declaration order, from id through endtime.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "tb_delivery_task")
public class DeliveryTask implements GiCrudEntity<String> {
    /**
     * The key has no generator, so the caller supplies it.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_userid")
    private String userid;

    @Column(name = "f_username")
    private String username;

    @Column(name = "f_progress")
    private Integer progress;

    /**
     * state is a String here, unlike the Integer state fields of the media entities.
     */
    @Column(name = "f_state")
    private String state;

    @Column(name = "f_describe")
    private String describe;

    @Column(name = "f_xzqhbm")
    private String xzqhbm;

    /**
     * total and progress are separate Integers with no bound enforced between them in this class.
     */
    @Column(name = "f_total")
    private Integer total;

    @Column(name = "f_filepath")
    private String filepath;

    @Column(name = "f_starttime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    protected Date starttime;

    @Column(name = "f_endtime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    protected Date endtime;
}

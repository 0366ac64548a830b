/*
 * Maps one row of tb_sync_status through JPA; Lombok gives a five-argument constructor in field
 * order.
 */
package com.garralin.landteam.customtask.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "tb_sync_status")
public class TbSyncStatus implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_objectid")
    private String objectId;

    @Column(name = "f_object_type")
    private Integer objectType;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_tbid")
    private String tbid;

}

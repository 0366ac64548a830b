/*
 * Maps table map_service_user_apply, which links a text service id to a numeric user id. Its UUID
 * key is generated by Hibernate's uuid2 strategy when the row is first persisted.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import org.hibernate.annotations.GenericGenerator;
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
@Table(name = "map_service_user_apply")
public class MapServiceUserApply implements GiCrudEntity<String> {

    /**
     * Leave this null on new rows; the uuid2 generator assigns it on persist.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_serviceid")
    private String serviceId;

    @Column(name = "f_userid")
    private Long userId;

}

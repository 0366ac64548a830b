/*
 * Maps rows of bus_apps_manager, linking an apps id to a user id and user name through plain
 * string columns.
 */
package com.garralin.landteam.landcloud.model.businessapps.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 业务应用管理员
 */
@Data
@Entity
@Table(name = "bus_apps_manager")
public class BusAppsManagerPo implements Serializable {

    /**
     * No generator is declared, so the id must be set before persisting.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_appsid")
    private String appsId;

    @Column(name = "f_userid")
    private String userId;

    @Column(name = "f_username")
    private String userName;
}

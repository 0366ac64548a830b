/*
 * Maps table tbsys_power_consum: a row naming a mine with its organisation, address, status and
 * creation time, under a text key the caller assigns. It also carries an unmapped list of monthly
 * rows attached in memory. That list is JPA @Transient, not Java transient, so Lombok's equals,
 * hashCode and toString still include it.
 */
package com.garralin.landteam.customtask.task.entity;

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
@Table(name = "tbsys_power_consum")
public class TbsysPowerConsum implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_minename")
    private String mineName;

    @Column(name = "f_orgname")
    private String orgName;

    @Column(name = "f_address")
    private String address;

    /**
     * Stored as text here, whereas several other entities in this package keep status as an
     * Integer.
     */
    @Column(name = "f_status")
    private String status;

    @Column(name = "f_createtime")
    private java.util.Date createTime;

    /** The mine's latest months, filled by the power service. */
    @javax.persistence.Transient
    private java.util.List<TbsysPowerConsumMonth> tbsysPowerConsumMonths;

}

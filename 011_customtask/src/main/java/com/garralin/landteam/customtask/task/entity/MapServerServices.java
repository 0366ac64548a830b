/*
 * Maps table map_server_services, which has applicant, auditor, publisher, expiry, service type
 * and region columns. The id is generated on save. Column f_xzqdm is written only through the
 * xzqdm field, and region is a read-only view of that same column, which Hibernate resolves when
 * the entity is loaded.
 */
package com.garralin.landteam.customtask.task.entity;

import java.util.Date;
import com.garralin.landteam.landcloud.core.model.base.entity.Region;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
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
@Table(name = "map_server_services")
public class MapServerServices implements GiCrudEntity<String> {

    /**
     * Hibernate's uuid2 strategy fills this with a UUID string when the entity is persisted, so
     * callers leave it null on new rows.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_applydate")
    private Date applyDate;

    @Column(name = "f_applyuserid")
    private Long applyUserId;

    @Column(name = "f_auditdate")
    private Date auditDate;

    @Column(name = "f_auditopinion")
    private String auditOpinion;

    @Column(name = "f_audituserid")
    private Long auditUserId;

    @Column(name = "f_desc")
    private String desc;

    @Column(name = "f_expiredate")
    private Date expireDate;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_offlineurl")
    private String offlineurl;

    @Column(name = "f_publisher")
    private Long publisher;

    @Column(name = "f_publisher_orgname")
    private String publisher_orgname;

    @Column(name = "f_publisher_tel")
    private String publisher_tel;

    @Column(name = "f_publishtime")
    private Date publishtime;

    /**
     * Shares column f_xzqdm with xzqdm but is marked insertable=false and updatable=false, so
     * assigning a different region never changes the stored code; set xzqdm instead. If no Region
     * row matches the code, NotFound IGNORE leaves region null instead of raising an error.
     */
    @ManyToOne
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "f_xzqdm", insertable = false, updatable = false)
    private Region region;

    @Column(name = "f_servicename")
    private String serviceName;

    @Column(name = "f_servicetype")
    private Integer servicetype;

    @Column(name = "f_srid")
    private Integer srid;

    @Column(name = "f_status")
    private Integer status;

    /**
     * The writable copy of the region code. Changing it does not update the region field already
     * held in memory; that field shows the new Region only after the entity is reloaded.
     */
    @Column(name = "f_xzqdm")
    private String xzqdm;

    @Column(name = "f_year")
    private Integer year;

}

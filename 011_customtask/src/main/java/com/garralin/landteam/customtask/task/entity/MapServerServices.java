package com.garralin.landteam.customtask.task.entity;

import java.util.Date;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "map_server_services")
public class MapServerServices implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    private Date applyDate;

    private Long applyUserId;

    private Date auditDate;

    private String auditOpinion;

    private Long auditUserId;

    private String desc;

    private Date expireDate;

    private String name;

    private String offlineurl;

    private Long publisher;

    private String publisher_orgname;

    private String publisher_tel;

    private Date publishtime;

    private String region;

    private String serviceName;

    private Integer servicetype;

    private Integer srid;

    private Integer status;

    private String xzqdm;

    private Integer year;

}

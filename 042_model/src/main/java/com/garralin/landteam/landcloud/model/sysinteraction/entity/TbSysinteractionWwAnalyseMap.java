/*
 * JPA entity for tb_tb_sysinteraction_ww_analyse_map that pairs a string key with a template id.
 * Lombok's @Data generates the accessors and equality.
 */
package com.garralin.landteam.landcloud.model.sysinteraction.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 外网分析映射
 */
@Data
@Entity
@Table(name = "tb_tb_sysinteraction_ww_analyse_map")
public class TbSysinteractionWwAnalyseMap implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_templateid")
    private String templateid;
}

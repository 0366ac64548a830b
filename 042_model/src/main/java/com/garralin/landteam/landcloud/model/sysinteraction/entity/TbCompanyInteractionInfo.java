/*
 * JPA entity for tb_tb_company_interaction_info linking a task code to a company code under a
 * string key. Lombok's @Data gives the accessors and equality over all three fields.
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
 * 企业交互信息
 */
@Data
@Entity
@Table(name = "tb_tb_company_interaction_info")
public class TbCompanyInteractionInfo implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_taskcode")
    private String taskcode;

    @Column(name = "f_companycode")
    private String companycode;
}

package com.garralin.landteam.landcloud.model.cgjcyj.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 成果检查预警任务
 */
@Data
@Entity
@Table(name = "tb_cgjcyj_task")
public class CgjcyjTask implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;
}

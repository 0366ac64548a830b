/*
 * JPA entity for tb_tb_zhdd_zdzbtj that maps only the string key f_id, so saving or loading it
 * touches no other column.
 */
package com.garralin.landteam.landcloud.model.statistics.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 指挥调度指标统计
 */
@Data
@Entity
@Table(name = "tb_tb_zhdd_zdzbtj")
public class TbZhddZdzbtj implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;
}

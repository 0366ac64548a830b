/*
 * Maps rows of tb_ft_application to an entity holding only its string primary key, which callers
 * must assign.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 文件交换应用
 */
@Data
@Entity
@Table(name = "tb_ft_application")
public class FtApplication implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;
}

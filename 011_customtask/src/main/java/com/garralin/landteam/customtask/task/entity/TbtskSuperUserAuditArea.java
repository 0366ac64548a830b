package com.garralin.landteam.customtask.task.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 任务超级质检员审核权限配置
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class TbtskSuperUserAuditArea implements GiCrudEntity<String> {

    /**
     * 主键
     */
    @Id
    @Column(name = "f_id")
    private Long id;

    /**
     * 任务ID
     */
    @Column(name = "f_taskid")
    private String taskId;

    /**
     * 配置的超级质检员ID
     */
    @Column(name = "f_userid")
    private String userId;

    /**
     * 级别
     */
    @Column(name = "f_level")
    private Short level;

    /**
     * 配置的任务区域
     */
    @Column(name = "f_regioncode")
    private String regionCode;

    /**
     * 配置区域的名称
     */
    @Transient
    private String regionName;
}

/*
 * JPA entity for tb_tb_sync_msg_process_log that maps only the string key f_id; saving or loading
 * it touches no other column.
 */
package com.garralin.landteam.landcloud.model.uis.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 同步消息处理日志
 */
@Data
@Entity
@Table(name = "tb_tb_sync_msg_process_log")
public class TbSyncMsgProcessLog implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;
}

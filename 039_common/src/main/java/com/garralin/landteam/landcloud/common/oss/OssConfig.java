/*
 * JPA entity mapping one row of tb_oss_config, keyed by serverId, with accessors generated by
 * Lombok. Each row holds a storage type, a public and an internal endpoint, a bucket, a key pair,
 * a source tag and a token configuration string. Selecting the default row is left to callers,
 * which read isdefault.
 */
package com.garralin.landteam.landcloud.common.oss;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 对象存储配置（tb_oss_config）：类型 ali/huawei/aws、服务编号、访问地址、桶与密钥；
 * isdefault=1 的一条是默认存储
 */
@Data
@Entity
@Table(name = "tb_oss_config")
public class OssConfig {

    /**
     * Primary key, mapped to the f_serverid column.
     */
    @Id
    @Column(name = "f_serverid")
    private Integer serverId;

    @Column(name = "f_type")
    private String type;

    @Column(name = "f_endpoint")
    private String endPoint;

    @Column(name = "f_innerendpoint")
    private String innerEndPoint;

    @Column(name = "f_bucketname")
    private String bucketName;

    @Column(name = "f_key")
    private String key;

    @Column(name = "f_keysecret")
    private String keySecret;

    /**
     * 配置来源；以 "CONFIG_" 开头时对外地址取内网地址
     */
    @Column(name = "f_source")
    private String source;

    /**
     * 临时授权（STS）配置，JSON
     */
    @Column(name = "f_tokenconfig")
    private String tokenConfig;

    /**
     * Integer rather than int, so a row with no value in this column loads as null.
     */
    @Column(name = "f_isdefault")
    private Integer isdefault;
}

/*
 * Maps one row of tb_cloud_query_node: a remote analysis node's name, its base address, and the
 * application key and secret used with it. The String key is assigned by the caller. The sync job
 * loads every node into a map keyed by this id and passes that map on when it fetches results.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 云查询节点：一个远端分析节点的地址和应用凭据
 */
@Entity
@Table(name = "tb_cloud_query_node")
public class CloudQueryNode implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "f_id")
    @GaModelField(text = "主键", name = "f_id")
    private String id;

    @Column(name = "f_name")
    @GaModelField(text = "节点名称", name = "f_name")
    private String name;

    /**
     * 节点服务地址，如 http://host:port
     */
    @Column(name = "f_ip")
    @GaModelField(text = "节点地址", name = "f_ip")
    private String ip;

    /**
     * The test seeds a node with the same key and secret that it registers as cloudService.appKey
     * and cloudService.appSecret. getPDFThirdInfo then reports this key as appkey.
     */
    @Column(name = "f_appkey")
    @GaModelField(text = "应用key", name = "f_appkey")
    private String appKey;

    @Column(name = "f_appsecret")
    @GaModelField(text = "应用密钥", name = "f_appsecret")
    private String appSecret;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    @Override
    public String id() {
        return this.id;
    }
}

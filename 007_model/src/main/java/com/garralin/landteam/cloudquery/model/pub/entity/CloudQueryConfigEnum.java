/*
 * Maps a link row that ties one cloud query config, by its id string, to one data-dictionary code
 * tagged with a type, such as GL for advanced or DL for basic query items. The link is a plain
 * string column, not a JPA relation, so nothing here checks that the config exists.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 云查询配置关联的数据字典项
 */
@Entity
@Table(name = "tb_cloud_query_config_enmu")
public class CloudQueryConfigEnum implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "f_id")
    @OrderBy("time ASC")
    @GenericGenerator(name="idGenerator", strategy="uuid2")
    @GeneratedValue(generator="idGenerator")
    String id;

    /**
     * Holds the config's f_id value as text. A config with several codes has one row per code.
     */
    @Column(name = "f_cloud_query_config_id")
    @GaModelField(text = "云查询配置ID",name="f_cloud_query_config_id")
    private String cloudQueryConfigId;

    @Column(name = "f_enmu_code")
    @GaModelField(text = "数据字典代码",name="f_enmu_code")
    private String code;

    @Column(name = "f_type")
    @GaModelField(text = "类型，如：GL高级查询项，DL基础查询项",name="f_type")
    private String type;

    public CloudQueryConfigEnum() {
    }

    /**
     * Builds an unsaved row. The id stays null, so the uuid2 generator assigns it on persist.
     */
    public CloudQueryConfigEnum(String cloudQueryConfigId, String code, String type) {
        this.cloudQueryConfigId = cloudQueryConfigId;
        this.code = code;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCloudQueryConfigId() {
        return cloudQueryConfigId;
    }

    public void setCloudQueryConfigId(String cloudQueryConfigId) {
        this.cloudQueryConfigId = cloudQueryConfigId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Same value as getId, exposed for GiCrudEntity.
     */
    @Override
    public String id() {
        return this.id;
    }
}

/*
 * Maps a link row that ties one cloud query config, by its id string, to one region id, so a
 * config covering several regions needs one row per region. Both ids are plain string columns with
 * no JPA relation, so loading a row does not load the config.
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
 * 云查询配置关联的区域
 */
@Entity
@Table(name = "tb_cloud_query_config_region")
public class CloudQueryConfigRegion implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "f_id")
    @OrderBy("time ASC")
    @GenericGenerator(name="idGenerator", strategy="uuid2")
    @GeneratedValue(generator="idGenerator")
    String id;

    @Column(name = "f_cloud_query_config_id")
    @GaModelField(text = "云查询配置ID",name="f_cloud_query_config_id")
    private String cloudQueryConfigId;

    /**
     * Text, not numeric, so region ids must be passed as strings.
     */
    @Column(name = "f_region_id")
    @GaModelField(text = "区域ID",name="f_region_id")
    private String regionId;

    public CloudQueryConfigRegion() {
    }

    /**
     * Builds an unsaved link. The id is left null, and the uuid2 generator fills it when the row
     * is persisted.
     */
    public CloudQueryConfigRegion(String cloudQueryConfigId, String regionId) {
        this.cloudQueryConfigId = cloudQueryConfigId;
        this.regionId = regionId;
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

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Same value as getId, exposed for GiCrudEntity.
     */
    @Override
    public String id() {
        return this.id;
    }
}

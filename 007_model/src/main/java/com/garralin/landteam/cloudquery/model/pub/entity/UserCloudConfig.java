/*
 * Maps one row of tb_cloud_query_user_config, linking a user, by Long id, to a cloud query
 * configuration; the uuid2 generator sets the String key on insert. In the test, once a row like
 * this links a user to a configuration, deleting that configuration fails with
 * GwValidateException.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 用户与云查询配置的关联
 */
@Entity
@Table(name = "tb_cloud_query_user_config")
public class UserCloudConfig implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    @Column(name = "f_userid")
    @GaModelField(text = "用户ID", name = "f_userid")
    private Long userId;

    /**
     * Holds a CloudQueryConfig id as a plain string, with no JPA relation.
     */
    @Column(name = "f_configid")
    @GaModelField(text = "云查询配置ID", name = "f_configid")
    private String configId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    @Override
    public String id() {
        return this.id;
    }
}

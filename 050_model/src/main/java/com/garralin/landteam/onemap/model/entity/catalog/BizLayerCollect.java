/*
 * Maps one row of tb_biz_layercollect, pairing a user id with a layer id under a string primary
 * key. Hibernate fills that key from the generator class named on the field when the entity is
 * first persisted. The class holds only these three column values, with plain accessors and no
 * checks on them.
 */
package com.garralin.landteam.onemap.model.entity.catalog;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_biz_layercollect")
public class BizLayerCollect implements Serializable, GiCrudEntity<String> {

    /**
     * Fixed serial id, so serialized instances stay readable after recompiles that keep the fields
     * compatible.
     */
    private static final long serialVersionUID = -405197440845894783L;

    /**
     * 主键
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 用户id
     */
    @Column(name = "f_userid")
    private String userId;

    /**
     * 图层id
     */
    @Column(name = "f_layerid")
    private String layerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }
}

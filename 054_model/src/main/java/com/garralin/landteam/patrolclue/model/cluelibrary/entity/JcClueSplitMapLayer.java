/*
 * Maps each row of jc_clue_split_map_layer to a two-column bean, a String key and a String
 * f_mapid, with plain accessors.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索分屏地图的图层.
 */
@Table(name = "jc_clue_split_map_layer")
public class JcClueSplitMapLayer implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    /**
     * f_mapid is stored as given, and no mapping annotation ties it to another entity, so any join
     * has to be written by the caller.
     */
    @Column(name = "f_mapid")
    private String fMapid;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfMapid() {
        return fMapid;
    }

    public void setfMapid(String fMapid) {
        this.fMapid = fMapid;
    }
}

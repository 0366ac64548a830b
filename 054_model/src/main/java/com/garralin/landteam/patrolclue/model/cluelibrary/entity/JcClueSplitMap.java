/*
 * Entity for table jc_clue_split_map, where each row is one atlas entry under a split programme,
 * with a name, a legend position and an order value. Its layers live in a @Transient list that the
 * column mapping leaves untouched, so callers must load and set them separately. Setters store
 * values as given, with no trimming.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "jc_clue_split_map")
public class JcClueSplitMap implements GiCrudEntity<String>{

    //线索拆分方案主键
    @Id
    @Column(name = "f_id")
    private String id;

    //线索拆分方案ID
    @Column(name = "f_programmeid")
    private String programmeId;

    //图册名称
    @Column(name = "f_map_name")
    private String mapName;

    //图例位置
    @Column(name = "f_legend")
    private Integer legend;

    //排序字段
    @Column(name = "f_ordervalue")
    private Integer orderValue;

    /**
     * The setter keeps the caller's list reference, so changes made to that list after the call
     * are visible through the getter.
     */
    @Transient
    private List<JcClueSplitMapLayer> jcClueSplitMapLayers;

    public List<JcClueSplitMapLayer> getJcClueSplitMapLayers () {
        return jcClueSplitMapLayers;
    }

    public void setJcClueSplitMapLayers (List<JcClueSplitMapLayer> jcClueSplitMapLayers) {
        this.jcClueSplitMapLayers = jcClueSplitMapLayers;
    }

    /**
     * Boxed Integer, so an entry without an order comes back as null.
     */
    public Integer getOrderValue () {
        return orderValue;
    }

    public void setOrderValue (Integer orderValue) {
        this.orderValue = orderValue;
    }

    public String getId () {
        return id;
    }

    public void setId (String id) {
        this.id = id;
    }

    public String getProgrammeId () {
        return programmeId;
    }

    public void setProgrammeId (String programmeId) {
        this.programmeId = programmeId;
    }

    public String getMapName () {
        return mapName;
    }

    public void setMapName (String mapName) {
        this.mapName = mapName;
    }

    public Integer getLegend () {
        return legend;
    }

    public void setLegend (Integer legend) {
        this.legend = legend;
    }
}

/*
 * Maps one row of tb_biz_map_region, tying a region code and a map type string to two catalog ids,
 * one stored as the trigger catalog id and one as the catalog id. Only the id and these four
 * columns are persisted; the catalog and catalog layer objects are transient holders that callers
 * can attach for use in memory. The id is assigned by the generator class named on the field when
 * the entity is first saved.
 */
package com.garralin.landteam.onemap.model.entity.catalog;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_biz_map_region")
public class MapRegion implements GiCrudEntity<String> {
    /**
     * 主键
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator",
            strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    @Column(name = "f_regioncode")
    private String regionCode;

    @Column(name = "f_maptype")
    private String maptype;

    @Column(name = "f_triggercatalogid")
    private String triggerCatalogId;

    @Column(name = "f_catalogid")
    private String catalogId;

    /**
     * Not mapped to any column, so it is null after loading and is never written back; it only
     * carries a catalog object set through the setter.
     */
    @Transient
    private OneMapCatalog oneMapCatalog;

    /**
     * Also transient, with the same lifecycle as oneMapCatalog: null until set and ignored by
     * persistence.
     */
    @Transient
    private OneMapCatalogLayer oneMapCatalogLayer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getMaptype() {
        return maptype;
    }

    public void setMaptype(String maptype) {
        this.maptype = maptype;
    }

    public String getTriggerCatalogId() {
        return triggerCatalogId;
    }

    public void setTriggerCatalogId(String triggerCatalogId) {
        this.triggerCatalogId = triggerCatalogId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public OneMapCatalog getOneMapCatalog() {
        return oneMapCatalog;
    }

    public void setOneMapCatalog(OneMapCatalog oneMapCatalog) {
        this.oneMapCatalog = oneMapCatalog;
    }

    public OneMapCatalogLayer getOneMapCatalogLayer() {
        return oneMapCatalogLayer;
    }

    public void setOneMapCatalogLayer(OneMapCatalogLayer oneMapCatalogLayer) {
        this.oneMapCatalogLayer = oneMapCatalogLayer;
    }
}

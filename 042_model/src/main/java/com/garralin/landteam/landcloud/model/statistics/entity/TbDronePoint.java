/*
 * Maps rows of tb_drone_point to an entity carrying an id, a location, an airport name and a
 * centre point given as centerx and centery, with plain getters and setters. No key generator is
 * declared here.
 */
package com.garralin.landteam.landcloud.model.statistics.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tb_drone_point")
public class TbDronePoint implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    protected String id;

    @Column(name = "f_location")
    protected String location;

    @Column(name = "f_airportname")
    protected String airportName;

    /**
     * Boxed Double lets a null column load as null instead of failing, so readers must check for
     * null before unboxing.
     */
    @Column(name = "f_centerx")
    protected Double centerx;

    @Column(name = "f_centery")
    protected Double centery;

    public void setId(String id) {
        this.id = id;
    }


    public void setLocation(String location) {
        this.location = location;
    }


    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }


    public void setCenterx(Double centerx) {
        this.centerx = centerx;
    }


    public void setCentery(Double centery) {
        this.centery = centery;
    }


    public String getId() {
        return this.id;
    }


    public String getLocation() {
        return this.location;
    }


    public String getAirportName() {
        return this.airportName;
    }


    public Double getCenterx() {
        return this.centerx;
    }


    public Double getCentery() {
        return this.centery;
    }


}

/*
 * Extends DroneMeta with online flags and longitude/latitude pairs for a drone and for a user, so
 * one object carries the stored metadata together with live status. The added fields are
 * primitives, so any that are never set read as false or 0.0, and a 0.0 coordinate cannot be told
 * apart from one that was never filled.
 */
package com.garralin.landteam.landcloud.model.pub.dto;

import com.garralin.landteam.landcloud.model.pub.entity.DroneMeta;

public class DroneMeteDto extends DroneMeta {

    /**
     * 是否用户在线
     */
    private boolean userOnline;

    /**
     * 是否无人机在线
     */
    private boolean droneOnline;

    /**
     * 无人机经度
     */
    private double droneX;

    /**
     * 无人机纬度
     */
    private double droneY;

    /**
     * 用户经度
     */
    private double userX;

    /**
     * 用户纬度
     */
    private double userY;

    public boolean isUserOnline() {
        return userOnline;
    }

    public void setUserOnline(boolean userOnline) {
        this.userOnline = userOnline;
    }

    public boolean isDroneOnline() {
        return droneOnline;
    }

    public void setDroneOnline(boolean droneOnline) {
        this.droneOnline = droneOnline;
    }

    /**
     * X holds longitude and Y latitude, following the field comments, and the user pair uses the
     * same order.
     */
    public double getDroneX() {
        return droneX;
    }

    public void setDroneX(double droneX) {
        this.droneX = droneX;
    }

    public double getDroneY() {
        return droneY;
    }

    public void setDroneY(double droneY) {
        this.droneY = droneY;
    }

    public double getUserX() {
        return userX;
    }

    public void setUserX(double userX) {
        this.userX = userX;
    }

    public double getUserY() {
        return userY;
    }

    public void setUserY(double userY) {
        this.userY = userY;
    }
}

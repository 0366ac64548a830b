/*
 * Maps the two media owners, drone and user, to integer codes 0 and 1 with Chinese labels, with
 * lookups from either.
 */
package com.garralin.landteam.landcloud.model.pub.enm;

public enum DroneUserMediaEnum {
    drone(0, "无人机"),
    user(1, "用户");

    private String name;
    private Integer code;

    private DroneUserMediaEnum(Integer code, String name) {
        this.name = name;
        this.code = code;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals the
     * argument; an unknown or null code gives null, so callers must check the result.
     */
    public static DroneUserMediaEnum getValue(Integer code) {
        DroneUserMediaEnum[] enums = DroneUserMediaEnum.values();
        for (DroneUserMediaEnum ve : enums) {
            if (ve.getCode().equals(code)) {
                return ve;
            }
        }
        return null;
    }

    /**
     * Matches the Chinese label exactly, not the constant name, so getValue("drone") returns null
     * while getValue("无人机") returns drone.
     */
    public static DroneUserMediaEnum getValue(String name) {
        DroneUserMediaEnum[] enums = DroneUserMediaEnum.values();
        for (DroneUserMediaEnum ve : enums) {
            if (ve.getName().equals(name)) {
                return ve;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public Integer getCode() {
        return code;
    }
}

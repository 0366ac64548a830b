/*
 * Ties each region level to a group field, a join table, and that table's code and name fields, so
 * callers can take these names from one constant. inferLevel picks a level from a region code's
 * length and ending.
 */
package com.garralin.landteam.landcloud.service.dto;

public enum RegionLevel {
    CITY("city", "f_xzqdmcity", "tb_region", "f_xzqdm", "f_xzqmc"),
    COUNTY("county", "f_xzqdmcounty", "tb_region", "f_xzqdm", "f_xzqmc"),
    TOWN("town", "f_xzqdmtown", "tb_region_town", "xzqdm", "xzqmc"),
    VILLAGE("village", "f_xzqdmsys", "tb_region_village", "xzqdm", "xzqmc");

    private final String level;
    private final String groupField;
    private final String joinTable;
    private final String joinField;
    private final String nameField;

    RegionLevel(String level, String groupField, String joinTable, String joinField, String nameField) {
        this.level = level;
        this.groupField = groupField;
        this.joinTable = joinTable;
        this.joinField = joinField;
        this.nameField = nameField;
    }

    /**
     * Null returns COUNTY. A six-character code ending in "00", such as "123400", returns COUNTY,
     * and any other six-character code returns TOWN. Nine characters return VILLAGE, and every
     * other length, empty included, returns CITY.
     */
    public static RegionLevel inferLevel(String regionCode) {
        if (regionCode == null)
            return COUNTY;
        int len = regionCode.length();
        // This check must come before the bare length test, or "123400" would fall through to
        // TOWN.
        if (len == 6 && regionCode.endsWith("00")) {
            return COUNTY;
        }
        if (len == 6) {
            return TOWN;
        }
        if (len == 9) {
            return VILLAGE;
        }
        return CITY;
    }

    public String getLevel() {
        return level;
    }

    public String getGroupField() {
        return groupField;
    }

    public String getJoinTable() {
        return joinTable;
    }

    public String getJoinField() {
        return joinField;
    }

    public String getNameField() {
        return nameField;
    }
}

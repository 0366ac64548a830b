/*
 * Lists identity-type codes as strings; keep the exact letter case shown, since String.equals
 * matches case.
 */
package com.garralin.landteam.landcloud.model.datatransfer.constants;

public class IdentityType {
    public static final String WYDC = "wydc";
    public static final String ZBPH = "zbph";
    public static final String LANDLIFE = "LandLifeQueryBiz";
    public static final String PHJG = "phjg";
    public static final String JAPHJG = "jaPhjg";
}

/*
 * Groups business-type codes as public static final strings; as compile-time constants they are
 * inlined into using classes, so a changed value needs those recompiled.
 */
package com.garralin.landteam.landcloud.model.datatransfer.constants;

public class BusiType {
    public static final String Jbnt="GDBH_JBNTZYSP";

    public static final String Jcjg = "GDBH_JCJG";
    public static final String Spba = "GDBH_SPBA";
    public static final String JCPH = "GDBH_JCPH";
    public static final String Bysxz="BYSXZ";
    public static final String PHJG = "PHJG";
    public static final String JDJC ="CGJC_JDJC";

    public static final String DLQC ="DLGQJC";

    public static final String GTZZ = "GTZZ";
}

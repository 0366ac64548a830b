/*
 * Builds a user query by appending the caller's filter fragment to a fixed select over tbsys_user,
 * then substituting region-code tokens with the supplied values.
 */
package com.garralin.landteam.landcloud.service.util;

public class FlowFilterUtil {

    final static String userSql = "select u.* from tbsys_user u ";
    public static final String DaiBaoDataRegionCode = "DaiBaoDataRegionCode";

    /**
     * For example, filter "where u.region='%UserRegionCode%'" with userRegionCode "A1" yields
     * "select u.* from tbsys_user u where u.region='A1'".
     */
    public static String filterUserSql(String filterStr,String userRegionCode,String dataRegionCode ,String daiBaoDataRegionCode){
        String sql = userSql+filterStr;
        while (sql.contains("%UserRegionCode%")) {
            sql = sql.replace("%UserRegionCode%", userRegionCode);
        }
        while (sql.contains("%DataRegionCode%")) {
            sql = sql.replace("%DataRegionCode%", dataRegionCode);
        }
        while (sql.contains("%" + DaiBaoDataRegionCode + "%")) {
            sql = sql.replace("%DaiBaoDataRegionCode%", daiBaoDataRegionCode);
        }
        return sql;
    }

}

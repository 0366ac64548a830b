/*
 * Builds a user query by appending a caller-supplied filter to a distinct user select, then
 * replacing the %UserRegionCode%, %DataRegionCode% and %TaskId% placeholders with their values,
 * single quotes doubled.
 */
package com.garralin.landteam.customtask.util;

public class FlowFilterUtil {
    final static String userSql = "select distinct u.f_userid,u.f_username from tbsys_user u ";
    public static String filterUserSql(String filterStr, String userRegionCode, String dataRegionCode, String taskId){
        // The filter follows the trailing space after the alias, so it should start with a clause
        // such as where or join.
        String sql = userSql+filterStr;
        while(sql.contains("%UserRegionCode%")){
            // A null value reaches String.replace as null and throws NullPointerException.
            sql = sql.replace("%UserRegionCode%",escapeSqlLiteral(userRegionCode));
        }
        while(sql.contains("%DataRegionCode%")){
            sql = sql.replace("%DataRegionCode%",escapeSqlLiteral(dataRegionCode));
        }
        while(sql.contains("%TaskId%")){
            sql = sql.replace("%TaskId%",escapeSqlLiteral(taskId));
        }
        return sql;
    }

    // Doubles single quotes so a substituted value cannot leave its string literal
    private static String escapeSqlLiteral(String value){
        return value == null ? null : value.replace("'", "''");
    }

}

/*
 * Builds the quoted, comma-separated body of an SQL IN list, without parentheses, from IDs given
 * as a comma-separated string or as a list, doubling any embedded single quotes.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import java.util.List;

public class SqlUtil {
    /**
     * 根据id数组获取sql语句
     * @param ids
     * @return
     */
    public static String getInSql(String ids) {
        // For example, the input a,b'c, yields 'a','b''c', since split drops trailing empty parts,
        // and an empty string yields ''.
        String[] idArray = ids.split(",");
        String idsql = "";
        for(int i=0;i<idArray.length;i++){
            // 单引号转义，防止SQL注入
            idsql+="'"+idArray[i].replace("'", "''")+"'";
            if(i!=idArray.length-1){
                idsql+=",";
            }
        }
        return idsql;
    }

    /**
     * 根据id列表获取sql语句
     * @param idList
     * @return
     */
    public static String getInSql(List<String> idList) {
        // An empty list yields an empty string, and a null element becomes 'null'.
        String idsql = "";
        for(int i=0;i<idList.size();i++){
            // 单引号转义，防止SQL注入
            idsql+="'"+String.valueOf(idList.get(i)).replace("'", "''")+"'";
            if(i!=idList.size()-1){
                idsql+=",";
            }
        }
        return idsql;
    }
}

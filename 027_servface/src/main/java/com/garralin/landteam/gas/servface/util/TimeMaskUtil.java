/*
 * Masks an identifier with the current day. encode prefixes the local date as yyyy/MM/dd/,
 * URL-encodes the result, reverses it and Base64-encodes it. decode runs these steps backwards and
 * strips today's prefix, so a value decodes only on the day it was encoded.
 */
package com.garralin.landteam.gas.servface.util;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

public class TimeMaskUtil {
    public static  String encode(String uuid){
        Date d=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd");
        String date= sdf.format(d);
        String tmp=date+"/"+uuid;
        try {
            // For uuid ab, every slash becomes %2F, so the reversed text is plain ASCII before
            // Base64.
            tmp= URLEncoder.encode(tmp,"utf-8");
            tmp=new StringBuffer(tmp).reverse().toString();
            tmp= Base64.getEncoder().encodeToString(tmp.getBytes());
        }catch (Exception e){
            // If encoding fails, the uuid is returned unmasked.
            tmp=uuid;
        }
        return tmp;
    }
    public static String decode(String str){
        if (str==null||str=="")
            return str;
        String tmp=null;
        try {
            tmp=new String(Base64.getDecoder().decode(str),"utf-8");
            tmp=new StringBuffer(tmp).reverse().toString();
            tmp= URLDecoder.decode(tmp,"utf-8");
            Date d=new Date();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd");
            String date= sdf.format(d);
            date+="/";
            if (tmp.startsWith(date)){
                tmp=tmp.replace(date,"");
            }
            else{
                // A token from another day, or text that was never masked, comes back as the
                // original input.
                tmp=str;
            }
        }catch (Exception e){
            tmp=str;
        }
        return tmp;
    }
}

/*
 * Builds a 16-digit string: a fixed "00", a random number from 1000 to 9999, and the zero-padded
 * absolute hash of a random UUID.
 */
package com.garralin.landteam.customtask.service.util;

import java.util.UUID;

//16位uuid生成工具类
public class UuidUtil {
  public static String get16UUID() {
    String machineId="00";
    //获取4位随机数
    int random = (int) ((Math.random() * 9 + 1)*1000);

    //生成uuid的hashCode值
    int hashCodeV = UUID.randomUUID().toString().hashCode();
    if(hashCodeV < 0) {//有可能是负数
      hashCodeV = - hashCodeV;
    }
    return machineId + random + String.format("%010d", hashCodeV);
  }
}

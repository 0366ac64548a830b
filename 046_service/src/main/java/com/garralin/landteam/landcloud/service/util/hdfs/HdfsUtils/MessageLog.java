/*
 * Each method sends the message to the given logger at its level and also prints it to standard
 * output; info takes a GiLoger, warn and error an SLF4J Logger.
 */
package com.garralin.landteam.landcloud.service.util.hdfs.HdfsUtils;

import com.gw.base.log.GiLoger;

import org.slf4j.Logger;

public class MessageLog {
    public static void info(GiLoger infoLoger,String info){
        infoLoger.info(info);
        System.out.println(info);
    }
    public static void warn(Logger warnLoger,String warning){
        warnLoger.warn(warning);
        System.out.println(warning);
    }
    public static void error(Logger errorLoger,String error){
        errorLoger.error(error);
        System.out.println(error);
    }
}

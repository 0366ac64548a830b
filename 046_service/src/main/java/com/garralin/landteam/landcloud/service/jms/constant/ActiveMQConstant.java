/*
 * Key naming the handling service in incoming JSON and map messages.
 */
package com.garralin.landteam.landcloud.service.jms.constant;

public class ActiveMQConstant {

    public static String SERVICE_NAME = "serviceName";
}

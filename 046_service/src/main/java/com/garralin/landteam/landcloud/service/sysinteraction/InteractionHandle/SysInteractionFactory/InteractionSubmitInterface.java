package com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory;

import java.util.Map;

/**
 * 功能：提交外网系统数据
 */
public interface InteractionSubmitInterface{
  //验证交互
  //validation
  public Boolean getAuthentication() throws Exception;
  //根据业务数据及登陆身份准备发送数据
  //Prepare for data transmission according to business data and login ID
  public String sendDataWithAuthentication(String url,String type,Map<String,String> data) throws Exception;
}

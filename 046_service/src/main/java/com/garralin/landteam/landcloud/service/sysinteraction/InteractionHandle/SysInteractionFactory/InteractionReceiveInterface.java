package com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory;

/**
 * 功能：接收外网系统数据
 */
public interface InteractionReceiveInterface {
  //处理外网对接过程中的验证
  //Process validation during external network interconnection
  public Boolean authentication() throws Exception;
  //验证ok时，获取返回的btid，交给来源类处理，进一步封装接收后的数据
  //Get the returned btid after ok verification, and hand it over to the source class for processing
  //To further package the data receive
  public Boolean handleReceiveData(Object data,String applicationCode) throws Exception;
}

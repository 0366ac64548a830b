package com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.NjYgInteractionHandle;

import com.garralin.landteam.landcloud.service.sysinteraction.InteractionHandle.SysInteractionFactory.InteractionSubmitInterface;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

import cn.hutool.http.HttpRequest;

/**
 * 功能：提交内网系统数据
 */
@Service
public class NjYgInteractionSubmit implements InteractionSubmitInterface {

  private Boolean hasAuthentication = true;

  @Override
  public Boolean getAuthentication() throws Exception {

    return hasAuthentication;
  }

  /**
   * Posts the business data as a form to url; type names the interface (SysInteractionTaskConstant)
   * and travels as the form field "type". Returns the response body.
   */
  @Override
  public String sendDataWithAuthentication(String url, String type, Map<String, String> data) throws Exception {
    Map<String, Object> form = new HashMap<>(data);
    form.put("type", type);
    return HttpRequest.post(url).form(form).execute().body();
  }
}

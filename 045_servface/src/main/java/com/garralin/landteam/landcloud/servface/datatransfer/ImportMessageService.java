/*
 * Sends messages using a SqlliteConnTool, or from a JSON object with a config object; only the
 * first declares Exception.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;

public interface ImportMessageService {
     void sendMessage(SqlliteConnTool sqlliteConnTool) throws  Exception;
     void  sendMessageByConfig(JSONObject jsonObject, JSONObject configJson) ;

}

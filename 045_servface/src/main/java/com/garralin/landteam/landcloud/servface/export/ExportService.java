/*
 * Declares two id-keyed lookups that return a fastjson JSONObject, and either one may throw any
 * checked exception.
 */
package com.garralin.landteam.landcloud.servface.export;

import com.alibaba.fastjson.JSONObject;

public interface ExportService {

    JSONObject getData(String id) throws Exception;

    JSONObject getCloudQuery(String cloudQueryUrl, String id) throws Exception;

}

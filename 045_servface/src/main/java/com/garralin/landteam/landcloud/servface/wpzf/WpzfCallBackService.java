/*
 * Sends a result built from a file count, flag, id and map, returning a boolean.
 */
package com.garralin.landteam.landcloud.servface.wpzf;

import java.util.Map;

public interface WpzfCallBackService {

    boolean sendResultToJinAo(int fileCount, String flag, String id, Map<String, Object> resMap) throws Exception;

}

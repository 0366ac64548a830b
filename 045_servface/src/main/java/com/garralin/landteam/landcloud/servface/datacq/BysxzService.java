/*
 * Returns a list of string-keyed maps for one project id.
 */
package com.garralin.landteam.landcloud.servface.datacq;

import java.util.List;
import java.util.Map;

/**
 * 变更证成果
 */
public interface BysxzService {

    public List<Map<String, Object>> getBysxzData(String prjId);
}

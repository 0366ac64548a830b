/*
 * Returns a URL string for a file in a catalog, using storage settings the caller supplies as a
 * map.
 */
package com.garralin.landteam.landcloud.subcentertask.service;

import java.util.Map;

public interface OosTemporaryUrlService {
    String getTemporarySignedUrl(String fileName, String catalog, Map<String,Object> ossCfgParams);

}

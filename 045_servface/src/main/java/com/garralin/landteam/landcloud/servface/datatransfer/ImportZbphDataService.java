/*
 * Imports from the location given by wz, declaring Exception on failure.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

public interface ImportZbphDataService {
     void importZbphDb(String wz) throws Exception;
}

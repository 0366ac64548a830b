/*
 * Imports from one path string, declaring Exception on failure.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

public interface ImportDcxsService {
    void importDcxsDB(String path) throws Exception;
}

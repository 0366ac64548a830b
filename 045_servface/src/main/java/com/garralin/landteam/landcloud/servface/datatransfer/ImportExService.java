/*
 * Imports data from one path string, declaring Exception on failure.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

public interface ImportExService {
    void importData(String xzgdPath) throws Exception;
}

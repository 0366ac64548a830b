/*
 * Reads from a JSON file path, passing any Exception on to the caller.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

public interface ImportJsonService {
    void readJson(String jsonPath)throws Exception;
}

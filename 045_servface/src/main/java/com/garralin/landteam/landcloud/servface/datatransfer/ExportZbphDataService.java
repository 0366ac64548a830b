/*
 * Takes one string-keyed data map and exports it, declaring Exception.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

import java.util.Map;

public interface ExportZbphDataService {

      void exportZbphData(Map<String, Object> data) throws Exception;
}

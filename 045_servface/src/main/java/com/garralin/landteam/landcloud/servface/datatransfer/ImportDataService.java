/*
 * Declares a start call and a progress step that takes a path and a data directory.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

import java.io.File;

public interface ImportDataService {
    void  start() throws  Exception;

    void progress(String filePath, File datadir) throws  Exception;
}

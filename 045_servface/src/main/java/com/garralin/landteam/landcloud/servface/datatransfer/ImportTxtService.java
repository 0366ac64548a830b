/*
 * Reads from a text file path, passing any Exception on to the caller.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

public interface ImportTxtService {
     void readTxt(String txtPath)throws Exception;
}

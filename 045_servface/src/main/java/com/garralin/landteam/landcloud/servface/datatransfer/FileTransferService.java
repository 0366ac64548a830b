/*
 * Declares transfer operations keyed by type or filetransid: three sendFile overloads (a File with
 * a type, a type only, and a type with a download URL) that declare different exceptions, and a
 * removeProgress pair with and without a filetransid.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

import java.io.File;
import java.io.UnsupportedEncodingException;

public interface FileTransferService {

    void sendFile(File file, String type) throws Exception;

    void getFile( );

    void sendFile(String type)throws UnsupportedEncodingException;

    void sendFile(String type, String downLoadUrl) throws Exception;

    void deleteFiletrans(String type)  ;

    String getSignUrl(String filetransid, String fileName, Long filesize);


    void removeProgress();

    Boolean isInProgress(String filetransid);

    void removeProgress(String filetransid);
}

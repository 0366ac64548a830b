/*
 * Common interface over source file stores, implemented for the local disk and for SMB shares:
 * listing children, naming, directory checks, streams and directory creation. userinfo is an
 * optional username and password pair, and mkdir's result on an existing directory differs between
 * implementations.
 */
package com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.List;

import jcifs.smb.SmbException;

public interface SrcFileSystem {

    List<String> getSubFilpaths(String path) throws MalformedURLException, SmbException;

    String getFilename(String path);

    boolean isDirectory(String path) throws SmbException, MalformedURLException;

    InputStream getInputStream(String shareUrl, String... userinfo) throws IOException;

    OutputStream getOutputStream(String shareUrl, String... userinfo) throws IOException;

    char separatorChar();

    boolean mkdir(String path) throws SmbException, MalformedURLException;
}

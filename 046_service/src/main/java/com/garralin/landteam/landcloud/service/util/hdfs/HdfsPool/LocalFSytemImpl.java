/*
 * Implements SrcFileSystem over the local disk with java.io.File: paths and the separator are the
 * platform's, and the credential arguments are ignored.
 */
package com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class LocalFSytemImpl implements SrcFileSystem {



    @Override
    public List<String> getSubFilpaths(String path){
        File file=new File(path);
        // listFiles yields null when the path is not a readable directory, which requireNonNull
        // turns into a NullPointerException; each entry is the argument path joined with the child
        // name.
        return Arrays.stream(Objects.requireNonNull(file.listFiles())).map(item->item.toString()).collect(Collectors.toList());
    }

    @Override
    public String getFilename(String path) {
        File file=new File(path);
        return file.getName();
    }

    @Override
    public boolean isDirectory(String path) {
        File file=new File(path);
        return file.isDirectory();
    }

    @Override
    public InputStream getInputStream(String shareUrl, String... userinfo) throws IOException {
        return new FileInputStream(shareUrl);
    }

    @Override
    public OutputStream getOutputStream(String shareUrl, String... userinfo) throws IOException {
        return new FileOutputStream(shareUrl);
    }

    @Override
    public char separatorChar() {
        return File.separatorChar;
    }

    @Override
    public boolean mkdir(String path) {
        File file=new File(path);
        // Returns true when the directory already exists, otherwise the mkdirs result, which is
        // false when a plain file occupies the path or creation fails.
        if(file.exists()&&file.isDirectory()){
            return true;
        }else{
            return file.mkdirs();
        }
    }
}

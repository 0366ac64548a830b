/*
 * Holds one directory entry as three strings, as Hdfs.catChildfile fills it: the last path
 * segment, the modification time as yyyy-MM-dd HH:mm:ss or "0" when the time is zero, and "true"
 * or "false" for directories.
 */
package com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool;

public class FileInfo {
    private String name;
    private String modificationtime;
    private String isdir;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModificationtime() {
        return modificationtime;
    }

    public void setModificationtime(String modificationtime) {
        this.modificationtime = modificationtime;
    }

    public String getIsdir() {
        return isdir;
    }

    public void setIsdir(String isdir) {
        this.isdir = isdir;
    }
}

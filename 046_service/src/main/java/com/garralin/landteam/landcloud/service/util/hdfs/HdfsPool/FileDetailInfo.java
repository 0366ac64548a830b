package com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool;

import lombok.Getter;
import lombok.Setter;

/**
 * Entry of Hdfs.catChildfile with details: a directory's counts and total length, a file's length.
 */
@Getter
@Setter
public class FileDetailInfo extends FileInfo {
    private long dirCount;
    private long fileCount;
    private long length;
}

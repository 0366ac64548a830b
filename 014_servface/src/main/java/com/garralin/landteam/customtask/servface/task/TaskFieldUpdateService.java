/*
 * fieldUpdate processes a TaskRecord and may throw. Two helpers take an InputStream with a target
 * File, and build a FileTree from an Ant ZipFile, the latter throwing IOException.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.pub.dto.FileTree;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.tools.zip.ZipFile;

public interface TaskFieldUpdateService {

    public void fieldUpdate(TaskRecord taskRecord) throws Exception;

    void inputStreamToFile(InputStream ins,File file);

    FileTree getFileTree(ZipFile zFile) throws IOException;
}

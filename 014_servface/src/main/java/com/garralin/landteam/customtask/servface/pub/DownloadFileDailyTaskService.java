/*
 * Declares daily task file exports, and each method may throw IOException. export is driven by one
 * DownloadParameter. createFrExport reads an input stream for a task into an Excel output stream.
 * createAndChangeNameTempFile takes media, an OssConfig, an ObsClient, a zip input stream, an
 * output stream, save and root paths and a sideSeal flag.
 */
package com.garralin.landteam.customtask.servface.pub;

import com.garralin.landteam.customtask.pub.dto.DownloadParameter;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.oss.OssConfig;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.obs.services.ObsClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface DownloadFileDailyTaskService {

    void export(DownloadParameter downloadParameter) throws IOException;

    void createFrExport(InputStream istream, String tmpExcelPath, String taskId,
                        TskTaskBiz task, OutputStream excelStream) throws IOException;
    void createAndChangeNameTempFile(List<AppMedia> medias, OssConfig ossConfig, ObsClient client, InputStream zipFile,
                                     OutputStream fos, String savePath, String rootPath, boolean sideSeal) throws IOException;

}

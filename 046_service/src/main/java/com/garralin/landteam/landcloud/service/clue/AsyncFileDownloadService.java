/*
 * Builds zip downloads of clue-source records in the background and serves each finished file
 * once. startAsyncDownload looks up the source's table name, registers a PENDING task under a
 * random UUID and starts processDownloadTask without waiting. Clients poll getTaskStatus until the
 * status is COMPLETED or FAILED, then call downloadResult, which streams the zip, deletes it and
 * forgets the task. Tasks live only in this in-memory map, so they are lost on restart and are not
 * shared between instances.
 */
package com.garralin.landteam.landcloud.service.clue;

import com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary.MJcClueSourceService;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletResponse;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 功能描述: 异步文件下载服务
 */

@Service
public class AsyncFileDownloadService {

    @Autowired
    private FileDownloadService fileDownloadService;

    @Autowired
    MJcClueSourceService jcClueSourceService;

    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    private static final GiLoger log = GwLoger.getLoger();

    public String startAsyncDownload(String fSourceId, String fSjpc) {

        // The lookup runs on the caller's thread; if it returns null, reading the table name
        // inside the async block throws and the task is marked FAILED.
        JcClueSource jcClueSource = jcClueSourceService.findOne(fSourceId);
        String taskId = UUID.randomUUID().toString();
        DownloadTask task = new DownloadTask(taskId, "PENDING", 0, 0, 0);
        tasks.put(taskId, task);

        // Without an executor argument this runs on the common ForkJoinPool, so the caller gets
        // the task ID at once.
        CompletableFuture.runAsync(() -> {
            try {
                processDownloadTask(jcClueSource.getfTablename(), taskId, fSourceId, fSjpc);
            } catch (Exception e) {
                log.error("异步下载任务失败", e);
                task.setStatus("FAILED");
            }
        });

        return taskId;
    }

    public DownloadTask getTaskStatus(String taskId) {
        return tasks.get(taskId);
    }

    public void downloadResult(String taskId, HttpServletResponse response) {
        DownloadTask task = tasks.get(taskId);
        // Unknown IDs and PENDING, PROCESSING or FAILED tasks are all rejected the same way.
        if (task == null || !"COMPLETED".equals(task.getStatus())) {
            throw new RuntimeException("任务未完成或不存在");
        }

        File zipFile = new File(task.getZipFilePath());
        if (!zipFile.exists()) {
            throw new RuntimeException("文件不存在");
        }

        try {
            response.setContentType("application/zip");
            response.setHeader("Content-Disposition", "attachment; filename=\"download.zip\"");
            Files.copy(zipFile.toPath(), response.getOutputStream());

            // The file is deleted and the task removed after one successful copy, so a second
            // download of the same ID throws.
            zipFile.delete();
            tasks.remove(taskId);
        } catch (Exception e) {
            throw new RuntimeException("下载失败", e);
        }
    }

    private void processDownloadTask(String tableName, String taskId, String fSourceId, String fSjpc) {
        DownloadTask task = tasks.get(taskId);
        task.setStatus("PROCESSING");

        // Naming the file by task ID keeps concurrent tasks from writing the same path.
        String tempZipPath = "/tmp/download_" + taskId + ".zip";
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(tempZipPath))) {

            // 最快压缩级别
            zos.setLevel(1);

            // The callback only counts records; processedCount is what a status poll sees while
            // the task is PROCESSING.
            fileDownloadService.streamFileRecords(tableName, fSourceId, fSjpc, fileInfo -> {
                task.setProcessedCount(task.getProcessedCount() + 1);
            });

        } catch (Exception e) {
            task.setStatus("FAILED");
            log.error("处理下载任务失败", e);
            return;
        }
        // Reached only when streaming finished without an exception and the zip stream is closed;
        // any failure leaves FAILED instead.
        task.setZipFilePath(tempZipPath);
        task.setStatus("COMPLETED");
    }

    /**
     * Lombok generates the getters and setters used above, plus equals, hashCode and toString.
     */
    @Data
    public static class DownloadTask {
        private String taskId;
        /**
         * Written by the background thread and read by polling requests, so volatile makes the
         * latest status visible to them.
         */
        private volatile String status;
        /**
         * totalCount and successCount start at 0 and nothing in this class changes them.
         */
        private int totalCount;
        private int processedCount;
        private int successCount;
        private String zipFilePath;

        public DownloadTask(String taskId, String status, int totalCount, int processedCount, int successCount) {
            this.taskId = taskId;
            this.status = status;
            this.totalCount = totalCount;
            this.processedCount = processedCount;
            this.successCount = successCount;
        }
    }
}

/*
 * Writes exchange command files: each list of lines goes into a new text file, one per line, and
 * the first line also names the file. deleteTask builds a JSON parameter line for the delete-task
 * interface and writes it to submitDir. writeTxtData writes caller-supplied lines into a
 * caller-chosen folder. The remaining interface methods throw UnsupportedOperationException.
 */
package com.garralin.landteam.landcloud.service.datacq.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.model.datatransfer.constants.InterfaceType;
import com.garralin.landteam.landcloud.servface.datatransfer.ExportTxtService;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 生成交换用的 txt 指令文件（第一行为接口名，第二行为参数 JSON），写入 project.submitDir，由对端 ImportTxtService 读取。
 */
@Service
public class ExportTxtServiceImpl implements ExportTxtService {

    @Value("${project.submitDir}")
    protected String submitDir;

    /**
     * 通知对端删除任务
     */
    @Override
    public void deleteTask(String dataid, Long opttime, Boolean isThorough) throws Exception {
        JSONObject object = new JSONObject();
        object.put("taskId", dataid);
        object.put("opttime", opttime);
        object.put("isThorough", isThorough);
        // The interface name goes first because writeTxt also uses that line as the file-name
        // prefix.
        writeTxt(Arrays.asList(InterfaceType.deleteTask, object.toJSONString()));
    }

    /**
     * 文件名为 接口名_毫秒.txt，GBK 编码
     */
    private File writeTxt(List<String> lines) throws Exception {
        return writeTxt(submitDir, lines);
    }

    private File writeTxt(String folder, List<String> lines) throws Exception {
        // Missing folders are created together with their parents.
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // createNewFile returns false when the name already exists, so the millisecond suffix is
        // increased until a free name is found. For example, two writes at 1000 ms become
        // name_1000.txt and name_1001.txt.
        long millis = System.currentTimeMillis();
        File file = new File(dir, lines.get(0) + "_" + millis + ".txt");
        while (!file.createNewFile()) {
            file = new File(dir, lines.get(0) + "_" + (++millis) + ".txt");
        }
        // Lines are written in GBK, each followed by the platform line separator;
        // try-with-resources closes the stream on failure too.
        try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "GBK"))) {
            for (String line : lines) {
                out.write(line);
                out.newLine();
            }
        }
        return file;
    }

    /**
     * 写入 txt 指令文件到目录 ip（调用方传入导出包的目录，随包压缩发出）；空列表不写并返回 false。
     * execstatus 调用方均传 false，写入方式与之无关
     */
    @Override
    public boolean writeTxtData(List<String> ids, String ip, boolean execstatus) throws Exception {
        // A null or empty list writes nothing and returns false, so writeTxt's lines.get(0) always
        // has a first line to read.
        if (ids == null || ids.isEmpty()) {
            return false;
        }
        // The first id becomes the file-name prefix.
        writeTxt(ip, ids);
        return true;
    }

    @Override
    public boolean writeTxtData(List<String> ids, String ip, boolean execstatus, String sendSource) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reviewProjectLan(String bizProjectId, String taskIds, String rejectNode, String reason) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendTask(JSONObject json, Boolean isLarge) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateJbnt(String data, String taskId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void backItem(String data, String taskIds, String reject) {
        throw new UnsupportedOperationException();
    }
}

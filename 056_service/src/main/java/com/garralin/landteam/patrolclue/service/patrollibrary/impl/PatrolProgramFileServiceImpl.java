/*
 * Keeps at most one stored file record per patrol program together with its uploaded copy. Create
 * and update first send the local file to object storage under a per-user path, then save its URL,
 * name, size and extension, and then delete the local file. Deleting by program ids removes the
 * stored objects first and the records after.
 */
package com.garralin.landteam.patrolclue.service.patrollibrary.impl;

import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolProgramFileMapper;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgramFile;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolProgramFileService;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class PatrolProgramFileServiceImpl implements PatrolProgramFileService {

    @Value("${project.uploadDir}")
    protected String uploadDir;

    @Autowired
    PatrolProgramFileMapper patrolProgramFileMapper;

    @Autowired
    private DefaultOssOperatorService defaultOssOperatorService;

    /**
     * The extension keeps its dot, so "report.pdf" gives ".pdf". A display name without a dot
     * makes substring(-1) throw, and by then the upload has already happened.
     */
    @Override
    public void create(File file, String displayName, Long userid, String relid) {
        String url = uploadFileToCloudDisk(userid, file, displayName);
        String uuid = UUID.randomUUID().toString();
        String suffix = displayName.substring(displayName.lastIndexOf("."));
        PatrolProgramFile patrolProgramFile = new PatrolProgramFile();
        patrolProgramFile.setfId(uuid);
        patrolProgramFile.setfRelid(relid);
        patrolProgramFile.setfName(displayName);
        patrolProgramFile.setfSize(file.length());
        patrolProgramFile.setfUrl(url);
        patrolProgramFile.setfExt(suffix);
        patrolProgramFile.setfCreatetime(new Date());
        patrolProgramFile.setfUserid(userid);
        patrolProgramFileMapper.insert(patrolProgramFile);
        file.delete();
    }

    @Override
    public void updateProgramFile(File file, String displayName, Long userid, String relid) {
        // If the program has no record yet, this falls through to create. Otherwise the first
        // record found is overwritten with the new upload's data and keeps its id.
        List<PatrolProgramFile> result = patrolProgramFileMapper.selectByProgramId(relid);
        PatrolProgramFile programFile = null;
        if (result.size() == 0) {
            create(file, displayName, userid, relid);
        } else {
            programFile = result.get(0);
            String url = uploadFileToCloudDisk(userid, file, displayName);
            programFile.setfUrl(url);
            String suffix = displayName.substring(displayName.lastIndexOf("."));
            programFile.setfRelid(relid);
            programFile.setfName(displayName);
            programFile.setfSize(file.length());
            programFile.setfExt(suffix);
            programFile.setfCreatetime(new Date());
            programFile.setfUserid(userid);
            patrolProgramFileMapper.updateByPrimaryKeySelective(programFile);
            file.delete();
        }
    }

    public void deleteByProgramId(String programId) {
        List<PatrolProgramFile> result = new ArrayList<>();
        // The records of every comma-separated program id are collected before anything is
        // deleted, so their URLs are still known.
        for (String id : programId.split(",")) {
            result.addAll(patrolProgramFileMapper.selectByProgramId(id));
        }
        // Calling run() rather than start() runs this loop on the calling thread, so every object
        // deletion finishes before the rows are removed.
        new Thread(() -> {
            for (PatrolProgramFile file : result) {
                deleteFileFromCloudDisk(file.getfUrl());
            }
        }).run();
        patrolProgramFileMapper.batchDeleteByRelIds(programId.split(","));
    }

    /**
     * 上传文件到网盘
     *
     * @param displayname 待上传图片名称【文件名称】
     */
    private String uploadFileToCloudDisk(Long userId, File file, String displayname) {
        // The key is built from the local file's name, not the display name. Re-uploading the same
        // file name for the same user therefore targets the same key.
        String remotePath = "PatrolPragramManager/" + userId + "/" + file.getName();
        String resultUrl = defaultOssOperatorService.sendObject2Oss(remotePath, file);
        return resultUrl;
    }

    private void deleteFileFromCloudDisk(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("https")) {
            url = url.replace("https", "http");
        } else if (url.startsWith("HTTPS")) {
            url = url.replace("HTTPS", "http");
        } else if (url.startsWith("HTTP")) {
            url = url.replace("HTTP", "http");
        }
        if (url.startsWith("http")) {
            url = url.replace("http://", "");
            url = url.substring(url.indexOf('/') + 1);
        }
        defaultOssOperatorService.deleteObject(url);
    }
}

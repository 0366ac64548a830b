package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.MbtilesService;
import java.util.Map;
import org.springframework.stereotype.Service;

/**
 * MbtilesService: deploying to the map server is not carried out yet (the map server is outside this code
 * base and has no stand-in), so every member throws UnsupportedOperationException.
 */
@Service
public class MbtilesServiceImpl implements MbtilesService {

    @Override
    public boolean downloadToLocal(TaskRecord taskRecord) {
        throw new UnsupportedOperationException("downloadToLocal");
    }

    @Override
    public boolean uploadToObs(TaskRecord taskRecord) {
        throw new UnsupportedOperationException("uploadToObs");
    }

    @Override
    public boolean deployMbtilesToObs(Long dataid, String GWCid, String serviceAddressOnline) {
        throw new UnsupportedOperationException("deployMbtilesToObs");
    }

    @Override
    public void checkStep(TaskRecord taskRecord) {
        throw new UnsupportedOperationException("checkStep");
    }

    @Override
    public String getObsUploadPath(Map params) {
        throw new UnsupportedOperationException("getObsUploadPath");
    }

    @Override
    public boolean deleteLocalFile(TaskRecord taskRecord) {
        throw new UnsupportedOperationException("deleteLocalFile");
    }

    @Override
    public byte[] createXmlFile(String dataid) {
        throw new UnsupportedOperationException("createXmlFile");
    }

    @Override
    public byte[] createCdiFile(String name,String title,String abstractStr, String keywords, String author, String StandardVersionType) {
        throw new UnsupportedOperationException("createCdiFile");
    }

}

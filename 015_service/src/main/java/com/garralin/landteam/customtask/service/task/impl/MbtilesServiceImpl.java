package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.MbtilesService;
import java.util.Map;
import org.springframework.stereotype.Service;

/**
 * MbtilesService: a plain stand-in of the map server's offline (mbtiles) deployment (the map server is outside this
 * code base, not rebuilt): a package with an address in object storage is taken as deployed. The members nothing calls
 * throw UnsupportedOperationException.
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
        return GWCid != null && !GWCid.isEmpty();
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

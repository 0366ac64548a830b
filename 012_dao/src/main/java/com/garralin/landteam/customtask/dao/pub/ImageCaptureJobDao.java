/*
 * Queries ImageCaptureJob by type, by job name, by Integer status alone or with defId, and
 * countRunning returns a boxed Long.
 */
package com.garralin.landteam.customtask.dao.pub;

import com.garralin.landteam.customtask.pub.entity.ImageCaptureJob;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface ImageCaptureJobDao extends GiEntityDao<ImageCaptureJob, String> {
    List<ImageCaptureJob> findByType(String type);

    List<ImageCaptureJob> findAllByStatusAndDefId(Integer status,String defId);

    ImageCaptureJob findByJobName(String jobName);

    Long countRunning();

    List<ImageCaptureJob> findAllByStatus(Integer status);
}

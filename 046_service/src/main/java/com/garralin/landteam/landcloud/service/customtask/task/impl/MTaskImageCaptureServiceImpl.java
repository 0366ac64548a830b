package com.garralin.landteam.landcloud.service.customtask.task.impl;

import com.garralin.landteam.customtask.pub.entity.ImageCaptureDef;
import com.garralin.landteam.customtask.pub.entity.ImageCaptureJob;
import com.garralin.landteam.customtask.repository.pub.ImageCaptureJobRepository;
import com.garralin.landteam.landcloud.servface.customtask.task.MTaskImageCaptureService;

import java.util.Date;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Queues capture jobs in image_capture_job; the outside capture worker takes the waiting ones and
 * renders the spots' map screenshots.
 */
@Service
public class MTaskImageCaptureServiceImpl implements MTaskImageCaptureService {

    /** a job waiting for the capture worker */
    public static final Integer STATUS_WAITING = 0;

    @Autowired
    private ImageCaptureJobRepository imageCaptureJobRepository;

    @Override
    public boolean startImageCapture(String targetTable, String tbxh) {
        throw new UnsupportedOperationException();
    }

    /**
     * One job for the spots tbxh (ids joined by commas) of targetTable, captured as captureDef says.
     */
    @Override
    public boolean startImageCapture(String targetTable, String tbxh, ImageCaptureDef captureDef) {
        ImageCaptureJob job = new ImageCaptureJob();
        job.setId(UUID.randomUUID().toString());
        job.setTargetTable(targetTable);
        job.setTbxh(tbxh);
        job.setDefId(captureDef.getId());
        job.setStatus(STATUS_WAITING);
        job.setCreateTime(new Date());
        imageCaptureJobRepository.save(job);
        return true;
    }

    @Override
    public String getBizid(ImageCaptureJob captureJob) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Integer getBizType(ImageCaptureJob captureJob) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImageCaptureDef getCaptureDef(ImageCaptureJob captureJob) {
        throw new UnsupportedOperationException();
    }
}

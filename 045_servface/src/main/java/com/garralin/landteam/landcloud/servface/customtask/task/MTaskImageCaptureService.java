/*
 * Declares the start of an image capture for a targetTable and tbxh, and three getters that read a
 * bizid, a biz type and a capture definition from an ImageCaptureJob.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.pub.entity.ImageCaptureDef;
import com.garralin.landteam.customtask.pub.entity.ImageCaptureJob;

import javax.validation.constraints.NotNull;

public interface MTaskImageCaptureService {
    /**
     * 开始截屏任务
     */
    boolean startImageCapture(String targetTable,String tbxh);

    /**
     * This overload adds an explicit ImageCaptureDef to the targetTable and tbxh pair.
     */
    boolean startImageCapture(String targetTable,String tbxh,ImageCaptureDef captureDef);

    String getBizid(@NotNull ImageCaptureJob captureJob);

    Integer getBizType(@NotNull ImageCaptureJob captureJob);

    ImageCaptureDef getCaptureDef(@NotNull ImageCaptureJob captureJob);
}

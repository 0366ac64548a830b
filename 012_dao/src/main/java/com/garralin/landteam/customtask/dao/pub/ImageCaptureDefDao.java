/*
 * Adds a single-result lookup by type string to GiEntityDao for ImageCaptureDef.
 */
package com.garralin.landteam.customtask.dao.pub;

import com.garralin.landteam.customtask.pub.entity.ImageCaptureDef;
import com.gw.base.gpa.dao.GiEntityDao;

public interface ImageCaptureDefDao extends GiEntityDao<ImageCaptureDef,String> {
    ImageCaptureDef findByType(String type);
}

package com.garralin.landteam.customtask.repository.pub;

import com.garralin.landteam.customtask.pub.entity.ImageCaptureJob;
import com.gw.orm.springjpa.impls.EntityRepository;

/**
 * The capture jobs queued for the outside capture worker, which renders the spots' screenshots.
 */
public interface ImageCaptureJobRepository extends EntityRepository<ImageCaptureJob, String> {
}

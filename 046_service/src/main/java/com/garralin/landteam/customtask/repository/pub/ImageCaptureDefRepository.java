/*
 * Repository for ImageCaptureDef rows keyed by a String id; it declares nothing beyond the
 * EntityRepository methods it inherits.
 */
package com.garralin.landteam.customtask.repository.pub;

import com.garralin.landteam.customtask.pub.entity.ImageCaptureDef;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface ImageCaptureDefRepository extends EntityRepository<ImageCaptureDef, String> {
}

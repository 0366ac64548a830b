/*
 * Lists the media of one gallery and saves a media record.
 */
package com.garralin.landteam.landcloud.core.servface.base;

import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;

import java.util.List;

/**
 * 多媒体附件服务
 */
public interface AppMediaService {

    List<AppMedia> queryByGalleryId(String galleryId);

    AppMedia save(AppMedia appMedia);
}

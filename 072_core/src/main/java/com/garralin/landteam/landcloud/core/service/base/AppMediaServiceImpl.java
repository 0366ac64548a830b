/*
 * Implements the media service by delegating each call to AppMediaRepository.
 */
package com.garralin.landteam.landcloud.core.service.base;

import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.servface.base.AppMediaService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 多媒体附件服务
 */
@Service
public class AppMediaServiceImpl implements AppMediaService {

    @Resource
    AppMediaRepository appMediaRepository;

    @Override
    public List<AppMedia> queryByGalleryId(String galleryId) {
        // Delegates to the repository's queryByGid, with the gallery id passed unchanged as the
        // gid.
        return appMediaRepository.queryByGid(galleryId);
    }

    @Override
    public AppMedia save(AppMedia appMedia) {
        return appMediaRepository.save(appMedia);
    }
}

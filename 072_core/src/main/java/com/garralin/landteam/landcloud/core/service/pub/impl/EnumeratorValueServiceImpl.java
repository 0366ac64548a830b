/*
 * Fetches one dictionary entry by key through EnumeratorValueRepository, with no caching or
 * transformation.
 */
package com.garralin.landteam.landcloud.core.service.pub.impl;

import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorValue;
import com.garralin.landteam.landcloud.core.repository.pub.EnumeratorValueRepository;
import com.garralin.landteam.landcloud.core.servface.core.EnumeratorValueService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 字典服务
 */
@Service
public class EnumeratorValueServiceImpl implements EnumeratorValueService {

    @Resource
    EnumeratorValueRepository enumeratorValueRepository;

    @Override
    public EnumeratorValue findOneByKey(String key) {
        // The repository's answer is passed through unchanged; this layer supplies no default for
        // an unknown key.
        return enumeratorValueRepository.queryByKey(key);
    }
}

/*
 * Returns the dictionary items stored under a dictionary number by passing the number straight to
 * the repository query, with no caching or filtering.
 */
package com.garralin.landteam.landcloud.core.service.pub.impl;

import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorDomain;
import com.garralin.landteam.landcloud.core.repository.pub.EnumeratorDomainRepository;
import com.garralin.landteam.landcloud.core.servface.core.EnumeratorDomainService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 字典项服务
 */
@Service
public class EnumeratorDomainServiceImpl implements EnumeratorDomainService {

    @Resource
    EnumeratorDomainRepository enumeratorDomainRepository;

    @Override
    public List<EnumeratorDomain> findByDicno(Long dicno) {
        // The caller gets the repository's list, in the repository's order, unchanged.
        return enumeratorDomainRepository.queryAllByDicno(dicno);
    }
}

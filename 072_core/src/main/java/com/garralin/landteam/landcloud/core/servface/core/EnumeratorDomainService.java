/*
 * Lists dictionary items by their dictionary number.
 */
package com.garralin.landteam.landcloud.core.servface.core;

import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorDomain;

import java.util.List;

/**
 * 字典项服务
 */
public interface EnumeratorDomainService {

    List<EnumeratorDomain> findByDicno(Long dicno);
}

/*
 * Looks up a dictionary by its key.
 */
package com.garralin.landteam.landcloud.core.servface.core;

import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorValue;

/**
 * 字典服务
 */
public interface EnumeratorValueService {

    EnumeratorValue findOneByKey(String key);
}

/*
 * Declares a list query driven by QueryParameter, which returns a Pair of a Long with a
 * TbKczyfpdjb list, and a single lookup by String id. Only the list query throws a checked
 * exception.
 */
package com.garralin.landteam.landcloud.servface.kczy;

import com.garralin.landteam.landcloud.model.kczy.dto.QueryParameter;
import com.garralin.landteam.landcloud.model.kczy.entity.TbKczyfpdjb;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public interface TbKczyfpdjbService {
    Pair<Long, List<TbKczyfpdjb>> queryTbKczyfpdjbForList(QueryParameter queryParameter) throws Exception;

    TbKczyfpdjb queryTbKczyfpdjbById(String id);
}

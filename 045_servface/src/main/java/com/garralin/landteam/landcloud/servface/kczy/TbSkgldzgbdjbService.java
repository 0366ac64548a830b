/*
 * Declares a list query taking QueryParameter and returning a Pair of a Long with a TbSkgldzgbdjb
 * list, plus a lookup by String id. Only the list form declares a checked exception.
 */
package com.garralin.landteam.landcloud.servface.kczy;

import com.garralin.landteam.landcloud.model.kczy.dto.QueryParameter;
import com.garralin.landteam.landcloud.model.kczy.entity.TbSkgldzgbdjb;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public interface TbSkgldzgbdjbService {
    Pair<Long, List<TbSkgldzgbdjb>> queryTbSkgldzgbdjbForList(QueryParameter queryParameter) throws Exception;

    TbSkgldzgbdjb queryTbSkgldzgbdjbById(String id);
}

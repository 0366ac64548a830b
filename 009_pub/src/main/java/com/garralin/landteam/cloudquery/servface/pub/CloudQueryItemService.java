/*
 * Declares one paged search of CloudQueryItem entities by name and type strings, with page and
 * size as boxed Integer values that may be null.
 */
package com.garralin.landteam.cloudquery.servface.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;

import org.springframework.data.domain.Page;

public interface CloudQueryItemService {

    Page<CloudQueryItem> queryByFilter(String name, String type,Integer page,Integer size);
}

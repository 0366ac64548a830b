/*
 * Data-access contract for AppZzzgMedia entities keyed by String. It reads by one gid or by a list
 * of galleryids, and writes a Long state by id together with a caller-supplied Date.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.AppZzzgMedia;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

public interface AppZzzgMediaDao extends GiEntityDao<AppZzzgMedia, String> {
    List<AppZzzgMedia> queryByGid(String gid);

    void updateStateById(String id, Long state, Date updateTime);

    List<AppZzzgMedia> queryByGalleryids(List<String> galleryids);
}

/*
 * Data access for File records keyed by String ids, with lookups by related id, region code, URL
 * or name and a count per related id.
 */
package com.garralin.landteam.onemap.dao.file;

import com.garralin.landteam.onemap.model.entity.file.File;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface FileDao extends GiEntityDao<File, String> {

    List<File> queryByRelId(String relId);

    List<File> queryByRegioncode(String regioncode);

    File queryByUrl(String url);

    List<File> queryByName(String name);

    /**
     * Takes three criteria, the url among them, and returns a single File rather than a list.
     */
    File queryByRelIdAndName(String relId, String name,String url);

    Integer getCountByRelid(String relid);
}

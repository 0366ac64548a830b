/*
 * Data access for FileMeta records keyed by String ids, looked up by one or several related ids
 * and optionally narrowed by key and version.
 */
package com.garralin.landteam.onemap.dao.file;

import com.garralin.landteam.onemap.model.entity.file.FileMeta;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface FileMetaDao extends GiEntityDao<FileMeta,String> {
    List<FileMeta> queryByRelid(String relid);

    List<FileMeta> queryByRelids(List<String> relids);

    FileMeta queryByRelidKey(String relid,String key);

    /**
     * Version here is a String, while FileHeadDao takes its version as an Integer.
     */
    FileMeta queryByRelidKeyVersion(String relid,String key,String version);

    List<FileMeta> queryByRelidVersion(String relid,String version);

    /**
     * Returns a boxed Integer count for one related id.
     */
    Integer getCountByRelid(String relid);
}

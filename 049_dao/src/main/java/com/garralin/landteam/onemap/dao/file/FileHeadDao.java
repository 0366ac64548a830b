/*
 * Data access for FileHead records keyed by String ids, where each lookup returns one record for a
 * related id and an Integer version.
 */
package com.garralin.landteam.onemap.dao.file;

import com.garralin.landteam.onemap.model.entity.file.FileHead;
import com.gw.base.gpa.dao.GiEntityDao;

public interface FileHeadDao extends GiEntityDao<FileHead,String> {
    FileHead queryByRelid(String relid,Integer version);

    /**
     * Takes the same related id and version plus a relidfield argument.
     */
    FileHead queryByRelidVersion(String relid,Integer version,String relidfield);
}

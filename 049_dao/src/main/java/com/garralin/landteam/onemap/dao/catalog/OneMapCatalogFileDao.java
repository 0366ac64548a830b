package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogFile;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
* 关联文件 Dao
*/
public interface OneMapCatalogFileDao extends GiEntityDao<OneMapCatalogFile, String> {

    int getCount(String relId);

    int getCount(String relId, String type);

    void deleteByRelid(String relId);

    List<String> getFileId(String relId);

    List<OneMapCatalogFile> getCatalogFiles(String relId);

    List<OneMapCatalogFile> getCatalogFiles(String relId, String type);

    /**
     * The four sort updates shift the files of one catalog (relid) and version before or after a sort.
     */
    void updateSortAfterReduce(int sort, String version, String relid);

    void updateSortAfterAdd(int sort, String version, String relid);

    void updateSortBeforeAdd(int sort, String version, String relid);

    void updateSortBeforeReduce(int sort, String version, String relid);

    /**
     * Unlike the four sort updates above, this one returns an int.
     */
    int updateSortById(int sort, String file_Id);
}

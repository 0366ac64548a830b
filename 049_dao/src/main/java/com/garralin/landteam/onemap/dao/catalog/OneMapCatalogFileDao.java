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
     * In the four sort updates, sort is an int while the bound sort value is passed as a String.
     */
    void updateSortAfterReduce(int sort, String nextSort, String file_Id);

    void updateSortAfterAdd(int sort, String prestSort, String file_Id);

    void updateSortBeforeAdd(int sort, String maxSort, String file_Id);

    void updateSortBeforeReduce(int sort, String minSort, String file_Id);

    /**
     * Unlike the four sort updates above, this one returns an int.
     */
    int updateSortById(int sort, String file_Id);
}

/*
 * Reads and rewrites the file rows attached to a catalog, keyed by relid and optionally by
 * version, and most list queries return them in sort order. The four updateSort methods shift a
 * block of sort values by one inside a single relid and version. Their comparisons are strict, so
 * the row sitting at the pivot value is never moved, and placing that row somewhere new takes a
 * separate updateSortById call. Bulk updates and deletes here run straight against the database,
 * so entities already loaded in the same persistence context keep their old values.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.OneMapCatalogFileDao;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogFile;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface OneMapCatalogFileRepository extends EntityRepository<OneMapCatalogFile, String>, OneMapCatalogFileDao {

    /**
     * Counts rows across every version of the catalog; the overload below narrows the count to one
     * version.
     */
    @Query(value = "select count(f) from OneMapCatalogFile f where f.relid = ?1")
    int getCount(String relId);

    @Query(value = "select count(f) from OneMapCatalogFile f where f.relid = ?1 and f.version = ?2")
    int getCount(String relId, String version);

    /**
     * Removes every file row of the catalog in one statement, all versions included.
     */
    @Transactional
    @Modifying
    @Query(value = "delete from OneMapCatalogFile f where f.relid = ?1")
    void deleteByRelid(String relId);

    /**
     * Returns only the fileid column, in sort order, with all versions of the catalog mixed
     * together.
     */
    @Query(value = "select f.fileid from OneMapCatalogFile f where f.relid = ?1 order by f.sort")
    List<String> getFileId(String relId);

    @Query(value = "select f from OneMapCatalogFile f where f.relid = ?1 order by f.sort")
    List<OneMapCatalogFile> getCatalogFiles(String relId);

    @Query(value = "select f from OneMapCatalogFile f where f.relid = ?1 and f.version = ?2 order by f.sort")
    List<OneMapCatalogFile> getCatalogFiles(String relId, String version);

    /**
     * The files after the given sort, of one catalog (third argument) and version (second), move up by one.
     */
    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalogFile f set f.sort = f.sort - 1 where f.relid = ?3 and f.version = ?2 and f.sort > ?1")
    void updateSortAfterReduce(int sort, String version, String relid);

    /**
     * Strictly greater than sort: with rows at 1..4 and sort 2, rows 3 and 4 become 4 and 5, which
     * frees slot 3, while the row at 2 stays where it is.
     */
    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalogFile f set f.sort = f.sort + 1 where f.relid = ?3 and f.version = ?2 and f.sort > ?1")
    void updateSortAfterAdd(int sort, String version, String relid);

    /**
     * Strictly less than sort: with rows at 1..4 and sort 3, rows 1 and 2 become 2 and 3, which
     * frees slot 1, and the pivot row is excluded.
     */
    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalogFile f set f.sort = f.sort + 1 where f.relid = ?3 and f.version = ?2 and f.sort < ?1")
    void updateSortBeforeAdd(int sort, String version, String relid);

    /**
     * With rows at 1, 2 and 4 and sort 4, rows 1 and 2 become 0 and 1; no lower bound is enforced,
     * so values can reach zero or go below it.
     */
    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalogFile f set f.sort = f.sort - 1 where f.relid = ?3 and f.version = ?2 and f.sort < ?1")
    void updateSortBeforeReduce(int sort, String version, String relid);

    /**
     * Matches on the id field, not on fileid, and returns the number of rows changed, which is 0
     * when no id matches.
     */
    @Transactional
    @Modifying
    @Query(value = "update OneMapCatalogFile f set f.sort = ?1 where f.id = ?2")
    int updateSortById(int sort, String fileId);
}

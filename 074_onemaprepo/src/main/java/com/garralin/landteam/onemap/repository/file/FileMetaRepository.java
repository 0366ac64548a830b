/*
 * Reads file metadata rows tied to a relid, either as lists in sort order or as a single row
 * chosen by key and, optionally, by version.
 */
package com.garralin.landteam.onemap.repository.file;

import com.garralin.landteam.onemap.dao.file.FileMetaDao;
import com.garralin.landteam.onemap.model.entity.file.FileMeta;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface FileMetaRepository extends EntityRepository<FileMeta, String>, FileMetaDao {

    @Query(value = "select m from FileMeta m where m.relid = ?1 order by m.sort")
    List<FileMeta> queryByRelid(String relid);

    /**
     * Ordered by relid first, so the rows of each relid come out together, and each group is in
     * sort order.
     */
    @Query(value = "select m from FileMeta m where m.relid in ?1 order by m.relid, m.sort")
    List<FileMeta> queryByRelids(List<String> relids);

    /**
     * Ignores version, so if the key exists in several versions of the relid, the single-result
     * call fails.
     */
    @Query(value = "select m from FileMeta m where m.relid = ?1 and m.key = ?2")
    FileMeta queryByRelidKey(String relid, String key);

    @Query(value = "select m from FileMeta m where m.relid = ?1 and m.key = ?2 and m.version = ?3")
    FileMeta queryByRelidKeyVersion(String relid, String key, String version);

    @Query(value = "select m from FileMeta m where m.relid = ?1 and m.version = ?2 order by m.sort")
    List<FileMeta> queryByRelidVersion(String relid, String version);

    @Query(value = "select count(m) from FileMeta m where m.relid = ?1")
    Integer getCountByRelid(String relid);
}

/*
 * Finds stored file records by relId, region code, url or name, and counts the files belonging to
 * a relId.
 */
package com.garralin.landteam.onemap.repository.file;

import com.garralin.landteam.onemap.dao.file.FileDao;
import com.garralin.landteam.onemap.model.entity.file.File;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface FileRepository extends EntityRepository<File, String>, FileDao {

    @Query(value = "select f from File f where f.relId = ?1")
    List<File> queryByRelId(String relId);

    @Query(value = "select f from File f where f.regioncode = ?1")
    List<File> queryByRegioncode(String regioncode);

    /**
     * Returns a single result: null when no file has the url, and the call fails when several do.
     */
    @Query(value = "select f from File f where f.url = ?1")
    File queryByUrl(String url);

    @Query(value = "select f from File f where f.name = ?1")
    List<File> queryByName(String name);

    /**
     * Matches relId, name and url together; the url condition is part of the filter even though
     * the method name leaves it out.
     */
    @Query(value = "select f from File f where f.relId = ?1 and f.name = ?2 and f.url = ?3")
    File queryByRelIdAndName(String relId, String name, String url);

    @Query(value = "select count(f) from File f where f.relId = ?1")
    Integer getCountByRelid(String relid);
}

/*
 * Finds a single file head by relid and version, and optionally by relidfield as well; version is
 * an Integer here.
 */
package com.garralin.landteam.onemap.repository.file;

import com.garralin.landteam.onemap.dao.file.FileHeadDao;
import com.garralin.landteam.onemap.model.entity.file.FileHead;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface FileHeadRepository extends EntityRepository<FileHead, String>, FileHeadDao {

    /**
     * Despite its name it also filters on version. More than one match makes the call fail, and no
     * match gives null.
     */
    @Query(value = "select h from FileHead h where h.relid = ?1 and h.version = ?2")
    FileHead queryByRelid(String relid, Integer version);

    @Query(value = "select h from FileHead h where h.relid = ?1 and h.version = ?2 and h.relidfield = ?3")
    FileHead queryByRelidVersion(String relid, Integer version, String relidfield);
}

/*
 * Looks up Tz rows by title and rewrites their fields by id. updateWithoutImg takes the id as its
 * last argument and leaves every column not named in its SET clause as stored.
 */
package com.garralin.landteam.onemap.repository.table;

import com.garralin.landteam.onemap.dao.table.TzDao;
import com.garralin.landteam.onemap.model.entity.table.Tz;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TzRepository extends EntityRepository<Tz, String>, TzDao {

    /**
     * Returns a single result: null when no title matches, and the call fails when several do.
     */
    @Query(value = "select t from Tz t where t.title = ?1")
    Tz getByTitle(String title);

    /**
     * Updates everything but the cover image.
     */
    @Transactional
    @Modifying
    @Query(value = "update Tz t set t.title = ?1, t.serviceid = ?2, t.type = ?3, t.fileurl = ?4, t.ext = ?5 where t.id = ?6")
    void updateWithoutImg(String title, String serviceid, Integer type, String fileurl, String ext, String id);
}

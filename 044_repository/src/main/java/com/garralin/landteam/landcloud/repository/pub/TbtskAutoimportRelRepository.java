/*
 * Loads auto-import field relations for an object, selecting them by a tag value.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbtskAutoimportRelDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskAutoimportRel;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbtskAutoimportRelRepository extends EntityRepository<TbtskAutoimportRel, String>, TbtskAutoimportRelDao {

    /**
     * Fixes tag to the string '0', so it returns the same rows as calling the two-argument
     * overload with "0".
     */
    @Query("select u from TbtskAutoimportRel as u where u.objectid=?1 and u.tag = '0'")
    List<TbtskAutoimportRel> getImportTableFields(String objectId);

    /**
     * Tag is compared as a string, so callers must pass the exact stored text.
     */
    @Query("select u from TbtskAutoimportRel as u where u.objectid=?1 and u.tag = ?2")
    List<TbtskAutoimportRel> getImportTableFields(String objectId,String tag);
}

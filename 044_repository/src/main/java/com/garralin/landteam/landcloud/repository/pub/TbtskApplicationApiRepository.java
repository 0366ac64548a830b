/*
 * Looks up application API definitions, either by namespace and API name or by the table id they
 * belong to or are assigned to.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbtskApplicationApiDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbtskApplicationApiRepository extends EntityRepository<TbtskApplicationApi, String>, TbtskApplicationApiDao {

    /**
     * Returns null when no row matches; if more than one row matches, Spring Data throws an
     * exception instead of choosing one.
     */
    @Query("select u from TbtskApplicationApi as u where u.namespace=?1 and  u.apiname=?2")
    TbtskApplicationApi queryApplicationApi(String nameSpace, String apiName);

    @Query("select u from TbtskApplicationApi as u where u.tableid=?1")
    List<TbtskApplicationApi> queryByTableid(String tableId);

    /**
     * The same id is checked against both tableid and assigntotask, so a row matching either
     * column is returned once.
     */
    @Query("select u from TbtskApplicationApi as u where u.tableid=?1 or u.assigntotask = ?1")
    List<TbtskApplicationApi> queryByTableOrAssign(String tableId);
}

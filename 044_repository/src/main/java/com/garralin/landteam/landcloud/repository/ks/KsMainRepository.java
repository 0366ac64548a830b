/*
 * Serves a drill-down over KsMain records: first the distinct ksfl values, then the xzqhdm and
 * xzqhmc pairs under one ksfl, then the kqfldm and kqflmc pairs under a ksfl and xzqhdm, and
 * finally the rows under all three. Each step has a variant that also requires nodename to contain
 * a keyword, so the levels stay consistent when the caller filters every step with the same
 * keyword.
 */
package com.garralin.landteam.landcloud.repository.ks;

import com.garralin.landteam.landcloud.dao.ks.KsMainDao;
import com.garralin.landteam.landcloud.model.ksdata.entity.KsMain;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface KsMainRepository extends EntityRepository<KsMain, String>, KsMainDao {

    /**
     * This is JPQL over the entity rather than the table, so it names KsMain and its field ksfl.
     */
    @Query(value = "select distinct a.ksfl from KsMain a order by a.ksfl ")
    List<String> getKslx();

    /**
     * Derived query that matches nodename exactly, unlike findAllByNodenameContains, which matches
     * any nodename holding the string.
     */
    List<KsMain> getByNodename(String name);
    @Query(value = "select distinct a.ksfl from KsMain a where a.nodename like concat('%',?1,'%') order by a.ksfl ")
    List<String> getKslx(String str);

    @Query(value = "select distinct a.xzqhdm, a.xzqhmc from tb_ks_main a where a.ksfl = ?1 order by a.xzqhdm ", nativeQuery = true)
    List<Map> getXzqhByKslx(String kslx);

    @Query(value = "select distinct a.xzqhdm, a.xzqhmc from tb_ks_main a where a.ksfl = ?1 and a.nodename like ('%'||?2||'%') order by a.xzqhdm", nativeQuery = true)
    List<Map> getXzqhByKslxAndKeyStr(String kslx, String keyStr);

    @Query(value = "select distinct a.kqfldm , a.kqflmc  from tb_ks_main a where a.ksfl = ?1 and a.xzqhdm = ?2 order by a.kqfldm desc ", nativeQuery = true)
    List<Map> getKqlxByKslxAndXzqh(String kslx, String xzqh);

    @Query(value = "select distinct a.kqfldm , a.kqflmc  from tb_ks_main a where a.ksfl = ?1 and a.xzqhdm = ?2 and a.nodename like ('%'||?3||'%') order by a.kqfldm desc", nativeQuery = true)
    List<Map> getKqlxByKslxAndXzqhAndKeyStr(String kslx, String xzqh, String keyStr);

    /**
     * Returns a fixed column list, including tablename and tableid, ordered by nodename.
     */
    @Query(value = "select id, ksfl, xzqhdm, xzqhmc, kqfldm, kqflmc, nodename, tablename, tableid from tb_ks_main where ksfl = ?1 and xzqhdm = ?2 and kqfldm = ?3 order by nodename", nativeQuery = true)
    List<Map> getCkqByKslxAndXzqhAndKqfl(String kslx, String xzqh, String kqfl);

    @Query(value = "select id, ksfl, xzqhdm, xzqhmc, kqfldm, kqflmc, nodename, tablename, tableid from tb_ks_main where ksfl = ?1 and xzqhdm = ?2 and kqfldm = ?3 and nodename like ('%'||?4||'%') order by nodename", nativeQuery = true)
    List<Map> getCkqByKslxAndXzqhAndKqflAndKeyStr(String kslx, String xzqh, String kqfl, String keyStr);

    List<KsMain> findAllByNodenameContains(String str);

    KsMain findFirstById(String id);
}

/*
 * Looks up and bulk-updates LzgdjfTbBcjz records by relateid, tbbh, id list, xzqdm and sjbh
 * through Spring Data JPA. Each @Modifying method here carries @Transactional, so it runs in its
 * own transaction when the caller has none. These updates do not refresh entities that are already
 * loaded.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.LzgdjfTbBcjzDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTbBcjz;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LzgdjfTbBcjzRepository extends EntityRepository<LzgdjfTbBcjz,String>, LzgdjfTbBcjzDao {
    /**
     * Returns a single result, so more than one row with the relateid throws
     * IncorrectResultSizeDataAccessException. findByRelateId2 returns all matches as a list.
     */
    @Query("select u from LzgdjfTbBcjz u where u.relateid=?1")
    LzgdjfTbBcjz findByRelateId(String objectId);

    @Query("select u from LzgdjfTbBcjz u where u.relateid=?1")
    List<LzgdjfTbBcjz> findByRelateId2(String objectId);

    @Query("select u from LzgdjfTbBcjz u where u.relateid in (?1)")
    List<LzgdjfTbBcjz> findRelateIds(List<String> objectIds);

    @Query("select u from LzgdjfTbBcjz u where u.tbbh=?1")
    List<LzgdjfTbBcjz> getByTbbh(String tbbh);

    @Query("select u from LzgdjfTbBcjz u where u.id in (?1)")
    List<LzgdjfTbBcjz> findByIds(List<String> lzgdjfTbBcjzId);

    List<LzgdjfTbBcjz> findLzgdjfTbsByHbsjtbAndXzqdm(String hbsjtb, String xzqdm);

    @Modifying
    @Transactional
    @Query("update LzgdjfTbBcjz u set u.sjxz=?2 where u.id = ?1")
    void updateTbDownState(String ids,String sjxz);

    @Modifying
    @Transactional
    @Query("update LzgdjfTbBcjz u set u.isnync=?1 where u.id = ?2")
    void updateNyncInfo(Integer isnync, String tbid);

    /**
     * Moves the listed records to status 2 but leaves any already at 3. status!=3 never matches a
     * null status, so those rows also stay unchanged.
     */
    @Transactional
    @Modifying
    @Query("update LzgdjfTbBcjz u set u.status=2 where u.id in (?1) and u.status!=3")
    void updateAssignStatus(List<String> tbids);



    @Query("select u from LzgdjfTbBcjz u where u.xzqdm=?1 and u.sjbh=?2")
    List<LzgdjfTbBcjz> findByXzqdmAndsAndSjbh(String xzqdm, String sjbh);

    /**
     * Returns the number of rows updated, which is 0 when no record has the id. setReject returns
     * its count the same way.
     */
    @Transactional
    @Modifying
    @Query("update LzgdjfTbBcjz u set u.status =?2 where u.id = ?1")
    int updateStatusById(String id,Integer status);

    @Transactional
    @Modifying
    @Query("update LzgdjfTbBcjz u set u.reject =?2 where u.id = ?1")
    int setReject(String id,Integer reject);

}

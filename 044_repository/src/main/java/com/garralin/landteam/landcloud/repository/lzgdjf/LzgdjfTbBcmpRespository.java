/*
 * Reads and bulk-updates LzgdjfTbBcmp records through Spring Data JPA. Most queries select by an
 * xzqdmsys LIKE pattern, combined with a status window and tests on mpjg, sjxz or nxzdm. Patterns
 * are passed through as given, so callers must supply any % wildcard. Several finders are derived
 * from method names instead of @Query. @Modifying methods without @Transactional need a
 * transaction from the caller.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.LzgdjfTbBcmpDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTbBcmp;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LzgdjfTbBcmpRespository extends EntityRepository<LzgdjfTbBcmp,String>, LzgdjfTbBcmpDao {
    /**
     * Changes tbbh only when ismycreate is 1. Otherwise no row is touched, unlike updateTbbhById.
     */
    @Modifying
    @Query("update LzgdjfTbBcmp u set u.tbbh =?2 where u.id = ?1 and u.ismycreate=1")
    void updateTbbhByIdAndIsMycreate(String id, String tbbh);

    @Modifying
    @Query("update LzgdjfTbBcmp u set u.tbbh =?2 where u.id = ?1")
    void updateTbbhById(String id, String tbbh);

    /**
     * Despite its name, the first parameter is a single id. updateTbDownState2 applies one sjxz to
     * a whole list of ids.
     */
    @Modifying
    @Transactional
    @Query("update LzgdjfTbBcmp u set u.sjxz=?2 where u.id = ?1")
    void updateTbDownState(String ids,String sjxz);

    @Modifying
    @Query("update LzgdjfTbBcmp u set u.sjxz=?2 where u.id in (?1)")
    void updateTbDownState2(List<String> ids, String sjxz);


    @Query("select u from LzgdjfTbBcmp u where u.id in (?1)")
    List<LzgdjfTbBcmp> getLzgdjfTbsByIdIn(List<String> ids);

    @Query("select u.tbbh from LzgdjfTbBcmp u where u.id in (?1)")
    List<String> getTbbhByIds(List<String> ids);

    @Query("select u from LzgdjfTbBcmp u where u.xzqdm=?1 and u.sjbh=?2")
    List<LzgdjfTbBcmp> findByXzqdmAndsAndSjbh(String xzqdm, String sjbh);

    @Query("select u from LzgdjfTbBcmp u where u.xzqdmsys like ?1")
    List<LzgdjfTbBcmp> queryTbsByXzqdm(String objectId);

    @Query("select u from LzgdjfTbBcmp u where u.xzqdmsys=?1")
    List<LzgdjfTbBcmp> queryStatusByXzqdmsys(String xzqdm);

    @Query(value = "select u.* from tb_lzgdjf_tb_bcmp u where u.f_xzqdmsys like ?1",nativeQuery = true)
    List<LzgdjfTbBcmp> queryStatusByXzqdmsysLike(String xzqdm);

    /**
     * Derived query in which And binds tighter than Or, so it reads tbbh = ?1 or (sjbh = ?2 and
     * xzqdm = ?3).
     */
    List<LzgdjfTbBcmp> findLzgdjfTbByTbbhOrSjbhAndXzqdm(String tbbh, String sjbh, String xzqdm);

    /**
     * Derived single result, so more than one match throws IncorrectResultSizeDataAccessException.
     */
    LzgdjfTbBcmp findLzgdjfTbBySjbhAndXzqdm(String sjbh, String xzqdm);

    List<LzgdjfTbBcmp> findLzgdjfTbsByHbsjtbAndXzqdm(String hbsjtb, String xzqdm);

    @Transactional
    @Modifying
    @Query("update LzgdjfTbBcmp u set u.status=2 where u.id in (?1) and u.status!=3")
    void updateAssignStatus(List<String> tbids);

    @Modifying
    @Query("update LzgdjfTbBcmp u set u.dcxf='1' where u.id in (?1)")
    void updateDcxfStatus(List<String> tbids);

    /**
     * Loads each Tb with its Fws, its approve records and the Fws' media in one query. The where
     * clause tests b.jslx, so Tbs without an Fw of jslx 1, 2 or 3 drop out, and the fetched
     * lzgdjfFwList holds only such Fws. The status window is open at both ends: with ?1 = 10,
     * statuses 11 to 199 match.
     */
    @Query("select t from LzgdjfTbBcmp t left join fetch t.lzgdjfFwList b  left join fetch t.tbtskApproveRecordList c left join fetch b.appMedia am where t.status>?1 and t.status<200 and t.xzqdm like ?2 and b.jslx in (1,2,3)")
    List<LzgdjfTbBcmp> findLzgdjfTbByStatus(Integer status,String xzqdm);

    /**
     * Uses the same status window, requires mpjg 1 and treats a null or blank nxzdm as absent.
     * findTbByStatusJilin applies an identical filter.
     */
    @Query("select t from LzgdjfTbBcmp t where t.xzqdmsys like ?2 and t.status>?1 and t.status<200 and t.mpjg=1 and (t.nxzdm is null or t.nxzdm='')")
    List<LzgdjfTbBcmp> findTbByStatus(Integer status, String xzqdmsys);

    @Query("select t from LzgdjfTbBcmp t where t.xzqdmsys like ?1")
    List<LzgdjfTbBcmp> findTbByStatus2( String xzqdmsys);

    /**
     * The Qh variant keeps Tbs with no hbsjtb. The Jx variant below raises the upper bound to 2000
     * and drops every other filter.
     */
    @Query("select t from LzgdjfTbBcmp t where t.xzqdmsys like ?2 and t.status>?1 and t.status<200 and (t.hbsjtb is null or t.hbsjtb='')")
    List<LzgdjfTbBcmp> findTbByStatusQh(Integer status,String xzqdmsys);

    @Query("select t from LzgdjfTbBcmp t where t.xzqdmsys like ?2 and t.status>?1 and t.status<2000")
    List<LzgdjfTbBcmp> findTbByStatusJx(Integer status,String xzqdmsys);

    /**
     * The null branch keeps Tbs whose sjxz is unset.
     */
    @Query("select t from LzgdjfTbBcmp t where t.xzqdmsys like ?1 and (t.sjxz!='15' or t.sjxz is null)")
    List<LzgdjfTbBcmp> findTbByStatusWdc(String xzqdmsys);

    @Query("select t from LzgdjfTbBcmp t where t.xzqdmsys like ?2 and t.status>?1 and t.status<200 and t.mpjg=1 and (t.nxzdm is null or t.nxzdm='')")
    List<LzgdjfTbBcmp> findTbByStatusJilin(Integer status,String xzqdmsys);

    @Query("select t from LzgdjfTbBcmp t where t.xzqdmsys like ?1 and (t.nxzdm is null or t.nxzdm='') and t.sjxz='20'")
    List<LzgdjfTbBcmp> findTbByStatusWdcJilin(String xzqdmsys);

    /**
     * Parameters bind by position: status is ?1, nxzdm is ?2 and xzqdmsys is ?3, and both strings
     * are LIKE patterns.
     */
    @Query("select t from LzgdjfTbBcmp t where t.xzqdmsys like ?3 and t.nxzdm like ?2 and t.status>?1 and t.status<200 and t.mpjg=1")
    List<LzgdjfTbBcmp> findTbByStatusAndNqh(Integer status,String nxzdm, String xzqdmsys);

    @Query("select t from LzgdjfTbBcmp t where t.xzqdmsys like ?2 and t.nxzdm like ?1 and t.sjxz='20'")
    List<LzgdjfTbBcmp> findTbByStatusAndNqhJilin(String nxzdm, String xzqdmsys);

    @Query("select t from LzgdjfTbBcmp t where t.status>?1 and t.status<200 and t.xzqdmsys like ?2")
    List<LzgdjfTbBcmp> findTbByStatus2(Integer status,String xzqdm);

    /**
     * Returns the number of rows updated, which is 0 for an unknown id.
     */
    @Transactional
    @Modifying
    @Query("update LzgdjfTbBcmp u set u.status =?2 where u.id = ?1")
    int updateStatusById(String id,Integer status);

    @Transactional
    @Modifying
    @Query("update LzgdjfTbBcmp u set u.reject =?2 where u.id = ?1")
    int setReject(String id,Integer reject);

    /**
     * Here the id is the last parameter.
     */
    @Transactional
    @Modifying
    @Query("update LzgdjfTbBcmp u set u.sjwp =?1,u.wpnf=?2 where u.id = ?3")
    void updateWpInfo(String sjwp,String wpnf,String id);

    /**
     * Here the id is ?2, placed between group and groupuid.
     */
    @Transactional
    @Modifying
    @Query("update LzgdjfTbBcmp u set u.group =?1,u.groupuid=?3,u.grouptime=?4 where u.id = ?2")
    void saveJlGroup(Integer group, String id,Long groupuid,Date grouptime);

    /**
     * Derived Like query, where Spring Data binds the argument unchanged, so the wildcards must be
     * part of it.
     */
    List<LzgdjfTbBcmp> findByXzqdmLike(String xzqdm);

    @Query("select u from LzgdjfTbBcmp u where u.xzqdmsys like ?1")
    List<LzgdjfTbBcmp> findByXzqdmSysLike(String xzqdm);

    @Query("select count(1) from LzgdjfTbBcmp u where u.xzqdmsys like ?1")
    int findCountByXzqdmSysLike(String xzqdm);


    /**
     * Native query that returns one map per xzqdmsys value, keyed by the aliases regioncode and
     * num. It counts only rows whose f_latest_approve_opinion is 1.
     */
    @Query(value = "select u.f_xzqdmsys as regioncode,concat(count(1),'') as num from tb_lzgdjf_tb_bcmp u where u.f_latest_approve_opinion=1 and u.f_xzqdmsys like ?1  GROUP BY u.f_xzqdmsys", nativeQuery = true)
    List<Map<String,String>> querySubmitStatisticsData(String xzqdm);



    /**
     * Derived equality on the mpjg and bzqczzfwyy properties. Binding follows position, not
     * parameter names.
     */
    List<LzgdjfTbBcmp> findByMpjgAndBzqczzfwyy(String mpjg, String bczzfwyy);
}

/*
 * Spring Data JPA repository for LzgdjfFwBcmp rows, mostly looked up by tbid and narrowed by the
 * state, ismain, bsympfwyy, sfhjsjxz and status columns. Read methods run JPQL over the entity, or
 * native SQL over tb_lzgdjf_fw_bcmp that is either joined to tb_lzgdjf_relev_fw or filtered
 * through tb_lzgdjf_tb. Write methods are bulk JPQL updates and deletes marked @Modifying. These
 * go straight to the database, so entities already loaded in the persistence context keep their
 * old values until they are reloaded. Many filters treat a null state like 0, so a row stays
 * listed until state becomes 1, as delFwById sets it.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.LzgdjfFwBcmpDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfFwBcmp;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LzgdjfFwBcmpRespository extends EntityRepository<LzgdjfFwBcmp, String>, LzgdjfFwBcmpDao {
    /**
     * ismain=0 does not match rows whose ismain is null, so those rows are left out here, unlike
     * queryCfFws, which accepts null as well.
     */
    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and u.ismain=0")
    List<LzgdjfFwBcmp> findByTbid(String tbid);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.state is null or u.state=0)")
    List<LzgdjfFwBcmp> findLzjlByTbid(String tbid);

    /**
     * The left join can repeat an a row once for each matching tb_lzgdjf_relev_fw row. The group
     * by on f_fwbh and f_id folds those repeats back into one row per record.
     */
    @Query(value = "select a.* from tb_lzgdjf_fw_bcmp as a left join tb_lzgdjf_relev_fw as b on "
            + " a.f_tbid = b.mptb_id where a.f_tbid = ?1 "
            + " group by a.f_fwbh, a.f_id ", nativeQuery = true)
    List<LzgdjfFwBcmp> findByTbidAll(String tbid);

    /**
     * Keeps every row whose state is anything but 1, so a null state or a value such as 2 still
     * passes. This is wider than the JPQL filters, which accept only null or 0.
     */
    @Query(value = "select a.* from tb_lzgdjf_fw_bcmp as a left join tb_lzgdjf_relev_fw as b on "
            + " a.f_tbid = b.mptb_id where a.f_tbid = ?1 and (a.f_state is null or a.f_state <> 1)"
            + " group by a.f_fwbh, a.f_id ", nativeQuery = true)
    List<LzgdjfFwBcmp> findByTbidAllExist(String tbid);

    /**
     * Rows with no f_glfwid are always kept, and the others only if their f_glfwid is in glfwids.
     */
    @Query(value = "select a.* from tb_lzgdjf_fw_bcmp as a left join tb_lzgdjf_relev_fw as b on "
            + " a.f_tbid = b.mptb_id where a.f_tbid = ?1 and  (a.f_glfwid in (?2) or a.f_glfwid is null) "
            + "  group by a.f_fwbh, a.f_id ", nativeQuery = true)
    List<LzgdjfFwBcmp> findByTbidAllNew(String tbid, List<String> glfwids);

    @Query(value = "select a.* from tb_lzgdjf_fw_bcmp as a left join tb_lzgdjf_relev_fw as b on "
            + " a.f_tbid = b.mptb_id where a.f_tbid = ?1 and  (a.f_glfwid in (?2) or a.f_glfwid is null) "
            + "  group by a.f_fwbh, a.f_id ", nativeQuery = true)
    List<LzgdjfFwBcmp> findByTbidAllNew2(String tbid, List<String> glfwids);

    @Query(value = "select u.id from LzgdjfFwBcmp u where u.tbid=?1 and (u.state is null or u.state=0)")
    List<String> getIdsByTbid(String tbid);

    /**
     * Returns one tbid per matching row, so a tbid appears as many times as it has matching rows.
     * A row passes with status 3 or 200, but not with 4 or 199.
     */
    @Query(value = "select u.tbid from LzgdjfFwBcmp u where u.tbid in (?1) and (u.status<4 or u.status=200)")
    List<String> queryHaveTbids(List<String> tbids);

    /**
     * Sets jslx to 0 on every row of the tbid, whatever its ismain value.
     */
    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.jslx =0 where u.tbid = ?1")
    void updateFwJslx(String tbid);

    /**
     * This is a hard bulk delete that skips entity callbacks and cascades, unlike delFwById, which
     * only flags the row.
     */
    @Modifying
    @Query(value = "delete from LzgdjfFwBcmp u where u.tbid = ?1")
    void delFwByTbid(String tbid);

    @Modifying
    @Query(value = "delete from LzgdjfFwBcmp u where u.glfwid = ?1")
    void delFwByGlfwid(String glfwid);

    /**
     * Resets jslx only on rows whose ismain is null or 0, so rows with ismain=1 keep their jslx.
     */
    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.jslx =0 where u.tbid = ?1 and (u.ismain is null or u.ismain=0)")
    void updateFwJslxByIsMain(String tbid);

    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.jslx =?2 where u.id = ?1")
    void setFwJslxByIsMain(String id, Integer jslx);

    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.jslx =0 where u.id = ?1")
    void updateFwJslxByIsMain1(String id);

    /**
     * A row with a null bsympfwyy fails the <> test and is not returned.
     */
    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.bsympfwyy<>0)")
    List<LzgdjfFwBcmp> selectBsympfwyy(String tbid);

    /**
     * Spring Data returns null when no row has ismain=1 and throws
     * IncorrectResultSizeDataAccessException when more than one does.
     */
    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and u.ismain=1")
    LzgdjfFwBcmp findByTbidAndIsAdmin(String tbid);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.ismain=0 or u.ismain is null) and (u.state is null or u.state=0)")
    List<LzgdjfFwBcmp> queryCfFws(String tbid);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and u.ismain=1")
    List<LzgdjfFwBcmp> queryFcfFws(String tbid);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.state is null or u.state=0) and (u.bsympfwyy is null or u.bsympfwyy=0)")
    List<LzgdjfFwBcmp> findByTbidNoDown(String tbid);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.state is null or u.state=0) and (u.bsympfwyy is null or u.bsympfwyy=0) and (u.ismain=0 or u.ismain is null)")
    List<LzgdjfFwBcmp> queryFwListByIdCf(String tbid);

    /**
     * The explicit is null branch is needed because sfhjsjxz != '15' is not true for a null
     * sfhjsjxz, and such rows would otherwise be dropped.
     */
    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.ismain=0 or u.ismain is null) and (u.state is null or u.state=0) and (u.sfhjsjxz!='15' or u.sfhjsjxz is null)")
    List<LzgdjfFwBcmp> queryFwListByIdCfWdc(String tbid);

    /**
     * Takes the non-ismain rows that have sfhjsjxz '15' or a positive bsympfwyy, so the two
     * conditions are joined by or.
     */
    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.ismain=0 or u.ismain is null) and (u.state is null or u.state=0) and (u.sfhjsjxz='15' or u.bsympfwyy>0)")
    List<LzgdjfFwBcmp> queryFwListByIdCfQh(String tbid);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.ismain=0 or u.ismain is null) and (u.state is null or u.state=0) and (u.sfhjsjxz!='15' or u.sfhjsjxz is null)")
    List<LzgdjfFwBcmp> queryFwListByIdCfJx(String tbid);

    /**
     * Same filter as findByTbidNoDown, further limited to rows whose ismain is exactly 1.
     */
    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.state is null or u.state=0) and (u.bsympfwyy is null or u.bsympfwyy=0) and u.ismain=1")
    List<LzgdjfFwBcmp> queryFwListByIdWcf(String tbid);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.state is null or u.state=0) and u.ismain=1 and (u.sfhjsjxz!='15' or u.sfhjsjxz is null)")
    List<LzgdjfFwBcmp> queryFwListByIdWcfWdc(String tbid);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.state is null or u.state=0) and u.ismain=1 and u.sfhjsjxz='15'")
    List<LzgdjfFwBcmp> queryFwListByIdWcfQh(String tbid);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.state is null or u.state=0) and u.ismain=1 and (u.sfhjsjxz!='15' or u.sfhjsjxz is null)")
    List<LzgdjfFwBcmp> queryFwListByIdWcfJx(String tbid);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and (u.state is null or u.state=0) and u.ismain=1 and (u.sfhjsjxz!='15' or u.sfhjsjxz is null)")
    List<LzgdjfFwBcmp> queryBmpFws(String tbid);

    /**
     * Needs sfhjsjxz to equal '1' exactly, on top of the state and bsympfwyy filters used by
     * findByTbidNoDown.
     */
    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and  u.sfhjsjxz='1' and (u.state is null or u.state=0) and (u.bsympfwyy=0 or u.bsympfwyy is null)")
    List<LzgdjfFwBcmp> findByTbidNoDown2(String tbid);

    /**
     * ?1 is passed to like unchanged, so the caller must add any % wildcard. Without one, the
     * match is on equality.
     */
    @Query(value = "select * from tb_lzgdjf_fw_bcmp where f_sfhjsjxz='15' and f_tbid in (select f_id from tb_lzgdjf_tb where f_xzqdmsys like ?1)", nativeQuery = true)
    List<LzgdjfFwBcmp> findHjFws(String xzqdmsys);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1")
    List<LzgdjfFwBcmp> findByTbidAll1(String tbid);

    /**
     * Declares its own transaction, so it can run without a caller's transaction. Any row whose id
     * is listed gets sfhjsjxz '11', whatever its previous value.
     */
    @Transactional
    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.sfhjsjxz ='11' where u.id in (?1)")
    void updateFwDownState(List<String> ids);

    @Transactional
    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.sfhjsjxz =?2 where u.id=?1")
    void updateFwDownState(String id, String state);

    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.sfhjsjxz ='0' where u.tbid=?1")
    void updateFwDownStateByTbid(String tbid);

    /**
     * A derived query built by Spring Data from the method name. It returns rows for all listed
     * tbids, including those with any state.
     */
    List<LzgdjfFwBcmp> findAllByTbidIn(Collection<String> tbids);

    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.fwsh =?1 where u.id = ?2")
    void updateFwshByid(String fwsh, String id);

    /**
     * fwsh is compared exactly, so a null fwsh argument produces = null, which matches no row.
     */
    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid=?1 and u.fwsh=?2")
    List<LzgdjfFwBcmp> queryFwshByTbid(String tbid, String fwsh);

    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.fwbh =?2 where u.id = ?1")
    void updateTbbhById(String id, String fwbh);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid in (?1) and (u.state is null or u.state=0)")
    List<LzgdjfFwBcmp> getLzgdjfFwsByTbidIn(List<String> tbids);

    @Query(value = "select u from LzgdjfFwBcmp u where u.tbid in (?1) and (u.status<4 or u.status=200 or u.state is null)")
    List<LzgdjfFwBcmp> getLzgdjfFwsDxf(List<String> tbids);

    /**
     * distinct collapses several rows of one tbid into a single entry, unlike findTbidByFwid,
     * which keeps one entry per row.
     */
    @Query(value = "select distinct(u.tbid) from LzgdjfFwBcmp u where u.id in (?1)")
    List<String> getTbIdsByFwIds(List<String> fwids);

    @Query(value = "select u from LzgdjfFwBcmp u where u.glfwid = ?1 and u.tbid=?2")
    List<LzgdjfFwBcmp> getTbIdsByFwId(String glfwid, String tbid);

    /**
     * Returns null when the id exists but its jslx differs from the argument.
     */
    @Query(value = "select u from LzgdjfFwBcmp u where u.id=?1 and u.jslx=?2")
    LzgdjfFwBcmp queryFwDetailByIdAndJslx(String id, int jslx);

    /**
     * Flags the row as deleted by setting state to 1 and records who did it and when, without
     * removing it. Queries that accept only a null or 0 state stop returning it.
     */
    @Transactional
    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.state =1,u.operuid=?2,u.opertime=?3 where u.id = ?1")
    void delFwById(String id, Long operuid, Date opertime);

    /**
     * Matches on nfwbh, so every row sharing that value is updated. The Temp variant below writes
     * the same two fields but leaves sfhjsjxz unchanged.
     */
    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.qcresult =?2,u.qcstatus=?3,u.sfhjsjxz='0' where u.nfwbh = ?1")
    void updateFwQcResult(String nfwbh, String qcresult, int qcstatus);

    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.qcresult =?2,u.qcstatus=?3  where u.nfwbh = ?1")
    void updateFwQcResultTemp(String nfwbh, String qcresult, int qcstatus);

    @Query(value = "select w.tbid from LzgdjfFwBcmp w where w.id in (?1)")
    List<String> findTbidByFwid(List<String> fwids);

    @Query(value = "select w.id from LzgdjfFwBcmp w where w.tbid = ?1 ")
    List<String> findFwidByTbid(String tbid);

    /**
     * Only rows whose qcstatus is 2 move to 3, and rows in any other qcstatus are left as they
     * are.
     */
    @Transactional
    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.qcstatus=3  where u.id in (?1) and u.qcstatus=2")
    void setQcStatusToRectify(List<String> ids);

    /**
     * like ''||?1||'%' appends % to the argument, so the argument works as a prefix of f_xzqdmsys.
     * The rows counted here are those with an empty or null f_xgcdm.
     */
    @Query(value = "select distinct(substr(f_xzqdm,0,7)) as xzqdm from tb_lzgdjf_fw_bcmp where f_tbid in (select f_id from tb_lzgdjf_tb where f_xzqdmsys like ''||?1||'%' and f_sjxz in ('1','2','3')) and f_sfhjsjxz in ('1','2','3') and (f_xgcdm is null or f_xgcdm='')", nativeQuery = true)
    List<String> fwStatisForJilin0(String xzqdmsys);

    /**
     * Selects child rows (f_ismain other than 1) under tb rows whose f_sffz is 1.
     * fwStatisForJilin2 selects the ismain=1 rows under f_sffz 2 or 3.
     */
    @Query(value = "select * from tb_lzgdjf_fw_bcmp where f_tbid in (select f_id from tb_lzgdjf_tb where f_xzqdmsys like ''||?1||'%' and f_sjxz in ('1','2','3') and f_sffz=1 )  and f_sfhjsjxz in ('1','2','3') and f_ismain!=1  and (f_xgcdm is null or f_xgcdm='')", nativeQuery = true)
    List<LzgdjfFwBcmp> fwStatisForJilin1(String xzqdmsys);

    @Query(value = "select  * from tb_lzgdjf_fw_bcmp where f_tbid in (select f_id from tb_lzgdjf_tb where f_xzqdmsys like ''||?1||'%' and f_sjxz in ('1','2','3') and f_sffz in (2,3)) and f_sfhjsjxz in ('1','2','3') and f_ismain=1  and (f_xgcdm is null or f_xgcdm='')", nativeQuery = true)
    List<LzgdjfFwBcmp> fwStatisForJilin2(String xzqdmsys);

    @Query(value = "select distinct(substr(f_xgcdm,0,7)) as xzqdm from tb_lzgdjf_fw_bcmp where f_tbid in (select f_id from tb_lzgdjf_tb where f_xzqdmsys like ''||?1||'%'   and f_sjxz in ('1','2','3')) and f_sfhjsjxz in ('1','2','3')  and f_xgcdm is not null and f_xgcdm!=''", nativeQuery = true)
    List<String> fwStatisForJilin3(String xzqdmsys);

    /**
     * Unlike fwStatisForJilin1, the prefix is matched against f_nxzdm, and only rows with a
     * non-empty f_xgcdm are kept.
     */
    @Query(value = "select  * from tb_lzgdjf_fw_bcmp where f_tbid in (select f_id from tb_lzgdjf_tb where f_nxzdm like ''||?1||'%' and f_sjxz in ('1','2','3') and f_sffz=1 )  and f_sfhjsjxz in ('1','2','3') and f_ismain!=1  and f_xgcdm is not null and f_xgcdm!=''", nativeQuery = true)
    List<LzgdjfFwBcmp> fwStatisForJilin4(String nxzdm);

    @Query(value = "select  * from tb_lzgdjf_fw_bcmp where f_tbid in (select f_id from tb_lzgdjf_tb where f_nxzdm like ''||?1||'%' and f_sjxz in ('1','2','3') and f_sffz in (2,3)) and f_sfhjsjxz in ('1','2','3') and f_ismain=1  and f_xgcdm is not null and f_xgcdm!=''", nativeQuery = true)
    List<LzgdjfFwBcmp> fwStatisForJilin5(String nxzdm);

    /**
     * Only statuses below 10 other than 3 are set to 2. For example, 0 or 5 becomes 2, while 3, 10
     * and 200 stay as they were.
     */
    @Transactional
    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.status=2 where u.id in (?1) and u.status <10 and u.status <> 3")
    void updateAssignStatus(List<String> ids);

    /**
     * Returns the number of rows changed, which is 0 when no row has that id.
     */
    @Transactional
    @Modifying
    @Query(value = "update LzgdjfFwBcmp u set u.status =?2 where u.id = ?1")
    int updateStatusById(String id, Integer status);
}

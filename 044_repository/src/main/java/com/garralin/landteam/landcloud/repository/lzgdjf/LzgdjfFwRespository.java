/*
 * Reads and bulk-updates LzgdjfFw rows through Spring Data JPA, and nearly every query is scoped
 * by the parent tbid. Most finders count a row as live when state is null or 0. delFwById
 * soft-deletes a row by setting state to 1, while delFwByTbid removes the rows outright. Other
 * filters split rows by ismain, bsympfwyy and the sfhjsjxz code, and null is grouped with 0 or
 * with "not '15'" because SQL comparisons never match null. Each @Modifying method runs as a bulk
 * statement that does not refresh entities already loaded, and those without @Transactional need
 * the caller's transaction.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.LzgdjfFwDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfFw;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LzgdjfFwRespository extends EntityRepository<LzgdjfFw, String>, LzgdjfFwDao {

    /**
     * Matches only when ismain is exactly 0, so rows with a null ismain are left out, unlike
     * queryCfFws. state is not checked, so soft-deleted rows are returned as well.
     */
    @Query("select u from LzgdjfFw u where u.tbid=?1 and u.ismain=0")
    List<LzgdjfFw> findByTbid(String toFormattedString);

    /**
     * findLzjlByTbid and findByTbidAll apply the same filter: every live row of the tb, whatever
     * its ismain.
     */
    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.state is null or u.state=0)")
    List<LzgdjfFw> findLzjlByTbid(String toFormattedString);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.state is null or u.state=0)")
    List<LzgdjfFw> findByTbidAll(String toFormattedString);

    @Query("select u.id from LzgdjfFw u where u.tbid=?1 and (u.state is null or u.state=0)")
    List<String> getIdsByTbid(String tbid);

    /**
     * Resets jslx to 0 on every Fw of the tb, including soft-deleted ones.
     */
    @Modifying
    @Query("update LzgdjfFw u set u.jslx =0 where u.tbid = ?1")
    void updateFwJslx(String id);

    /**
     * Physically deletes every row with this tbid, as opposed to the state=1 soft delete in
     * delFwById.
     */
    @Modifying
    @Query("delete from LzgdjfFw u where u.tbid = ?1")
    void delFwByTbid(String id);

    /**
     * Works like updateFwJslx but skips rows whose ismain is 1 or any other nonzero value.
     */
    @Modifying
    @Query("update LzgdjfFw u set u.jslx =0 where u.tbid = ?1 " +
            "and (u.ismain is null or u.ismain=0)")
    void updateFwJslxByIsMain(String id);

    @Modifying
    @Query("update LzgdjfFw u set u.jslx =?2 where u.id = ?1")
    void setFwJslxByIsMain(String id, Integer jslx);


    @Modifying
    @Query("update LzgdjfFw u set u.jslx =0 where u.id = ?1")
    void updateFwJslxByIsMain1(String id);

    /**
     * bsympfwyy<>0 never matches null, so only rows with an explicitly nonzero value come back.
     * state is not checked.
     */
    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.bsympfwyy<>0)")
    List<LzgdjfFw> selectBsympfwyy(String objectId);

    /**
     * Returns a single result, so if a tb has more than one ismain=1 row, Spring Data throws
     * IncorrectResultSizeDataAccessException. queryFcfFws returns the same rows as a list.
     */
    @Query("select u from LzgdjfFw u where u.tbid=?1 and u.ismain=1")
    LzgdjfFw findByTbidAndIsAdmin(String tbid);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.ismain=0 or u.ismain is null) and (u.state is null or u.state=0)")
    List<LzgdjfFw> queryCfFws(String tbid);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and u.ismain=1")
    List<LzgdjfFw> queryFcfFws(String tbid);


    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.state is null or u.state=0) and (u.bsympfwyy is null or u.bsympfwyy=0)")
    List<LzgdjfFw> findByTbidNoDown(String tbid);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.state is null or u.state=0) and (u.bsympfwyy is null or u.bsympfwyy=0) and (u.ismain=0 or u.ismain is null)")
    List<LzgdjfFw> queryFwListByIdCf(String tbid);

    /**
     * The null branch keeps rows whose sfhjsjxz is unset, because != '15' on its own would drop
     * them. queryFwListByIdCfJx uses the same filter.
     */
    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.ismain=0 or u.ismain is null) and (u.state is null or u.state=0) and (u.sfhjsjxz!='15' or u.sfhjsjxz is null)")
    List<LzgdjfFw> queryFwListByIdCfWdc(String tbid);

    /**
     * Opposite of queryFwListByIdCfWdc on sfhjsjxz, widened to also include any row whose
     * bsympfwyy is above 0.
     */
    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.ismain=0 or u.ismain is null) and (u.state is null or u.state=0) and (u.sfhjsjxz='15' or u.bsympfwyy>0)")
    List<LzgdjfFw> queryFwListByIdCfQh(String tbid);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.ismain=0 or u.ismain is null) and (u.state is null or u.state=0) and (u.sfhjsjxz!='15' or u.sfhjsjxz is null)")
    List<LzgdjfFw> queryFwListByIdCfJx(String tbid);

    /**
     * Counterparts of the Cf queries for the ismain=1 row. Here ismain must equal 1, so null never
     * counts.
     */
    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.state is null or u.state=0) and (u.bsympfwyy is null or u.bsympfwyy=0) and u.ismain=1")
    List<LzgdjfFw> queryFwListByIdWcf(String tbid);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.state is null or u.state=0) and u.ismain=1 and (u.sfhjsjxz!='15' or u.sfhjsjxz is null)")
    List<LzgdjfFw> queryFwListByIdWcfWdc(String tbid);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.state is null or u.state=0) and u.ismain=1 and u.sfhjsjxz='15'")
    List<LzgdjfFw> queryFwListByIdWcfQh(String tbid);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.state is null or u.state=0) and u.ismain=1 and (u.sfhjsjxz!='15' or u.sfhjsjxz is null)")
    List<LzgdjfFw> queryFwListByIdWcfJx(String tbid);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and (u.state is null or u.state=0) and u.ismain=1 and (u.sfhjsjxz!='15' or u.sfhjsjxz is null)")
    List<LzgdjfFw> queryBmpFws(String tbid);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and  u.sfhjsjxz='1' and (u.state is null or u.state=0) and (u.bsympfwyy=0 or u.bsympfwyy is null)")
    List<LzgdjfFw> findByTbidNoDown2(String tbid);

    /**
     * Native SQL on the tables. The LIKE pattern is used as given, so the caller must include any
     * % wildcard.
     */
    @Query(value = "select * from tb_lzgdjf_fw where f_sfhjsjxz='15' and f_tbid in (select f_id from tb_lzgdjf_tb where f_xzqdmsys like ?1)", nativeQuery = true)
    List<LzgdjfFw> findHjFws(String objectId);

    @Query("select u from LzgdjfFw u where u.tbid=?1")
    List<LzgdjfFw> findByTbidAll1(String objectId);

    /**
     * Both updateFwDownState overloads open their own transaction. The list form sets each listed
     * Fw to '11', and the other sets a code chosen by the caller.
     */
    @Modifying
    @Transactional
    @Query("update LzgdjfFw u set u.sfhjsjxz ='11' where u.id in (?1)")
    void updateFwDownState(List<String> ids);

    @Modifying
    @Transactional
    @Query("update LzgdjfFw u set u.sfhjsjxz =?2 where u.id=?1")
    void updateFwDownState(String id,String sfhjsjxz);

    /**
     * Resets the code to '0' for all Fws of a tb, including soft-deleted ones.
     */
    @Modifying
    @Query("update LzgdjfFw u set u.sfhjsjxz ='0' where u.tbid=?1")
    void updateFwDownStateByTbid(String tbid);

    /**
     * Parameter order is the new fwsh first and the id second, the reverse of updateTbbhById.
     */
    @Modifying
    @Query("update LzgdjfFw u set u.fwsh =?1 where u.id = ?2")
    void updateFwshByid(String fwsh, String id);

    @Query("select u from LzgdjfFw u where u.tbid=?1 and u.fwsh=?2")
    List<LzgdjfFw> queryFwshByTbid(String oId, String fwshx);

    /**
     * Writes fwbh despite the name, with id as ?1 and value as ?2.
     */
    @Modifying
    @Query("update LzgdjfFw u set u.fwbh =?2 where u.id = ?1")
    void updateTbbhById(String id, String value);

    @Query("select u from LzgdjfFw u where u.tbid in (?1) and (u.state is null or u.state=0)")
    List<LzgdjfFw> getLzgdjfFwsByTbidIn(List<String> cResult);

    /**
     * distinct merges Fws of the same tb, so the result can be shorter than the input.
     * findTbidByFwid returns one tbid per matching row, repeats included.
     */
    @Query("select distinct(u.tbid) from LzgdjfFw u where u.id in (?1)")
    List<String> getTbIdsByFwIds(List<String> newFwIds);

    @Query("select u from LzgdjfFw u where u.id=?1 and u.jslx=?2")
    LzgdjfFw queryFwDetailByIdAndJslx(String id, int jslx);

    /**
     * Soft delete that sets state to 1 and records operator and time. This removes the row from
     * every finder that requires state null or 0.
     */
    @Modifying
    @Query("update LzgdjfFw u set u.state =1,u.operuid=?2,u.opertime=?3 where u.id = ?1")
    void delFwById(String fwid, Long operuid, Date opertime);

    /**
     * Derived from the method name: tbid IN the collection, with no state filter.
     */
    List<LzgdjfFw> findAllByTbidIn(Collection<String> lzgdjfTbBcmps);


    /**
     * Matches by nfwbh, so every Fw sharing that number is updated. It also resets sfhjsjxz to
     * '0', which updateFwQcResultTemp leaves alone.
     */
    @Modifying
    @Query("update LzgdjfFw u set u.qcresult =?2,u.qcstatus=?3,u.sfhjsjxz='0' where u.nfwbh = ?1")
    void updateFwQcResult(String item, String result,int status);

    @Modifying
    @Query("update LzgdjfFw u set u.qcresult =?2,u.qcstatus=?3  where u.nfwbh = ?1")
    void updateFwQcResultTemp(String item, String result,int status);
    @Query("select w.tbid from LzgdjfFw w where w.id in (?1)")
    List<String> findTbidByFwid(List<String> item);

    @Query("select w.id from LzgdjfFw w where w.tbid = ?1 ")
    List<String> findFwidByTbid(String tbid);

    /** 将质检发现的问题图斑，设置为通知整改状态*/
    @Transactional
    @Modifying
    @Query("update LzgdjfFw u set u.qcstatus=3  where u.id in (?1) and u.qcstatus=2")
    void setQcStatusToRectify(List<String> fws);

    /**
     * The subquery picks tbs whose xzqdmsys starts with the argument and whose sjxz is 1 to 3. The
     * SQL appends '%', so pass a bare prefix. The outer query keeps Fws with sfhjsjxz 1 to 3 and a
     * null or blank xgcdm, and returns the distinct leading part of f_xzqdm. fwStatisForJilin3 is
     * the counterpart that reads f_xgcdm where it is set.
     */
    @Query(value = "select distinct(substr(f_xzqdm,0,7)) as xzqdm from tb_lzgdjf_fw where f_tbid in (select f_id from tb_lzgdjf_tb where f_xzqdmsys like ''||?1||'%' and f_sjxz in ('1','2','3')) and f_sfhjsjxz in ('1','2','3') and (f_xgcdm is null or f_xgcdm='')",nativeQuery = true)
    List<String> fwStatisForJilin0(String xzqdmsys);

    /**
     * Jilin1 and Jilin2 form a pair. Tbs with f_sffz 1 contribute Fws whose f_ismain is not 1, and
     * tbs with f_sffz 2 or 3 contribute their f_ismain=1 Fws. f_ismain!=1 also drops rows with a
     * null f_ismain.
     */
    @Query(value = "select * from tb_lzgdjf_fw where f_tbid in (select f_id from tb_lzgdjf_tb where f_xzqdmsys like ''||?1||'%' and f_sjxz in ('1','2','3') and f_sffz=1 ) "+
    " and f_sfhjsjxz in ('1','2','3') and f_ismain!=1 "+
    " and (f_xgcdm is null or f_xgcdm='')",nativeQuery = true)
    List<LzgdjfFw> fwStatisForJilin1(String xzqdmsys);

    @Query(value = "select  * from tb_lzgdjf_fw where f_tbid in (select f_id from tb_lzgdjf_tb where f_xzqdmsys like ''||?1||'%' and f_sjxz in ('1','2','3') and f_sffz in (2,3)) "+
    " and f_sfhjsjxz in ('1','2','3') and f_ismain=1 "+
    " and (f_xgcdm is null or f_xgcdm='')",nativeQuery = true)
    List<LzgdjfFw> fwStatisForJilin2(String xzqdmsys);

    @Query(value = "select distinct(substr(f_xgcdm,0,7)) as xzqdm from tb_lzgdjf_fw where f_tbid in (select f_id from tb_lzgdjf_tb where f_xzqdmsys like ''||?1||'%'   and f_sjxz in ('1','2','3')) and f_sfhjsjxz in ('1','2','3') "+
    " and f_xgcdm is not null and f_xgcdm!=''",nativeQuery = true)
    List<String> fwStatisForJilin3(String xzqdmsys);

    /**
     * Same split as Jilin1 and Jilin2, but tbs are chosen by an f_nxzdm prefix and only Fws that
     * have an xgcdm value are kept.
     */
    @Query(value = "select  * from tb_lzgdjf_fw where f_tbid in (select f_id from tb_lzgdjf_tb where f_nxzdm like ''||?1||'%' and f_sjxz in ('1','2','3') and f_sffz=1 ) "+
    " and f_sfhjsjxz in ('1','2','3') and f_ismain!=1 "+
    " and f_xgcdm is not null and f_xgcdm!=''",nativeQuery = true)
    List<LzgdjfFw> fwStatisForJilin4(String nxzdm);

    @Query(value = "select  * from tb_lzgdjf_fw where f_tbid in (select f_id from tb_lzgdjf_tb where f_nxzdm like ''||?1||'%' and f_sjxz in ('1','2','3') and f_sffz in (2,3)) "+
    " and f_sfhjsjxz in ('1','2','3') and f_ismain=1 "+
    " and f_xgcdm is not null and f_xgcdm!=''",nativeQuery = true)
    List<LzgdjfFw> fwStatisForJilin5(String nxzdm);
}

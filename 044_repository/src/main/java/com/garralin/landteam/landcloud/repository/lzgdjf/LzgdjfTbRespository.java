/*
 * Reads and bulk-updates LzgdjfTb rows through Spring Data JPA, using JPQL, native SQL and queries
 * derived from method names. One query also loads each row's LzgdjfFw children, their media and
 * its approve records. Region filters mostly run LIKE on xzqdmsys, so callers pass the wildcard
 * themselves, while a few lookups compare xzqdm exactly. The update methods write straight to the
 * table and bypass the persistence context, so LzgdjfTb objects already loaded in the same session
 * keep their old values until reloaded.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.LzgdjfTbDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LzgdjfTbRespository extends EntityRepository<LzgdjfTb,String>, LzgdjfTbDao {

	/**
	 * Changes only rows whose ismycreate is 1. For any other row the call silently does nothing,
	 * unlike updateTbbhById, which has no such check.
	 */
	@Modifying
	@Query("update LzgdjfTb u set u.tbbh =?2 where u.id = ?1 and u.ismycreate=1")
	void updateTbbhByIdAndIsMycreate(String id, String tbbh);

	@Modifying
	@Query("update LzgdjfTb u set u.tbbh =?2 where u.id = ?1")
	void updateTbbhById(String id,String tbbh);

	@Modifying
	@Transactional
	@Query("update LzgdjfTb u set u.sjxz=?2 where u.id = ?1")
	void updateTbDownState(String id, String sjxz);

	@Modifying
	@Query("update LzgdjfTb u set u.sjxz=?2 where u.id in (?1)")
	void updateTbDownState2(List<String> ids, String sjxz);

	@Query("select u from LzgdjfTb u where u.id in (?1)")
	List<LzgdjfTb> getLzgdjfTbsByIdIn(List<String> ids);

	/**
	 * Returns null when the id exists but its xzwf is not 1; findLzgdjfTbsById below skips that
	 * check.
	 */
	@Query("select u from LzgdjfTb u where u.id =?1 and u.xzwf = 1")
	LzgdjfTb getLzgdjfTbsById(String id);

	@Query("select u from LzgdjfTb u where u.id =?1")
	LzgdjfTb findLzgdjfTbsById(String id);

	/**
	 * Compares xzqdm exactly, unlike the LIKE on xzqdmsys used by most methods here.
	 */
	@Query("select u from LzgdjfTb u where u.xzqdm=?1 and u.sjbh=?2")
	List<LzgdjfTb> findByXzqdmAndsAndSjbh(String xzqdm, String sjbh);

	/**
	 * The argument is the whole LIKE pattern, so '2201%' matches every xzqdmsys starting with
	 * 2201. Without a wildcard it matches the same rows as queryStatusByXzqdmsys.
	 */
	@Query("select u from LzgdjfTb u where u.xzqdmsys like ?1")
	List<LzgdjfTb> queryTbsByXzqdm(String xzqdmsys);

	@Query("select u from LzgdjfTb u where u.xzqdmsys=?1")
	List<LzgdjfTb> queryStatusByXzqdmsys(String xzqdmsys);

	/**
	 * Native SQL version of the LIKE match on the f_xzqdmsys column, mapped back to whole LzgdjfTb
	 * entities through u.*.
	 */
	@Query(value = "select u.* from tb_lzgdjf_tb u where u.f_xzqdmsys like ?1",nativeQuery = true)
	List<LzgdjfTb> queryStatusByXzqdmsysLike(String xzqdmsys);


	/**
	 * Derived from the name, where And binds tighter than Or: tbbh = ?1 OR (sjbh = ?2 AND xzqdm =
	 * ?3). A matching tbbh therefore returns rows from any xzqdm.
	 */
	List<LzgdjfTb> findLzgdjfTbByTbbhOrSjbhAndXzqdm(String tbbh, String sjbh, String xzqdm);
	/**
	 * Single-result derived query: returns null when nothing matches, and Spring Data throws if
	 * two rows share this sjbh and xzqdm.
	 */
	LzgdjfTb findLzgdjfTbBySjbhAndXzqdm(String sjbh,String xzqdm);

	List<LzgdjfTb> findLzgdjfTbsByHbsjtbAndXzqdm(String hbsjtb,String xzqdm);

	/**
	 * Rows already at status 3 keep that value. Rows with a null status are not changed either,
	 * because null != 3 is not true in SQL.
	 */
	@Modifying
	@Query("update LzgdjfTb u set u.status=2 where u.id in (?1) and u.status!=3")
	void updateAssignStatus(List<String> ids);

	@Modifying
	@Query("update LzgdjfTb u set u.dcxf='1' where u.id in (?1)")
	void updateDcxfStatus(List<String> ids);

	/**
	 * Fetches each tb together with its fw list, approve records and fw media in one query.
	 * Because the where clause tests b.jslx, a tb with no fw of jslx 1, 2 or 3 is left out.
	 * Passing 100 keeps statuses above 100 and below 200.
	 */
	@Query("select t from LzgdjfTb t left join fetch t.lzgdjfFwList b  left join fetch t.tbtskApproveRecordList c left join fetch b.appMedia am where t.status>?1 and t.status<200 and t.xzqdm like ?2 and b.jslx in (1,2,3)")
    List<LzgdjfTb> findLzgdjfTbByStatus(Integer status,String xzqdm);

	//核验图斑
    @Query("select t from LzgdjfTb t where t.xzqdmsys like ?2 and t.status>?1 and t.status<200 and t.mpjg=1 and (t.nxzdm is null or t.nxzdm='')")
    List<LzgdjfTb> findTbByStatus(Integer status, String xzqdm);

	//核验图斑全部
	@Query("select t from LzgdjfTb t where t.xzqdmsys like ?1")
	List<LzgdjfTb> findTbByStatus2(String xzqdm);

	//审核获取全省核验图斑
	@Query("select t from LzgdjfTb t where t.xzqdmsys like ?2 and t.status>?1 and t.status<200 and (t.hbsjtb is null or t.hbsjtb='')")
	List<LzgdjfTb> findTbByStatusQh(Integer status, String xzqdm);
	//审核获取集中核验图斑
	@Query("select t from LzgdjfTb t where t.xzqdmsys like ?2 and t.status>?1 and t.status<2000")
	List<LzgdjfTb> findTbByStatusJx(Integer status, String xzqdm);

    //待导出外业图斑
    @Query("select t from LzgdjfTb t where t.xzqdmsys like ?1 and (t.sjxz!='15' or t.sjxz is null)")
    List<LzgdjfTb> findTbByStatusWdc(String xzqdm);

	//吉林核验图斑
	@Query("select t from LzgdjfTb t where t.xzqdmsys like ?2 and t.status>?1 and t.status<200 and t.mpjg=1 and (t.nxzdm is null or t.nxzdm='')")
	List<LzgdjfTb> findTbByStatusJilin(Integer status, String xzqdm);
	/**
	 * Unlike findTbByStatusWdc, this needs sjxz equal to '20' and an empty or null nxzdm, and it
	 * applies no status range.
	 */
	@Query("select t from LzgdjfTb t where t.xzqdmsys like ?1 and (t.nxzdm is null or t.nxzdm='') and t.sjxz='20'")
	List<LzgdjfTb> findTbByStatusWdcJilin(String xzqdm);


	//获取区划下图斑（包含下级）
	@Query("select t from LzgdjfTb t where t.xzqdmsys like ?3 and t.nxzdm like ?2 and t.status>?1 and t.status<200 and t.mpjg=1")
	List<LzgdjfTb> findTbByStatusAndNqh(Integer status, String nxzdm,String xzqdm);

	//获取吉林区划下图斑（包含下级）
	@Query("select t from LzgdjfTb t where t.xzqdmsys like ?2 and t.nxzdm like ?1 and t.sjxz='20'")
	List<LzgdjfTb> findTbByStatusAndNqhJilin(String nxzdm,String xzqdm);

	/**
	 * Overload of the one-argument findTbByStatus2 that adds the open status range above ?1 and
	 * below 200.
	 */
	@Query("select t from LzgdjfTb t where t.status>?1 and t.status<200 and t.xzqdmsys like ?2")
	List<LzgdjfTb> findTbByStatus2(Integer status, String xzqdmsys);

	/**
	 * Returns the number of rows changed, which is 0 when no row has this id.
	 */
	@Transactional
	@Modifying
	@Query("update LzgdjfTb u set u.status =?2 where u.id = ?1")
	int updateStatusById(String id, Integer status);

	@Transactional
	@Modifying
	@Query("update LzgdjfTb u set u.reject =?2 where u.id = ?1")
	int setReject(String id,Integer reject);

	/**
	 * The id is the third argument, after the new sjwp and wpnf values.
	 */
	@Transactional
	@Modifying
	@Query("update LzgdjfTb u set u.sjwp =?1,u.wpnf=?2 where u.id = ?3")
	void updateWpInfo(String sjwp,String wpnf,String id);

	/**
	 * Keeps the row and only sets by3 to '4'. None of the queries here filters on by3, so they
	 * still return it.
	 */
	@Transactional
	@Modifying
	@Query("update LzgdjfTb u set u.by3 ='4' where u.id = ?1")
	void deleteTb(String id);

	/**
	 * The argument order differs from the assignments: group is ?1, id ?2, userId ?3 and time ?4,
	 * written to group, groupuid and grouptime.
	 */
	@Transactional
	@Modifying
	@Query("update LzgdjfTb u set u.group =?1,u.groupuid=?3,u.grouptime=?4 where u.id = ?2")
	void saveJlGroup(Integer group, String id,Long userId,Date time);

	/**
	 * Derived LIKE on xzqdm rather than xzqdmsys, so the caller again supplies the wildcard.
	 */
	List<LzgdjfTb> findByXzqdmLike(String xzqdm);

	//根据xzqdmsys查询，包含下级图斑
	@Query("select u from LzgdjfTb u where u.xzqdmsys like ?1")
	List<LzgdjfTb> findByXzqdmSysLike(String xzqdmsys);

	//查询满足条件的图斑数目
	@Query("select count(1) from LzgdjfTb u where u.xzqdmsys like ?1")
	int findCountByXzqdmSysLike(String xzqdmsys);

	//级联提交审核统计表
	@Query(value = "select u.f_xzqdmsys as regioncode,concat(count(1),'') as num from tb_lzgdjf_tb u where u.f_latest_approve_opinion=1 and u.f_xzqdmsys like ?1  GROUP BY u.f_xzqdmsys",nativeQuery = true)
	List<Map<String, String>> querySubmitStatisticsData(String xzqdmsys);

	/**
	 * Derived query that matches mpjg and bzqczzfwyy exactly as strings.
	 */
	List<LzgdjfTb> findByMpjgAndBzqczzfwyy(String mpjg,String bzqczzfwyy);

}

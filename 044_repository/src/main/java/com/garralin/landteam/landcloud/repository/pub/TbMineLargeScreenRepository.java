/*
 * Spring Data JPA repository for TbMineLargeScreen entities with String ids. It adds one JPQL
 * query by region code to the EntityRepository and TbMineLargeScreenDao operations.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbMineLargeScreenDao;
import com.garralin.landteam.landcloud.model.statistics.entity.TbMineLargeScreen;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * TbMineLargeScreen的数据仓库接口
 */
@Repository
public interface TbMineLargeScreenRepository extends EntityRepository<TbMineLargeScreen, String>,TbMineLargeScreenDao {

	 /**
	  * Matches regionCode exactly, so a parent region's code does not pull in rows of its
	  * subregions; no ordering is applied, and no match yields an empty list.
	  */
	 @Query("select t from TbMineLargeScreen t where t.regionCode=?1")
	 public List<TbMineLargeScreen> queryByRegionCode(String regionCode);

	


}

/*
 * Spring Data JPA repository for TbDronePoint entities with String ids. It combines the inherited
 * EntityRepository and TbDronePointDao operations with one JPQL lookup.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbDronePointDao;
import com.garralin.landteam.landcloud.model.statistics.entity.TbDronePoint;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * TbDronePoint的数据仓库接口
 */
@Repository
public interface TbDronePointRepository extends EntityRepository<TbDronePoint, String>,TbDronePointDao {

	/**
	 * Exact-match filter on airportName, in no set order; Spring Data returns an empty list, not
	 * null, when no row matches.
	 */
	@Query("select t from TbDronePoint t where t.airportName=?1")
	public List<TbDronePoint> queryByAirportName(String airportName);


}

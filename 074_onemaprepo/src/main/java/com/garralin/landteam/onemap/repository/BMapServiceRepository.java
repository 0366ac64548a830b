/*
 * Spring Data JPA repository for BizMapService rows. It joins the generic EntityRepository and
 * BMapServiceDao and adds JPQL lookups by service id, service name and entity id. The list lookups
 * order by sort, while queryByIds leaves the order to the database.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.BMapServiceDao;
import com.garralin.landteam.onemap.model.entity.BizMapService;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface BMapServiceRepository extends EntityRepository<BizMapService, String>, BMapServiceDao {

    /**
     * The List overload takes many service ids; the String overload returns a single entity.
     */
    @Query(value = "select s from BizMapService s where s.svrId in ?1 order by s.sort")
    List<BizMapService> queryServiceBySvrId(List<String> svrIds);

    @Query(value = "select s from BizMapService s where s.svrNm in ?1 order by s.sort")
    List<BizMapService> queryServiceBySvrNm(List<String> svrNms);

    @Query(value = "select s from BizMapService s where s.id in ?1 order by s.sort")
    List<BizMapService> queryServiceList(List<String> serviceIds);

    @Query(value = "select s from BizMapService s where s.id in ?1")
    List<BizMapService> queryByIds(List<String> serviceIds);

    /**
     * Single-result query: null when no row matches, and IncorrectResultSizeDataAccessException
     * when more than one does.
     */
    @Query(value = "select s from BizMapService s where s.svrId = ?1")
    BizMapService queryServiceBySvrId(String svrId);
}

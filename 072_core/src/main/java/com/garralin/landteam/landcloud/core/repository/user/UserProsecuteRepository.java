/*
 * Queries user reports, both by the reporting user (userId) and by the reported user
 * (prosecuteUserId). One query also joins the appeals filed against each report.
 */
package com.garralin.landteam.landcloud.core.repository.user;

import com.garralin.landteam.landcloud.core.model.user.entity.UserProsecute;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户举报
 */
@Repository
public interface UserProsecuteRepository extends EntityRepository<UserProsecute, String> {

    /**
     * Counts the reports filed by userId. The count is 0 when there are none.
     */
    @Query("select count(p) from UserProsecute p where p.userId = ?1")
    Integer countByUserId(Long userId);

    /**
     * Returns every report one user filed against another with this type. Repeated reports give
     * several rows.
     */
    @Query("select p from UserProsecute p where p.userId = ?1 and p.prosecuteUserId = ?2 and p.prosecuteType = ?3")
    List<UserProsecute> findByUserIdAndProsecuteUserIdAndType(Long userId, Long prosecuteUserId, String prosecuteType);

    /**
     * Matches the parameter against prosecuteUserId, so it returns the distinct types of reports
     * made against that user.
     */
    @Query("select distinct p.prosecuteType from UserProsecute p where p.prosecuteUserId = ?1")
    List<String> findTypeByUserId(Long userId);

    /**
     * Each Object[] holds the type, the report id and the appeal id. The left join keeps a report
     * that has no appeal, with null as the third element. A report with two appeals yields two
     * rows.
     */
    @Query("select p.prosecuteType, p.id, a.id from UserProsecute p left join UserProsecuteAppeal a on a.prosecuteId = p.id where p.prosecuteUserId = ?1 and p.prosecuteType = ?2")
    List<Object[]> findTypeByUserIdAndType(Long userId, String type);
}

/*
 * Keeps the relations between users and subject accounts, keyed by Long. It looks them up by
 * subject user id, user id, phone number or mid user id, and deletes them in bulk by subject user
 * id.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbsysUserSubjectRelDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbsysUserSubjectRel;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TbsysUserSubjectRelRepository  extends EntityRepository<TbsysUserSubjectRel, Long>, TbsysUserSubjectRelDao{


    /**
     * subjectUserId is compared as a String, while findByUserId takes a Long.
     */
    @Query("select t from TbsysUserSubjectRel t where t.subjectUserId=?1")
    List<TbsysUserSubjectRel> findBySubjectUserId(String userId);

    @Query("select t from TbsysUserSubjectRel t where t.userId=?1")
    List<TbsysUserSubjectRel> findByUserId(Long userId);

    @Query("select t from TbsysUserSubjectRel t where t.phoneNumber=?1")
    List<TbsysUserSubjectRel> findByPhoneNumber(String phoneNumber);

    @Query("select t from TbsysUserSubjectRel t where t.midUserId=?1")
    List<TbsysUserSubjectRel> findByMidUserId(String midUserId);

    @Transactional
    @Modifying
    @Query("delete from TbsysUserSubjectRel t where t.subjectUserId=?1")
    void deleteBySubjectUserId(String subjectUserIds);


}

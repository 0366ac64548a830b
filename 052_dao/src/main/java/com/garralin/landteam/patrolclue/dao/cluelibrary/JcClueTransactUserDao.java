/*
 * Reads per-user transfer rows keyed by source with clue or data id, or by transact id, and
 * updates their status together with a timestamp.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTransactUser;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;
import java.util.List;

/**
 * 转办用户表(JcClueTransactUser)表数据库访问层
 *
 */
public interface JcClueTransactUserDao extends GiEntityDao<JcClueTransactUser,String> {

    List<JcClueTransactUser> findBySourceIdAndDataId(String sourceId, String dataId);

    /**
     * The result is an Integer, so check it for null before unboxing.
     */
    Integer countBySourceIdAndClueId(String sourceId, String clueId, Long userId);

    List<JcClueTransactUser> findBySourceIdAndClueId(String sourceId, String clueId);

    List<JcClueTransactUser> findByTransactId(String transactId);

    void updateStatus(Integer status, Timestamp timestamp, String sourceId, String clueId, Long userId);

    void updateStatus(Integer status, Timestamp timestamp, String sourceId, String clueId);
}

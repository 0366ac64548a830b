/*
 * Searches schedule records by a keyword across sender, receiver and the tbbh of their targets, in
 * six overloads that add a type filter and an optional time window. Each search fetch-joins
 * tbScheduleTargetList, so the targets come loaded, and select distinct removes the repeated
 * parents that the join produces. Because the join is inner, records with no target never appear
 * in a search. Results are ordered newest start time first.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbScheduleRecordDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbScheduleRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface TbScheduleRecordRepository extends EntityRepository<TbScheduleRecord, String>,TbScheduleRecordDao
{

    /**
     * Both bounds are exclusive, so a record starting exactly at startTime or endTime is left out.
     * %?2% wraps the keyword on both sides, so "A1" matches "xA1y", and an empty keyword matches
     * any non-null field.
     */
    @Query("select distinct t from TbScheduleRecord t join fetch t.tbScheduleTargetList b where t.fId = b.fLinkid and t.fType = ?1 and (t.fSender like %?2% or t.fReceiver like %?2% or b.fTbbh like %?2%) and t.fStartTime > ?3  and t.fStartTime < ?4 order by t.fStartTime desc")
    List<TbScheduleRecord> getScheduleRecordList(String type,String keyword, Date startTime,Date endTime);

    /**
     * The same search with only the lower time bound, which is still exclusive.
     */
    @Query("select distinct t from TbScheduleRecord t join fetch t.tbScheduleTargetList b where t.fId = b.fLinkid and t.fType = ?1 and (t.fSender like %?2% or t.fReceiver like %?2% or b.fTbbh like %?2%) and t.fStartTime > ?3 order by t.fStartTime desc")
    List<TbScheduleRecord> getScheduleRecordList(String type,String keyword, Date startTime);

    /**
     * The same search with no time window at all.
     */
    @Query("select distinct t from TbScheduleRecord t join fetch t.tbScheduleTargetList b where t.fId = b.fLinkid and t.fType = ?1 and (t.fSender like %?2% or t.fReceiver like %?2% or b.fTbbh like %?2%) order by t.fStartTime desc")
    List<TbScheduleRecord> getScheduleRecordList(String type,String keyword);


    /**
     * Like the typed three-argument form but across every type; here the keyword is ?1 and the
     * bounds are ?2 and ?3.
     */
    @Query("select distinct t from TbScheduleRecord t join fetch t.tbScheduleTargetList b where t.fId = b.fLinkid and (t.fSender like %?1% or t.fReceiver like %?1% or b.fTbbh like %?1%) and t.fStartTime > ?2  and t.fStartTime < ?3 order by t.fStartTime desc")
    List<TbScheduleRecord> getScheduleRecordList(String keyword, Date startTime,Date endTime);

    /**
     * Searches every type after startTime, with no upper bound.
     */
    @Query("select distinct t from TbScheduleRecord t join fetch t.tbScheduleTargetList b where t.fId = b.fLinkid and (t.fSender like %?1% or t.fReceiver like %?1% or b.fTbbh like %?1%) and t.fStartTime > ?2 order by t.fStartTime desc")
    List<TbScheduleRecord> getScheduleRecordList(String keyword, Date startTime);

    /**
     * Searches by keyword only, across every type and time.
     */
    @Query("select distinct t from TbScheduleRecord t join fetch t.tbScheduleTargetList b where t.fId = b.fLinkid and (t.fSender like %?1% or t.fReceiver like %?1% or b.fTbbh like %?1%) order by t.fStartTime desc")
    List<TbScheduleRecord> getScheduleRecordList(String keyword);


    /**
     * No join, so records that have no targets are found here too.
     */
    @Query("select t from TbScheduleRecord t  where t.fChannelId = ?1")
    List<TbScheduleRecord> findByChannelId(String channelId);
}

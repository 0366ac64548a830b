/*
 * Reads and deletes track-record line rows, using JPQL lookups by user and batch alongside native
 * SQL queries that filter on the time column. Several native queries return ST_Buffer of the
 * stored line in the f_shape column, so the entities they map carry a widened polygon instead of
 * the stored line. Time bounds differ between methods: most ranges include both ends, while
 * findListByUserIdAndTime excludes the end time.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbsysUserTrackRecordLine;

import java.util.Date;
import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.transaction.annotation.Transactional;

public interface TbsysUserTrackRecordLineRepository extends CrudRepository<TbsysUserTrackRecordLine, String>,
        JpaSpecificationExecutor<TbsysUserTrackRecordLine> {

    /**
     * Matches user and batch exactly and returns every line in that batch in no stated order.
     */
    @Query("select t from TbsysUserTrackRecordLine t where t.userId =?1 and t.batch=?2")
    List<TbsysUserTrackRecordLine> findByUserIdAndBatch(Long userId, String batch);

    /**
     * Bulk JPQL delete: it removes only rows whose time equals the given value exactly, and
     * entities already loaded in the persistence context are not updated by it.
     */
    @Transactional
    @Modifying
    @Query("delete  from TbsysUserTrackRecordLine t where t.userId = ?1 and t.batch = ?2 and t.time = ?3")
    void deleteByUserIdAndBatchInTime(Long userId, String batch, Date time);

    /**
     * Both time bounds are inclusive. Each line is buffered by 0.0000899928 in the geometry's own
     * coordinate units with 4 segments per quarter circle, and that buffer is tested against the
     * given shape, so lines passing just outside the shape can still match.
     */
    @Query(value = "select tutrl.f_id, tutrl.f_userid, tutrl.f_batch, tutrl.f_starttime, tutrl.f_endtime, tutrl.time, " +
            "ST_Buffer(tutrl.f_shape, 0.0000899928, 4) as f_shape from tbsys_user_track_record_line tutrl where " +
            "tutrl.time >= ?1 and tutrl.time <= ?2 and st_intersects(ST_Buffer(tutrl.f_shape, 0.0000899928, 4), ?3) = true", nativeQuery = true)
    List<TbsysUserTrackRecordLine> findListByShapeAndTime(Date startTime, Date endTime, Geometry shape);

    /**
     * Same buffered output as the shape query, limited to one user within an inclusive time range
     * and with no spatial filter.
     */
    @Query(value = "select tutrl.f_id, tutrl.f_userid, tutrl.f_batch, tutrl.f_starttime, tutrl.f_endtime, tutrl.time, " +
            "ST_Buffer(tutrl.f_shape, 0.0000899928, 4) as f_shape from tbsys_user_track_record_line tutrl where " +
            "tutrl.time >= ?1 and tutrl.time <= ?2 and tutrl.f_userid = ?3", nativeQuery = true)
    List<TbsysUserTrackRecordLine> findSTBufferListByUserIdAndTime(Date startTime, Date endTime,Long userId);
    /**
     * Returns buffered lines for all users whose time lies within the inclusive range.
     */
    @Query(value = "select tutrl.f_id, tutrl.f_userid, tutrl.f_batch, tutrl.f_starttime, tutrl.f_endtime, tutrl.time, " +
            "ST_Buffer(tutrl.f_shape, 0.0000899928, 4) as f_shape from tbsys_user_track_record_line tutrl where " +
            "tutrl.time >= ?1 and tutrl.time <= ?2 ", nativeQuery = true)
    List<TbsysUserTrackRecordLine> findSTBufferListByStartAndEndDate(Date startTime, Date endTime);
    /**
     * Returns the stored, unbuffered f_shape, and time must equal the String argument exactly.
     */
    @Query(value = "select tutrl.f_id, tutrl.f_userid, tutrl.f_batch, tutrl.f_starttime, tutrl.f_endtime, tutrl.time, " +
            " tutrl.f_shape from tbsys_user_track_record_line tutrl where " +
            "tutrl.time = ?1 and tutrl.f_userid = ?2", nativeQuery = true)
    List<TbsysUserTrackRecordLine> findSTBufferListByUserIdAndTime(String time, Long userId);
    /**
     * Unbuffered counterpart of findSTBufferListByStartAndEndDate, with both bounds inclusive.
     */
    @Query(value = "select tutrl.f_id, tutrl.f_userid, tutrl.f_batch, tutrl.f_starttime, tutrl.f_endtime, tutrl.time, " +
            "tutrl.f_shape from tbsys_user_track_record_line tutrl where " +
            "tutrl.time >= ?1 and tutrl.time <= ?2 ", nativeQuery = true)
    List<TbsysUserTrackRecordLine> findListByStartAndEndDate(Date startTime, Date endTime);
    /**
     * The end bound is exclusive: with a start of midnight on one day and an end of midnight on
     * the next, it returns exactly that day's lines.
     */
    @Query(value = "select tutrl.f_id, tutrl.f_userid, tutrl.f_batch, tutrl.f_starttime, tutrl.f_endtime, tutrl.time, " +
            "tutrl.f_shape from tbsys_user_track_record_line tutrl where " +
            "tutrl.time >= ?1 and tutrl.time < ?2 and tutrl.f_userid = ?3", nativeQuery = true)
    List<TbsysUserTrackRecordLine> findListByUserIdAndTime(Date startTime, Date endTime,Long userId);
}

package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbsysUserTrackRecord;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.sql.Timestamp;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface TbsysUserTrackRecordRepository extends EntityRepository<TbsysUserTrackRecord, String> {

    /**
     * A user's track records of one patrol task created within the range (both ends included), oldest first.
     */
    @Query(value = "select * from tbsys_user_track_record where f_userid = ?1 and f_createtime between ?2 and ?3 and f_xsrwid = ?4 order by f_createtime", nativeQuery = true)
    List<TbsysUserTrackRecord> findAllByUserIdAndCreateTimAndXsrwId(Long userId, Timestamp startTime, Timestamp endTime, String xsrwId);
}

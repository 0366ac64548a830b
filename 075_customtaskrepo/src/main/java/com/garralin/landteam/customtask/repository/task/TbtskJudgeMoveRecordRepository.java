/*
 * Looks up a move record by the source task and the patch it came from.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskJudgeMoveRecord;
import com.gw.orm.springjpa.impls.EntityRepository;
import org.springframework.data.jpa.repository.Query;

public interface TbtskJudgeMoveRecordRepository extends EntityRepository<TbtskJudgeMoveRecord, String> {

    /**
     * Matches the source columns only. limit 1 returns an arbitrary row if several match and null
     * if none does.
     */
    @Query(value = "select * from tbtsk_judge_move_record where f_sourcetaskid = ?1 and f_sourcetbid = ?2 limit 1", nativeQuery = true)
    TbtskJudgeMoveRecord findByTaskIdAndTbId(String taskId, String itemId);
}

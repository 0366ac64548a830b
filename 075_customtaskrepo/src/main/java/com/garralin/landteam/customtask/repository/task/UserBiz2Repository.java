/*
 * Reads and removes user-task links (UserBiz2) by user id, task id and role. Every finder except
 * queryTaskByUserIdAndBizId is derived by Spring Data from its name.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;

public interface UserBiz2Repository extends EntityRepository<UserBiz2, String> {

    List<UserBiz2> findByUserId(Long userid);

    List<UserBiz2> findByBizId(String bizId);

    List<UserBiz2> findByUserIdAndBizId(Long userId, String bizId);

    List<UserBiz2> findByUserIdAndBizIdAndRole(Long userId, String bizId, Integer role);

    /**
     * Written as explicit JPQL, with the same filter as findByUserIdAndBizId.
     */
    @org.springframework.data.jpa.repository.Query("select u from UserBiz2 u where u.userId = ?1 and u.bizId = ?2")
    List<UserBiz2> queryTaskByUserIdAndBizId(Long userId, String bizId);

    List<UserBiz2> findByBizIdAndRole(String bizId, Integer role);

    /**
     * A derived delete loads the matching entities and removes them one at a time, which needs the
     * transaction opened here.
     */
    @org.springframework.transaction.annotation.Transactional
    void deleteByBizIdAndUserIdAndRole(String bizId, Long userId, Integer role);
}

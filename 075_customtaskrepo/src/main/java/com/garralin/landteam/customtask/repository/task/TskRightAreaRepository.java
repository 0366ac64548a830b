/*
 * Keeps users' area rights in a task; each TskRightArea row ties together a task, user, role and
 * region code (xzqdm). Finders narrow by task, user, role, region or a set of users. The two
 * deletes remove rights by user and role, either in every region or in one. They are bulk JPQL
 * statements that run in the database directly, so entity callbacks do not run and entities loaded
 * earlier stay in memory.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TskRightArea;
import com.gw.orm.springjpa.impls.EntityRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface TskRightAreaRepository extends EntityRepository<TskRightArea, String> {

    /**
     * Despite the name, it filters on the user as well as the task and role.
     */
    @Query("select t from TskRightArea t where t.taskId = ?1 and t.userId = ?2 and t.roleId = ?3")
    java.util.List<TskRightArea> findByTaskIdAndRole(String taskId, String userId, String roleId);

    /**
     * Derived from the name: all of the user's rights in the task, whatever the role.
     */
    java.util.List<TskRightArea> findByTaskIdAndUserId(String taskId, String userId);

    java.util.List<TskRightArea> findByTaskIdAndUserIdAndXzqdm(String taskId, String userId, String xzqdm);

    java.util.List<TskRightArea> findByTaskId(String taskId);

    /**
     * Returns the rights of several users for one region; the user ids fill the in list.
     */
    @Query("select t from TskRightArea t where t.taskId = ?1 and t.userId in (?2) and t.xzqdm = ?3")
    java.util.List<TskRightArea> findByTaskIdAndUserIdsAndXzqdm(String taskId, java.util.List<String> userIds, String xzqdm);

    /**
     * Removes the user's rights of that role in every region of the task.
     */
    @Transactional
    @Modifying
    @Query("delete from TskRightArea t where t.taskId = ?1 and t.userId = ?2 and t.roleId = ?3")
    void deleteByTaskIdAndUserIdAndRole(String taskId, String userId, String roleId);

    /**
     * Removes the right for a single region code only.
     */
    @Transactional
    @Modifying
    @Query("delete from TskRightArea t where t.taskId = ?1 and t.userId = ?2 and t.xzqdm = ?3 and t.roleId = ?4")
    void deleteByTaskIdAndUserIdAndXzqdmsAndRole(String taskId, String userId, String xzqdm, String roleId);
}

/*
 * Declares MyBatis queries linking users to a patrol, filtered by patrol id, user id, role, phone
 * and user name. It adds a paged list and its count to the inherited TkEntityMapper and
 * PatrolUserDao methods.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolUserDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolUser;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolUserMapper extends TkEntityMapper<PatrolUser, String>, PatrolUserDao {
    /**
     * 查询数据
     *
     * @param patrolId
     * @param userId
     * @param role
     * @return
     */
    List<PatrolUser> findByUserIdAndRoleAndId(@Param("patrolId") String patrolId, @Param("userId") Long userId, @Param("role") Integer role);


    /**
     * Only the patrol id is bound, as patrolId, so the statement receives no user or role value.
     */
    List<PatrolUser> findById(@Param("patrolId") String patrolId);


    List<PatrolUser> findPatrolUserRoleByPatrolId(@Param("patrolId") String patrolId, @Param("userId") Long userId);

    /**
     * Returns the number of rows MyBatis reports as deleted for this patrol and user pair.
     */
    int deleteByPatrolIdAndUserId(@Param("patrolId") String patrolId, @Param("userId") Long userId);

    /**
     * Role is a primitive int, so null cannot be passed and a role value is always bound. Page
     * precedes rows, the reverse of PatrolProgramMapper.selectPageByFilters, so positional callers
     * must follow this order.
     */
    List<PatrolUser> findPatrolUserList(@Param("patrolId") String patrolId,
                                        @Param("phone") String phone,
                                        @Param("userName") String userName,
                                        @Param("role") int role,
                                        @Param("page") int page, @Param("rows") int rows);

    /**
     * Takes the same role as findPatrolUserList, so the count applies the same role filter.
     */
    int findPatrolUserListCount(@Param("patrolId") String patrolId,
                                @Param("phone") String phone,
                                @Param("userName") String userName,
                                @Param("role") int role);
}

/*
 * Finds a user's friends as every other user sharing at least one work group with them, then loads
 * those users.
 */
package com.garralin.landteam.landcloud.core.service.user;

import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 好友：与该用户同在某个工作组的其他用户
 */
@Service
public class FriendsServiceImpl {

    @Resource
    JdbcTemplate jdbcTemplate;

    @Resource
    LandUserRepository landUserRepository;

    public List<LandUser> getMyFriends(Long userId) {
        // Self-join on group membership. distinct makes a user who shares several groups appear
        // once, and the second condition drops the caller.
        List<Long> ids = jdbcTemplate.queryForList("select distinct m2.f_userid from tb_work_group_member m1 "
                + "join tb_work_group_member m2 on m1.f_groupid = m2.f_groupid where m1.f_userid = ? and m2.f_userid <> ?",
                Long.class, userId, userId);
        // Ids with no matching user row are left out of the result by findAllById.
        return landUserRepository.findAllById(ids);
    }
}

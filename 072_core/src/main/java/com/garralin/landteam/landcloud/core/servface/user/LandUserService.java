/*
 * Reads users by id, the region codes a user is responsible for, and a paged list of colleagues.
 */
package com.garralin.landteam.landcloud.core.servface.user;

import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;

import java.util.List;

import org.springframework.data.domain.Page;

/**
 * 用户服务
 */
public interface LandUserService {

    /**
     * Returns the user, or null when no user has this id.
     */
    LandUser queryUserById(Long userId);

    /**
     * 用户负责的行政区代码
     */
    List<String> queryUserAreas(Long userId);

    /**
     * 与该用户同一单位的其他用户（分页，filterParam/sortParam 为 QueryParamUtil 格式）
     */
    Page<LandUser> getMyColleagues1(Long userId, int start, int limit, String filterParam, String sortParam);
}

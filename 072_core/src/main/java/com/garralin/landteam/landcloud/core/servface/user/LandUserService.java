package com.garralin.landteam.landcloud.core.servface.user;

import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;

import java.util.List;
import java.util.Map;

/**
 * 用户服务
 */
public interface LandUserService {

    LandUser queryUserById(Long userId);

    /**
     * 用户负责的行政区代码
     */
    List<String> queryUserAreas(Long userId);

    /**
     * 与该用户同一行政区的用户（分页），返回 datas 与 totalNum
     */
    Map<String, Object> getMyColleagues1(Long userId, int start, int limit, String filterParam, String sortParam);
}

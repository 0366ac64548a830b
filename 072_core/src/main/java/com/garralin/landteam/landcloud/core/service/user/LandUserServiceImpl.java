/*
 * Reads a user and their assigned region codes, and pages a user's colleagues, meaning the other
 * users in the same department, filtered and sorted from request parameter strings.
 */
package com.garralin.landteam.landcloud.core.service.user;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 用户服务
 */
@Service
public class LandUserServiceImpl implements LandUserService {

    @Resource
    LandUserRepository landUserRepository;

    @Resource
    JdbcTemplate jdbcTemplate;

    @Override
    public LandUser queryUserById(Long userId) {
        return landUserRepository.queryUserById(userId);
    }

    @Override
    public List<String> queryUserAreas(Long userId) {
        // Returns the user's assigned region codes, or an empty list when none are assigned.
        return jdbcTemplate.queryForList("select f_regioncode from tbsys_user_area where f_userid = ?", String.class, userId);
    }

    @Override
    public Page<LandUser> getMyColleagues1(Long userId, int start, int limit, String filterParam, String sortParam) {
        LandUser me = landUserRepository.queryUserById(userId);
        // An unknown user, or one without a department, gets an empty page and no query is run.
        if (me == null || me.getDepId() == null) {
            return new PageImpl<>(Collections.emptyList());
        }
        // Same department, excluding the caller; the parsed filter string is then combined with
        // AND.
        Specification<LandUser> sameDep = (root, query, cb) -> cb.and(cb.equal(root.get("depId"), me.getDepId()),
                cb.notEqual(root.get("id"), userId));
        Specification<LandUser> spec = sameDep.and(new QuerySpecification<>(filterParam));
        // start is the zero-based page number, not a row offset. PageRequest rejects a negative
        // start or a limit below 1.
        return landUserRepository.findAll(spec, PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam)));
    }
}

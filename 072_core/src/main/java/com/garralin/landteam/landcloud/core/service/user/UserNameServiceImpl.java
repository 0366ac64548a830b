/*
 * Looks up a user's login name or real name from a user id given as a string, or the real name
 * from a login name.
 */
package com.garralin.landteam.landcloud.core.service.user;

import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.servface.user.UserNameService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.data.domain.Example;
import org.springframework.stereotype.Service;

/**
 * 用户名称服务
 */
@Service
public class UserNameServiceImpl implements UserNameService {

    @Resource
    LandUserRepository landUserRepository;

    private LandUser byId(String userId) {
        // Only all-digit ids reach the database, so 12a or an empty string returns null. A digit
        // string beyond the long range still throws NumberFormatException.
        if (userId == null || !userId.matches("\\d+")) {
            return null;
        }
        return landUserRepository.queryUserById(Long.valueOf(userId));
    }

    @Override
    public String getUserNameByUserId(String userId) {
        LandUser user = byId(userId);
        return user == null ? null : user.getName();
    }

    @Override
    public String getUserRealNameByUserId(String userId) {
        LandUser user = byId(userId);
        return user == null ? null : user.getRname();
    }

    @Override
    public String getUserRealNameByUserName(String userName) {
        if (userName == null) {
            return null;
        }
        LandUser probe = new LandUser();
        probe.setName(userName);
        // Query by example matches the properties set on the probe, here the name. If several
        // users match, the real name of the first result is returned.
        List<LandUser> users = landUserRepository.findAll(Example.of(probe));
        return users.isEmpty() ? null : users.get(0).getRname();
    }
}

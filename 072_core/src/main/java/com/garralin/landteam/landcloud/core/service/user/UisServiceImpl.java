/*
 * Resolves an app login token to a user id by reading the Redis key made of the prefix plus the
 * token.
 */
package com.garralin.landteam.landcloud.core.service.user;

import com.garralin.landteam.landcloud.core.servface.user.UisService;
import com.gw.base.data.GwValidateException;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * App 登录令牌：登录时以 "uis:token:" + 令牌为键在 Redis 中存用户id
 */
@Service
public class UisServiceImpl implements UisService {

    public static final String TOKEN_KEY_PREFIX = "uis:token:";

    @Resource
    StringRedisTemplate stringRedisTemplate;

    @Override
    public Long getUserId(String token) {
        // A missing key, whether never set or expired, becomes a validation error. A stored value
        // that is not a number fails in Long.valueOf.
        String userId = stringRedisTemplate.opsForValue().get(TOKEN_KEY_PREFIX + token);
        if (userId == null) {
            throw new GwValidateException("登录令牌无效或已过期");
        }
        return Long.valueOf(userId);
    }
}

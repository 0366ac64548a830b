/*
 * Removes a given session id from Redis sets whose keys match the session-expirations pattern, as
 * a Runnable for a separate thread. For each matching key it reads the set's members and removes
 * the first one containing the id. It prints the key and the removed member, and it prints and
 * swallows any exception.
 */
package com.garralin.landteam.customtask.service.task.thread;

import java.util.Set;

import org.springframework.data.redis.core.StringRedisTemplate;

public class DeleteSpringSessionExpirationsThread implements Runnable {

    private StringRedisTemplate redisTemplate;
    private String sessionId;
    public DeleteSpringSessionExpirationsThread(StringRedisTemplate redisTemplate, String sessionId) {
        this.redisTemplate = redisTemplate;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        try {
            // In a Redis KEYS pattern each '?' matches exactly one character, so only keys with
            // thirteen characters after the prefix are scanned.
            Set<String> keys = redisTemplate.keys("spring:session:expirations:?????????????");
            for(String key : keys) {
                Set<String> subValues = redisTemplate.opsForSet().members(key);
                System.out.println(key+":");
                for(String subValue : subValues) {
                    // A substring match, not equality, so any member that includes the id counts.
                    // The break limits removal to one member per key.
                    if(subValue.contains(sessionId)) {
                        redisTemplate.opsForSet().remove(key, subValue);
                        System.out.println(subValue);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Wraps SysLockRepository to store a lock row and to delete lock rows by user id.
 */
package com.garralin.landteam.landcloud.core.service.pub.impl;

import com.garralin.landteam.landcloud.core.model.pub.entity.SysLock;
import com.garralin.landteam.landcloud.core.repository.pub.SysLockRepository;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 系统登录锁：用户上线时记录，下线时删除
 */
@Service
public class SysLockServiceImpl {

    @Resource
    SysLockRepository sysLockRepository;

    public SysLock save(SysLock sysLock) {
        return sysLockRepository.save(sysLock);
    }

    public int deleteByIdByUserId(Long userId) {
        // Deletes by user id, not by lock id, and passes back the repository's int result.
        return sysLockRepository.deleteByUserId(userId);
    }
}

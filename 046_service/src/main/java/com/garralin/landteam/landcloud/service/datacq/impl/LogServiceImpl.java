/*
 * Persists operation log entries. One overload builds a fresh entry with a random id, the current
 * time and the numeric type stored as text; the other saves an entry built by the caller as it is.
 */
package com.garralin.landteam.landcloud.service.datacq.impl;

import com.garralin.landteam.landcloud.core.model.pub.entity.OptLog;
import com.garralin.landteam.landcloud.core.repository.pub.OptLogRepository;
import com.garralin.landteam.landcloud.servface.datacq.LogService;

import java.util.Date;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class LogServiceImpl implements LogService {

    @Autowired
    private OptLogRepository optLogRepository;



    @Override
    public OptLog saveLog(Integer type, String data) {
        OptLog log = new OptLog();
        log.setId(UUID.randomUUID().toString());
        log.setData(data);
        log.setOptTime(new Date());
        // A type of 3 is stored as "3", and a null type becomes the text "null" through
        // String.valueOf.
        log.setOptType(String.valueOf(type));
        optLogRepository.save(log);
        return log;
    }

    @Override
    public void saveLog(OptLog log) {
        // The entry is saved exactly as passed; no id or time is filled in here.
        optLogRepository.save(log);
    }
}

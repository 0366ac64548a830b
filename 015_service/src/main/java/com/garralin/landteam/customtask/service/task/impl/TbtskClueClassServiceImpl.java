/*
 * Spring service that fetches one clue class record by identifier through the injected repository.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.repository.task.TbtskClueClassRepository;
import com.garralin.landteam.customtask.servface.task.TbtskClueClassService;
import com.garralin.landteam.customtask.task.entity.TbtskClueClass;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TbtskClueClassServiceImpl implements TbtskClueClassService {

    @Autowired
    TbtskClueClassRepository tbtskClueClassRepository;

    @Override
    public TbtskClueClass getById(Long id) {
        // A missing record yields null instead of an Optional, so callers must check for null.
        return tbtskClueClassRepository.findById(id).orElse(null);
    }
}

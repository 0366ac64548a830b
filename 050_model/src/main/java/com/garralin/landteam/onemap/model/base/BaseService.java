/*
 * Gives subclasses the current time by delegating to the Spring-injected DbTimeService, which
 * stays null until injection happens.
 */
package com.garralin.landteam.onemap.model.base;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class BaseService {
    @Autowired
    DbTimeService dbTimeService;

    public Date currentTime() {
        return dbTimeService.getCurrentTime();
    }
}

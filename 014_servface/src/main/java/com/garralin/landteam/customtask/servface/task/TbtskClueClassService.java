/*
 * A single lookup that returns a TbtskClueClass for a Long id.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskClueClass;

public interface TbtskClueClassService {

    TbtskClueClass getById(Long id);
}

/*
 * Saves OptLog entries, either built from a type and result and returned, or as given.
 */
package com.garralin.landteam.landcloud.servface.datacq;

import com.garralin.landteam.landcloud.core.model.pub.entity.OptLog;

public interface LogService {

    OptLog saveLog(Integer type, String result);

    void saveLog(OptLog optLog);
}

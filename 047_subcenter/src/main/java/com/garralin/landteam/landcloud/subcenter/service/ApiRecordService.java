/*
 * Service interface that declares no methods, so callers get no operations.
 */
package com.garralin.landteam.landcloud.subcenter.service;

public interface ApiRecordService {
}

/*
 * Implements the empty ApiRecordService interface and holds no members itself.
 */
package com.garralin.landteam.landcloud.subcenter.service.impl;

import com.garralin.landteam.landcloud.subcenter.service.ApiRecordService;

public class ApiRecordServiceImpl implements ApiRecordService {
}

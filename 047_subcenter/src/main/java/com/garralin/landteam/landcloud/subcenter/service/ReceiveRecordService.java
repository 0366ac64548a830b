/*
 * Contract for paging receive records by code and optional region.
 */
package com.garralin.landteam.landcloud.subcenter.service;

import java.util.Map;

public interface ReceiveRecordService {
    Map findPageRecordByParam(String xzqdm, Integer code, Integer pageNo, Integer pageSize);
}

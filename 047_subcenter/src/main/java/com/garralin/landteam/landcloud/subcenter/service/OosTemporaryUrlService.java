package com.garralin.landteam.landcloud.subcenter.service;

import java.util.Map;

/**
 * 对象存储临时访问地址生成
 *
 */
public interface OosTemporaryUrlService {

    /**
     * 获取指定对象临时地址
     *
     * @param serverId   - 对象存储服务ID（可为空-使用默认服务）
     * @param objectname - 对象key
     */
    String getTemporarySignedUrl(String serverId, String objectname, Map<String, Object> queryParams);
}

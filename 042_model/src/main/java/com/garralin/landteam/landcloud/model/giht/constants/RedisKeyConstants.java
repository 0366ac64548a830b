package com.garralin.landteam.landcloud.model.giht.constants;

public class RedisKeyConstants {

    public final static String CLOUD_QUERY_KEY = "landwork-cloudquery-key"; // REDIS 存储三调数据 { key : value }
    /**
     * 86400 = 24 × 60 × 60, so this value is in seconds.
     */
    public final static Long EXPIRE_TIME = 86400L;      // 过期时间 默认为 24小时
    public final static String SYNC_TOKEN = "sync_token"; // 耕转林同步token
}

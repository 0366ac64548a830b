/*
 * Defines three constant Redis key strings that share the landwork-cloudquery prefix, one of them
 * marked for batch queries.
 */
package com.garralin.landteam.cloudquery.service.constants;

/**
 * redis key常量
 */
public class RedisKeyConstants {

    public static final String CLOUD_QUERY_KEY="landwork-cloudquery-key";


    public static final String CLOUD_QUERY_KEY_LIST="landwork-cloudquery-key-list";


    /**
     * 批量查询
     */
    public static final String CLOUD_QUERY_KEY_LIST_BATCH="landwork-cloudquery-key-list-batch";
}

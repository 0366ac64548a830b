package com.garralin.landteam.landcloud.servface.cloudstatis;

import com.alibaba.fastjson.JSONArray;

/**
 * Every query returns a fastjson JSONArray and declares a checked Exception; isall in
 * listStatisResult is a boxed Boolean, documented as false by default.
 */
public interface MCloudStatisService {
    /**
     * 列出所有开放出表和其结果的统计指标
     * */
    JSONArray listAllEnableResult() throws Exception;

    /**
     * 获取指定统计指标id
     * 统计指标id
     * 年份
     * @return 结果数据的具体统计项
     * */
    JSONArray listStatisItem(String statis_id,String year) throws Exception;

    /**
     * @param statis_id 统计指标id
     * @param item_id 统计项值
     * @param admin_code 行政区划id
     * @param isall 是否是查询所有，true查询admin_code所包含的所有统计结果，false仅查询admin_code的结果，默认false
     * @param year 结果年份
     * @return 获取指定统计指标id和统计项，行政区划下的结果列表
     *
     * */
    JSONArray listStatisResult(String statis_id,String item_id,String admin_code,Boolean isall ,String year) throws Exception;

    /**
     * 列出能够对外公布的统计指标
     */
    JSONArray listStatisIndex() throws Exception;
}

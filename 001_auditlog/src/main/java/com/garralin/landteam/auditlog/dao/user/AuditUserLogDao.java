/*
 * Declares storage for user log records: single and batch inserts returning ids, and paged search
 * by criteria.
 */
package com.garralin.landteam.auditlog.dao.user;

import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;

import java.util.List;

public interface AuditUserLogDao {

    String insertOne(UserLogPo userLogPo);

    List<String> insertList(List<UserLogPo> userLogPos);

    GiPager<UserLogPo> searchListPage(UserLogSeo userLogSeo, GiPageParam pageParam);


}

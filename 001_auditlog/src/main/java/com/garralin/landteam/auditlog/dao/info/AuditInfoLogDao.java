/*
 * Declares storage for info log records: inserts returning ids, plus criteria search returning
 * InfoLogDto rows as a full list or as a page.
 */
package com.garralin.landteam.auditlog.dao.info;

import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;

import java.util.List;

public interface AuditInfoLogDao {

    String insertOne(InfoLogPo infoLogPo);

    List<String> insertList(List<InfoLogPo> infoLogPos);

    List<InfoLogDto> searchList(InfoLogSeo infoLogSeo);

    GiPager<InfoLogDto> searchListPage(InfoLogSeo infoLogSeo, GiPageParam pageParam);

}

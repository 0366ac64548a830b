/*
 * Template access: an unfiltered list, plus a paged search and a matching count that take the same
 * name and status filters.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTemplate;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (JcClueTemplate)表数据库访问层
 *
 */
public interface JcClueTemplateDao extends GiEntityDao<JcClueTemplate,String> {

    List<JcClueTemplate> getTemplateList();
    /**
     * The statement sees these Java arguments under other names: status as templateStatus, page as
     * start and rows as pageSize.
     */
    List<JcClueTemplate> searchTemplateList(@Param("templateName") String templateName,@Param("templateStatus") String status, @Param("start") int page, @Param("pageSize") int rows);
    int searchCountTemplateList(@Param("templateName") String templateName,@Param("templateStatus") String status);

}

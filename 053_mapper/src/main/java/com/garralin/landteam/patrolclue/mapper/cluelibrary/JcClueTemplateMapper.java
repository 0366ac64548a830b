/*
 * MyBatis mapper for JcClueTemplate rows with an unfiltered list, a filtered page query and the
 * count that matches that query.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueTemplateDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTemplate;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueTemplateMapper extends TkEntityMapper<JcClueTemplate, String>, JcClueTemplateDao {
    List<JcClueTemplate> getTemplateList();
    /**
     * This forms a paging pair with the next method. Both take templateName, templateStatus and
     * appsId, so the total matches the page only when the caller passes the same three values to
     * both.
     */
    List<JcClueTemplate> searchTemplateList(@Param("templateName")String templateName, @Param("templateStatus")String templateStatus, @Param("appsId")String appsId, @Param("start")int start, @Param("pageSize")int pageSize);
    int searchCountTemplateList(@Param("templateName")String templateName, @Param("templateStatus")String templateStatus, @Param("appsId")String appsId);

}

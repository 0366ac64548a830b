/*
 * Declares CRUD on JcClueTemplate plus two listings: an unfiltered list, and a paged search by
 * name and String time bounds whose Pair carries an Integer with the page of templates.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTemplate;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * <p>
 *   服务类
 * </p>
 *
 */
public interface JcClueTemplateService {

    List<JcClueTemplate> getTemplateList();

    void saveClueTemplate(JcClueTemplate clueTemplate);

    boolean deleteClueTemplate(String id)throws Exception;

    JcClueTemplate getClueTemplate(String id);

    boolean updateClueTemplate(JcClueTemplate clueTemplate);

    Pair<Integer, List<JcClueTemplate>> getTemplateList(String name, String startTime, String endTime, int pagenum, int pagesize);
}

/*
 * Declares the template lifecycle. It saves and pages TbtskTemplate records, lists template areas
 * by app code, saves template and task fields, and finishes, copies, instantiates into a
 * TskTaskBiz or deletes templates. Name checks, the region search and table renames are scoped by
 * a sys code.
 */
package com.garralin.landteam.customtask.servface.multitask;

import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskTemplate;
import com.garralin.landteam.customtask.task.entity.TbtskTemplateArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;

import java.util.List;

import org.springframework.data.domain.Page;

public interface TbtskTemplateService {
    /**
     * This overload also receives a name, sys code and user id, while the next overload takes only
     * the template.
     */
    TbtskTemplate save(TbtskTemplate template, String name, String sysCode, Long userID);
    TbtskTemplate save(TbtskTemplate template);
    TbtskTemplate findOne(String templateId);
    /**
     * pageNo and pageSize are ints. The result is a Spring Data Page, which carries the total
     * count along with the content.
     */
    Page<TbtskTemplate> findPages(String name, String sysCode, int pageNo, int pageSize);

    List<TbtskTemplateArea> getTemplateAreas(String appCode);

    /**
     * This is the only method here that declares a checked Exception.
     */
    void deleteTemplate(String templateId) throws Exception;

    void instantiateTemplate(TskTaskBiz taskBiz, String templateId);

    TbtskFields saveField(TbtskFields tbtskFields);

    TbtskFields saveTaskField(TbtskFields taskTbFields);

     TbtskTemplate finishTemplate(String templateId);

    boolean findNameExist(String name, String sysCode);

    List<TbtskTemplate> getTbtskTemplateListByRegionCodeAndNameLike(String regionCode, String name, String sysCode);

    void changeTabName(String table, String tableOld, String tableNew, String sysCode);

    /**
     * taskId is a Long here, while the other template methods take String ids.
     */
    void copyTaskTemplate(Long taskId, String taskTemplateId, String sysCode);

    TbtskTemplate getByBizId(String bizId);
}

/*
 * Data-access interface for TbTaskTranslateTemplate entities with String keys. It adds to
 * GiEntityDao lookups by name, task id, creator and scope, counts by id and by name, and an update
 * of the finish flag.
 */
package com.garralin.landteam.customtask.dao.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateTemplate;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbTaskTranslateTemplateDao extends GiEntityDao<TbTaskTranslateTemplate, String> {
    List<TbTaskTranslateTemplate> queryByNameAndCreateUserId(@Param("name") String name, String createUserId);

    List<TbTaskTranslateTemplate> queryByNameLikeAndCreateUserId(@Param("likeName") String likeName, @Param("createUserId") String createUserId);

    Integer countById(String id);

    Integer countByName(@Param("name") String name);

    List<TbTaskTranslateTemplate> queryByNameLikeAndSourceTaskIdAndCreateUserIdOrScope(@Param("name") String name, @Param("sourceTaskId") String sourceTaskId, @Param("createUserId") String createUserId, @Param("scope") String scope, @Param("templateType") Integer templateType);

    /**
     * Both arguments are bound by name, so the mapper SQL does not depend on their order here.
     */
    int updateFinish(@Param("finish") Short finish, @Param("id") String id);

    /**
     * The three queryByTargetTaskIdAndCreateUserIdOrScope variants differ only in their bound
     * parameters: the second adds templateType, and the third also adds sourceTaskId.
     */
    List<TbTaskTranslateTemplate> queryByTargetTaskIdAndCreateUserIdOrScope(@Param("targetTaskId") String targetTaskId, @Param("createUserId") String createUserId, @Param("scope") String scope);

    List<TbTaskTranslateTemplate> queryByTargetTaskIdAndCreateUserIdOrScope2(@Param("targetTaskId") String targetTaskId, @Param("createUserId") String createUserId, @Param("scope") String scope, @Param("templateType") Integer templateType);

    /**
     * Takes the same parameters as the second variant with sourceTaskId placed first, and the
     * mapper statement of this name sets how they are matched.
     */
    List<TbTaskTranslateTemplate> queryByTargetTaskIdAndCreateUserIdOrScope3(@Param("sourceTaskId") String sourceTaskId, @Param("targetTaskId") String targetTaskId, @Param("createUserId") String createUserId, @Param("scope") String scope, @Param("templateType") Integer templateType);

}

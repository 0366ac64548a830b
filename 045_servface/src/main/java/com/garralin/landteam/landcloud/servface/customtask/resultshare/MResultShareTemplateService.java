/*
 * Declares lookup, deletion and saving of ResultShareTemplate records, by primary key or by
 * taskid, plus a check on whether a name is taken.
 */
package com.garralin.landteam.landcloud.servface.customtask.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTemplateParamDto;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTemplate;

import java.util.List;
import java.util.Map;

public interface MResultShareTemplateService {

    void deleteByPrimaryKey(String id);

    ResultShareTemplate selectByPrimaryKey(String id);

    List<ResultShareTemplate> selectByTaskid(String taskid);

    /**
     * yhid is a primitive long, so it cannot be null, and the call declares throws Exception.
     */
    String saveOne(ResultShareTemplateParamDto rs,long yhid) throws Exception;

    Map isTemplateNameExist(String name);
}

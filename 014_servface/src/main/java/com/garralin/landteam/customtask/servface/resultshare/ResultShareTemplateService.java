/*
 * Declares template operations keyed by template id or task id. It saves one template parameter
 * set for a given user id and returns a String, and checks whether a template name is already in
 * use.
 */
package com.garralin.landteam.customtask.servface.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTemplateParamDto;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTemplate;

import java.util.List;
import java.util.Map;

public interface ResultShareTemplateService {
    void deleteByPrimaryKey(String templateid);

    ResultShareTemplate selectByPrimaryKey(String templateid);

    List<ResultShareTemplate> selectByTaskid(String taskid);

    /**
     * 保存一个模板参数
     * @param td
     * @param id 当前用户的id
     * @throws Exception
     */
    String saveOne(ResultShareTemplateParamDto td,long id) throws Exception;

    /**
     * 判断模板名称是否已经存在
     * @param templatename
     * @return True 表示未存在，可以用 false表示已经存在
     */
    Map isTemplateNameExist(String templatename);
}

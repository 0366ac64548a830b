/*
 * Declares TbtskTemplateArea reads by template id, optionally with an Integer type, and a delete
 * by template id. It also declares two queries that turn region codes into lists of template id
 * Strings.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTemplateArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskTemplateAreaDao extends GiEntityDao<TbtskTemplateArea, String> {

    List<TbtskTemplateArea> getAllByTemplateId(String templateId);
    /**
     * Narrows getAllByTemplateId by an Integer type.
     */
    List<TbtskTemplateArea> getAllByTemplateIdAndType(String templateId ,Integer type);

    /**
     * 根据模板id删除模板区域
     *
     * @param templateId
     */
    void deleteByTemplateId(String templateId);

    /**
     * 根据用户的对应区域编码查询可以通过用户的regionCode进行模板判断的的id，例如区域编码设置的是330000，只要用户区域编码是3300的形式或330000，330100等330开头的都可以匹配得到
     * @param regionCode
     * @return 模板id列表
     */
    List<String> queryVisiableTemplateIdsByUserRegionCode(String regionCode);

    /**
     * 根据用户的对应区域编码查询可以通过模板对用户regionCode进行判断的区域设置下的模板id
     * @param userRegionCode
     * @param regionCode
     * @return 模板id列表
     */
    List<String> queryTemplateIdsByUserRegionCode(String userRegionCode, String regionCode);
}

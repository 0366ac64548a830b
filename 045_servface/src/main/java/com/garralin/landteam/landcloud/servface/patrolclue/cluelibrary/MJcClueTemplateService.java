package com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTemplate;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Clue templates. The paged getTemplateList returns a Pair of an Integer total and the page, while
 * the clue queries elsewhere use Long totals. Delete and update report a boolean, and only delete
 * declares a checked exception.
 */
public interface MJcClueTemplateService {

    /**
     * 获取模板列表
     * @return
     */
    public List<JcClueTemplate> getTemplateList();

    /**
     * 保存模板信息
     * @param jcClueTemplate
     */
    public void saveClueTemplate(JcClueTemplate jcClueTemplate );

    /**
     * 删除模板信息
     * @param id
     * @return
     */
    public boolean deleteClueTemplate(String id) throws Exception;

    /**
     * 根据id获取信息
     * @param id
     * @return
     */
    public JcClueTemplate getClueTemplate(String id);

    /**
     * 更新信息
     * @param
     * @return
     */
    public boolean updateClueTemplate(JcClueTemplate jcClueTemplate);


    /**
     * 分页查询模板列表
     * @param name
     * @param source
     * @param remark
     * @param currentPage
     * @param pageSize
     * @return
     */
    public Pair<Integer,List<JcClueTemplate>> getTemplateList(String name , String source , String remark, int currentPage, int pageSize);
}

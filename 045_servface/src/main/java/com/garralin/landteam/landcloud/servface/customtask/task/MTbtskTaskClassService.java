/*
 * Declares operations on TbtskTaskClass records linked by Long parent ids. Callers can build trees
 * from a parent id or from a name and order type, walk up to a top parent, collect descendants,
 * find or save single records, and fetch statistics for a model, a base id or a user. Null
 * handling and result order are left to each implementation of the interface.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskClass;

import java.util.List;
import java.util.Map;

public interface MTbtskTaskClassService {
    /**
     * 自主调查任务分类树的数据
     * @param modelId
     * @return
     */
    List<TbtskTaskClass> getTaskClassStatistical(String modelId);

    List<TbtskTaskClass> treesNew(String name, String orderType, Long parentid);

    TbtskTaskClass trees(Long parentid);

    /**
     * 根据模板ID获取该模版包括的分类
     *
     * @param baseId
     * @return
     */
    public List<Map<String, Object>> getTaskClassStatisByBaseId(
            Long baseId, Long curId);

    public TbtskTaskClass getTopParent(Long classId);

    /**
     * 获取taskId存在的classId（根节点）
     *
     * @param taskId
     * @return
     */
    TbtskTaskClass containTaskTrees(Long taskId, Long taskBaseId);

    public List<TbtskTaskClass> getTbtskTaskClassByName(String name, Long taskClassParentId);

    public TbtskTaskClass findById(Long classId);

    public TbtskTaskClass save(TbtskTaskClass taskClass);

    public TbtskTaskClass getParentTbtskTaskClass(Long taskClassParentId);

    /**
     * 获取该分类下子的所有分类id
     *
     * @param parentId
     */
    public void queryClassIdByParentId(Long parentId, List<Long> classIdL);

    public Object getTaskStatistical(Integer type, String userId);

    List<TbtskTaskClass> queryAll();

    List<TbtskTaskClass> getTaskClassTree();

    List<TbtskTaskClass> getAllChildrenByParentId(Long parentId, List<TbtskTaskClass> data);
}

/*
 * Walks the task class tree in tbtsk_task_class, where f_parentid points at the parent row's f_id,
 * using plain SQL through JdbcTemplate. getParentTbtskTaskClass steps one level up from a given
 * class. queryClassIdByParentId collects every class below a given one into a list the caller
 * supplies, by recursing one query per visited class.
 */
package com.garralin.landteam.landcloud.service.customtask.task.impl;

import com.garralin.landteam.customtask.task.entity.TbtskTaskClass;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskTaskClassService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 任务分类树（tbtsk_task_class，f_parentid 指向上级分类）。Written from its callers: the walks they make
 * (下级分类id、上级分类); the other members have no caller here.
 */
@Service
public class MTbtskTaskClassServiceImpl implements MTbtskTaskClassService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Override
    public TbtskTaskClass getParentTbtskTaskClass(Long taskClassParentId) {
        // taskClassParentId is matched against c.f_id, the class whose parent is wanted, and the
        // self join reads that parent. Only f_id and f_name are loaded, through the two-argument
        // TbtskTaskClass constructor.
        List<TbtskTaskClass> parents = jdbcTemplate.query("select p.f_id, p.f_name from tbtsk_task_class c join tbtsk_task_class p on p.f_id = c.f_parentid where c.f_id = ?",
                (rs, i) -> new TbtskTaskClass(rs.getString(1), rs.getString(2)), taskClassParentId);
        // A top-level class has no matching parent row, and an unknown id has no row at all; both
        // give an empty list and so null.
        return parents.isEmpty() ? null : parents.get(0);
    }

    @Override
    public void queryClassIdByParentId(Long parentId, List<Long> classIdL) {
        // Depth first and pre-order: each child goes into the list before its own children, with
        // one query for each class visited. Example: if class 1 has children 2 and 3 and class 2
        // has child 4, starting at 1 appends 2, 4, 3, with siblings in the database's row order.
        // The starting class itself is not added, and the list is appended to, not cleared. A
        // cycle in f_parentid would recurse until the stack overflows.
        for (Long child : jdbcTemplate.queryForList("select f_id from tbtsk_task_class where f_parentid = ?", Long.class, parentId)) {
            classIdL.add(child);
            queryClassIdByParentId(child, classIdL);
        }
    }

    @Override
    public List<TbtskTaskClass> getTaskClassStatistical(String modelId) {
        throw new UnsupportedOperationException("getTaskClassStatistical");
    }

    @Override
    public List<TbtskTaskClass> treesNew(String name, String orderType, Long parentid) {
        throw new UnsupportedOperationException("treesNew");
    }

    @Override
    public TbtskTaskClass trees(Long parentid) {
        throw new UnsupportedOperationException("trees");
    }

    @Override
    public List<Map<String, Object>> getTaskClassStatisByBaseId(Long baseId, Long curId) {
        throw new UnsupportedOperationException("getTaskClassStatisByBaseId");
    }

    @Override
    public TbtskTaskClass getTopParent(Long classId) {
        throw new UnsupportedOperationException("getTopParent");
    }

    @Override
    public TbtskTaskClass containTaskTrees(Long taskId, Long taskBaseId) {
        throw new UnsupportedOperationException("containTaskTrees");
    }

    @Override
    public List<TbtskTaskClass> getTbtskTaskClassByName(String name, Long taskClassParentId) {
        throw new UnsupportedOperationException("getTbtskTaskClassByName");
    }

    @Override
    public TbtskTaskClass findById(Long classId) {
        throw new UnsupportedOperationException("findById");
    }

    @Override
    public TbtskTaskClass save(TbtskTaskClass taskClass) {
        throw new UnsupportedOperationException("save");
    }

    @Override
    public Object getTaskStatistical(Integer type, String userId) {
        throw new UnsupportedOperationException("getTaskStatistical");
    }

    @Override
    public List<TbtskTaskClass> queryAll() {
        throw new UnsupportedOperationException("queryAll");
    }

    @Override
    public List<TbtskTaskClass> getTaskClassTree() {
        throw new UnsupportedOperationException("getTaskClassTree");
    }

    @Override
    public List<TbtskTaskClass> getAllChildrenByParentId(Long parentId, List<TbtskTaskClass> data) {
        throw new UnsupportedOperationException("getAllChildrenByParentId");
    }
}

/*
 * Turns a task template into the task's own set of table descriptions. instantiateTemplate loads
 * the template and its table, has copyTable copy that table and each of its direct child tables,
 * then saves the task pointing at the main copy. copyTable works in a fixed order: first the table
 * description, so the copy's generated id exists; then each field under that id; then each group,
 * whose field reference is remapped through a map from template field ids to copied field ids. All
 * copies made in one call share one timestamp suffix in their table names.
 */
package com.garralin.landteam.customtask.service.multitask;

import com.garralin.landteam.customtask.servface.multitask.TbtskTemplateService;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskTemplate;
import com.garralin.landteam.customtask.task.entity.TbtskTemplateArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskGroupRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TbtskTemplateRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

/**
 * The task templates (tbtsk_template): a template names its table (f_tableid), whose fields and groups a
 * task made from it starts with. The members no caller uses throw UnsupportedOperationException.
 */
@Service
public class TbtskTemplateServiceImpl implements TbtskTemplateService {

    /**
     * Loads the template named by templateId.
     */
    @Autowired
    TbtskTemplateRepository tbtskTemplateRepository;

    /**
     * Loads the template's table and its children, and saves every table copy.
     */
    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    /**
     * Reads the template table's fields and saves their copies under the new table id.
     */
    @Autowired
    TbtskFieldsRepository tbtskFieldsRepository;

    /**
     * Groups are looked up by table name rather than id, and their copies are saved under the
     * copied table's name.
     */
    @Autowired
    TbtskGroupRepository tbtskGroupRepository;

    /**
     * Saves the task once its table id, template id and pmEnable flag are set.
     */
    @Autowired
    TskTaskBizRepository tskTaskBizRepository;

    @Override
    public TbtskTemplate save(TbtskTemplate template, String name, String sysCode, Long userID) {
        throw new UnsupportedOperationException("save");
    }

    @Override
    public TbtskTemplate save(TbtskTemplate template) {
        throw new UnsupportedOperationException("save");
    }

    @Override
    public TbtskTemplate findOne(String templateId) {
        throw new UnsupportedOperationException("findOne");
    }

    @Override
    public Page<TbtskTemplate> findPages(String name, String sysCode, int pageNo, int pageSize) {
        throw new UnsupportedOperationException("findPages");
    }

    @Override
    public List<TbtskTemplateArea> getTemplateAreas(String appCode) {
        throw new UnsupportedOperationException("getTemplateAreas");
    }

    @Override
    public void deleteTemplate(String templateId) throws Exception {
        throw new UnsupportedOperationException("deleteTemplate");
    }

    /**
     * The task gets its own copy of the template's table and of its child tables (f_parentobjid): each a
     * table description named after the template's with the time (yyyyMMddHHmmssSSS) appended, tied to the
     * task and the template, with the template's fields and groups. The task is saved pointing at the copy,
     * project-managed (f_pmenable) when the template's table has child tables; the data tables themselves
     * are created when the task is finished (TskTaskBizService.finishCreateTsk).
     */
    @Override
    public void instantiateTemplate(TskTaskBiz taskBiz, String templateId) {
        // Both lookups throw IllegalArgumentException before anything is written, so a missing
        // template or a missing template table leaves no partial copies behind.
        TbtskTemplate template = tbtskTemplateRepository.findById(templateId)
                .orElseThrow(() -> new IllegalArgumentException("未找到任务模板"));
        TbtskObjectinfo templateTable = tbtskObjectinfoRepository.findById(template.getTableId())
                .orElseThrow(() -> new IllegalArgumentException("任务模板的数据表不存在"));
        // One millisecond timestamp (17 digits) is shared by every copy in this call: a template
        // table named t becomes t_ followed by the stamp, and each child table gets the same stamp
        // after its own name.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The main copy is given no parent here, so it keeps whatever parent value copyProperties
        // took from the template's table.
        TbtskObjectinfo table = copyTable(templateTable, taskBiz, templateId, null, time);
        // Children are found by the template table's id, so only direct children are copied; each
        // child copy is given the new main table's id as its parent.
        List<TbtskObjectinfo> children = tbtskObjectinfoRepository.getObjectByParentObjId(templateTable.getfId());
        for (TbtskObjectinfo child : children) {
            copyTable(child, taskBiz, templateId, table.getfId(), time);
        }

        // Set only after all copies exist, so the task points at the copy's generated id rather
        // than at the template's table.
        taskBiz.setTableId(table.getfId());
        taskBiz.setTemplateId(templateId);
        taskBiz.setPmEnable(children.isEmpty() ? 0 : 1);
        tskTaskBizRepository.save(taskBiz);
    }

    /**
     * Copies one table description together with its fields and groups, and returns the saved copy
     * with its new id.
     */
    private TbtskObjectinfo copyTable(TbtskObjectinfo templateTable, TskTaskBiz taskBiz, String templateId, String parentObjId, String time) {
        TbtskObjectinfo table = new TbtskObjectinfo();
        // copyProperties copies every matching property; the lines after it then override identity
        // and ownership. Clearing fId makes save insert a new row instead of overwriting the
        // template's row.
        BeanUtils.copyProperties(templateTable, table);
        table.setfId(null);
        table.setfTablename(templateTable.getfTablename() + "_" + time);
        table.setTaskId(taskBiz.getId());
        table.setTemplateId(templateId);
        // Only child copies get a parent here; for the main copy the value copied from the
        // template table stays.
        if (parentObjId != null) {
            table.setParentObjId(parentObjId);
        }
        // The saved instance is kept because its generated id is needed for the fields' f_tableid
        // and for the child tables' parent.
        table = tbtskObjectinfoRepository.save(table);

        // Maps each template field id to its copy's id; for example, template field A saved as B
        // gives the entry A to B, which lets the groups below point at the copied fields.
        Map<String, String> fieldIds = new HashMap<>();
        for (TbtskFields templateField : tbtskFieldsRepository.getTbtskFieldsByTableid(templateTable.getfId())) {
            TbtskFields field = new TbtskFields();
            BeanUtils.copyProperties(templateField, field);
            field.setfId(null);
            field.setfTableid(table.getfId());
            field.setfTablename(table.getfTablename());
            fieldIds.put(templateField.getfId(), tbtskFieldsRepository.save(field).getfId());
        }
        // Groups are matched by the template table's name, so they are copied after the table,
        // under the new name.
        for (TbtskGroup templateGroup : tbtskGroupRepository.findByTableName(templateTable.getfTablename())) {
            TbtskGroup group = new TbtskGroup();
            BeanUtils.copyProperties(templateGroup, group);
            group.setfId(null);
            group.setfTablename(table.getfTablename());
            // A group whose field id is not among this table's template fields is given a null
            // field id by the map lookup.
            group.setfFieldid(fieldIds.get(templateGroup.getfFieldid()));
            tbtskGroupRepository.save(group);
        }
        return table;
    }

    @Override
    public TbtskFields saveField(TbtskFields tbtskFields) {
        throw new UnsupportedOperationException("saveField");
    }

    @Override
    public TbtskFields saveTaskField(TbtskFields taskTbFields) {
        throw new UnsupportedOperationException("saveTaskField");
    }

    @Override
    public TbtskTemplate finishTemplate(String templateId) {
        throw new UnsupportedOperationException("finishTemplate");
    }

    @Override
    public boolean findNameExist(String name, String sysCode) {
        throw new UnsupportedOperationException("findNameExist");
    }

    @Override
    public List<TbtskTemplate> getTbtskTemplateListByRegionCodeAndNameLike(String regionCode, String name, String sysCode) {
        throw new UnsupportedOperationException("getTbtskTemplateListByRegionCodeAndNameLike");
    }

    @Override
    public void changeTabName(String table, String tableOld, String tableNew, String sysCode) {
        throw new UnsupportedOperationException("changeTabName");
    }

    @Override
    public void copyTaskTemplate(Long taskId, String taskTemplateId, String sysCode) {
        throw new UnsupportedOperationException("copyTaskTemplate");
    }

    @Override
    public TbtskTemplate getByBizId(String bizId) {
        throw new UnsupportedOperationException("getByBizId");
    }
}

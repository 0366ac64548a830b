/*
 * Manages clue templates (listing, paged search, create, read, update and delete) through the
 * template mapper, and ties them to clue sources via MJcClueSourceService. Creating a template
 * also asks the source service to set up default fields for a source carrying the new template's
 * id. Deletion first checks that no clue source still references the template, then removes the
 * template's field rows before the template row itself. A separate helper writes a fixed set of
 * default column definitions for a task object table through the fields repository.
 */
package com.garralin.landteam.landcloud.service.patrolclue.cluelibrary.impl;

import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary.MJcClueSourceService;
import com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary.MJcClueTemplateService;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueFieldsMapper;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueTemplateMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTemplate;
import com.gw.base.data.GwValidateException;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MJcClueTemplateServiceImpl implements MJcClueTemplateService {
    @Autowired
    JcClueTemplateMapper jcClueTemplateMapper;
    @Autowired
    JcClueFieldsMapper jcClueFieldsMapper;

    @Autowired
    TbtskObjectinfoRepository objectDao;
    @Autowired
    TbtskFieldsRepository fieldsDao;

    @Autowired
    MJcClueSourceService jcClueSourceService;

    @Override
    public List<JcClueTemplate> getTemplateList() {
        return jcClueTemplateMapper.getTemplateList();
    }

    @Override
    public void saveClueTemplate(JcClueTemplate jcClueTemplate) {
        jcClueTemplateMapper.insert(jcClueTemplate);
        JcClueSource jcClueSource = new JcClueSource();
        jcClueSource.setfId(jcClueTemplate.getfId());
        jcClueSourceService.defaultField(jcClueSource);
    }

    @Override
    public boolean deleteClueTemplate(String fId) throws Exception {
        List<JcClueSource> sourceList = jcClueSourceService.getClueListByTempleId(fId);
        if(!sourceList.isEmpty()){
            throw new GwValidateException("线索模板已配置使用，无法删除！");
        }
        // Field rows are matched by table id equal to the template id, and they are cleared before
        // the template row is deleted.
        jcClueFieldsMapper.deleteByTableId(fId);
        int i= jcClueTemplateMapper.deleteByPrimaryKey(fId);
        return i>0;
    }

    @Override
    public JcClueTemplate getClueTemplate(String fId) {
        return jcClueTemplateMapper.selectByPrimaryKey(fId);

    }

    @Override
    public boolean updateClueTemplate(JcClueTemplate jcClueTemplate) {
        int i= jcClueTemplateMapper.updateByPrimaryKeySelective(jcClueTemplate);
        return i>0;
    }

    @Override
    public Pair<Integer, List<JcClueTemplate>> getTemplateList(String templateName, String templateStatus, String appsId, int pageNum, int pageSize) {
        int start=(pageNum-1)*pageSize;
        List<JcClueTemplate> list= jcClueTemplateMapper.searchTemplateList(templateName, templateStatus, appsId, start, pageSize);
        // The count uses the same three filters but no paging, so it is the full number of matches
        // rather than the size of the returned list.
        int count=jcClueTemplateMapper.searchCountTemplateList(templateName,templateStatus,appsId);
        return Pair.of(count,list);
    }

    /**
     * Saves 33 field definitions one by one, in the order listed. The table's id and table name
     * must already be set, because every field copies them. In each call the third argument is the
     * field type code, then length, precision, the nullable flag (0 or 1) and the group code. For
     * example, f_lat has type "3", length 12, precision 6 and group code 5.
     */
    void addDefaultFieldsToTable(TbtskObjectinfo table) {

        addField(table, "f_id", "主键", "2", 100, null, 0, 4);
        addField(table, "f_status", "状态", "8", null, null, 1, 4);
        addField(table, "f_ismycreate", "是否自己创建", "8", null, null, 1, 4);
        addField(table, "f_requestid", "云查询id", "2", 100, null, 1, 4);
        addField(table, "f_ismy", "是否自己图斑（app端使用）", "8", null, null, 1, 4);
        addField(table, "f_xzqdmsys", "行政区代码-系统用", "2", 20, null, 0, 4);
        addField(table, "f_submit_userid", "提交人员", "2", 32, null, 1, 4);
        addField(table, "f_reject_count", "打回次数", "8", null, null, 1, 4);
        addField(table, "f_review_stage", "审核阶段", "8", null, null, 1, 4);
        addField(table, "f_reject_status", "打回状态", "8", null, null, 1, 4);
        addField(table, "f_shape", "shape", "9", null, null, 0, 5);
        addField(table, "f_shape1", "shape1", "9", null, null, 0, 5);
        addField(table, "f_lat", "中心点Y坐标", "3", 12, 6, 0, 5);
        addField(table, "f_lon", "中心点X坐标", "3", 12, 6, 0, 5);
        addField(table, "f_shape_b", "百度shape", "9", null, null, 1, 5);
        addField(table, "f_lat_b", "百度中心点Y坐标", "3", 12, 6, 1, 5);
        addField(table, "f_lon_b", "百度中心点X坐标", "3", 12, 6, 1, 5);
        addField(table, "f_shape_g", "谷歌shape", "9", null, null, 1, 5);
        addField(table, "f_tbmc", "图斑名称", "2", 100, null, 1, 1);
        addField(table, "f_tbbh", "图斑编号", "2", 100, null, 1, 1);
        addField(table, "f_xzqdm", "行政区代码", "2", 20, null, 0, 1);
        addField(table, "f_tbmj", "图斑面积(亩)", "3", 12, 2, 1, 1);
        addField(table, "f_lat_g", "谷歌中心点Y坐标", "3", 12, 6, 1, 5);
        addField(table, "f_lon_g", "谷歌中心点X坐标", "3", 12, 6, 1, 5);
        addField(table, "f_xzqmc1", "行政区名称", "2", 100, null, 1, 5);
        addField(table, "f_xzqmc", "行政区名称", "2", 100, null, 0, 1);
        addField(table, "f_userid", "操作人", "2", 100, null, 1, 5);
        addField(table, "f_typical", "典型问题", "2", 100, null, 1, 5);
        addField(table, "f_createtime", "创建时间", "2", 100, null, 1, 5);
        addField(table, "f_updatetime", "更新时间", "2", 100, null, 1, 5);
        addField(table, "f_committime", "提交时间", "2", 100, null, 1, 6);
        addField(table, "f_approvetime", "审核时间", "2", 100, null, 1, 6);
        addField(table, "f_upload_userid", "执行人员", "2", 100, null, 1, 6);
    }

    /**
     * Builds one TbtskFields record linked to the given table and saves it right away, so each
     * call writes to the repository once. The code argument is the value that ends up stored as
     * the inner/outer-system flag.
     */
    private void addField(TbtskObjectinfo tableInfo, String name, String alias, String fieldType, Integer length, Integer pricies, Integer nullAble, Integer code) {
        TbtskFields tbField = new TbtskFields();
        tbField.setfAlias(alias);
        tbField.setfFieldname(name);
        tbField.setfFieldtype(fieldType);
        tbField.setfLength(length);
        tbField.setfPrecision(pricies);
        tbField.setfNullable(nullAble);
        tbField.setfFieldInnerOuterSys(1);
        tbField.setfTableid(tableInfo.getfId());
        tbField.setfTablename(tableInfo.getfTablename());
        tbField.setfFieldInnerOuterSys(code);
        fieldsDao.save(tbField);
    }


}

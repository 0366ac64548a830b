/*
 * Stores and reads mappings between the fields of a source task's table and the fields of a
 * template's target task table. saveFieldMapping first runs checkMapping, which looks up the
 * source task, the template, the target task and both field lists, then tests each requested pair
 * for dictionary and type compatibility in checkFieldItem. Only when that yields no message does
 * doSaveFieldMapping repeat the same lookups, build one record per pair and replace all of the
 * template's stored records. queryFieldsByTaskId lists a task's non-system fields and overlays
 * source-field details from stored mappings. Apart from injected collaborators, the only state is
 * the static set of system field names.
 */
package com.garralin.landteam.landcloud.service.customtask.taskTranslate.impl;

import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.mapper.taskTranslate.TbTaskTranslateFieldMapper;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateFieldDTO;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateFieldMappingDTO;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateTemplateFiledDTO;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateField;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateTemplate;
import com.garralin.landteam.customtask.util.TskTaskBizDBUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.bean.BeanUtil;
import com.garralin.landteam.landcloud.common.util.bean.MapUtil;
import com.garralin.landteam.landcloud.servface.customtask.taskTranslate.MTbTaskTranslateFieldService;
import com.garralin.landteam.landcloud.servface.customtask.taskTranslate.MTbTaskTranslateTemplateService;
import com.gw.base.util.GutilAssert;
import com.gw.base.util.GutilCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MTbTaskTranslateFieldServiceImpl implements MTbTaskTranslateFieldService {

    @Autowired
    TbTaskTranslateFieldMapper tbTaskTranslateFieldMapper;

    @Autowired
    MTbTaskTranslateTemplateService templateService;

    @Autowired
    TskTaskBizService taskBizService;

    @Autowired
    TbtskFieldsRepository tbtskFieldsRepository;


    /**
     * key:字段名。
     */
    private final static Map SYSTEM_FIELD_MAP = new HashMap();

    static {
        // Only the keys are read, through containsKey in isSystemField, so the empty values carry
        // no meaning; a field whose exact name (case-sensitive) is listed here is left out of
        // queryFieldsByTaskId.
        SYSTEM_FIELD_MAP.put("f_xzqdmsys", "");
        SYSTEM_FIELD_MAP.put("f_lon", "");
        SYSTEM_FIELD_MAP.put("f_lat", "");
        SYSTEM_FIELD_MAP.put("f_status", "");
        SYSTEM_FIELD_MAP.put("f_ismycreate", "");
        SYSTEM_FIELD_MAP.put("f_createtime", "");
        SYSTEM_FIELD_MAP.put("f_requestid", "");
        SYSTEM_FIELD_MAP.put("f_ismy", "");
        SYSTEM_FIELD_MAP.put("f_submit_userid", "");
        SYSTEM_FIELD_MAP.put("f_reject_count", "");
        SYSTEM_FIELD_MAP.put("f_review_stage", "");
        SYSTEM_FIELD_MAP.put("f_reject_status", "");
        SYSTEM_FIELD_MAP.put("f_shape", "");
        SYSTEM_FIELD_MAP.put("f_shape1", "");
        SYSTEM_FIELD_MAP.put("f_shape_b", "");
        SYSTEM_FIELD_MAP.put("f_lat_b", "");
        SYSTEM_FIELD_MAP.put("f_lon_b", "");
        SYSTEM_FIELD_MAP.put("f_shape_g", "");
        SYSTEM_FIELD_MAP.put("f_lat_g", "");
        SYSTEM_FIELD_MAP.put("f_lon_g", "");
        SYSTEM_FIELD_MAP.put("f_userid", "");
        SYSTEM_FIELD_MAP.put("f_committime", "");
        SYSTEM_FIELD_MAP.put("f_upload_userid", "");
        SYSTEM_FIELD_MAP.put("f_qm", "");
    }

    /**
     * This and the five methods below pass straight through to the mapper and return its int or
     * record result unchanged, with no validation of their own.
     */
    public int deleteByPrimaryKey(String id) {
        return tbTaskTranslateFieldMapper.deleteByPrimaryKey(id);
    }

    public int insert(TbTaskTranslateField record) {
        return tbTaskTranslateFieldMapper.insert(record);
    }

    public int insertSelective(TbTaskTranslateField record) {
        return tbTaskTranslateFieldMapper.insertSelective(record);
    }

    public TbTaskTranslateField selectByPrimaryKey(String id) {
        return tbTaskTranslateFieldMapper.selectByPrimaryKey(id);
    }

    public int updateByPrimaryKeySelective(TbTaskTranslateField record) {
        return tbTaskTranslateFieldMapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(TbTaskTranslateField record) {
        return tbTaskTranslateFieldMapper.updateByPrimaryKey(record);
    }

    /**
     *
     * @param dto 字段映射关系
     * @return  Map  resultMap.put("result",false) ; resultMap.put("data","");resultMap.put("error","");
     */
    @Transactional(rollbackFor = { Exception.class })
    public Map saveFieldMapping(TaskTranslateTemplateFiledDTO dto,long userId) {
        // A null dto fails here before any lookup; the method runs in a transaction that rolls
        // back on any exception, which covers the delete-and-insert done further down.
        GutilAssert.notNull(dto, "parameter 'dto' must not be null .");
        // Starts from failure defaults: "result" becomes true and "data" the template id only
        // after a save, while "error" holds the validation text otherwise.
        Map resultMap = new HashMap();
        resultMap.put("result", false);
        resultMap.put("data", "");
        resultMap.put("error", "");

        // An empty string means the request passed every check; any non-blank text is returned as
        // the error and nothing is written.
        String checkResult = checkMapping(dto);
        if(StringUtils.isNotBlank(checkResult)){
            resultMap.put("error", checkResult);
        }else{
            doSaveFieldMapping(dto,userId);
            resultMap.put("result", true);
            resultMap.put("data", dto.getTemplateId());
        }

        return resultMap;
    }

    /**
     * Repeats the lookups of checkMapping instead of reusing them; any missing task, template or
     * field list silently ends the method without writing. Precondition: every mapping pair must
     * resolve to a field on both sides, as checkMapping verifies, or getTaskTranslateField throws
     * a NullPointerException.
     */
    public void doSaveFieldMapping(TaskTranslateTemplateFiledDTO dto,long userId){
        TskTaskBiz sourceTaskBiz = taskBizService.findByTaskId(dto.getSourceTaskId());
        if(sourceTaskBiz != null){
            TbTaskTranslateTemplate template = templateService.findOneById(dto.getTemplateId());
            if(template != null && StringUtils.isNotBlank(template.getTargetTaskId())){
                TskTaskBiz targetTaskBiz = taskBizService.findByTaskId(template.getTargetTaskId());
                if(targetTaskBiz != null){
                    List<TbtskFields>  sourceTaskFieldList = tbtskFieldsRepository.getTbtskFieldsByTableid(sourceTaskBiz.getTableId());
                    if(!GutilCollection.isEmpty(sourceTaskFieldList)){
                        List<TbtskFields>  targetTaskFieldList = tbtskFieldsRepository.getTbtskFieldsByTableid(targetTaskBiz.getTableId());
                        if(! GutilCollection.isEmpty(targetTaskFieldList)){
                            // Keyed by field id so each mapping pair is resolved with one lookup;
                            // if two fields share an id, the later one in the list wins.
                            HashMap<String,TbtskFields> sourceFieldMap = new HashMap<>();
                            for(TbtskFields tbtskFields : sourceTaskFieldList){
                                sourceFieldMap.put(tbtskFields.getfId(),tbtskFields);
                            }

                            HashMap<String,TbtskFields> targetFieldMap = new HashMap<>();
                            for(TbtskFields tbtskFields : targetTaskFieldList){
                                targetFieldMap.put(tbtskFields.getfId(),tbtskFields);
                            }

                            TbTaskTranslateField field = null;
                            TbtskFields sourceField = null;
                            TbtskFields targetField = null;
                            List<TbTaskTranslateField> fieldList = new ArrayList<>();
                            // One record per requested pair in list order; a pair requested twice
                            // produces two records with different UUIDs.
                            for(TaskTranslateFieldMappingDTO fieldDto : dto.getFieldMappingList()){
                                field = getTaskTranslateField(dto, sourceFieldMap, targetFieldMap, fieldDto);
                                 fieldList.add(field);
                            }

                            // Skipping on an empty list keeps the template's existing mappings
                            // instead of deleting them and inserting nothing.
                            if(!GutilCollection.isEmpty(fieldList)){
                                deleteOldFieldMappingAndInsertNewMapping(dto, fieldList);
                                // Only templates whose translate type is 1 are marked finished
                                // here, with status 1 and the saving user; other types keep their
                                // current status.
                                if(template.getTranslateType() == 1){
                                    templateService.updateTemplateFinishStatus(dto.getTemplateId(),new Short("1"),userId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the template's mappings wholesale: all old rows for the template id go first, then
     * the whole new list is inserted. Reached from saveFieldMapping through a call on this same
     * instance, so it shares that method's transaction and a failed insert also undoes the delete.
     */
    @Transactional(rollbackFor = { Exception.class })
    public void deleteOldFieldMappingAndInsertNewMapping(TaskTranslateTemplateFiledDTO dto,List<TbTaskTranslateField> fieldList){
        tbTaskTranslateFieldMapper.deleteByTemplateId(dto.getTemplateId());
        tbTaskTranslateFieldMapper.insertList(fieldList);
    }

    /**
     * Copies the field definition (name, type, alias, length, uniqueness, default, dictionary,
     * primary flag, precision, nullability, remark, inner/outer flag) from the target field and
     * only id, name and alias from the source. Blank strings become "", and missing numbers stay
     * null except the primary flag and precision, which default to 0; for example a target with
     * null precision and null primary flag yields 0 and 0. Each record gets a fresh random UUID
     * and is enabled with 1.
     */
    private TbTaskTranslateField getTaskTranslateField(TaskTranslateTemplateFiledDTO dto, HashMap<String, TbtskFields> sourceFieldMap, HashMap<String, TbtskFields> targetFieldMap, TaskTranslateFieldMappingDTO fieldDto) {
        TbtskFields sourceField;
        TbtskFields targetField;
        sourceField = sourceFieldMap.get(fieldDto.getSourceFieldId());
        targetField = targetFieldMap.get(fieldDto.getTargetFieldId());

        TbTaskTranslateField field = new TbTaskTranslateField();
        field.setEnable(new Short("1"));
        field.setId(UUID.randomUUID().toString());
        field.setFieldName(StringUtils.isNotBlank(targetField.getfFieldname())?targetField.getfFieldname():"");
        field.setFieldType(StringUtils.isNotBlank(targetField.getfFieldtype()) ? targetField.getfFieldtype() : "");
        field.setFieldAlias(StringUtils.isNotBlank(targetField.getfAlias())?targetField.getfAlias():"");
        field.setLength(targetField.getfLength() != null ? targetField.getfLength() : null);
        field.setIsUnique(targetField.getfUnique() != null ? targetField.getfUnique().shortValue() : null);
        field.setDefaultValue(StringUtils.isNotBlank(targetField.getfDefaultvalue()) ? targetField.getfDefaultvalue() : "");
        field.setEnumDicCode(StringUtils.isNotBlank(targetField.getfCodetableid())?targetField.getfCodetableid() : "");
        field.setIsPrimary(targetField.getfIsprimary() != null ? targetField.getfIsprimary().shortValue() : new Short("0").shortValue());
        field.setPrecision(targetField.getfPrecision() != null ? targetField.getfPrecision().intValue() : 0);
        field.setNullable(targetField.getfNullable() != null ? targetField.getfNullable().shortValue() : null);
        field.setRemark(StringUtils.isNotBlank(targetField.getfRemark()) ? targetField.getfRemark() : "");
        field.setTemplateId(dto.getTemplateId());
        field.setSourceFieldId(StringUtils.isNotBlank(sourceField.getfId()) ? sourceField.getfId() : "");
        field.setSourceFieldName(StringUtils.isNotBlank(sourceField.getfFieldname()) ? sourceField.getfFieldname() : "");
        field.setSourceFieldAlias(StringUtils.isNotBlank(sourceField.getfAlias()) ? sourceField.getfAlias() : "");
        field.setFieldInnerOuterSys(targetField.getfFieldInnerOuterSys() != null ? targetField.getfFieldInnerOuterSys().shortValue() : null);
        field.setTargetFieldId(StringUtils.isNotBlank(targetField.getfId()) ? targetField.getfId() : "");
        return field;
    }

    /**
     * 空字符串表示没有验证问题
     * @param dto
     * @return
     */
    private String checkMapping(TaskTranslateTemplateFiledDTO dto) {
        // Structural checks run in a fixed order and return the first failure alone, so a request
        // missing both ids reports only the source task id; per-field problems further down are
        // collected instead of stopping early.
        StringBuilder sb = new StringBuilder();
        if(StringUtils.isEmpty(dto.getSourceTaskId())){
            sb.append(" 待转换任务ID不能为空。");
            return sb.toString();
        }

        if(StringUtils.isEmpty(dto.getTemplateId())){
            sb.append(" 任务转换模板ID不能为空。 ");
            return sb.toString();
        }

        if(GutilCollection.isEmpty(dto.getFieldMappingList())){
            sb.append(" 字段映射关系不能为空。 ");
            return sb.toString();
        }

        // Each lookup depends on the one before: the target task id comes from the template, and
        // the field lists come from the table ids of the two tasks.
        TskTaskBiz sourceTaskBiz = taskBizService.findByTaskId(dto.getSourceTaskId());
        if(sourceTaskBiz == null){
            sb.append(" 待转换任务不存在或已被删除。 ");
            return sb.toString();
        }
        TbTaskTranslateTemplate template = templateService.findOneById(dto.getTemplateId());
        if(template == null){
            sb.append(" 任务转换模板不存在或已被删除。 ");
            return sb.toString();
        }
        if(StringUtils.isEmpty(template.getTargetTaskId())){
            sb.append(" 目标转换任务不存在或已被删除。 ");
            return sb.toString();
        }
        TskTaskBiz targetTaskBiz = taskBizService.findByTaskId(template.getTargetTaskId());
        if(targetTaskBiz == null){
            sb.append(" 目标转换任务不存在或已被删除。 ");
            return sb.toString();
        }
        List<TbtskFields> sourceTaskFieldList = tbtskFieldsRepository.getTbtskFieldsByTableid(sourceTaskBiz.getTableId());
        if(GutilCollection.isEmpty(sourceTaskFieldList)){
            sb.append(" 待转换任务字段配置信息不存在或已被删除。 ");
            return sb.toString();
        }
        List<TbtskFields>  targetTaskFieldList = tbtskFieldsRepository.getTbtskFieldsByTableid(targetTaskBiz.getTableId());
        if(GutilCollection.isEmpty(targetTaskFieldList)){
            sb.append(" 目标转换任务字段配置信息不存在或已被删除。 ");
            return sb.toString();
        }

        // Built the same way as in doSaveFieldMapping, so a pair that passes here resolves to the
        // same fields when saving.
        HashMap<String,TbtskFields> sourceFieldMap = new HashMap<>();
        for(TbtskFields tbtskFields : sourceTaskFieldList){
            sourceFieldMap.put(tbtskFields.getfId(),tbtskFields);
        }

        HashMap<String,TbtskFields> targetFieldMap = new HashMap<>();
        for(TbtskFields tbtskFields : targetTaskFieldList){
            targetFieldMap.put(tbtskFields.getfId(),tbtskFields);
        }

        String result = null;
        // Every pair is checked and all messages are concatenated, so two bad pairs produce two
        // messages in one string.
        for(TaskTranslateFieldMappingDTO fieldMappingDTO : dto.getFieldMappingList()){
          result = checkFieldItem(fieldMappingDTO, sourceFieldMap, targetFieldMap);
          if(StringUtils.isNotBlank(result)){
              sb.append(result);
          }
        }
        return sb.toString();
    }

    /**
     *
     * @param field
     * @param sourceFieldMap key fieldId
     * @param targetFieldMap key fieldId
     * @return
     */
    private String checkFieldItem(TaskTranslateFieldMappingDTO field,HashMap<String,TbtskFields> sourceFieldMap,HashMap<String,TbtskFields> targetFieldMap){
        // Returns an empty string when the pair is compatible; otherwise one or more space-padded
        // messages.
        StringBuilder sb = new StringBuilder();
        // An empty map on either side ends the check with a single message before any id is looked
        // up.
        if(MapUtil.isEmpty(sourceFieldMap)  ||  MapUtil.isEmpty(targetFieldMap)){
            sb.append(" 源字段集合为空或目标字段集合为空。 ");
            return sb.toString();
        }

        // Missing ids are noted but do not return at once; the map lookup below then finds nothing
        // and adds a not-found message as well.
        if(StringUtils.isEmpty(field.getSourceFieldId())){
            sb.append(" 源字段Id不能为空。 ");
        }
        if(StringUtils.isEmpty(field.getTargetFieldId())){
            sb.append(" 目标字段Id不能为空。 ");
        }

        // Messages name a field by its alias, falling back to its id and then to ""; for example a
        // blank alias with id "abc" shows as "abc".
        String sourceFieldAlias = StringUtils.isNotBlank(field.getSourceFieldAlias()) ? field.getSourceFieldAlias() :(StringUtils.isNotBlank(field.getSourceFieldId())? field.getSourceFieldId():"");
        String targetFieldAlias = StringUtils.isNotBlank(field.getTargetFieldAlias()) ? field.getTargetFieldAlias() :(StringUtils.isNotBlank(field.getTargetFieldId())? field.getTargetFieldId():"");

        // A missing source field returns immediately, so a missing target field in the same pair
        // is not reported.
        TbtskFields sourceField = sourceFieldMap.get(field.getSourceFieldId());
        if(sourceField == null){
            sb.append(String.format(" 源字段%s的配置信息不存在。", sourceFieldAlias));
            return sb.toString();
        }
        TbtskFields targetField = targetFieldMap.get(field.getTargetFieldId());
        if(targetField == null){
            sb.append(String.format(" 目标字段%s的配置信息不存在。", targetFieldAlias));
            return sb.toString();
        }

        // Dictionary codes must match case-insensitively when both are set; exactly one side
        // having a code is also a mismatch, while both blank passes.
        if(StringUtils.isNotBlank(sourceField.getfCodetableid()) && StringUtils.isNotBlank(targetField.getfCodetableid())){
            if(!sourceField.getfCodetableid().equalsIgnoreCase(targetField.getfCodetableid())){
                sb.append(String.format(" 目标字段%s的与源字段%s的数据字典不一致。", targetFieldAlias,sourceFieldAlias));
            }
        }else if((StringUtils.isNotBlank(sourceField.getfCodetableid()) && StringUtils.isEmpty(targetField.getfCodetableid())) ||
                (StringUtils.isEmpty(sourceField.getfCodetableid()) && StringUtils.isNotBlank(targetField.getfCodetableid())) ){
            sb.append(String.format(" 目标字段%s的与源字段%s的数据字典不一致。", targetFieldAlias,sourceFieldAlias));
        }

        //字段类型验证
        String sourceType = TskTaskBizDBUtil.getDBType(sourceField.getfFieldtype());
        // Both declared types go through getDBType first, and the branches below compare those
        // results case-insensitively.
        String targetType = TskTaskBizDBUtil.getDBType(targetField.getfFieldtype());

        // Allowed targets: varchar to text or varchar, int4 to decimal, int4, text or varchar,
        // decimal only to decimal. A varchar-to-varchar pair also needs the source length not
        // above the target's when both are known; for example source 50 and target 30 adds the
        // length message, while a null length on either side skips it.
        if(sourceType.equalsIgnoreCase("varchar")){
            if(!targetType.equalsIgnoreCase("text") && ! targetType.equalsIgnoreCase("varchar")){
                sb.append(String.format(" 目标字段%s的与源字段%s的数据类型不一致。", targetFieldAlias,sourceFieldAlias));
            }else if(targetType.equalsIgnoreCase("varchar")){
                if(sourceField.getfLength() != null && targetField.getfLength() != null && sourceField.getfLength() > targetField.getfLength()){
                    sb.append(String.format(" 所选源字段字段%s的目标字段长度大于%s的长度。", sourceFieldAlias,targetFieldAlias));
                }
            }
        }else if(sourceType.equalsIgnoreCase("int4")){
            if(!targetType.equalsIgnoreCase("decimal") &&  !targetType.equalsIgnoreCase("int4") && !targetType.equalsIgnoreCase("text") && ! targetType.equalsIgnoreCase("varchar")){
                sb.append(String.format(" 目标字段%s的与源字段%s的数据类型不一致。", targetFieldAlias,sourceFieldAlias));
            }
        }else if(sourceType.equalsIgnoreCase("decimal")){
            if(!targetType.equalsIgnoreCase("decimal")){
                sb.append(String.format(" 目标字段%s的与源字段%s的数据类型不一致。", targetFieldAlias,sourceFieldAlias));
            }
        }else if(!sourceField.getfFieldtype().equalsIgnoreCase(targetField.getfFieldtype())){
            // For any other source type the raw declared types are compared, not the getDBType
            // results, so they must be equal ignoring case.
            sb.append(String.format(" 目标字段%s的与源字段%s的数据类型不一致。", targetFieldAlias,sourceFieldAlias));
        }

        return sb.toString();
    }


    /**
     * 根据任务ID查询字段信息
     *
     * @param taskId 任务ID
     * @return List 字段信息
     */
    public List<TaskTranslateFieldDTO> queryFieldsByTaskId(String taskId, String templateId, long userId) {
        // A blank task id fails the assertion; an unknown task or a table without fields yields an
        // empty list rather than an error.
        GutilAssert.isTrue(StringUtils.isNotBlank(taskId), "parameter 'taskId' must not be null or empty .");
        List<TaskTranslateFieldDTO> retVal = new ArrayList<>();
        TskTaskBiz tskTaskBiz = taskBizService.findByTaskId(taskId);
        if (tskTaskBiz != null) {
            // Reads through queryInnerAndOuterFields, not the getTbtskFieldsByTableid used when
            // validating and saving, so the listed fields can come from a different query than the
            // ones a mapping is checked against.
            List<TbtskFields> tbtskFieldsList = tbtskFieldsRepository.queryInnerAndOuterFields(tskTaskBiz.getTableId());
            if (!GutilCollection.isEmpty(tbtskFieldsList)) {
                TaskTranslateFieldDTO dto = null;
                List<TbTaskTranslateField> existedFieldMappings = null;
                // Without a template id no stored mappings are loaded, and each DTO carries only
                // the field's own definition with no source details.
                if (StringUtils.isNotBlank(templateId)){
                    existedFieldMappings = queryFieldsByTemplateId(templateId);
                }
                for (TbtskFields tbtskFields : tbtskFieldsList) {
                    // System fields listed in SYSTEM_FIELD_MAP and null entries are dropped from
                    // the result.
                    if (needTranslate(tbtskFields)) {
                        dto = convertFieldToDTO(tbtskFields);
                        if (! GutilCollection.isEmpty(existedFieldMappings)){
                            // A stored mapping applies when its target field id equals this
                            // field's id ignoring case; if several match, the last one in the list
                            // sets the source values.
                            for (TbTaskTranslateField existedField:existedFieldMappings){
                                if (existedField.getTargetFieldId().equalsIgnoreCase(dto.getId())) {
                                    dto.setSourceFieldId(StringUtils.isNotBlank(existedField.getSourceFieldId()) ? existedField.getSourceFieldId() : "");
                                    dto.setSourceFieldName(StringUtils.isNotBlank(existedField.getSourceFieldName()) ? existedField.getSourceFieldName() : "");
                                    dto.setSourceFieldAlias(StringUtils.isNotBlank(existedField.getSourceFieldAlias()) ? existedField.getSourceFieldAlias() : "");
                                    dto.setTargetFieldId(StringUtils.isNotBlank(existedField.getTargetFieldId()) ? existedField.getTargetFieldId() : "");
                                }
                            }
                        }
                        retVal.add(dto);
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Blank strings become "" and absent numbers stay null; nullability and uniqueness are
     * narrowed to short values.
     */
    private TaskTranslateFieldDTO convertFieldToDTO(TbtskFields tbtskFields) {
        TaskTranslateFieldDTO dto = new TaskTranslateFieldDTO();
        dto.setId(StringUtils.isNotBlank(tbtskFields.getfId()) ? tbtskFields.getfId() : "");
        dto.setFieldName(StringUtils.isNotBlank(tbtskFields.getfFieldname()) ? tbtskFields.getfFieldname() : "");
        dto.setFieldAlias(StringUtils.isNotBlank(tbtskFields.getfAlias()) ? tbtskFields.getfAlias() : "");
        dto.setFieldType(StringUtils.isNotBlank(tbtskFields.getfFieldtype()) ? tbtskFields.getfFieldtype() : "");
        dto.setPrecision(tbtskFields.getfPrecision() != null ? tbtskFields.getfPrecision() : null);
        dto.setLength(tbtskFields.getfLength() != null ? tbtskFields.getfLength() : null);
        dto.setEnumDicCode(StringUtils.isNotBlank(tbtskFields.getfCodetableid()) ? tbtskFields.getfCodetableid() : "");
        dto.setNullable(tbtskFields.getfNullable() != null ? tbtskFields.getfNullable().shortValue() : null);
        dto.setIsUnique(tbtskFields.getfUnique() != null ? tbtskFields.getfUnique().shortValue() : null);
        return dto;
    }

    /**
     * Null entries count as not needing translation, so isSystemField is never called with null.
     */
    private boolean needTranslate(TbtskFields field) {
        if (field == null) {
            return false;
        }

        return !isSystemField(field);
    }

    private boolean isSystemField(TbtskFields field) {
        return SYSTEM_FIELD_MAP.containsKey(field.getfFieldname());
    }

    /**
     * Returns the raw stored records of the template; queryFieldsByTaskId uses them to fill in
     * source fields.
     */
    @Override
    public List<TbTaskTranslateField> queryFieldsByTemplateId(String templateId) {
        return tbTaskTranslateFieldMapper.queryByTemplateId(templateId);
    }

    /**
     * Copies each stored record into a DTO by matching property names through BeanUtil, returning
     * an empty list when the template has no records.
     */
    public List<TaskTranslateFieldDTO> queryFieldsByTemplateId(String templateId, long userId){
        List<TaskTranslateFieldDTO> retVal = new ArrayList<>();
        List<TbTaskTranslateField> fieldList = tbTaskTranslateFieldMapper.queryByTemplateId(templateId);
        if(!GutilCollection.isEmpty(fieldList)){
            TaskTranslateFieldDTO dto = null;
            for(TbTaskTranslateField field : fieldList){
                dto = new TaskTranslateFieldDTO();
                BeanUtil.copyProperties(field,dto);
                retVal.add(dto);
            }
        }
        return retVal;
    }
}

/*
 * Stores patrol programs (named plans with an attached .pdf or .doc file) and serves paged
 * listings of them. Creating and editing turn the request DTO into a PatrolProgram entity through
 * dtoToDomain, write it with the mapper, then copy the uploaded file into a temp file under
 * uploadDir/tmp and hand it to PatrolProgramFileService together with the program id. Both listing
 * methods build a parameterised SQL query and a matching count query over the same joins and
 * filters through JdbcTemplate. Each returned row then gets a region full name, an organisation
 * name, a date trimmed to its day and a temporary signed file URL.
 */
package com.garralin.landteam.patrolclue.service.patrollibrary.impl;

import com.garralin.landteam.landcloud.core.servface.oauth.Oauth2UserService;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolProgramMapper;
import com.garralin.landteam.patrolclue.model.patrollibrary.dto.PatrolProgramInfo;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgram;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolProgramFileService;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolProgramService;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.gw.base.util.GutilAssert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class PatrolProgramServiceImpl implements PatrolProgramService {

    /**
     * With the empty default, uploadDir + "/tmp" resolves to the absolute path "/tmp", so temp
     * copies of uploads land there unless project.uploadDir is set.
     */
    @Value("${project.uploadDir:}")
    protected String uploadDir;

    @Autowired
    private PatrolProgramMapper patrolProgramMapper;

    @Autowired
    private PatrolProgramFileService patrolProgramFileService;

    /**
     * Used for the hand-written listing and count SQL and for the name check in edit, beside the
     * mapper.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Turns a row's region code into the full region name shown as regionname in the listings and
     * in listToDomains.
     */
    @Autowired
    RegionService regionService;

    /**
     * Swaps a stored file URL for a temporary signed one before a listing row is returned.
     */
    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;

    /**
     * Resolves an organisation id to an organisation whose name replaces the stored orgname in
     * listing rows.
     */
    @Autowired
    Oauth2UserService oauth2UserService;

    /***
     *
     * @param userId 当前登录用户id
     * @param patrolProgramInfo
     * @param multipartFile
     */
    @Transactional
    @Override
    public void create(Long userId,PatrolProgramInfo patrolProgramInfo,MultipartFile multipartFile) throws Exception {

        // Name uniqueness is checked before anything is written; any record the mapper returns for
        // this name rejects the request.
        String name = patrolProgramInfo.getfName();
        List<PatrolProgram> list = patrolProgramMapper.selectByName(name);

        if(!list.isEmpty()){
            throw new RuntimeException("已存在同名方案，请修改");
        }else{
            // dtoToDomain assigns a fresh UUID as the id, and userId is only a fallback creator
            // used when the DTO carries no f_userid.
            PatrolProgram patrolProgram = dtoToDomain(patrolProgramInfo,userId);
            //1表已提交 0为草稿
            patrolProgram.setfState(0);
            // The row is inserted before the file is handled so that its generated id can link the
            // file record at the end, inside the same transaction.
            patrolProgramMapper.insert(patrolProgram);
            // Suffixes are compared case-insensitively against the original file name: "Plan.PDF"
            // matches ".pdf", while "plan.docx" matches neither and leaves file null.
            List<String> filter = Arrays.asList(".pdf", ".doc");

            String displayName = "";
            File file = null;
            // With no upload, or an unmatched extension, file stays null and the assertion below
            // refuses creation, so a file is required when creating.
            if (multipartFile != null) {
                displayName = multipartFile.getOriginalFilename();
                for(String suffix: filter){
                    if(displayName.toLowerCase().endsWith(suffix.toLowerCase())) {
                        // The matched suffix also becomes the extension of the temp copy.
                        file = getFileFromMultipartFile(multipartFile, suffix);
                    }
                }
            }
            GutilAssert.notNull(file, "未上传有效文件");
            // The file service receives the temp copy, the original file name as display name, the
            // uploading user and the new program's id.
            patrolProgramFileService.create(file,displayName,userId,patrolProgram.getfId());
        }


    }

    /**
     * 方案修改
     * @param patrolProgramInfo
     * @param file new文件无需更改oldname与url
     * @param userId
     */
    @Override
    public void edit(PatrolProgramInfo patrolProgramInfo, MultipartFile file,Long userId) throws Exception {
        // The record to update is found by the DTO's id, and a missing record fails the assertion
        // with a "refresh and retry" message.
        String id = patrolProgramInfo.getfId();
        PatrolProgram patrolProgramOld = patrolProgramMapper.gwSearchByPK(id);
        GutilAssert.notNull(patrolProgramOld,"未找到待更新方案，请刷新后重试");

        //状态为1或4（审核中）的方案不可修改
        if(!patrolProgramOld.getfState().equals(1)&&!patrolProgramOld.getfState().equals(4)){
            // Uniqueness is only rechecked when the name actually changes, so saving under the
            // record's own name does not count the record against itself.
            if(!patrolProgramInfo.getfName().equals(patrolProgramOld.getfName())){
                // This count has no f_isdel condition, so records whose f_isdel is set still block
                // a name.
                Map<String, Object> countResult = jdbcTemplate.queryForMap("SELECT  COUNT (1) " +
                        "AS total FROM tb_patrol_program WHERE f_name = ?", patrolProgramInfo.getfName());
                // A null total counts as 0, and going through toString accepts whichever numeric
                // type the driver returns for COUNT.
                Integer total = countResult.get("total")!=null?Integer.valueOf(countResult.get("total").toString()):0;
                GutilAssert.isTrue(total==0, "方案名称与已有方案重复，更新失败");
                if(total > 0) throw new RuntimeException("方案名称重复，请修改");
            }
            // The old record's creator is the fallback user, so an edit keeps the original creator
            // unless the DTO supplies f_userid. dtoToDomain also fills the create time with the
            // current time when the DTO has none, and special funds with 0.
            PatrolProgram patrolProgramNew = dtoToDomain(patrolProgramInfo,patrolProgramOld.getfUserid());
            // dtoToDomain always makes a new UUID; overwriting it with the old id makes the update
            // hit the existing row.
            patrolProgramNew.setfId(patrolProgramOld.getfId());
            patrolProgramMapper.updateByPrimaryKeySelective(patrolProgramNew);
            // The file is optional on edit; without one the attachment is left alone.
            if (file  != null) {
                List<String> filter = Arrays.asList(".pdf", ".doc");
                String displayName = "";
                File tempFile = null;

                if (file != null) {
                    displayName = file.getOriginalFilename();
                    for(String suffix: filter){
                        if(displayName.toLowerCase().endsWith(suffix.toLowerCase())) {
                            tempFile = getFileFromMultipartFile(file, suffix);
                        }
                    }
                }
                // If the name matches neither suffix, tempFile stays null and is passed on as null
                // to updateProgramFile, along with the editing user rather than the creator.
                patrolProgramFileService.updateProgramFile(tempFile,displayName,userId,patrolProgramOld.getfId());

            }
        }else throw new RuntimeException("巡查方案提交审核中，请退回后修改");
    }


    /**
     * Returns {"list": page of rows, "totalNum": count of all matches}. Every filter is optional:
     * blank strings and a null state are ignored.
     */
    @Override
    public Map<String, Object> getPatrolProgramList(String name,
                                                    String orgid,
                                                    String orgname,
                                                    Integer state,
                                                    String createtime,
                                                    String regionCode,
                                                    Integer rows,
                                                    Integer page) {
        Map<String, Object> result = new HashMap<>();
        // Because the file table is left-joined on f_relid, a program with several file rows
        // appears once per file and one with none has null url and filename. The business code
        // text is turned into a number with to_number to match the task class id.
        String sql = "SELECT P.f_id AS id," +
                "P.f_name AS name,P.f_orgid AS orgid,P.f_regioncode AS regioncode," +
                "P.f_createtime AS createtime,P.f_state AS state,F.f_url AS url," +
                "F.f_name as filename, P.f_orgname AS orgname ," +
                "P.f_username AS username ,P.f_patrol_business AS patrolBusiness," +
                "C.f_name businessName " +
                "FROM tb_patrol_program P " +
                "LEFT JOIN tb_patrol_program_file F on F.f_relid = P.f_id  \n" +
                " LEFT JOIN tbtsk_task_class C  on to_number(P.f_patrol_business,'99999') = C.f_id";
        // Uses the same joins as the main query so that the total counts the same rows, including
        // the per-file duplicates.
        String countSql = "SELECT count(1) FROM tb_patrol_program P " +
                "LEFT JOIN tb_patrol_program_file F on F.f_relid = P.f_id  " +
                "LEFT JOIN tbtsk_task_class C  on to_number(P.f_patrol_business,'99999') = C.f_id";
        // Records count as live when f_isdel is null or 0, and every later filter is appended with
        // AND.
        String where = " WHERE (P.f_isdel is null OR P.f_isdel = 0)";
        List<Object> params = new ArrayList<>();
        // Values are bound through placeholders in the order they are added, and the same params
        // feed both queries.
        if(StringUtils.isNotBlank(name)){
            where += (" and P.f_name like ?");
            params.add("%"+name+"%");
        }
        if(StringUtils.isNotBlank(regionCode)){
            // Trailing "00" pairs are stripped to make a prefix match: "330100" becomes "3301%"
            // and "330000" becomes "33%", which covers every code beneath that level.
            if(regionCode.endsWith("00"))
                regionCode = regionCode.replaceAll("(00)+$","");
            where += (" and P.f_regioncode like ?");
            params.add(regionCode+"%");
        }
        if(StringUtils.isNotBlank(orgid)){
            where += (" and P.f_orgid = ?");
            params.add(orgid);
        }
        if(StringUtils.isNotBlank(orgname)){
            where += (" and P.f_orgname Like ?");
            params.add("%"+orgname+"%");
        }
        if(state!=null){
            where += (" and P.f_state = ?");
            params.add(state);
        }
        if(StringUtils.isNotBlank(createtime)){
            where += (" and  to_char(P.f_createtime, 'yyyy-MM-dd') = ?");
            params.add(createtime);
        }
        // 分页
        String pages = " ORDER BY P.f_createtime DESC " + " limit "+rows+" offset " + rows*(page - 1);
        sql += (where+pages);
        List<Map<String, Object>> queryResult = jdbcTemplate.queryForList(sql, params.toArray());
        // The count reuses the WHERE clause without ORDER BY or paging, so it gives the total for
        // every page.
        Integer count = jdbcTemplate.queryForObject(countSql+where,Integer.class, params.toArray());

        for(Map<String, Object> map : queryResult){
            String regioncode = map.get("regioncode")!=null?map.get("regioncode").toString():null;
            String regionName = regionService.getFullName(regioncode);
            map.put("regionname",regionName);
            String orgnameResult = map.get("orgname")!=null?map.get("orgname").toString():null;
            // The organisation name is refreshed from the OAuth service only for rows that already
            // hold a non-blank orgname. If the lookup throws or finds nothing, the row's orgname
            // becomes an empty string.
            if(StringUtils.isNotBlank(orgnameResult)){
                String orgidResult = map.get("orgid")!=null?map.get("orgid").toString():null;
                String orgName = "";
                try {
                    OrganizationReso org1 = oauth2UserService.getOrg(orgidResult);
                    if(org1!=null){
                        orgName = org1.getOrgName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("orgname",orgName);
            }
            String date = map.get("createtime")!=null?map.get("createtime").toString():null;
            // The timestamp text is cut to at most its first 10 characters, so a "yyyy-MM-dd
            // HH:mm:ss" value keeps only its "yyyy-MM-dd" part.
            Integer length = Math.min(date.length(),10);
            map.put("createtime",date.substring(0,length));
            String tempUrl = map.get("url")!=null?map.get("url").toString():"";
            // Rows with no file keep an empty or null url, and only non-empty stored URLs are
            // signed.
            if(StringUtils.isNotEmpty(tempUrl)){
                tempUrl = temporarySignedUrlService.getTemporarySignedUrl("",tempUrl,null);
                map.put("url",tempUrl);
            }
        }
        result.put("list",queryResult);
        result.put("totalNum",count);
        return result;
    }

    /**
     * Works like getPatrolProgramList, but state is fixed to 1 (submitted for review) and the
     * results can be narrowed to one submitter. The page and total are returned under the same
     * keys.
     */
    @Override
    public Map<String, Object> getProgramListReviewing(String name,
                                                    String orgid,
                                                    String orgname,
                                                    String createtime,
                                                    Long userid,String regionCode,
                                                    Integer rows,
                                                    Integer page) {
        Map<String, Object> result = new HashMap<>();
        String sql = "SELECT P.f_id AS id," +
                "P.f_name AS name,P.f_orgid AS orgid," +
                "P.f_regioncode AS regioncode,P.f_createtime AS createtime,P.f_state " +
                "AS state," +
                "F.f_url AS url,F.f_name as filename, P.f_orgname AS orgname ," +
                "P.f_username AS username ,P.f_patrol_business AS patrolBusiness," +
                "C.f_name businessName " +
                " FROM tb_patrol_program P" +
                " LEFT JOIN tb_patrol_program_file F on F.f_relid = P.f_id "+
                " LEFT JOIN tbtsk_task_class C  on to_number(P.f_patrol_business,'99999') = C.f_id ";
        String countSql = "SELECT count(1) FROM tb_patrol_program P" +
                " LEFT JOIN tb_patrol_program_file F on F.f_relid = P.f_id "+
                " LEFT JOIN tbtsk_task_class C  on to_number(P.f_patrol_business,'99999') = C.f_id ";
        //限制状态取值为1（提交待审核）
        String where = " WHERE P.f_state = 1 AND (P.f_isdel is null OR P.f_isdel = 0)";
        List<Object> params = new ArrayList<>();
        if(StringUtils.isNotBlank(name)){
            where += (" and P.f_name like ?");
            params.add("%"+name+"%");
        }
        if(StringUtils.isNotBlank(regionCode)){
            // Same prefix rule as the general listing: trailing "00" pairs are removed before the
            // LIKE pattern is built.
            if(regionCode.endsWith("00"))
                regionCode = regionCode.replaceAll("(00)+$","");
            where += (" and P.f_regioncode like ?");
            params.add(regionCode+"%");
        }
        if(StringUtils.isNotBlank(orgid)){
            where += (" and P.f_orgid = ?");
            params.add(orgid);
        }
        if(StringUtils.isNotBlank(orgname)){
            where += (" and P.f_orgname like ?");
            params.add("%"+orgname+"%");
        }
        if(userid!=null){
            where += (" and P.f_userid = ?");
            params.add(userid);
        }
        if(StringUtils.isNotBlank(createtime)){
            where += (" and  to_char(P.f_createtime, 'yyyy-MM-dd') = ?");
            params.add(createtime);
        }
        // 分页
        String pages = " ORDER BY P.f_createtime DESC " + " limit "+rows+" offset " + rows*(page - 1);
        sql += (where+pages);
        List<Map<String, Object>> queryResult = jdbcTemplate.queryForList(sql, params.toArray());
        Integer count = jdbcTemplate.queryForObject(countSql+where,Integer.class, params.toArray());

        for(Map<String, Object> map : queryResult){
            String regioncode = map.get("regioncode")!=null?map.get("regioncode").toString():null;
            String regionName = regionService.getFullName(regioncode);
            map.put("regionname",regionName);
            String orgnameResult = map.get("orgname")!=null?map.get("orgname").toString():null;
            // Same enrichment as the general listing: the organisation name is blanked when the
            // lookup fails, the date is trimmed to 10 characters and the URL is signed.
            if(StringUtils.isNotBlank(orgnameResult)){
                String orgidResult = map.get("orgid")!=null?map.get("orgid").toString():null;
                String orgName = "";
                try {
                    OrganizationReso org1 = oauth2UserService.getOrg(orgidResult);
                    if(org1!=null){
                        orgName = org1.getOrgName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("orgname",orgName);
            }
            String date = map.get("createtime")!=null?map.get("createtime").toString():null;
            Integer length = Math.min(date.length(),10);
            map.put("createtime",date.substring(0,length));
            String tempUrl = map.get("url")!=null?map.get("url").toString():"";
            if(StringUtils.isNotEmpty(tempUrl)){

                tempUrl = temporarySignedUrlService.getTemporarySignedUrl("",tempUrl,null);

                map.put("url",tempUrl);
            }
        }
        result.put("list",queryResult);
        result.put("totalNum",count);
        return result;
    }

    @Override
    public void delete(String[] ids) {
        // The id array goes straight to the mapper, and this method does not check state or touch
        // attached files.
        patrolProgramMapper.batchDeleteByPrimaryKeys(ids);
    }

    @Override
    public void signDelete(String[] ids) {
        // Uses the mapper's batch sign-delete for the same ids, with no state check here.
        patrolProgramMapper.batchSignDeleteByPrimaryKeys(ids);
    }

    /**
     * Builds a new entity from the DTO's string fields, parsing numbers and dates. Malformed user
     * id, funds or budget text throws NumberFormatException, and a malformed date throws
     * ParseException.
     */
    private PatrolProgram dtoToDomain(PatrolProgramInfo patrolProgramInfo,final Long createUserId) throws ParseException {
        // Every call gets a new random id, which edit then replaces with the existing id.
        String uuid = UUID.randomUUID().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Long userid = createUserId;
        String useridStr = patrolProgramInfo.getfUserid();
        // A non-empty f_userid in the DTO overrides createUserId.
        if(!StringUtils.isEmpty(useridStr)) userid = Long.parseLong(useridStr);

        String specialFundsStr = patrolProgramInfo.getfSpecialFunds();
        Integer specialFunds = 0;
        // Blank special funds default to 0, while a blank budget stays null.
        if(!StringUtils.isEmpty(specialFundsStr)) specialFunds = Integer.parseInt(specialFundsStr);

        String budgetStr = patrolProgramInfo.getfBudget();
        BigDecimal budget = null;
        if(!StringUtils.isEmpty(budgetStr)) budget = new BigDecimal(budgetStr);

        String timeStr = patrolProgramInfo.getfCreatetime();
        Date createTime =new Date();
        // Only the day is parsed, so a given createtime is stored at midnight of that day; a blank
        // value means the current time.
        if(!StringUtils.isEmpty(timeStr)) createTime = sdf.parse(timeStr);


        PatrolProgram patrolProgram = new PatrolProgram();
        patrolProgram.setfId(uuid);
        patrolProgram.setfName(patrolProgramInfo.getfName());
        patrolProgram.setfOrgid(patrolProgramInfo.getfOrgid());
        patrolProgram.setfRegioncode(patrolProgramInfo.getfRegioncode());
        patrolProgram.setfCreatetime(new Date());
        patrolProgram.setfContent(patrolProgramInfo.getfContent());
        patrolProgram.setfUserid(userid);
        // This later call wins over the earlier setfCreatetime(new Date()), so the parsed or
        // defaulted createTime is the value kept.
        patrolProgram.setfCreatetime(createTime);

        patrolProgram.setfPatrolMode(patrolProgramInfo.getfPatrolMode());
        patrolProgram.setfPatrolDepartment(patrolProgramInfo.getfPatrolDepartment());
        patrolProgram.setfPatrolParticipant(patrolProgramInfo.getfPatrolParticipant());
        patrolProgram.setfPatrolImplementer(patrolProgramInfo.getfPatrolImplementer());
        patrolProgram.setfPatrolContent(patrolProgramInfo.getfPatrolContent());
        patrolProgram.setfPatrolVehicle(patrolProgramInfo.getfPatrolVehicle());
        patrolProgram.setfSpecialFunds(specialFunds);
        patrolProgram.setfBudget(budget);
        patrolProgram.setfNote(patrolProgramInfo.getfNote());
        patrolProgram.setfUsername(patrolProgramInfo.getfUsername());
        patrolProgram.setfOrgName(patrolProgramInfo.getfOrgname());
        patrolProgram.setfPatrolBusiness(patrolProgramInfo.getfPatrolBusiness());

        return patrolProgram;
    }

    /**
     * Maps raw rows keyed by column name (f_id, f_name, ...) to entities, with a region and
     * organisation lookup for each row. f_id must be present, or toString fails with
     * NullPointerException.
     */
    private List<PatrolProgram> listToDomains(List<Map<String, Object>> queryResult) {

        List<PatrolProgram> list = new ArrayList<>();

        for(Map<String, Object> stringObjectMap : queryResult) {

            String orgid = stringObjectMap.get("f_orgid")!=null?stringObjectMap.get("f_orgid").toString():null;
            String regioncode = stringObjectMap.get("f_regioncode")!=null?stringObjectMap.get("f_regioncode").toString():null;

            PatrolProgram patrolProgram = new PatrolProgram();
            patrolProgram.setfId(stringObjectMap.get("f_id").toString());
            patrolProgram.setfName(stringObjectMap.get("f_name")!=null?stringObjectMap.get("f_name").toString():null);
            patrolProgram.setfOrgid(orgid);
            patrolProgram.setfRegioncode(regioncode);
            // The stored value is cast, so f_createtime must come back as a java.util.Date subtype
            // such as a SQL timestamp.
            patrolProgram.setfCreatetime(stringObjectMap.get("f_createtime")!=null? (Date)stringObjectMap.get("f_createtime") :null);
            patrolProgram.setfState(stringObjectMap.get("f_state")!=null?Integer.valueOf(stringObjectMap.get("f_state").toString()):null);
            patrolProgram.setfContent(stringObjectMap.get("f_content")!=null?stringObjectMap.get("f_content").toString():null);
            patrolProgram.setfUserid(stringObjectMap.get("f_userid")!=null?Long.valueOf(stringObjectMap.get("f_userid").toString()):null);

            patrolProgram.setfPatrolMode(stringObjectMap.get("f_patrol_mode")!=null?stringObjectMap.get("f_patrol_mode").toString():null);
            patrolProgram.setfPatrolDepartment(stringObjectMap.get("f_patrol_department")!=null?stringObjectMap.get("f_patrol_department").toString():null);
            patrolProgram.setfPatrolContent(stringObjectMap.get("f_patrol_participant")!=null?stringObjectMap.get("f_patrol_participant").toString():null);
            patrolProgram.setfPatrolImplementer(stringObjectMap.get("f_patrol_implementer")!=null?stringObjectMap.get("f_patrol_implementer").toString():null);
            patrolProgram.setfPatrolContent(stringObjectMap.get("f_patrol_content")!=null?stringObjectMap.get("f_patrol_content").toString():null);
            patrolProgram.setfPatrolVehicle(stringObjectMap.get("f_patrol_vehicle")!=null?stringObjectMap.get("f_patrol_vehicle").toString():null);
            patrolProgram.setfSpecialFunds(stringObjectMap.get("f_special_funds")!=null?Integer.valueOf(stringObjectMap.get("f_special_funds").toString()):null);
            patrolProgram.setfBudget(stringObjectMap.get("f_budget")!=null?new BigDecimal(stringObjectMap.get("f_budget").toString()):null);
            patrolProgram.setfNote(stringObjectMap.get("f_note")!=null?stringObjectMap.get("f_note").toString():null);



            // f_url and f_filename are only filled when the query supplies columns under those
            // names.
            patrolProgram.setfUrl(stringObjectMap.get("f_url")!=null?stringObjectMap.get("f_url").toString():null);
            patrolProgram.setfFilename(stringObjectMap.get("f_filename")!=null?stringObjectMap.get("f_filename").toString():null);

            patrolProgram.setfRegionName(regionService.getFullName(regioncode));
            OrganizationReso org = oauth2UserService.getOrg(orgid);
            // The organisation name is only set when the lookup finds an organisation; otherwise
            // it stays unset.
            if(org!=null){
                patrolProgram.setfOrgName(org.getOrgName());
            }

            list.add(patrolProgram);
        }
        return list;

    }


    /**
     * Copies the upload's bytes into a new temp file under uploadDir/tmp and returns that file,
     * creating the directory first when it is missing.
     */
    private File getFileFromMultipartFile(MultipartFile file, String suffix) {
        File f = null;
        InputStream is = null;
        OutputStream os = null;
        File dir = new File(uploadDir + "/tmp");
        if(!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // A random UUID prefix keeps names distinct, and the suffix keeps the .pdf or .doc
            // extension the caller matched.
            f = File.createTempFile(UUID.randomUUID().toString(), suffix, dir);
            is = file.getInputStream();
            os = new FileOutputStream(f);
            IOUtils.copy(is, os);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return f;
    }
}

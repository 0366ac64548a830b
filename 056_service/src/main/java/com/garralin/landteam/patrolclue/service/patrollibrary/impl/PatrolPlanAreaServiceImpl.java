/*
 * Serves a patrol plan's member assignments, which are stored as one row per user, role and area.
 * getUsersByPlanId pages through the plan's members and counts them, masking phone numbers.
 * removeUserByPlanId and changeUserRoleByPlanId delete rows and write new ones through the area
 * mapper. patrolGzqkApprove marks a work-status record as reviewed. The two dictionary helpers
 * turn a code into its name or into its full parent path.
 */
package com.garralin.landteam.patrolclue.service.patrollibrary.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.core.mapper.pub.DmDictValueMapper;
import com.garralin.landteam.landcloud.core.model.pub.entity.DmDictValue;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.service.util.LandUserBuilder;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanAreaMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanTaskMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.TbPatrolGzqkMapper;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlan;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanArea;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.TbPatrolGzqk;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolPlanAreaService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class PatrolPlanAreaServiceImpl implements PatrolPlanAreaService {

    @Value("${project.uploadDir:}")
    protected String uploadDir;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    PatrolPlanAreaMapper patrolPlanAreaMapper;

    @Autowired
    PatrolPlanMapper patrolPlanMapper;

    @Autowired
    TbPatrolGzqkMapper tbPatrolGzqkMapper;

    @Autowired
    SysConfigService sysConfigService;

    @Autowired
    PatrolPlanTaskMapper patrolPlanTaskMapper;

    @Resource
    DmDictValueMapper dictValueDao;

    /**
     * Returns a map whose "list" holds one phone-masked LandUser per user and role group of the
     * plan, and whose "count" holds the total number of such groups. The inner query groups area
     * rows by user and role, so a user holding two roles in the plan appears twice.
     */
    public Map<String, Object> getUsersByPlanId(String id, String name, Integer page, Integer rows) {
        Map<String, Object> resultMap = new HashMap<>();
        int limit = 0;
        int offset = 0;
        // Paging is applied only when both page and rows are given. For example, page 3 with rows
        // 10 gives limit 10 and offset 20. Otherwise every matching row is returned.
        if (page != null && rows != null) {
            limit = rows;
            offset = (page - 1) * rows;
        }
        // This same parameter list, with the plan id and then the optional name pattern, is reused
        // by the count query, whose placeholders follow the same order.
        List<Object> params = new ArrayList<>();
        params.add(id);
        String sql = "SELECT\n" +
                "\tu.f_userid,\n" +
                "\tu.f_username,\n" +
                "\tu.f_rname,\n" +
                "\tu.f_phonemobile,\n" +
                "\tG.f_role,\n" +
                "\tG.area \n" +
                "FROM\n" +
                "\ttbsys_user u,\n" +
                "\t( SELECT f_userid, string_agg ( f_area, ',' ) AS area, f_role FROM tb_patrol_plan_area WHERE f_planid = ? GROUP BY f_userid, f_role ) G \n" +
                "WHERE\n" +
                "\tu.f_userid = G.f_userid ";
        // The filter matches the real name column as a substring, but the value stored as the
        // user's name comes from the username column.
        if (StringUtils.isNotBlank(name)) {
            sql += " and u.f_rname like ?";
            params.add("%" + name + "%");
        }

        // Limit and offset are ints computed above, so they are appended as literals rather than
        // bound as parameters.
        if (page != null && rows != null) {
            sql += " limit " + limit + " offset " + offset;
        }
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, params.toArray());
        List<LandUser> temp = new ArrayList<>();
        List<LandUser> result = new ArrayList<>();
        if (!list.isEmpty()) {
            for (Map<String, Object> map : list) {
                LandUser landUser = new LandUser();
                landUser.setId(Long.valueOf(map.get("f_userid").toString()));
                landUser.setName(map.get("f_username").toString());
                landUser.setDutyAreaRole(map.get("f_role") != null ? map.get("f_role").toString() : null);
                // string_agg has joined all of the user's areas for this role into one
                // comma-separated code string.
                landUser.setDutyRegionCode(map.get("area").toString());
                temp.add(landUser);
            }
            if (!temp.isEmpty()) {
                for (LandUser landUser : temp) {
                    // The phone is masked through the builder before the user leaves the service.
                    LandUser hiddenUser = new LandUserBuilder(landUser).hidePhone().build();
                    result.add(hiddenUser);
                }
            }
        }

        Long count = 0L;
        String countSql = "SELECT\n" +
                "\tcount(1)\n" +
                "FROM\n" +
                "\ttbsys_user u,\n" +
                "\t( SELECT f_userid, string_agg ( f_area, ',' ) AS area, f_role FROM tb_patrol_plan_area WHERE f_planid = ? GROUP BY f_userid, f_role ) G \n" +
                "WHERE\n" +
                "\tu.f_userid = G.f_userid ";
        // The name condition must match the list query's filter exactly, so that the shared
        // parameter array lines up and the total agrees with the unpaged list.
        if (StringUtils.isNotBlank(name)) {
            countSql += " and u.f_rname like ?";
        }
        count = jdbcTemplate.queryForObject(countSql, Long.class, params.toArray());
        resultMap.put("list", result);
        resultMap.put("count", count);

        return resultMap;
    }

    public void removeUserByPlanId(String planId, String userIds) {
        // The ids are comma separated and each is parsed as a Long. A non-numeric entry throws
        // NumberFormatException before anything is deleted.
        List<Long> list = Arrays.asList(userIds.split(",")).stream().map(r -> Long.valueOf(r)).collect(Collectors.toList());
        patrolPlanAreaMapper.deleteByPlanIdAndUserIds(planId, list);
    }


    public void patrolGzqkApprove(Long userId, String fid, String xcgzsfwc, String shbz) {
        // Sets status 1 and stores the completion flag, parsed as a short, and the remark. A
        // selective update writes only the non-null fields, and a missing record causes a
        // NullPointerException.
        TbPatrolGzqk tbPatrolGzqk = tbPatrolGzqkMapper.selectByPrimaryKey(fid);
        tbPatrolGzqk.setfStatus((short) 1);
        tbPatrolGzqk.setfXcgzsfwc(Short.parseShort(xcgzsfwc));
        tbPatrolGzqk.setfShbz(shbz);
        tbPatrolGzqkMapper.updateByPrimaryKeySelective(tbPatrolGzqk);
    }

    @Override
    public void changeUserRoleByPlanId(String planId, JSONArray array) {
        PatrolPlan patrolPlan = patrolPlanMapper.selectByPrimaryKey(planId);
        if (patrolPlan == null) {
            throw new RuntimeException("未找到计划");
        }
        if (array != null && array.size() > 0) {
            List<Long> role3 = new ArrayList<>();
            List<Long> role2 = new ArrayList<>();
            // In the first pass only the user ids are gathered per role, so old rows can be
            // deleted before any new row is inserted. Items with other roles delete nothing, but
            // the second pass still inserts them.
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                Long userId = object.getLong("userId");
                String role = object.getString("role");
                if (role.equals("2")) {
                    role2.add(userId);
                } else if (role.equals("3")) {
                    role3.add(userId);
                }


            }
            if (!role2.isEmpty()) {
                patrolPlanAreaMapper.deleteByUserIdAndRoleAndPlanId(role2, "2", planId);
            }
            if (!role3.isEmpty()) {
                patrolPlanAreaMapper.deleteByUserIdAndRoleAndPlanId(role3, "3", planId);
            }

            List<PatrolPlanArea> patrolPlanAreas = new ArrayList<>();
            // For example, {"userId":5,"role":"2","regionCode":"110101,,110102"} first deletes
            // user 5's role-2 rows and then inserts two rows here. The blank code between the
            // commas is skipped.
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                Long uId = object.getLong("userId");
                String role = object.getString("role");
                String[] regionCodes = object.getString("regionCode").split(",");

                for (String regionCode : regionCodes) {
                    if (StringUtils.isNotBlank(regionCode)) {
                        PatrolPlanArea area = new PatrolPlanArea();
                        area.setfId(UUID.randomUUID().toString());
                        area.setfArea(regionCode);
                        area.setfRole(role);
                        area.setfCreatetime(new Date());
                        area.setfUserid(uId);
                        area.setfPlanid(planId);
                        patrolPlanAreas.add(area);
                    }
                }
            }
            // A single batch insert is made, and only when at least one non-blank region code was
            // found.
            if (!patrolPlanAreas.isEmpty()) {
                patrolPlanAreaMapper.insertByList(patrolPlanAreas);
            }
        }
    }

    /**
     * Searches the top-level values of dictionary dicno for an exact code match and returns that
     * value's name. If nothing matches, the empty string is returned.
     */
    public String getDicName(String code, String dicno) {
        String name = "";
        List<DmDictValue> dictValues = dictValueDao.queryTop(Long.parseLong(dicno));
        if (!dictValues.isEmpty()) {
            for (DmDictValue bean : dictValues) {
                if (bean.getCode().equals(code)) {
                    name = bean.getName();
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Builds a "parent/child" path of names by recursing up the pid chain until the pid is -1. The
     * last character is always cut, so name is expected to end with "/". For example, with name
     * "Z/", child C and root P, the root call returns "P/C/Z" and the child call returns "P/C/Z"
     * as well.
     */
    public String getTopName(String code, String dicno, String name) {
        List<DmDictValue> dictValues = dictValueDao.queryByCodeAndDict(code, Long.parseLong(dicno));
        if (!dictValues.isEmpty()) {
            for (DmDictValue bean : dictValues) {
                if (bean.getCode().equals(code)) {
                    name = bean.getName() + "/" + name;
                    if (bean.getPid() != -1) {
                        DmDictValue dmDictValue = dictValueDao.gwSearchByPK(bean.getPid());
                        name = getTopName(dmDictValue.getCode(), dicno, name) + "/";
                    }
                }
            }
        }
        return name.substring(0, name.length() - 1);

    }
}

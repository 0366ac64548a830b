/*
 * Controls which roles may use which button resources, optionally narrowed to tasks or classes.
 * Role-to-resource links sit in one table, while each resource row holds a type (public or custom)
 * plus comma-joined task id and class id lists. getPermissionByRole reads both, combining a role's
 * public resources with custom ones matched by task or class through a parameterized SQL query.
 * updatePermission applies ADD and DEL operations inside one transaction and relies on
 * getAllButton to name buttons that are not yet stored, taken from a menu tree in JSON.
 */
package com.garralin.landteam.customtask.service.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.dao.task.BusPlantformResourceDao;
import com.garralin.landteam.customtask.dao.task.BusPlantformResourceRoleDao;
import com.garralin.landteam.customtask.repository.task.BusPlantformResourceRepository;
import com.garralin.landteam.customtask.repository.task.BusPlantformResourceRoleRepository;
import com.garralin.landteam.customtask.servface.task.TaskBizPermissionService;
import com.garralin.landteam.customtask.task.dto.PermissionDTO;
import com.garralin.landteam.customtask.task.entity.BusPlantformResource;
import com.garralin.landteam.customtask.task.entity.BusPlantformResourceRole;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.gw.base.data.GwValidateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TaskBizPermissionServiceImpl implements TaskBizPermissionService {

    @Autowired
    BusPlantformResourceDao busPlantformResourceDao;

    @Autowired
    BusPlantformResourceRoleDao busPlantformResourceRoleDao;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    BusPlantformResourceRoleRepository busPlantformResourceRoleRepository;

    @Autowired
    BusPlantformResourceRepository busPlantformResourceRepository;


    /**
     * Type value for resources that carry no task or class restriction; the custom type is written
     * as a literal inside the methods.
     */
    final String PUBLIC = "public";
    final String PRIVATE = "private";

    /**
     * With neither taskId nor classId given, the result is null when the role has no linked
     * resources, and otherwise only the role's public resources. With either given, the result
     * starts from the role's public resources and appends custom resources whose task list
     * contains taskId and whose class list contains classId.
     */
    @Override
    public List<BusPlantformResource> getPermissionByRole(String role, String taskId, String classId) {
        List<BusPlantformResource> result = null;
        //角色绑定的资源id
        List<String> resourceids = busPlantformResourceRoleDao.getBusPlantformResourceRoleByRole(role).stream().map(r -> r.getResourceId()).collect(Collectors.toList());

        if (StringUtils.isBlank(taskId) && StringUtils.isBlank(classId)) {
            if (!resourceids.isEmpty()) {
                result = busPlantformResourceDao.getBusPlantformResourceByResourceIdAndType(resourceids, "public");
            }
        } else {
            result = busPlantformResourceDao.getBusPlantformResourceByResourceIdAndType(resourceids, "public");
            if (!resourceids.isEmpty()) { // 角色已绑定资源
                List<Object> args = new ArrayList<>(resourceids);
                // One placeholder per id keeps the IN list parameterized. args holds the ids
                // first, then taskId and classId in the same order as their clauses; for example,
                // ids a and b with taskId t give "in (?,?) and (? = ANY(...))" with args a, b, t.
                String placeholders = resourceids.stream().map(r -> "?").collect(Collectors.joining(","));
                String sql = " select f_type as type, f_taskids as taskIds, f_classids as classIds, f_name as name, f_resourceid as resourceId from "
                        + " bus_plantform_resource  where f_resourceid in (" + placeholders + ") "; // 角色绑定的资源有哪些

                if (StringUtils.isNotBlank(taskId)) { // 绑定taskid
                    // string_to_array splits the stored comma list, so taskId must equal a whole
                    // element; for example, 5 matches "3,5" but not "15".
                    sql += " and (? = ANY(string_to_array(f_taskids , ',')) and f_type = 'custom')";
                    args.add(taskId);
                }
                // When both ids are given, both conditions must hold on the same row.
                if (StringUtils.isNotBlank(classId)) { // 绑定classid
                    sql += " and (? = ANY(string_to_array(f_classids , ',')) and f_type = 'custom')";
                    args.add(classId);
                }

                // The column aliases in the select match BusPlantformResource property names,
                // which is how BeanPropertyRowMapper fills each object.
                final BeanPropertyRowMapper<BusPlantformResource> rowMapper = new BeanPropertyRowMapper<>(BusPlantformResource.class);
                result.addAll(jdbcTemplate.query(sql, rowMapper, args.toArray()));
            }

        }

        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updatePermission(List<PermissionDTO> permissions, JSONObject ktdObject) {
        // Builds the map from menu id to menu name once, from the whole tree, before processing
        // the permissions.
        Map<String, String> allButton = getAllButton(ktdObject, null);


        for (PermissionDTO permission : permissions) {
            String role = permission.getRole();
            String resourceId = permission.getResourceId();
            if (StringUtils.isBlank(role)) {
                throw new GwValidateException("无挂接角色信息");
            }
            // 新增按钮挂接资源则要判断当前资源表中是否已有,没有添加taskId，classId
            if (permission.getOpt().equals("ADD")) {

                // 判断当前角色是否已包含该按钮资源,不包含的插入
                int count = busPlantformResourceRoleDao.getCountByRoleAndResourceId(role, permission.getResourceId());
                // The role link is inserted before the type checks below; if one of them throws,
                // the transaction rolls the insert back.
                if (count == 0) {
                    BusPlantformResourceRole busPlantformResourceRole = new BusPlantformResourceRole();
                    busPlantformResourceRole.setId(UUID.randomUUID().toString());
                    busPlantformResourceRole.setRole(role);
                    busPlantformResourceRole.setResourceId(resourceId);
                    busPlantformResourceRoleRepository.save(busPlantformResourceRole);
                }

                // A public resource may not carry task or class ids, and an ADD must name a type.
                if (PUBLIC.equals(permission.getType()) && (StringUtils.isNotBlank(permission.getTaskIds()) || StringUtils.isNotBlank(permission.getClassIds()))) {
                    throw new GwValidateException("公共类型不可配置定制信息");
                }

                if (StringUtils.isBlank(permission.getType()) && permission.getOpt().equals("ADD")) {
                    throw new GwValidateException("共享类型未配置");
                }

                // For a stored resource, a given taskIds value is appended with a comma only if it
                // is not already one of the elements. For example, "1,2" plus 3 gives "1,2,3",
                // while "1,2" plus 2 stays unchanged. An empty stored list is replaced by the
                // given value as is. Class ids follow the same rule, and the request's type
                // overwrites the stored type.
                BusPlantformResource busPlantformResource = busPlantformResourceRepository.findById(resourceId).orElse(null);
                if (busPlantformResource != null) { // 资源表中存在该资源
                    List<String> taskIds = null;
                    if (StringUtils.isBlank(busPlantformResource.getTaskIds())) {
                        taskIds = new ArrayList<>();
                    } else {
                        taskIds = new ArrayList<>(Arrays.asList(busPlantformResource.getTaskIds().split(",")));
                    };


                    if (taskIds != null && taskIds.size() > 0) {

                        List<String> arrayTaskList = taskIds;
                        if (StringUtils.isNotBlank(permission.getTaskIds()) && !arrayTaskList.contains(permission.getTaskIds())) {
                            busPlantformResource.setTaskIds(busPlantformResource.getTaskIds() + "," + permission.getTaskIds());
                        }
                    } else {
                        busPlantformResource.setTaskIds(permission.getTaskIds());
                    }

                    List<String> classIds = null;
                    if (StringUtils.isBlank(busPlantformResource.getClassIds())) {
                        classIds = new ArrayList<>();
                    } else {
                        classIds = new ArrayList<>(Arrays.asList(busPlantformResource.getClassIds().split(",")));
                    };

                    if (classIds != null && classIds.size() > 0) {
                        List<String> arrayclassList = classIds;
                        if (StringUtils.isNotBlank(permission.getClassIds()) && !arrayclassList.contains(permission.getClassIds())) {
                            busPlantformResource.setClassIds(busPlantformResource.getClassIds() + "," + permission.getClassIds());
                        }
                    } else {
                        busPlantformResource.setClassIds(permission.getClassIds());
                    }
                    busPlantformResource.setType(permission.getType());
                    busPlantformResourceRepository.save(busPlantformResource);
                } else { // 资源表中不存在该资源
                    // A resource not yet stored is created only when its id is a button in the
                    // menu tree, and it is named from that tree; an unknown id fails the whole
                    // call.
                    if (allButton.containsKey(resourceId)) {
                        BusPlantformResource tmp = new BusPlantformResource();
                        tmp.setName(allButton.get(resourceId).toString());
                        tmp.setResourceId(resourceId);
                        if (StringUtils.isBlank(permission.getType())) {
                            throw new GwValidateException("资源类型错误");
                        }
                        tmp.setType(permission.getType());
                        tmp.setTaskIds(permission.getTaskIds());
                        tmp.setClassIds(permission.getClassIds());
                        busPlantformResourceRepository.save(tmp);
                    } else {
                        throw new GwValidateException("未找到资源信息");
                    }

                }

            }

            // 删除需要判断 type类型,如果type类型为public需要删除对应的关系表,如果type类型为custom，则需要删除资源中对应的值
            if (permission.getOpt().equals("DEL")) {
                // DEL on a public resource removes only the role link. DEL on a custom resource
                // keeps the link and removes the given task id and class id from the resource's
                // lists, then rewrites them comma-joined; for example, "1,2,3" minus 2 gives
                // "1,3". Other types do nothing on DEL.
                if (PUBLIC.equals(permission.getType())) {
                    busPlantformResourceRoleRepository.delByRoleAndResourceId(role, resourceId);
                } else if ("custom".equals(permission.getType())) { // 删除单个是删除对应的值
                    // Optional.get throws NoSuchElementException when no resource has this id,
                    // which rolls back the call.
                    BusPlantformResource busPlantformResource = busPlantformResourceRepository.findById(resourceId).get();

                    if (StringUtils.isNotBlank(permission.getTaskIds())) {
                        if (busPlantformResource != null) {
                            List<String> taskIds = StringUtils.isBlank(busPlantformResource.getTaskIds()) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(busPlantformResource.getTaskIds().split(",")));
                            if (taskIds.contains(permission.getTaskIds())) {
                                taskIds.remove(permission.getTaskIds());
                            }
                            busPlantformResource.setTaskIds(StringUtils.join(taskIds, ","));
                        }
                        busPlantformResourceRepository.save(busPlantformResource);
                    }
                    if (StringUtils.isNotBlank(permission.getClassIds()) && StringUtils.isNotBlank(permission.getClassIds())) {
                        if (busPlantformResource != null) {
                            List<String> classIds = StringUtils.isBlank(busPlantformResource.getClassIds()) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(busPlantformResource.getClassIds().split(",")));
                            if (classIds.contains(permission.getClassIds())) {
                                classIds.remove(permission.getClassIds());
                            }
                            busPlantformResource.setClassIds(StringUtils.join(classIds, ","));
                        }
                        busPlantformResourceRepository.save(busPlantformResource);
                    }
                }
            }
        }
    }

    /**
     * Walks the menu tree depth first. A node whose typeAction is button is recorded as menuId to
     * menuName and is not descended into; every other node is recursed into. Passing null creates
     * the map, which is then filled through all recursive calls and returned. A repeated menuId
     * keeps the last name seen.
     */
    public static Map<String, String> getAllButton(JSONObject ktdObject, Map<String, String> result) {
        JSONArray children = ktdObject.getJSONArray("children");
        if (result == null) {
            result = new HashMap<>();
        }
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                JSONObject object = children.getJSONObject(i);
                if (!object.get("typeAction").equals("button")) {
                    getAllButton(object,result);
                } else {
                    result.put(object.getString("menuId"), object.getString("menuName"));
                }
            }
        }
        return result;
    }

}

/*
 * Manages a user's custom roles on a task, where a custom role is a task role whose sys field is
 * null. removeCustomRoleRef finds custom role ids through a SQL join and removes the matching
 * user-biz and right-area rows. checkIsCustomRole classifies a single role id.
 * changeCustomRoleRegion compares the region codes a user already holds for a role with a
 * comma-separated list, then deletes the codes that were dropped and inserts the new ones.
 * User-biz rows take the role as an Integer while right-area rows take it as a String, so role ids
 * must be numeric text.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.garralin.landteam.customtask.repository.task.TskRightAreaRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskRoleRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.task.entity.TskRightArea;
import com.garralin.landteam.customtask.task.entity.TskTaskRole;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomRoleService {
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    UserBiz2Repository userBiz2Repository;
    @Autowired
    TskRightAreaRepository tskRightAreaRepository;
    @Autowired
    TskTaskRoleRepository tskTaskRoleRepository;

    /**
     * 取消自定义角色权限
     * @param userId
     * @param bizId
     */
    @Transactional(rollbackFor = Exception.class)
    public void removeCustomRoleRef(Long userId, String bizId) {
        // The join matches the user-biz role cast to varchar against the task-role id, and the
        // null f_sys filter keeps only custom roles; the result can repeat an id once per matching
        // user-biz row.
        String sql = "select r.f_id from tbsys_user_biz2 u,tbtsk_task_role r where u.f_role::varchar = r.f_id and r.f_sys is null";
        List<String> customIds = jdbcTemplate.queryForList(sql, String.class);
        if(customIds != null){
            for (String customId : customIds) {
                // Integer.valueOf throws NumberFormatException for a non-numeric id, and
                // rollbackFor Exception then undoes the deletes already made in this call.
                userBiz2Repository.deleteByBizIdAndUserIdAndRole(bizId, userId, Integer.valueOf(customId));
                tskRightAreaRepository.deleteByTaskIdAndUserIdAndRole(bizId, userId.toString(), customId);
            }
        }
    }
    /**
     * Returns true only when the role exists and its sys field is null; an unknown id returns
     * false.
     */
    public boolean checkIsCustomRole(String roleId){
        TskTaskRole tskTaskRole = tskTaskRoleRepository.findById(roleId).orElse(null);
        if(tskTaskRole == null){
            return false;
        }
        if(tskTaskRole.getSys() == null){
            return true;
        }
        return false;
    }

    public void changeCustomRoleRegion(Long userId, String bizId, String role, String version, String regions) {
        if(StringUtils.isNotBlank(role)){
            // Called with the task id, the user id as text and the role, so hasRegionList holds
            // the region codes this user currently has for the role, read once before any change.
            List<TskRightArea> byTaskIdAndRole = tskRightAreaRepository.findByTaskIdAndRole(bizId, userId.toString(), role);
            List<String> hasRegionList = byTaskIdAndRole.stream().map(r->r.getXzqdm()).collect(Collectors.toList());
            // regions must not be null; split drops trailing empty strings only, e.g.
            // "420100,420200," gives two entries.
            List<String> editRegionList = Arrays.asList(regions.split(","));
            for (String hasRegion : hasRegionList) {
                if(!editRegionList.contains(hasRegion)){
                    //非当前区域,不授权
                    tskRightAreaRepository.deleteByTaskIdAndUserIdAndXzqdmsAndRole(bizId, userId.toString(), hasRegion, role);
                    //清除之后当前用户还存在区域权限配置么
                    List<TskRightArea> existsRegionList = tskRightAreaRepository.findByTaskIdAndRole(bizId, userId.toString(), role);
                    // Re-read after every single delete; the user-biz grant is dropped only when
                    // no region rows remain for this user and role and every requested code was
                    // already held before the edit.
                    if(existsRegionList.isEmpty() && hasRegionList.containsAll(editRegionList)){
                        userBiz2Repository.deleteByBizIdAndUserIdAndRole(bizId, userId, Integer.valueOf(role));
                    }
                }
            }
            // Second pass inserts one right-area row with a fresh random UUID id for each
            // requested code not held before; a code repeated in the input is inserted once per
            // repetition.
            for (String editRegion : editRegionList) {
                if(!hasRegionList.contains(editRegion)){
                    TskRightArea tskRightArea = new TskRightArea();
                    tskRightArea.setId(UUID.randomUUID().toString());
                    tskRightArea.setRoleId(role);
                    tskRightArea.setUserId(userId.toString());
                    tskRightArea.setTaskId(bizId);
                    tskRightArea.setXzqdm(editRegion);
                    tskRightAreaRepository.save(tskRightArea);
                }
            }
        }

    }
}

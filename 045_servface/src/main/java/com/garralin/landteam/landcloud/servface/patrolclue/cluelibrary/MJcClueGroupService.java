/*
 * Declares a clue-group service: create, read, update and delete of group records keyed by a
 * string id, plus three read-only lookups of a group's fields, by group id, by group code within a
 * table id, or by group id paired with a clue id.
 */
package com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.dto.CuleGroupDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFieldGroupView;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueGroup;

import java.util.List;
import java.util.Map;

public interface MJcClueGroupService{

    int deleteByPrimaryKey(String id);

    int insert(JcClueGroup record);

    int insertSelective(JcClueGroup record);

    JcClueGroup selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(JcClueGroup record);

    int updateByPrimaryKey(JcClueGroup record);

    /**
     * 获取分组信息
     * @param groupId
     * @return
     */
    public CuleGroupDto getFieldGroup(String groupId);

    /**
     * Unlike getFieldGroup, which returns one DTO for a group id, this lookup takes a group code
     * together with a table id and returns a list of view rows.
     */
    public List<JcClueFieldGroupView> getFieldGroupByGroupCode(String groupCode, String tableId);

    /**
     *
     * @param groupId
     * @param clueId
     * @return
     */
    public Map<String, Object> getFieldGroupView(String groupId , String clueId);

}

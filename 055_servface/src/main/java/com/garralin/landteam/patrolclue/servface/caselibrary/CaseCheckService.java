/*
 * Declares a service contract over case-check records: a paged query driven by a ClueSearchDto, a
 * lookup by string id, and two status-and-remark updates. The two HttpServletRequest calls may
 * throw any checked Exception.
 */
package com.garralin.landteam.patrolclue.servface.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.dto.ClueSearchDto;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcWfInfo;
import com.garralin.landteam.patrolclue.model.caselibrary.vo.JcWfInfoVo;
import com.garralin.landteam.patrolclue.model.pub.PageBean;

import javax.servlet.http.HttpServletRequest;

public interface CaseCheckService {
    PageBean<JcWfInfoVo> getClueIllegalList(ClueSearchDto clueSearchDto);

    /**
     * Reports its outcome as a boolean and declares no checked exception, so callers must test the
     * result.
     */
    boolean auditClueIllegalInfo(String id, String status, String remark);

    //处置违法线索 接口
    boolean dealWithClueInfo(String id, String status, String remark,String taskId);

    JcWfInfoVo getJcWfInfoById(String id);

    void savePreVentDetail(HttpServletRequest request, JcWfInfo jcWfInfo)throws Exception;

    void uploadPreventAttach(HttpServletRequest request, Long userId, String fid, String gallaryid, Integer typetype) throws Exception;
}

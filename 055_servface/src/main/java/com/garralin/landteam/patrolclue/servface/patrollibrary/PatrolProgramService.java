/*
 * Declares patrol program management: creation and editing with an uploaded multipart file, paged
 * listing of all programs or of those awaiting review, and both deletion and mark-only deletion by
 * arrays of ids.
 */
package com.garralin.landteam.patrolclue.servface.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.dto.PatrolProgramInfo;

import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public interface PatrolProgramService {
    /**
     * Takes userId first, while edit takes it last; both declare a checked Exception.
     */
    void create(Long userId, PatrolProgramInfo info,MultipartFile file)throws Exception;

    void edit(PatrolProgramInfo info, MultipartFile file, Long userId) throws Exception;

    /**
     * Filters by state as an Integer here, while the reviewing list takes state as a String.
     */
    Map<String, Object> getPatrolProgramList(String name, String startTime, String endTime, Integer state,String code,String description,  Integer pageNo, Integer pageSize);

    //获取待审核巡查方案列表
    Map<String, Object> getProgramListReviewing(String name, String startTime, String endTime, String state, Long userId,String code, Integer pageNo, Integer pageSize);

    //删除巡查方案信息
    void delete(String[] planIds);

    //标记删除巡查方案
    void signDelete(String[] programIds);
}

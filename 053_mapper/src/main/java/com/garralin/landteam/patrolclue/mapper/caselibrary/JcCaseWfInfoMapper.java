/*
 * MyBatis mapper for JcWfInfo: a paged search driven by ClueSearchDto with a matching count, plus
 * audit, handling and update statements addressed by fId.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseWfInfoDao;
import com.garralin.landteam.patrolclue.model.caselibrary.dto.ClueSearchDto;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcWfInfo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcCaseWfInfoMapper extends TkEntityMapper<JcWfInfo,String>, JcCaseWfInfoDao {
    /**
     * The DTO is bound as clueSearchDto, so the SQL reads its fields as clueSearchDto.name;
     * countClueIllegalList binds the same DTO, so filter changes belong in both statements.
     */
    List<JcWfInfo> getClueIllegalList(@Param("clueSearchDto") ClueSearchDto clueSearchDto, @Param("pageSize")Integer pageSize, @Param("startIndex")Integer startIndex);

    /**
     * The Java argument cueId reaches the SQL as fId.
     */
    boolean auditClueIllegalInfo(@Param("fId") String cueId, @Param("isPass")String isPass, @Param("fFhsm") String fFhsm);

    boolean dealWithClueInfo(@Param("fId")String fid,@Param("fSfyxzz")String fSfyxzz,@Param("fFcczjy")String fFcczjy,@Param("fCzsj")String fCzsj);

    Long countClueIllegalList(@Param("clueSearchDto")ClueSearchDto clueSearchDto);

    boolean updateJcWfInfoByFid(@Param("jcWfInfo")JcWfInfo jcWfInfo);
}

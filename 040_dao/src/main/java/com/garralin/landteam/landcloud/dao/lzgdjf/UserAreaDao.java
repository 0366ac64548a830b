/*
 * Reads UserArea rows by creator and names by id list, and updates state or region code through
 * methods that return an int.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.UserArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 用户区域表dao
 */

public interface UserAreaDao extends GiEntityDao<UserArea, String> {

    int updateState(Integer state, Long reviewer, String remark);

    List<UserArea> getMyArea(Long createBy);

    /**
     * Rows come back as untyped Object arrays, so callers pick and cast columns by position.
     */
    List<Object[]> getNameByIds(List<Long> ids);

    int updateRegionCode(String region_code, Long id);
}

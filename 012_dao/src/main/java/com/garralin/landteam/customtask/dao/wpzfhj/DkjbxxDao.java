package com.garralin.landteam.customtask.dao.wpzfhj;

import com.garralin.landteam.customtask.entity.Dkjbxx;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @description: 地块基本信息表DAO接口类
 **/
public interface DkjbxxDao extends GiEntityDao<Dkjbxx, String> {

    /**
     * Deletes the rows of the given 图斑标识码.
     */
    void deleteAllByTbbsm(List<String> ids);
}

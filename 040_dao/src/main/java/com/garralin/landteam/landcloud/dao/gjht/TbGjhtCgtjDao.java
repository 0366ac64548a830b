package com.garralin.landteam.landcloud.dao.gjht;

import com.garralin.landteam.landcloud.model.giht.entity.TbGjhtCgtj;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 宗地草稿表
 */
public interface TbGjhtCgtjDao extends GiEntityDao<TbGjhtCgtj, String> {
}

/*
 * Mapper for user portrait records that declares nothing itself; every method comes from its DAO
 * and the String-keyed entity mapper.
 */
package com.garralin.landteam.gus.mapper.user;

import com.garralin.landteam.gus.dao.user.EpaUserPortraitDao;
import com.garralin.landteam.gus.model.user.entity.EpaUserPortraitPo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.springframework.stereotype.Repository;

@Repository
public interface EpaUserPortraitMapper extends EpaUserPortraitDao, TkEntityMapper<EpaUserPortraitPo,String> {
}

/*
 * Extends the real-name mapper with a lookup by exact real name, built as a typed example query
 * rather than mapped SQL.
 */
package com.garralin.landteam.gus.mapper.user;

import com.garralin.landteam.gus.dao.user.EpaUserRealNameDao;
import com.garralin.landteam.gus.model.user.entity.EpaUserRealNamePo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

import tk.mybatis.mapper.weekend.Weekend;
import tk.mybatis.mapper.weekend.WeekendCriteria;

@Repository
public interface EpaUserRealNameMapper extends EpaUserRealNameDao, TkEntityMapper<EpaUserRealNamePo,String> {
    default List<EpaUserRealNamePo> searchRealNameByName(String realName){
        Weekend<EpaUserRealNamePo> wk=Weekend.of(EpaUserRealNamePo.class);
        WeekendCriteria<EpaUserRealNamePo, Object> wc = wk.weekendCriteria();
        // The method reference names the property, so renaming the getter keeps this condition in
        // step. All rows with an equal name are returned, possibly as an empty list.
        wc.andEqualTo(EpaUserRealNamePo::getRealName, realName);
        return this.selectByExample(wk);
    }
}

/*
 * MyBatis mapper for JcClueNum rows that adds a lookup by xzqdm, type and dateString, and an
 * update whose argument the SQL reaches under the name record.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueNumDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueNum;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueNumMapper extends TkEntityMapper<JcClueNum, String>, JcClueNumDao {

    JcClueNum getClueNum(@Param("xzqdm")String xzqdm, @Param("type")String type, @Param("dateString")String dateString);
    int update(@Param("record")JcClueNum record);
}

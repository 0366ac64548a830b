/*
 * MyBatis mapper for dm_dict_value that adds two hand-written selects to the generic entity
 * mapper, aliasing each f_ column to the matching DmDictValue property.
 */
package com.garralin.landteam.landcloud.core.mapper.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.DmDictValue;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 字典值（dm_dict_value）
 */
public interface DmDictValueMapper extends TkEntityMapper<DmDictValue, Long> {

    /**
     * Filters on both code and dictionary number; the list is empty when nothing matches and can
     * hold several rows if the pair is not unique.
     */
    @Select("select f_id as id, f_code as code, f_name as name, f_pid as pid, f_dicno as dicno from dm_dict_value "
            + "where f_code = #{code} and f_dicno = #{dicno}")
    List<DmDictValue> queryByCodeAndDict(@Param("code") String code, @Param("dicno") Long dicno);

    /**
     * 字典的顶层值（pid = -1）
     */
    @Select("select f_id as id, f_code as code, f_name as name, f_pid as pid, f_dicno as dicno from dm_dict_value "
            + "where f_dicno = #{dicno} and f_pid = -1 order by f_id")
    List<DmDictValue> queryTop(@Param("dicno") Long dicno);
}

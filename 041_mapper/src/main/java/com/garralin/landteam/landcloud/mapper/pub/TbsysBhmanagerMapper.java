/*
 * Spring repository mapper for TbsysBhmanager rows keyed by String, looked up by table name and
 * used to get a next number value for a table, field and key.
 */
package com.garralin.landteam.landcloud.mapper.pub;

import com.garralin.landteam.landcloud.dao.pub.TbsysBhmanagerDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbsysBhmanager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TbsysBhmanagerMapper extends TbsysBhmanagerDao, TkEntityMapper<TbsysBhmanager, String> {

    List<TbsysBhmanager> findByFTablename(@Param("tableName")String tableName);

    /**
     * The arguments fTablename and fBhfieldname are bound as tableName and fieldName, matching the
     * name findByFTablename uses for its table.
     */
    Integer getBhNextValue(@Param("tableName")String fTablename,@Param("fieldName") String fBhfieldname, @Param("paramKey")String paramKey);
}

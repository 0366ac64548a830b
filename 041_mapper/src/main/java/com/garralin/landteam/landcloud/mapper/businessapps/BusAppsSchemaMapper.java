/*
 * Mapper for BusAppsSchemaPo rows keyed by String. Beside a DTO search and its paged form, it
 * offers statements driven by SQL text, schema, sequence, table and field names that the caller
 * supplies. Rows from those generic queries come back as untyped Map objects rather than entities.
 */
package com.garralin.landteam.landcloud.mapper.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusAppsSchemaDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsSchemaDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsSchemaPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusAppsSchemaSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusAppsSchemaMapper extends BusAppsSchemaDao, TkEntityMapper<BusAppsSchemaPo,String> {

    List<BusAppsSchemaDto> searchList(@Param("param") BusAppsSchemaSeo searchParam);

    default GiPager<BusAppsSchemaDto> searchListPage(@Param("param") BusAppsSchemaSeo busAppsSchemaSeo, GiPageParam pageParam){
        // As in the other mappers, searchList is deferred inside excute() until pageExcuter() runs
        // it for pageParam.
        GfunPageExcute<BusAppsSchemaDto> exec = new GfunPageExcute<BusAppsSchemaDto>(){
    private static final long serialVersionUID = 303782229017445174L;

    @Override
    public Iterable<BusAppsSchemaDto> excute(){
                    return searchList(busAppsSchemaSeo);
                }
            };
            return pageExcuter().excutePage(exec,pageParam);
        }

    // 执行sql语句
    void excuteSql(@Param("sql") String sql);

    // 通过sql查询数据
    List<Map> queryDataBySql(@Param("sql") String sql);

    // 查询schema库中表数量
    Integer excuteCountSql(@Param("schemaName") String schemaName);

    Integer excuteSeqCurrValue(@Param("seqName") String seqName);

    /**
     * Returns a single object, so it gives null when no row matches, and MyBatis raises an error
     * when more than one row does.
     */
    BusAppsSchemaDto findByAppsId(@Param("appsId") String appsId);

    Integer insertClassTask(@Param("name") String name, @Param("userId") Integer userId, @Param("imgUrl") String imgUrl, @Param("appkey") String appkey);

    // 根据主键字段及其值查询记录
    Map selectByID(@Param("tableName") String tableName, @Param("primaryField") String primaryField, @Param("Fid") String fid);

    // 根据 id 获取要找的 字段
    Map selectFieldByID(@Param("tableName") String tableName, @Param("fieldList") List<String> fieldList, @Param("primaryField")String primaryField, @Param("Fid")String Fid);

}

/*
 * Builds a searchable mine tree from repository queries and loads single records from tb_ks_main
 * by id. getKsTree nests up to four levels: mine type, then administrative region, area category
 * and leaf nodes. Only the type "持证矿山" gets the lower three levels. At each level it picks a
 * keyword-filtered or an unfiltered query, depending on whether keyStr is blank. getKsDetail and
 * getHcTbList both read the same tb_ks_main row with its geometry as WKT text. getKsDetail turns a
 * "ckq" row into its linked KsCkqdata record. getHcTbList buffers the geometry and returns the
 * task rows from fun_taskdetail() that touch that buffer.
 */
package com.garralin.landteam.landcloud.service.ks;

import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.dao.ks.KsCkqdataDao;
import com.garralin.landteam.landcloud.dao.ks.KsMainDao;
import com.garralin.landteam.landcloud.model.ksdata.dto.ksTreeDto;
import com.garralin.landteam.landcloud.model.ksdata.entity.KsCkqdata;
import com.garralin.landteam.landcloud.model.ksdata.entity.KsMain;
import com.garralin.landteam.landcloud.repository.ks.KsCkqdataRepository;
import com.garralin.landteam.landcloud.repository.ks.KsMainRepository;
import com.garralin.landteam.landcloud.servface.customtask.resultshare.MResultShareAtlasService;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("ksService")
public class KsService {

    @Autowired
    KsMainDao ksMainDao;

    @Autowired
    KsCkqdataDao ksCkqdataDao;

    @Autowired
    RegionService regionService;

    @Autowired
    KsCkqdataRepository ksCkqdataRepository;

    @Autowired
    KsMainRepository ksMainRepository;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    MResultShareAtlasService resultShareAtlasService;

    /**
     * 按照关键字检索矿区树
     * @param keyStr
     * @return
     */
    public List<ksTreeDto> getKsTree(String keyStr){
        // The result is never null; it is an empty list when no mine type matches.
        List<ksTreeDto> ksTreeDtoList = new ArrayList<>();
        List<String> kslxList = null;
        // A null, empty or whitespace-only keyStr selects the unfiltered query, here and at every
        // level below.
        if(StringUtils.isNotBlank(keyStr)){
            kslxList = ksMainRepository.getKslx(keyStr);
        }else{
            kslxList = ksMainRepository.getKslx();
        }
        // A null or empty type list skips the loop, so the caller gets an empty list.
        if(kslxList != null && kslxList.size() > 0){
            //一级遍历-按矿山类型
            for(String kslx : kslxList){
                // The type string serves as both id and label, and the node starts with an empty,
                // mutable children list.
                ksTreeDto firstGrade = ksTreeDto.builder().id(kslx).label(kslx).children(new ArrayList<>()).build();
                //矿山第二级处理--持证矿山
                if("持证矿山".equals(kslx)){
                    List<Map> xzqList = null;
                    if(StringUtils.isNotBlank(keyStr)){
                        xzqList = ksMainRepository.getXzqhByKslxAndKeyStr(kslx,keyStr);
                    }else{
                        xzqList = ksMainRepository.getXzqhByKslx(kslx);
                    }
                    if(xzqList != null && xzqList.size() > 0){
                        //按行政区遍历
                        for(Map<String,Object> map : xzqList){
                            // Region rows must carry xzqhdm and xzqhmc; a missing value throws
                            // NullPointerException on toString.
                            String xzqhdm = map.get("xzqhdm").toString();
                            String xzqhmc = map.get("xzqhmc").toString();
                            // The whole query row is kept as data, so the client sees every column
                            // the repository returned.
                            ksTreeDto xzqhGrade = ksTreeDto.builder().id(xzqhdm).label(xzqhmc).data(map).children(new ArrayList<>()).build();
                            //处理第三级--矿区分类
                            List<Map> kqlxList = null;
                            if(StringUtils.isNotBlank(keyStr)){
                                kqlxList = ksMainRepository.getKqlxByKslxAndXzqhAndKeyStr(kslx,xzqhdm,keyStr);
                            }else{
                                kqlxList = ksMainRepository.getKqlxByKslxAndXzqh(kslx,xzqhdm);
                            }
                            if(kqlxList != null && kqlxList.size() > 0){
                                //按矿区分类遍历
                                for(Map<String,Object> kqlx : kqlxList){
                                    // kqfldm becomes the node id and is passed again as the
                                    // category filter for the leaf query.
                                    ksTreeDto kqNode = ksTreeDto.builder().id(kqlx.get("kqfldm").toString()).label(kqlx.get("kqflmc").toString()).data(kqlx).children(new ArrayList<>()).build();
                                    //处理第四级--矿区分类下的节点
                                    List<Map> ckqList = null;
                                    if(StringUtils.isNotBlank(keyStr)){
                                        ckqList = ksMainRepository.getCkqByKslxAndXzqhAndKqflAndKeyStr(kslx,xzqhdm,kqlx.get("kqfldm").toString(),keyStr);
                                    }else{
                                        ckqList = ksMainRepository.getCkqByKslxAndXzqhAndKqfl(kslx,xzqhdm,kqlx.get("kqfldm").toString());
                                    }
                                    if(ckqList != null && ckqList.size() > 0){
                                        for(Map<String,Object> ckq : ckqList){
                                            // Leaves have null children and isHaveChild false; a
                                            // null nodename becomes an empty label instead of
                                            // throwing.
                                            ksTreeDto ckqNode = ksTreeDto.builder().id(ckq.get("id").toString()).label(ckq.get("nodename")!=null?ckq.get("nodename").toString():"").data(ckq).children(null).isHaveChild(false).build();
                                            kqNode.getChildren().add(ckqNode);
                                        }
                                        // haveChild is set only when at least one leaf was found.
                                        // A category with no leaves is still attached below, with
                                        // haveChild left unset.
                                        kqNode.setHaveChild(true);
                                    }
                                    xzqhGrade.getChildren().add(kqNode);
                                }
                                xzqhGrade.setHaveChild(true);
                            }
                            firstGrade.getChildren().add(xzqhGrade);
                        }
                        // haveChild is set only when the region list had rows, matching the rule
                        // used at the lower levels.
                        firstGrade.setHaveChild(true);
                    }
                }

                ksTreeDtoList.add(firstGrade);
            }
        }
        return ksTreeDtoList;
    }

    /**
     * 获取矿山详情
     * @param id
     * @return
     */
    public Object getKsDetail(String id){
        // st_astext returns the geometry as WKT text, so shape arrives as a string for the row
        // mapper.
        String sql = "select id, ksfl, xzqhdm, xzqhmc, kqfldm, kqflmc, nodename, tablename, tableid, st_astext(shape) as shape from tb_ks_main where id = ?";
        // JdbcTemplate.queryForObject throws EmptyResultDataAccessException when no row has this
        // id, so a missing id does not reach the null branch.
        KsMain ksMain = jdbcTemplate.queryForObject(sql, new BeanPropertyRowMapper<>(KsMain.class), id);
        if(ksMain != null){
            // Only rows whose area category code is "ckq" produce a detail; any other category
            // returns null.
            if("ckq".equals(ksMain.getKqfldm())){
                // tableid is the key of the linked record in the KsCkqdata repository.
                KsCkqdata ksCkqdata = ksCkqdataRepository.findFirstById(ksMain.getTableid());
                if(ksCkqdata == null){
                    return null;
                }
                // The WKT from the main row is copied onto the detail, so the caller gets the
                // geometry with the attributes.
                ksCkqdata.setShape(ksMain.getShape());
                return ksCkqdata;
            }
        }
        return null;
    }

    /**
     * 获取关联的后采图斑
     * @param id
     * @return
     */
    public  List<Map<String, Object>> getHcTbList(String id){
        String sql = "select id, ksfl, xzqhdm, xzqhmc, kqfldm, kqflmc, nodename, tablename, tableid, st_astext(shape) as shape from tb_ks_main where id = ?";
        KsMain ksMain = jdbcTemplate.queryForObject(sql, new BeanPropertyRowMapper<>(KsMain.class), id);
        if(ksMain != null){
            // Expands the stored geometry by 100.0 through resultShareAtlasService; the returned
            // string is used as WKT in both predicates below.
            String buffer = resultShareAtlasService.buffer(ksMain.getShape(),100.0);
            // The buffer is parsed with SRID 4490. A task matches if its f_shape intersects or
            // lies inside the buffer, and f_createtime comes back as a 'yyyy-mm-dd hh24:mi:ss'
            // string.
            String geoCalcSql = "select task.f_id, task.f_tbbh, task.f_xzqdm, task.f_xzqmc, task.f_lat, task.f_lon, task.objid, task.taskid, task.taskname, to_char(task.f_createtime,'yyyy-mm-dd hh24:mi:ss') as f_createtime ,st_astext(task.f_shape) as wkt,task.type from fun_taskdetail() task where (ST_Intersects(st_geomfromtext('"+buffer+"','4490'),task.f_shape)=true or\n" +
                    "         ST_Contains(st_geomfromtext('"+buffer+"','4490')::geometry,task.f_shape)=true ) ";
            List<Map<String, Object>> tasks =  jdbcTemplate.queryForList(geoCalcSql);
            return tasks;
        }
        return null;
    }

}

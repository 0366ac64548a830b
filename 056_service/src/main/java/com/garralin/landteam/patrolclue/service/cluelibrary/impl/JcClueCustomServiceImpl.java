/*
 * Adds, edits, deletes and pages rows in clue tables whose names are resolved at run time. Each
 * method looks up the JcClueSource for sourceId to get the table name, then calls the generic
 * DataBizMapper on that table. An unknown sourceId raises a plain Exception before any database
 * work. Except in getCount, mapper failures are logged and rethrown as GwValidateException with a
 * fixed message.
 */
package com.garralin.landteam.patrolclue.service.cluelibrary.impl;

import com.garralin.landteam.landcloud.multitask.mapper.pub.DataBizMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueCustomService;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueSourceService;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JcClueCustomServiceImpl implements JcClueCustomService {

    /**
     * The logger is registered under the interface class, not this implementation.
     */
    private final GiLoger logger = GwLoger.getLoger(JcClueCustomService.class);

    @Autowired
    DataBizMapper dataBizMapper;
    @Autowired
    JcClueSourceService jcClueSourceService;

    @Override
    public int insert(String sourceId, Map map) throws Exception{
        JcClueSource jcClueSource = jcClueSourceService.findOne(sourceId);
        if(jcClueSource == null){
            throw new Exception("sourceId 不存在");
        }
        String tablename = jcClueSource.getfTablename();
        try{
            // The mapper receives the map of column values plus the literal "f_shape" as its third
            // argument, and 1 is returned whenever no exception occurs.
            dataBizMapper.insert(tablename,map,"f_shape" );
            return 1;
        }catch (Exception ex){
            logger.error(ex.getMessage(),ex);
            throw new GwValidateException("线索添加失败");
        }
    }

    @Override
    public int update(String sourceId,String clueId, Map map) throws Exception {
        JcClueSource jcClueSource = jcClueSourceService.findOne(sourceId);
        if(jcClueSource == null){
            throw new Exception("sourceId 不存在");
        }
        String tablename = jcClueSource.getfTablename();
        // 转义单引号，防止拼接的条件被注入
        String safeClueId = clueId == null ? null : clueId.replace("'", "''");
        try{
            // For clueId a'b the condition becomes " f_id='a''b' ", and a null clueId becomes the
            // text " f_id='null' ".
            dataBizMapper.update(tablename,map," f_id='"+ safeClueId +"' " );
            return 1;
        }catch (Exception ex){
            logger.error(ex.getMessage(),ex);
            throw new GwValidateException("线索更新失败");
        }
    }

    @Override
    public int delete(String sourceId,String clueId) throws Exception {
        JcClueSource jcClueSource = jcClueSourceService.findOne(sourceId);
        if(jcClueSource == null){
            throw new Exception("sourceId 不存在");
        }
        String tablename = jcClueSource.getfTablename();
        try{
            // Column and value are passed separately here rather than joined into a condition
            // string as update does.
            dataBizMapper.delete(tablename,"f_id",clueId );
            return 1;
        }catch (Exception ex){
            logger.error(ex.getMessage(),ex);
            throw new GwValidateException("线索添加失败");
        }
    }

    @Override
    public List<Map> getList(String sourceId,List<String> fieldList, String where,Integer pageSize ,Integer startIndex) throws Exception {
        JcClueSource jcClueSource = jcClueSourceService.findOne(sourceId);
        if(jcClueSource == null){
            throw new Exception("sourceId 不存在");
        }
        String tablename = jcClueSource.getfTablename();
        List<Map> result = new ArrayList<>();
        try{
            result = dataBizMapper.queryPageData(tablename,fieldList,pageSize,startIndex,where);
            return result;
        }catch (Exception ex){
            logger.error(ex.getMessage(),ex);
            throw new GwValidateException("线索添加失败");
        }
    }

    @Override
    public int getCount(String sourceId,String where) throws Exception {
        JcClueSource jcClueSource = jcClueSourceService.findOne(sourceId);
        if(jcClueSource == null){
            throw new Exception("sourceId 不存在");
        }
        String tablename = jcClueSource.getfTablename();
        // No try/catch here, so mapper errors reach the caller unwrapped and unlogged.
        int count = dataBizMapper.getCount(tablename,where);
        return count;
    }

}

/*
 * Works out buffer zones around a geometry by sending it to PostGIS through the injected
 * JdbcTemplate, sending WKT text in and reading WKT text back.
 */
package com.garralin.landteam.landcloud.service.customtask.resultshare.impl;

import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisTaskDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareAttachAttDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareAttachDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareResultDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTaskInfoDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTbShareDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTbsShareDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTemplateParamDto;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTask;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;
import com.garralin.landteam.customtask.util.ObjectReference;
import com.garralin.landteam.landcloud.servface.customtask.resultshare.MResultShareAtlasService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 成果共享图谱服务：缓冲区由 PostGIS 计算（距离为米）；其余方法尚无调用方
 */
@Service
public class MResultShareAtlasServiceImpl implements MResultShareAtlasService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Override
    public String buffer(String wkt, Double dis) {
        // The WKT is read as SRID 4326 longitude and latitude and cast to geography, so st_buffer
        // takes dis in meters instead of degrees. The result is cast back to geometry and written
        // out as WKT. For example, a POINT with dis 50.0 comes back as a POLYGON that lies about
        // 50 meters out from the point all around. The select has no FROM, so it always yields one
        // row for queryForObject. WKT that PostGIS can't parse fails in the database, and Spring
        // raises that as a DataAccessException.
        return jdbcTemplate.queryForObject("select st_astext(st_buffer(st_geomfromtext(?, 4326)::geography, ?)::geometry)",
                String.class, wkt, dis);
    }

    @Override
    public ResultShareResultDto shareTb(String tbid, ObjectReference result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ResultShareResultDto shareTb(ResultShareTbShareDto srs, ObjectReference result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ResultShareTask shareTbs(ResultShareTbsShareDto srs, Long userId, ObjectReference result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<ResultShareTaskInfoDto> getTaskInfo(String taskId, Long yhmc) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map startTask(String taskId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AnalysisTaskDto getAnalysisTaskState(String task_id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Boolean attach(ResultShareTask rst, ResultShareTemplateParamDto rs, ResultShareTaskDetail task, ObjectReference result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Boolean attach(ResultShareAttachDto rs, ObjectReference result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Boolean attach(ResultShareAttachAttDto rs, ObjectReference result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ResultShareResultDto getTranslateResult(String taskId, String name, ObjectReference result) {
        throw new UnsupportedOperationException();
    }
}

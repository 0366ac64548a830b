/*
 * Lists, reviews, displays and attaches files to violation-clue records. The paged list query
 * fills each row's remark from the jc_clue_source lookup table before getShowVoList and
 * convertToVo turn the rows into view objects. The single-record view copies the entity and then
 * replaces its timestamp fields with formatted strings. Audit, handling and detail updates go
 * straight to the mapper. Uploads send each file to object storage first and then save an AppMedia
 * row pointing at the stored object.
 */
package com.garralin.landteam.patrolclue.service.caselibrary.impl;

import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.patrolclue.mapper.caselibrary.JcCaseWfInfoMapper;
import com.garralin.landteam.patrolclue.model.caselibrary.dto.ClueSearchDto;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcWfInfo;
import com.garralin.landteam.patrolclue.model.caselibrary.vo.JcWfInfoVo;
import com.garralin.landteam.patrolclue.model.pub.PageBean;
import com.garralin.landteam.patrolclue.model.until.TimeUtils;
import com.garralin.landteam.patrolclue.servface.caselibrary.CaseCheckService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Service
public class CaseCheckServiceImpl implements CaseCheckService {

    /**
     * Runs the paged list and count queries and the per-record reads and updates for the
     * violation-clue table.
     */
    @Autowired
    JcCaseWfInfoMapper jcCaseWfInfoMapper;

    @Autowired
    RegionService regionService;

    @Autowired
    AppMediaRepository appMediaDao;

    @Autowired
    LandUserRepository landUserDao;

    /**
     * Uploads attachment streams to object storage and returns the path stored on each media row.
     */
    @Autowired
    DefaultOssOperatorService stsService;

    /**
     * Used only for the remark lookup, which bypasses the mapper.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    @Override
    public PageBean<JcWfInfoVo> getClueIllegalList(ClueSearchDto clueSearchDto) {

        // Pages are 1-based, so page 3 with pageSize 10 gives startIndex 20, the number of rows
        // skipped.
        Integer startIndex = (clueSearchDto.getPage()-1)*clueSearchDto.getPageSize();

        List<JcWfInfo> clueIllegalList = jcCaseWfInfoMapper.getClueIllegalList(clueSearchDto, clueSearchDto.getPageSize(), startIndex);

        String sql = "select f_id,f_remark from jc_clue_source where f_remark is not null and f_remark !=''";
        // Only sources with a non-empty remark come back, so a source without one leaves the row's
        // own remark untouched.
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql);
        Map<String,String> sourceMap = new HashMap<>();
        for(Map<String, Object> map : list) {
            // If two rows share an f_id, the later row's remark wins in the map.
            sourceMap.put(map.get("f_id").toString(), map.get("f_remark").toString());
        }

        for(JcWfInfo jcWfInfo : clueIllegalList) {
            // Rows with a blank source id, or one missing from the lookup, keep whatever remark
            // the mapper loaded.
            if(StringUtils.isNotBlank(jcWfInfo.getfSourceid())
                    && sourceMap.containsKey(jcWfInfo.getfSourceid())) {
                jcWfInfo.setfRemark(sourceMap.get(jcWfInfo.getfSourceid()));
            }
        }

        Long total = jcCaseWfInfoMapper.countClueIllegalList(clueSearchDto);
        PageBean<JcWfInfoVo> jcWfInfoVoPageBean = new PageBean<>();
        List<JcWfInfoVo> jcWfInfoVoList = getShowVoList(clueIllegalList);
        // A null count is reported as 0, so callers always get a numeric total.
        total = total == null ? 0 : total;
        jcWfInfoVoPageBean.setPage(clueSearchDto.getPage());
        jcWfInfoVoPageBean.setTotal(total);
        jcWfInfoVoPageBean.setPageSize(clueSearchDto.getPageSize());
        jcWfInfoVoPageBean.setRows(jcWfInfoVoList);
        return jcWfInfoVoPageBean;

    }
    /**
     * Returns an empty mutable list, never null, for null or empty input, and keeps the input
     * order.
     */
    List<JcWfInfoVo> getShowVoList(List<JcWfInfo> clueIllegalList){
        List<JcWfInfoVo> jcWfInfoVoList = new ArrayList<>();
        if(clueIllegalList==null||clueIllegalList.isEmpty())
            return jcWfInfoVoList;
        clueIllegalList.forEach(u->{
            JcWfInfoVo jcWfInfoVo = new JcWfInfoVo();
            convertToVo(u,jcWfInfoVo);
            jcWfInfoVoList.add(jcWfInfoVo);
        });
        return jcWfInfoVoList;
    }
    /**
     * Copies the list-view fields by hand and formats the occurrence time as a year-month-day
     * string with the "y-M-d" pattern.
     */
    void convertToVo(JcWfInfo u ,JcWfInfoVo jcWfInfoVo){

        jcWfInfoVo.setfId(u.getfId());
        jcWfInfoVo.setfXsbh(u.getfXsbh());
        jcWfInfoVo.setfBjbrxm(u.getfBjbrxm());
        String wtfsSj = TimeUtils.dateToString(u.getfWtfssj(),"y-M-d");
        jcWfInfoVo.setFwtfssj(wtfsSj);
        jcWfInfoVo.setfClueId(u.getfClueid());
        jcWfInfoVo.setFwtfsd(u.getfWtfsd());
        jcWfInfoVo.setFwflx(u.getfWflx());
        jcWfInfoVo.setfSourceId(u.getfSourceid());
        jcWfInfoVo.setfTaskId(u.getfTaskId());
        jcWfInfoVo.setfTaskTbId(u.getfTaskTbId());
        jcWfInfoVo.setfHcjg(u.getfHcjg());
        jcWfInfoVo.setfShyj(u.getfShyj());
        jcWfInfoVo.setfXsly(u.getfXsly());
        jcWfInfoVo.setfSfyxzz(u.getfSfyxzz());
        jcWfInfoVo.setfHcczjy(u.getfHcczjy());
        jcWfInfoVo.setfRemark(u.getfRemark());
    }

    @Override
    public boolean auditClueIllegalInfo(String fId, String isPass, String fFhsm) {
        return jcCaseWfInfoMapper.auditClueIllegalInfo(fId,isPass,fFhsm);
    }

    @Override
    public boolean dealWithClueInfo(String fId, String fSfyxzz, String fFcczjy,String fCzsj) {
        return jcCaseWfInfoMapper.dealWithClueInfo(fId,fSfyxzz,fFcczjy,fCzsj);
    }

    @Override
    public JcWfInfoVo getJcWfInfoById(String fId) {
         JcWfInfo jcWfInfo = jcCaseWfInfoMapper.selectByPrimaryKey(fId);
        // An unknown id yields null rather than an exception.
        if (jcWfInfo == null) {
            return null;
        }

        JcWfInfoVo jcWfInfoVo = new JcWfInfoVo();
        // Spring copies only properties whose names and types match, so the five timestamp fields
        // are set below as formatted strings.
        BeanUtils.copyProperties(jcWfInfo,jcWfInfoVo);

         String stopTime = TimeUtils.dateToString(jcWfInfo.getfSdtzwftzssj(),"y-M-d HH:mm:ss");
         String improveTime = TimeUtils.dateToString(jcWfInfo.getfSdgzwftzssj(),"y-M-d HH:mm:ss");
         String fgdwsjTime = TimeUtils.dateToString(jcWfInfo.getfFgdwsj(),"y-M-d HH:mm:ss");
         String fbgsjTime = TimeUtils.dateToString(jcWfInfo.getfBgsj(),"y-M-d HH:mm:ss");
         String cgsjTime = TimeUtils.dateToString(jcWfInfo.getfCgsj(),"y-M-d HH:mm:ss");
        jcWfInfoVo.setfSdtzwftzssj(stopTime);
        jcWfInfoVo.setfSdgzwftzssj(improveTime);
        jcWfInfoVo.setfFgdwsj(fgdwsjTime);
        jcWfInfoVo.setfBgsj(fbgsjTime);
        jcWfInfoVo.setfCgsj(cgsjTime);

        return jcWfInfoVo;
    }

    /**
     * rollbackFor = Exception.class makes checked exceptions roll back the update too, not only
     * runtime ones.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void savePreVentDetail(HttpServletRequest request, JcWfInfo jcWfInfo) throws Exception{
         jcCaseWfInfoMapper.updateJcWfInfoByFid(jcWfInfo);
    }

    @Override
    public void uploadPreventAttach(HttpServletRequest request, Long userId, String fid, String gallaryid, Integer typetype)throws Exception {
         LandUser one = landUserDao.findById(userId).orElse(null);

        // The cast requires a multipart request, and the files are read from the form part named
        // "files".
        List<MultipartFile> fileList = ((MultipartHttpServletRequest)request).getFiles("files");
        for( MultipartFile fileOfDB :fileList){
            //文件扩展名
            String ext = fileOfDB.getOriginalFilename() == null || fileOfDB.getOriginalFilename().lastIndexOf(".") < 0 ? "" : fileOfDB.getOriginalFilename().substring(fileOfDB.getOriginalFilename().lastIndexOf("."));
            Double size =  fileOfDB.getSize() * 1.0;
            String originalFilename = "";
            // For "report.v2.pdf" the suffix becomes "(report.v2)", placed between fid and the
            // extension in the object name.
            if(ext.contains(".pdf")){//pdf文件在对象名中保留原始文件名
                originalFilename = "("+fileOfDB.getOriginalFilename().substring(0, fileOfDB.getOriginalFilename().lastIndexOf(".")) +")";
            }
            //上传到oss
            String objectname = "media/"+userId+"/" + gallaryid +"/"+System.currentTimeMillis()+ "/"+ UUID.randomUUID()+"/"+ fid + originalFilename + ext ;
            String result = stsService.sendObject2Oss(objectname,fileOfDB.getInputStream());
            //接下来 保存MEDIA信息
            AppMedia media = new AppMedia();
            media.setId(UUID.randomUUID().toString());
            media.setGalleryid(gallaryid);
            // Extensions are matched by substring: ".mp4" gives type 2, and anything unmatched
            // falls back to type 1 like images.
            if(ext.contains("jpg") || ext.contains("png") )
                media.setType(1);
            else if(ext.contains("mp4") )
                media.setType(2);
            else if(ext.contains("mp3") )
                media.setType(3);
            else if(ext.contains("osgb") )
                media.setType(4);
            else if(ext.contains("pdf") )
                media.setType(5);
            else
                media.setType(1);
            media.setTime(String.valueOf(System.currentTimeMillis()));
            media.setServerpath(result);
            media.setMediasize(size);
            media.setMark(0);

            // A null typetype defaults to 1.
            media.setTypetype( typetype!=null?typetype:1);
            media.setUsername(one.getName());
            media.setGroupCode(1);
            media.setDeviceSource(0);
            appMediaDao.save(media);
        }
    }
}

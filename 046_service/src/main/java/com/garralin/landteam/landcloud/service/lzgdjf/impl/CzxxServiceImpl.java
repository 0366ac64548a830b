/*
 * Saves basic records keyed by tbid and records reviews of them. saveCzxxFjyd inserts a record or
 * updates the one already stored for the same tbid. checkCzxxFjyd writes a review record and moves
 * its stage forward; when the result is 2, it also raises the base record's checkCount and sets
 * isreport to 0, all in one transaction. Both write methods first resolve the request to a
 * logged-in user id through RedisSessionUtils, and the two query methods read the stored rows
 * back.
 */
package com.garralin.landteam.landcloud.service.lzgdjf.impl;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbCzxxCheckFjyd;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbLzgdjfCzxxFjyd;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbCzxxCheckFjydRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbLzgdjfCzxxFjydRepository;
import com.garralin.landteam.landcloud.servface.lzgdjf.CzxxService;
import com.garralin.landteam.landcloud.service.util.RedisSessionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;

@Service
public class CzxxServiceImpl implements CzxxService {
    @Resource
    TbLzgdjfCzxxFjydRepository lzgdjfCzxxFjydRepository;
    @Resource
    TbCzxxCheckFjydRepository checkFjydRepository;

    @Autowired
    private TbLzgdjfCzxxFjydRepository tbLzgdjfCzxxFjydRepository;
    @Autowired
    private TbCzxxCheckFjydRepository tbCzxxCheckFjydRepository;

    @Override
    public void saveCzxxFjyd(HttpServletRequest request, @RequestBody TbLzgdjfCzxxFjyd dto) {
        Long userId = RedisSessionUtils.checkAppOrWebLogin(request);
        // If a row already exists for this tbid, its id and checkCount are copied onto dto, so the
        // save overwrites that row and a resubmission keeps the current review round; every other
        // field comes from dto as sent.
        TbLzgdjfCzxxFjyd Czxx = tbLzgdjfCzxxFjydRepository.getByTbId(dto.getTbid());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowDate = formatter.format(new Date());
        if (Czxx != null) {
            dto.setId(Czxx.getId());
            dto.setCheckCount(Czxx.getCheckCount());
        } else {
            // A new record starts in review round 1, and only a first save records who filled it
            // and when.
            dto.setCheckCount(1);
            dto.setFillUserid(String.valueOf(userId));
            dto.setFillTime(nowDate);
        }
        dto.setUpdateTime(nowDate);
        tbLzgdjfCzxxFjydRepository.save(dto);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void checkCzxxFjyd(HttpServletRequest request, @RequestBody TbCzxxCheckFjyd dto) {
        Long userId = RedisSessionUtils.checkAppOrWebLogin(request);
        //审核阶段改变
        Long status = tbCzxxCheckFjydRepository.getStatusByTbId(dto.getfCzxxId(), dto.getfCheckCount() == 0 ? 1L : dto.getfCheckCount());
        // The stage rises by one up to 6: no stage found gives 1 and stage 3 gives 4, while at 6
        // or above dto keeps the stage it was sent with.
        if (status == null || status<6) {
            status = (status == null ? 0L : status) + 1;
            dto.setfCheckStatus(status);
        }
        //审核不通过则修改基础信息记录表中的checkCount
        if (dto.getfCheckResult() == 2) {
            TbLzgdjfCzxxFjyd tbLzgdjfCzxxFjyd = new TbLzgdjfCzxxFjyd();
            tbLzgdjfCzxxFjyd.setId(dto.getfCzxxId());
            Example<TbLzgdjfCzxxFjyd> example = Example.of(tbLzgdjfCzxxFjyd);
            Optional<TbLzgdjfCzxxFjyd> optionalTbLzgdjfCzxxFjyd = tbLzgdjfCzxxFjydRepository.findOne(example);
            // get() throws NoSuchElementException when no base record has this id, and the whole
            // review is rolled back.
            TbLzgdjfCzxxFjyd lzgdjfCzxx = optionalTbLzgdjfCzxxFjyd.get();
            int count = 1;
            if (StringUtils.isNotBlank(lzgdjfCzxx.getId())) {
                count = lzgdjfCzxx.getCheckCount();
            }
            // A failed review opens the next round, e.g. checkCount 2 becomes 3, so later stage
            // lookups start fresh for that round.
            count += 1;
            lzgdjfCzxx.setCheckCount(count);
            //无法申报
            lzgdjfCzxx.setIsreport(0);
            //保存基础信息表
            tbLzgdjfCzxxFjydRepository.save(lzgdjfCzxx);
        }
        //保存审核记录
        if (dto.getfCheckCount() == 0) {
            dto.setfCheckCount(1L);
        }
        dto.setfCheckUserid(userId);
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //格式化
        dto.setfCheckTime(df.format(date)); //当前日期
        tbCzxxCheckFjydRepository.save(dto);
    }

    @Override
    public List<TbCzxxCheckFjyd> getCheckRecordFjyd(String czxxid) {
        return tbCzxxCheckFjydRepository.getByTbId(czxxid);
    }

    @Override
    public TbLzgdjfCzxxFjyd queryCzxxFjyd(String tbid) {
        return tbLzgdjfCzxxFjydRepository.getByTbId(tbid);
    }

}

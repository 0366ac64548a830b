/*
 * Declares the data-access contract for APicShare entities with String ids. It inherits generic
 * entity operations from GiEntityDao and adds list-returning finders, several of which take a
 * Spring Data Pageable to bound the results.
 */
package com.garralin.landteam.suishoupai.dao.pub;

import com.garralin.landteam.suishoupai.model.pub.entity.APicShare;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Pageable;

public interface APicShareDao extends GiEntityDao<APicShare, String> {
    List<APicShare> getNewestShare(String account, String name, Pageable pageable);

    List<APicShare> getISendShare(Long fromer, Pageable pageable);
    List<APicShare> getApicShareByOldId(String oldId);

    List<APicShare> getApicShareByConditions(Long fromer, String picId, String pic_id);

    /**
     * Takes the same parameters as getNextShare: a creation Date, a Long fromer, a name and
     * paging.
     */
    List<APicShare> getPreviousShare(Date createTime, Long fromer, String name, Pageable pageable);

    List<APicShare> getNextShare(Date createTime, Long fromer, String name, Pageable pageable);
}

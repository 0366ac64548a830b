package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.BrowseBookMark;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 浏览器书签数据访问DAO
 */
public interface BrowseBookMarkDao extends GiEntityDao<BrowseBookMark, String> {

    /**
     * 查询浏览书签列表
     */
    List<BrowseBookMark> list(String userId);
}

/*
 * Declares data access for DictValue2 records keyed by String: a paged lookup, a delete and a
 * single lookup, on top of the inherited GiEntityDao operations.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.DictValue2;
import com.gw.base.gpa.dao.GiEntityDao;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 字典值数据层的操作方法类
 */

public interface DictValueDao2 extends GiEntityDao<DictValue2, String> {

    /**
     * The Pageable argument sets page number, size and sort, and a Spring Data Page comes back.
     */
    Page<DictValue2> queryDictValueByDictId(String dictId, Pageable page);

    /**通过字典id删除数据*/
    void deleteDictValueByDictId(String dictId);

    /**通过字典value值查询数据*/
    DictValue2 queryDictValueByValue(String value);
}

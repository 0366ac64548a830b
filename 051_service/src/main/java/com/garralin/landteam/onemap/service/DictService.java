/*
 * Maintains dictionaries and their values. A dictionary is saved only if its key is free, gets a
 * creation time, and is deleted together with its values. Values are saved, paged per dictionary
 * and deleted by a comma-separated id list. A read path fetches dictionaries with their values by
 * one key or by a comma-separated key list. The class-level @Transactional runs every public
 * method in a transaction.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.entity.Dict;
import com.garralin.landteam.onemap.model.entity.Dict2Values2;
import com.garralin.landteam.onemap.model.entity.DictValue2;
import com.garralin.landteam.onemap.repository.Dict2ValuesRepository2;
import com.garralin.landteam.onemap.repository.DictRepository2;
import com.garralin.landteam.onemap.repository.DictValueRepository2;
import com.gw.base.data.GwValidateException;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DictService {

    @Autowired
    DictRepository2 dicDao;
    @Autowired
    DictValueRepository2 dicValueDao;
    @Autowired
    Dict2ValuesRepository2 dict2ValuesDao;

    /**
     * The save is rejected when another record already has this key. A blank id means a
     * new dict stamped with the current time; otherwise the stored creation time is carried over.
     */
    public Dict addOneDict(Dict dict) throws Exception {
        String filterParam = "Q_key_S_EQ=" + dict.getKey();
        List<Dict> results = dicDao.findAll(new QuerySpecification(filterParam));
        // More than one match, or one match that is not this record, means the key is taken. For
        // example, a new dict (blank id) whose key exists finds one result with a different id and
        // is rejected. Re-saving record X with its own key finds only X and passes.
        if (results != null && (results.size() > 1
                || (results.size() == 1 && !StringUtils.equals(results.get(0).getId(), dict.getId())))) {
            throw new GwValidateException("已存在 KEY为" + dict.getKey() + "的记录");
        }
        if (StringUtils.isBlank(dict.getId())) {
            dict.setCreattime(new Date());
        } else {
            // An update takes the creation time from the stored row, so the caller's value for it
            // is ignored.
            Dict oldDict = dicDao.findById(dict.getId()).orElse(null);
            dict.setCreattime(oldDict.getCreattime());
        }
        return dicDao.save(dict);
    }

    public Page<Dict> queryDictByFilter(String filterParam, String sortParam, int start, int limit) {
        return dicDao.findAll(
                new QuerySpecification(filterParam),
                PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam)));
    }

    public void deleteDict(String ids) {
        // ids is split on commas without trimming, so "a, b" yields " b" as the second id.
        String[] idArray = ids.split(",");
        for (String id : idArray) {
            dicDao.deleteById(id);
            // Each dictionary is removed together with all values linked to its id.
            dicValueDao.deleteDictValueByDictId(id);// 删除 与 字典关联的 字典值
        }
    }

    public DictValue2 addOneDictValue(DictValue2 dictValue) {
        return dicValueDao.save(dictValue);
    }

    public Page<DictValue2> queryDictValueByDictId(String dictId, int start, int limit) {
        // start is the zero-based page number given to PageRequest, not a row offset; no sort is
        // applied.
        return dicValueDao.queryDictValueByDictId(dictId, PageRequest.of(start, limit));
    }

    public void deleteDictValue(String ids) {
        // Same comma split as deleteDict, without trimming; only the value rows are removed.
        String[] idArray = ids.split(",");
        for (String id : idArray) {
            dicValueDao.deleteById(id);
        }
    }

    public Dict findDictById(String id) {
        return dicDao.findById(id).orElse(null);
    }

    public DictValue2 findDictValueByValue(String id) {
        // The lookup is by the value record's primary key; it returns null when absent.
        return dicValueDao.findById(id).orElse(null);
    }

    /**
     * 根据dict key 字符串 查询
     *
     * @param keys
     * @return
     */
    public List<Dict2Values2> queryDictValuesByDictKeys(String keys) {
        // Blank input returns null rather than an empty list, so callers must check for null.
        if (StringUtils.isBlank(keys)) {
            return null;
        }
        String filterParam = "";
        // A comma switches to an IN filter over the whole string, e.g. "a,b" gives Q_key_S_IN=a,b;
        // a single key uses an equality filter.
        if (keys.contains(",")) {
            filterParam = "Q_key_S_IN=" + keys;
        } else {
            filterParam = "Q_key_S_EQ=" + keys;
        }
        List<Dict2Values2> dictResults = dict2ValuesDao.findAll(new QuerySpecification(filterParam));
        return dictResults;
    }
}

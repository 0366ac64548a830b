/*
 * Stores key–value system parameters with unique keys and one global sort order. A lookup by key
 * takes the first match. Creation rejects any key already present and appends at the current
 * maximum sort plus one. Update rejects only a key held by a different id and keeps a stored
 * record's sort. sort() reorders within one filtered page by exchanging or shifting sort values
 * among that page's records.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.entity.system.SysParam;
import com.garralin.landteam.onemap.repository.system.SysParamRepository;
import com.gw.base.data.GwValidateException;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ISysParamService {
    @Autowired
    SysParamRepository sysParamDao;

    public SysParam querySysParamByKey(String key) {
        SysParam sysParam = null;

        // Returns the first record with this key, or null; no sort order is applied, so with
        // several matches the pick is not fixed here.
        String filterParam = "Q_key_S_EQ=" + key;
        List<SysParam> results = sysParamDao.findAll(
            new QuerySpecification(filterParam));

        if(results!=null && results.size()>0){
            sysParam = results.get(0);
        }
        return sysParam;
    }

    /**
     * 根据系统参数 的key 获取参数值
     * @param key
     * @return
     */
    public String querySysParamValueByKey(String key) {
        String result = null;
        SysParam sysParam = querySysParamByKey(key);
        if(sysParam!=null){
            result = sysParam.getValue();
        }
        return result;
    }
    
    public Page<SysParam> querySysParamByFilter(String filterParam, String sortParam, int start, int limit) {
        // start is a zero-based page index for PageRequest, not a row offset.
        return sysParamDao.findAll(
            new QuerySpecification(filterParam),
            PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam)));
    }

    /**
     * 保存一个新增的 参数
     * @param sysParam
     * @return
     */
    public SysParam saveSysParam(SysParam sysParam) throws Exception {
        //查询是否已经存在相同key的参数 
        String filterParam = "Q_key_S_EQ=" + sysParam.getKey();
        List<SysParam> results = sysParamDao.findAll(
            new QuerySpecification(filterParam));
        // Any record with this key rejects the save, even one with the same id, so this path only
        // accepts keys not yet stored.
        if(results!=null && results.size()>0){  
            throw new GwValidateException("已存在 KEY为" + sysParam.getKey() + "的记录");
        }

        // Only an empty id gets an appended sort (maximum plus one, or 1 when there is no
        // maximum). StringUtils.isEmpty treats a whitespace-only id as set, so such a record keeps
        // the sort it carries.
        if (StringUtils.isEmpty(sysParam.getId())) {
            Integer maxSort = sysParamDao.queryMaxSort();
            maxSort = maxSort == null ? 0 : maxSort;
            sysParam.setSort(maxSort + 1);
        }

        return sysParamDao.save(sysParam);
    }

    /**
     * 更新一个参数
     * @param sysParam
     * @return
     * @throws Exception
     */
    public SysParam updateSysParam(SysParam sysParam) throws Exception {
        String filterParam = "Q_key_S_EQ=" + sysParam.getKey();
        List<SysParam> results = sysParamDao.findAll(
            new QuerySpecification(filterParam));
        if (results != null) {
            for (SysParam other : results) {
                // StringUtils.equals is null-safe. A caller with no id clashes with any stored
                // record holding the key, while the record itself passes.
                if (!StringUtils.equals(other.getId(), sysParam.getId())) {
                    throw new GwValidateException("已存在 KEY为" + sysParam.getKey() + "的记录");
                }
            }
        }

        // A record already stored keeps its sort; only one not found by id gets the current maximum + 1.
        SysParam existing = StringUtils.isEmpty(sysParam.getId()) ? null : sysParamDao.findById(sysParam.getId()).orElse(null);
        if (existing == null) {
            Integer maxSort = sysParamDao.queryMaxSort();
            maxSort = maxSort == null ? 0 : maxSort;
            sysParam.setSort(maxSort + 1);
        } else {
            sysParam.setSort(existing.getSort());
        }

        return sysParamDao.save(sysParam);
    }

    /**
     * 根据参数id 删除一个或多个参数 多个id以英文字符,分割
     * @param ids
     */
    public void deleteSysParam(String ids) {
        // ids is split on commas without trimming spaces; each piece is deleted by id in turn.
        String[] idArray = ids.split(",");
        for (String id : idArray) {
            sysParamDao.deleteById(id);
        }
    }

    /**
     * @param id
     * @param filterParam 过滤条件
     * @param start
     * @param limit
     * @param sortType
     * 0 置顶 1 上移 2 下移 3 置底
     */
    public void sort(String id, String filterParam, int start, int limit, int sortType) {
        // When the id is unknown sysParam is null, but the search below then finds no match and
        // returns before sysParam is read.
        SysParam sysParam = sysParamDao.findById(id).orElse(null);
        // 按sort排序，获取指定页数据
        String sortParam = "SORT_sort_ASC";
        // Only the requested page is loaded, so top and bottom mean the first and last records of
        // that page, not of the whole table.
        List<SysParam> sortParams = querySysParamByFilter(filterParam, sortParam, start, limit).getContent();
        if (sortParams == null || sortParams.size() == 0) return;
        //指定id在 集合中的索引
        int locIndex = -1;
        for (int i = 0; i < sortParams.size(); i++) {
            if (sortParams.get(i).getId().equals(id)) {
                locIndex = i;
                break;
            }
        }
        if (locIndex == -1) return;

        //判断是否可以移动
        //判断是否最上面了
        if (locIndex == 0 && (0 == sortType || 1 == sortType)) return;

        //判断是否最下面了
        if (locIndex == sortParams.size() - 1 && (3 == sortType || 2 == sortType)) return;

        // The moved record's original sort is kept here because the branches below overwrite it
        // before giving it to a neighbour.
        int sort = sysParam.getSort();
        SysParam sortSysParam = null;

        //开始移动
        if (0 == sortType) {
            //置顶，只能从第一个数据 借取 sort值
            int tSort = sortParams.get(0).getSort();
            // 将置顶的sort 值 赋值给 待移动数据
            sysParam.setSort(tSort);

            // To top: with page sorts 3, 5, 8, 9, moving the third makes it 3, and the two records
            // before it shift to 4 and 6. The new order is moved, first, second, last.
            for (int i = 0; i < sortParams.size(); i++) {
                sortSysParam = sortParams.get(i);
                // 更新到移动数据之前，数据的sort值 + 1
                if (i == locIndex) break;
                sortSysParam.setSort(sortSysParam.getSort() + 1);
            }
        } else if (1 == sortType) {
            //上移，向上一项借取 sort值
            // 将上一个的sort 值 赋值给 待移动数据
            sysParam.setSort(sortParams.get(locIndex - 1).getSort());
            // 给上一个的sort 值 重新赋值
            sortParams.get(locIndex - 1).setSort(sort);
        } else if (2 == sortType) {
            //下移，向下一项借取 sort值
            sysParam.setSort(sortParams.get(locIndex + 1).getSort());
            // Down exchanges with the next record: with 5 at locIndex and 8 after it, the moved
            // record takes 8 and the neighbour takes 5. Up does the same with the previous record.
            sortParams.get(locIndex + 1).setSort(sort);
        } else if (3 == sortType) {
            //置底，只能从最后一个数据 借取 sort值
            int iSize = sortParams.size();
            // To bottom: with page sorts 3, 5, 8, 9, moving the second makes it 9, and the later
            // records drop to 7 and 8, giving 3, 7, 8, 9.
            int tSort = sortParams.get(iSize - 1).getSort();
            // 将置底的sort 值 赋值给 待移动数据
            sysParam.setSort(tSort);

            for (int i = 0; i < sortParams.size(); i++) {
                sortSysParam = sortParams.get(i);
                // 更新到移动数据之后，数据的sort值 - 1
                if (i > locIndex) {
                    sortSysParam.setSort(sortSysParam.getSort() - 1);
                }
            }
        }
        return;
    }
}

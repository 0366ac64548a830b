/*
 * Manages field aliases grouped by a parent id (pid) and keeps a sort order within each parent. A
 * new alias is appended at the end of its parent's order. Bulk saves skip names already present
 * under the same parent. sort() renumbers the whole parent group to move one alias to the top, up,
 * down or bottom. Query methods give paged, list and name-to-alias map views, and the set of
 * parent ids is resolved to catalog entries.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.entity.catalog.FieldAliases;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalog;
import com.garralin.landteam.onemap.repository.catalog.FieldAliasesRepository;
import com.garralin.landteam.onemap.repository.catalog.OneMapCatalogRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class FieldAliasesService {

    @Autowired
    FieldAliasesRepository fieldAliasesDao;

    @Autowired
    OneMapCatalogRepository oneMapCatalogDao;

    /**
     * 保存
     */
    public FieldAliases save(FieldAliases fieldAliases) {
        // Only a new record (blank id) gets a sort value: the parent's current maximum plus one.
        // Siblings at 1..4 give 5, and no siblings (null maximum) give 1. An update keeps whatever
        // sort it carries.
        if (StringUtils.isBlank(fieldAliases.getId())) {
            Integer maxSort = fieldAliasesDao.queryMaxSortByParentId(fieldAliases.getPid());
            if (maxSort == null) {
                maxSort = 0;
            }
            fieldAliases.setSort(maxSort + 1);
        }
        FieldAliases newFieldAliases = fieldAliasesDao.save(fieldAliases);
        return newFieldAliases;
    }

    /**
     * 根据id查询
     *
     * @param id
     * @return
     */
    public FieldAliases findOne(String id) {
        return fieldAliasesDao.findById(id).orElse(null);
    }

    /**
     * 根据id删除
     *
     * @param id
     */
    public void deleteOne(String id) {
        fieldAliasesDao.deleteById(id);
    }

    /**
     * 分页查询
     *
     * @param filterParam
     * @param sortParam
     * @param start
     * @param limit
     * @return
     */
    public Page<FieldAliases> queryByFilter(String filterParam, String sortParam, int start, int limit) {
        // start is passed to PageRequest.of as a zero-based page index, with the parsed sort
        // string.
        return fieldAliasesDao.findAll(
                new QuerySpecification(filterParam),
                PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam)));
    }

    /**
     * list查询
     *
     * @param filterParam
     * @param sortParam
     * @return
     */
    public Map<String, String> queryForMapByFilter(String filterParam, String sortParam) {
        Map<String, String> mapResult = new HashMap<>();
        List<FieldAliases> results = fieldAliasesDao.findAll(new QuerySpecification(filterParam), QueryParamUtil.parseSortParams(sortParam));
        // If two rows share a name, the later one in sort order overwrites the earlier alias in
        // the map.
        for (FieldAliases field : results) {
            mapResult.put(field.getName(), field.getAliases());
        }
        return mapResult;
    }

    /**
     * list查询
     *
     * @param filterParam
     * @param sortParam
     * @return
     */
    public List<FieldAliases> queryAll(String filterParam, String sortParam) {
        return fieldAliasesDao.findAll(new QuerySpecification(filterParam), QueryParamUtil.parseSortParams(sortParam));
    }

    /**
     * 查询pid列表
     *
     * @return
     */
    public List<String> queryPidList() {
        return fieldAliasesDao.findPidList();
    }

    /**
     * 查询已存在别名的图层（包含图层名称）
     *
     * @return
     */
    public List<OneMapCatalog> queryExistsCatalogLayers() {
        // The parent ids found on aliases are used directly as catalog ids in the catalog lookup.
        List<String> catalogIds = fieldAliasesDao.findPidList();
        List<OneMapCatalog> catalogs = oneMapCatalogDao.queryCatalogByArray(catalogIds);
        return catalogs;
    }

    /**
     * 保存字段别名
     *
     * @param fieldAliases
     */
    public void saveFieldAliases(List<FieldAliases> fieldAliases) {
        for (FieldAliases fldAlias : fieldAliases) {
            // An alias is saved only when queryExist reports 0 for its name and pid, so entries
            // already present under that parent stay untouched. New ones go through save and get
            // the next sort value.
            boolean existFlag = fieldAliasesDao.queryExist(fldAlias.getName(), fldAlias.getPid()) == 0;
            if (existFlag) {
                this.save(fldAlias);
            }
        }
    }

    /**
     * 根据字段名称或别名条件查询
     *
     * @param filterParam
     * @param start
     * @param limit
     * @return
     */
    public Page<FieldAliases> queryByNameOrAliases(String filterParam, int start, int limit) {
        Pageable pages = PageRequest.of(start, limit);
        // The filter string is passed to the repository query as it is; start is the page index.
        return fieldAliasesDao.findFieldByFilter(filterParam, pages);
    }

    public void deleteBatch(String[] ids) {
        for (String id : ids) {
            fieldAliasesDao.deleteById(id);
        }
    }

    /**
     * 栏目上下移动，$0代表置顶，$1代表上移动一个，$2代表下移动一个，$3代表置底
     *
     * @param id
     * @param sortType
     */
    public void sort(String id, int sortType) {
        // Returns quietly when the id is unknown. It also returns when indexOf, which compares
        // with equals, cannot find the alias among its parent's siblings.
        FieldAliases fldAliase = fieldAliasesDao.findById(id).orElse(null);
        if (null == fldAliase) return;
        String filterParam = "Q_pid_S_EQ=" + fldAliase.getPid();
        List<FieldAliases> sortFlds = queryAll(filterParam, "SORT_sort_ASC");
        if (null == sortFlds) return;
        int index = sortFlds.indexOf(fldAliase);
        if (-1 == index) return;
        int size = sortFlds.size();

        //先排好序
        int icount = 0;
        // Every sibling is first renumbered 1..size, which removes gaps or repeated sort values.
        // Each move branch below overwrites these values with a 0-based sequence.
        for (FieldAliases sortFld : sortFlds) {
            icount++;
            sortFld.setSort(icount);
        }

        //判断是否可移动
        if (0 == index && (0 == sortType || 1 == sortType)) return;
        // With the check above, the first item cannot move up or to the top and the last cannot
        // move down or to the bottom; these early returns skip saveAll.
        if (size - 1 == index && (3 == sortType || 2 == sortType)) return;

        //开始移动
        if (0 == sortType) {
            // To top: the moved alias gets 0 and the others keep their relative order from 1. For
            // example, moving index 2 of four gives it 0 and the rest 1, 2, 3.
            int sortIndex = 0;
            fldAliase.setSort(sortIndex++);
            for (int i = 0; i < size; i++) {
                if (i != index) {
                    FieldAliases sortFld = sortFlds.get(i);
                    sortFld.setSort(sortIndex++);
                }
            }
        } else if (1 == sortType) {
            // Up swaps with the previous item. At i == index the moved alias takes index-1 and the
            // previous one is renumbered to index. For index 2 of four, the original positions get
            // 0, 2, 1, 3.
            int sortIndex = 0;
            for (int i = 0; i < size; i++) {
                FieldAliases sortFld = sortFlds.get(i);
                if (i == index) {
                    sortFld.setSort(sortIndex - 1);
                    sortFld = sortFlds.get(i - 1);
                }
                sortFld.setSort(sortIndex++);
            }
        } else if (2 == sortType) {
            // Down skips one number at the moved item so it lands one below its neighbour, which
            // takes the moved item's old number. For index 1 of four, positions get 0, 2, 1, 3.
            int sortIndex = 0;
            for (int i = 0; i < size; i++) {
                FieldAliases sortFld = sortFlds.get(i);
                if (i == index) {
                    sortIndex++;
                } else if (i == index + 1) {
                    sortFld.setSort(sortIndex - 2);
                    continue;
                }
                sortFld.setSort(sortIndex++);
            }
        } else {
            // To bottom: the others take 0..size-2 in order and the moved alias takes size-1.
            int sortIndex = 0;
            for (int i = 0; i < size; i++) {
                if (i != index) {
                    FieldAliases sortFld = sortFlds.get(i);
                    sortFld.setSort(sortIndex++);
                }
            }
            fldAliase.setSort(sortIndex++);
        }

        // The whole sibling list is saved, since any sibling's sort may have changed.
        fieldAliasesDao.saveAll(sortFlds);

    }

}

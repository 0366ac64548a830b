/*
 * Serves data-table records and their field definitions through two repositories.
 * getTableWithFields loads a table and attaches its fields, and exchangeFieldSortById swaps the
 * sort values of two fields. findAll and findAllPage turn filter and sort strings into a
 * QuerySpecification and a Sort, with optional paging.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.entity.table.TableD;
import com.garralin.landteam.onemap.model.entity.table.TableFields;
import com.garralin.landteam.onemap.repository.table.TableFieldsRepository;
import com.garralin.landteam.onemap.repository.table.TableRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

/**
 * @description 地图数据模块_数据模型_数据表
 */
@Service
public class  TableService {

    @Autowired
    TableRepository tableDao;

    @Autowired
    TableFieldsRepository tableFieldsDao;

    public TableD getTableWithFields(String id){
        TableD table = tableDao.findById(id).orElse(null);
        if (table == null) {
            return null;
        }

        // Fields are looked up by the table id as their relid and attached to the loaded entity,
        // so callers receive the table and its fields together in one object.
        List<TableFields> fields = this.tableFieldsDao.queryByRelid(id);
        table.setFields(fields);
        return table;
    }

    /**
     * Both sort values are read before either update, so the second update does not see the first
     * one's change; fields at sorts 3 and 5 end at 5 and 3.
     */
    public void exchangeFieldSortById(String id1, String id2){
        int sort1 = this.tableFieldsDao.findById(id1).orElse(null).getSort();
        int sort2 = this.tableFieldsDao.findById(id2).orElse(null).getSort();

        this.tableFieldsDao.updateSortById(sort1, id2);
        this.tableFieldsDao.updateSortById(sort2, id1);
    }


    public List<TableD> findAll(String filterParam,String sortParam){
        return tableDao.findAll(new QuerySpecification(filterParam), QueryParamUtil.parseSortParams(sortParam));
    }

    public Page<TableD> findAllPage(String filterParam,String sortParam,int start,int limit){
        // PageRequest.of takes a zero-based page index and a page size, so start is a page number
        // rather than a row offset; start 2 with limit 10 returns rows 21 to 30 in sort order.
        Page<TableD> results=tableDao.findAll(new QuerySpecification(filterParam), PageRequest.of(start,limit,QueryParamUtil.parseSortParams(sortParam)));
        return results;
    }
}

/*
 * Pages through cloud query items. A filter string and a sort string become a query specification
 * and a sort order, and the DAO's findAll returns one page of matches.
 */
package com.garralin.landteam.cloudquery.service.pub.impl;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryItemDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryItemService;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class CloudQueryItemServiceImpl implements CloudQueryItemService {

    @Autowired
    private CloudQueryItemDao cloudQueryItemDao;

    /**
     * start is a zero-based page index for PageRequest.of, not a row offset; because start and
     * limit are Integer, a null value for either fails when unboxed.
     */
    public Page<CloudQueryItem> queryByFilter(String filterParam, String sortParam, Integer start, Integer limit) {
        return cloudQueryItemDao.findAll(
                new QuerySpecification(filterParam),
                PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam))
                );
    }
}

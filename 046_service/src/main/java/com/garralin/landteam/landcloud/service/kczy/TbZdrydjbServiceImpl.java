/*
 * Serves paged list and by-id lookups of TbZdrydjb records through TbZdrydjbRepository. The list
 * method defaults the paging values and normalizes the region code on the caller's QueryParameter,
 * which it mutates. It then runs a page query and a count query with the same mc, rylb and region
 * filters and returns the total count paired with the page.
 */
package com.garralin.landteam.landcloud.service.kczy;

import com.garralin.landteam.landcloud.model.kczy.dto.QueryParameter;
import com.garralin.landteam.landcloud.model.kczy.entity.TbZdrydjb;
import com.garralin.landteam.landcloud.repository.kczy.TbZdrydjbRepository;
import com.garralin.landteam.landcloud.servface.kczy.TbZdrydjbService;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TbZdrydjbServiceImpl implements TbZdrydjbService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    TbZdrydjbRepository tbZdrydjbRepository;

    @Override
    public Pair<Long, List<TbZdrydjb>> queryTbZdrydjbForList(QueryParameter param) throws Exception {
        // Null page or rows become page 1 and 20 rows, and the defaults remain on param.
        if (ObjectUtils.isEmpty(param.getPage())) {
            param.setPage(1);
        }
        if (ObjectUtils.isEmpty(param.getRows())) {
            param.setRows(20);
        }

        // A six-character code ending in 00, such as 110100, becomes 1101; anything else passes
        // unchanged.
        if (StringUtils.isNotBlank(param.getXzjCode())) {
            if (param.getXzjCode().length() == 6 && param.getXzjCode().endsWith("00")) {
                param.setXzjCode(param.getXzjCode().substring(0, 4));
            }
        }
        // Zero-based offset: page 2 with 50 rows gives 50.
        Integer offset = (param.getPage() - 1) * param.getRows();
        List<TbZdrydjb> tbKczyfpdjbList = tbZdrydjbRepository.findByParameter(param.getMc(), param.getRylb(),
                param.getXzjCode(), param.getRows(), offset);

        // Unpaged count with the same filters, giving the total across all pages.
        Long count = tbZdrydjbRepository.findCountByParameter(param.getMc(), param.getRylb(),
                param.getXzjCode());

        return Pair.of(count, tbKczyfpdjbList);
    }

    @Override
    public TbZdrydjb queryTbZdrydjbById(String id) {
        TbZdrydjb tbSkcyrydjb = null;
        // A null or blank id returns null without a repository call.
        if (StringUtils.isNotBlank(id)) {
            tbSkcyrydjb = tbZdrydjbRepository.findTbZdrydjbById(id);
        }
        return tbSkcyrydjb;
    }
}

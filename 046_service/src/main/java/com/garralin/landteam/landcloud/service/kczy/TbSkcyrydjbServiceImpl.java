/*
 * Serves paged list and by-id lookups of TbSkcyrydjb records through TbSkcyrydjbRepository. The
 * list method defaults the paging values and normalizes the region code on the caller's
 * QueryParameter, which it mutates. It then issues a page query and a count query with the same
 * cshylb, mc and region filters and pairs the total count with the page.
 */
package com.garralin.landteam.landcloud.service.kczy;

import com.garralin.landteam.landcloud.model.kczy.dto.QueryParameter;
import com.garralin.landteam.landcloud.model.kczy.entity.TbSkcyrydjb;
import com.garralin.landteam.landcloud.repository.kczy.TbSkcyrydjbRepository;
import com.garralin.landteam.landcloud.servface.kczy.TbSkcyrydjbService;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TbSkcyrydjbServiceImpl implements TbSkcyrydjbService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    TbSkcyrydjbRepository tbSkcyrydjbRepository;

    @Override
    public Pair<Long, List<TbSkcyrydjb>> queryTbSkcyrydjbForList(QueryParameter param) throws Exception {
        // Null page or rows become page 1 and 20 rows, and the defaults stay set on param.
        if (ObjectUtils.isEmpty(param.getPage())) {
            param.setPage(1);
        }
        if (ObjectUtils.isEmpty(param.getRows())) {
            param.setRows(20);
        }
        // A six-character code ending in 00, such as 110100, is shortened to 1101; other codes
        // pass unchanged.
        if (StringUtils.isNotBlank(param.getXzjCode())) {
            if (param.getXzjCode().length() == 6 && param.getXzjCode().endsWith("00")) {
                param.setXzjCode(param.getXzjCode().substring(0, 4));
            }
        }
        // Zero-based offset: page 4 with 10 rows gives 30.
        Integer offset = (param.getPage() - 1) * param.getRows();
        List<TbSkcyrydjb> tbKczyfpdjbList = tbSkcyrydjbRepository.findByParameter(param.getCshylb(), param.getMc(),
                param.getXzjCode(), param.getRows(), offset);

        // Unpaged count over the same filters, giving the total across all pages.
        Long count = tbSkcyrydjbRepository.findCountByParameter(param.getCshylb(), param.getMc(),
                param.getXzjCode());

        return Pair.of(count, tbKczyfpdjbList);
    }

    @Override
    public TbSkcyrydjb queryTbSkcyrydjbById(String id) {
        TbSkcyrydjb tbSkcyrydjb = null;
        // A null or blank id yields null without a query.
        if (StringUtils.isNotBlank(id)) {
            tbSkcyrydjb = tbSkcyrydjbRepository.findTbSkcyrydjbById(id);
        }
        return tbSkcyrydjb;
    }
}

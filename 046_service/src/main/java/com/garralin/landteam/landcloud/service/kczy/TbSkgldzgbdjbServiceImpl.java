/*
 * Serves paged list and by-id lookups of TbSkgldzgbdjb records through TbSkgldzgbdjbRepository.
 * The list method defaults the paging values on the caller's QueryParameter and then routes the
 * region code into one of two filters. A six-character code ending in 00 is trimmed and stays in
 * xzjCode. A 12-character code is moved into cjCode and xzjCode is cleared. Both the page query
 * and the count query receive the same mc, lbqy, xzjCode and cjCode values.
 */
package com.garralin.landteam.landcloud.service.kczy;

import com.garralin.landteam.landcloud.model.kczy.dto.QueryParameter;
import com.garralin.landteam.landcloud.model.kczy.entity.TbSkgldzgbdjb;
import com.garralin.landteam.landcloud.repository.kczy.TbSkgldzgbdjbRepository;
import com.garralin.landteam.landcloud.servface.kczy.TbSkgldzgbdjbService;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TbSkgldzgbdjbServiceImpl implements TbSkgldzgbdjbService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    TbSkgldzgbdjbRepository tbSkgldzgbdjbRepository;

    @Override
    public Pair<Long, List<TbSkgldzgbdjb>> queryTbSkgldzgbdjbForList(QueryParameter param) throws Exception {
        // Null page or rows become page 1 and 20 rows, written back into param.
        if (ObjectUtils.isEmpty(param.getPage())) {
            param.setPage(1);
        }
        if (ObjectUtils.isEmpty(param.getRows())) {
            param.setRows(20);
        }

        // Stays empty unless a 12-character code arrives, and is passed to both queries as its own
        // filter.
        String cjCode="";
        if (StringUtils.isNotBlank(param.getXzjCode())) {
            // For example, 110100 becomes 1101, so the following 12-character test cannot match
            // it.
            if (param.getXzjCode().length() == 6 && param.getXzjCode().endsWith("00")) {
                param.setXzjCode(param.getXzjCode().substring(0, 4));
            }
            // A code such as 110101001001 moves whole into cjCode, and xzjCode is set to empty so
            // that the region filter does not also apply it.
            if (param.getXzjCode().length() == 12 ) {
                cjCode=param.getXzjCode();
                //基层和区县传递参数一样，需要单独处理;如果是乡级编码，则表明是基层用户，将乡级code跟成基层code存储，所以基层需要按照基层字段来区分
                param.setXzjCode("");
            }
        }
        // Page 3 with 20 rows gives offset 40.
        Integer offset = (param.getPage() - 1) * param.getRows();
        List<TbSkgldzgbdjb> tbKczyfpdjbList = tbSkgldzgbdjbRepository.findByParameter(param.getMc(), param.getLbqy(),
                param.getXzjCode(),cjCode, param.getRows(), offset);

        // Same four filters without paging, so the count covers all pages.
        Long count = tbSkgldzgbdjbRepository.findCountByParameter(param.getMc(), param.getLbqy(),
                param.getXzjCode(),cjCode);

        return Pair.of(count, tbKczyfpdjbList);
    }

    @Override
    public TbSkgldzgbdjb queryTbSkgldzgbdjbById(String id) {
        TbSkgldzgbdjb tbSkcyrydjb = null;
        // A null or blank id returns null with no query.
        if (StringUtils.isNotBlank(id)) {
            tbSkcyrydjb = tbSkgldzgbdjbRepository.findTbSkgldzgbdjbById(id);
        }
        return tbSkcyrydjb;
    }
}

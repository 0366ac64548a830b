/*
 * Serves paged list and by-id lookups of TbKczyfpdjb records through TbKczyfpdjbRepository; every
 * public method runs in a transaction because the class is annotated @Transactional. The list
 * method defaults the paging values and normalizes the region code on the caller's QueryParameter.
 * It then runs a page query and a count query with the same zylx, xz and region filters and
 * returns the count paired with the page.
 */
package com.garralin.landteam.landcloud.service.kczy;

import com.garralin.landteam.landcloud.model.kczy.dto.QueryParameter;
import com.garralin.landteam.landcloud.model.kczy.entity.TbKczyfpdjb;
import com.garralin.landteam.landcloud.repository.kczy.TbKczyfpdjbRepository;
import com.garralin.landteam.landcloud.servface.kczy.TbKczyfpdjbService;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TbKczyfpdjbServiceImpl implements TbKczyfpdjbService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    TbKczyfpdjbRepository tbKczyfpdjbRepository;

    @Override
    public Pair<Long, List<TbKczyfpdjb>> queryTbKczyfpdjbForList(QueryParameter param) throws Exception {
        // Null page or rows become page 1 and 20 rows, written back into param.
        if (ObjectUtils.isEmpty(param.getPage())) {
            param.setPage(1);
        }
        if (ObjectUtils.isEmpty(param.getRows())) {
            param.setRows(20);
        }
        // For example, 110100 is shortened to 1101, while 110101 stays as it is.
        if (StringUtils.isNotBlank(param.getXzjCode())) {
            if (param.getXzjCode().length() == 6 && param.getXzjCode().endsWith("00")) {
                param.setXzjCode(param.getXzjCode().substring(0, 4));
            }
        }
        // Page 2 with 20 rows skips the first 20 matches.
        Integer offset = (param.getPage() - 1) * param.getRows();
        List<TbKczyfpdjb> tbKczyfpdjbList = tbKczyfpdjbRepository.findByParameter(param.getZylx(), param.getXz(),
                param.getXzjCode(), param.getRows(), offset);

        // Unpaged, so this is the total number of matches.
        Long count = tbKczyfpdjbRepository.findCountByParameter(param.getZylx(), param.getXz(),
                param.getXzjCode());

        return Pair.of(count, tbKczyfpdjbList);
    }

    @Override
    public TbKczyfpdjb queryTbKczyfpdjbById(String id) {
        TbKczyfpdjb tbKczyfpdjb = null;
        // A blank id returns null without touching the repository.
        if (StringUtils.isNotBlank(id)) {
            tbKczyfpdjb = tbKczyfpdjbRepository.findTbKczyfpdjbById(id);
        }
        return tbKczyfpdjb;
    }
}

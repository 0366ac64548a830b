/*
 * Reads and writes the review chain of a patrol program. The recursive query walks the chain from
 * its last stage back to earlier ones. Each row is then given the reviewer's name and a shortened
 * creation time. Create inserts a single review selectively.
 */
package com.garralin.landteam.patrolclue.service.patrollibrary.impl;

import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolProgramReviewMapper;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgramReview;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolProgramReviewService;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class PatrolProgramReviewServiceImpl implements PatrolProgramReviewService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    PatrolProgramReviewMapper patrolProgramReviewMapper;

    @Autowired
    LandUserRepository landUserRepository;

    public List<Map<String, Object>> getReviewListByProgramId(String programId) {
        // The chain starts at the program's row whose f_nextstage is null. Each round then adds
        // every row whose f_nextstage points at a row already found, so rows come back from the
        // final stage toward the first.
        String sql = " WITH RECURSIVE review AS (SELECT x.*" +
                "  FROM " +
                " tb_patrol_program_review x " +
                "  WHERE " +
                "  x.f_nextstage is null" +
                " AND f_relid =  ? " +
                "UNION ALL " +
                " SELECT y.*" +
                "  FROM tb_patrol_program_review y " +
                " JOIN review C " +
                "  ON C.f_id  = y.f_nextstage " +
                " ) " +
                " SELECT * " +
                " FROM review";
        List<Map<String, Object>> results = jdbcTemplate.queryForList(sql, programId);
        for (Map<String, Object> result : results) {
            // A user id that is absent adds no f_username key. An id with no matching user adds an
            // empty name.
            Long userid = result.get("f_userid") != null ? Long.valueOf(result.get("f_userid").toString()) : null;
            if (userid != null) {
                String name = "";
                LandUser user = landUserRepository.findById(userid).orElse(null);
                if (user != null) {
                    name = user.getName();
                }
                result.put("f_username", name);
            }
            // The value is cast to java.util.Date, and at most the first 19 characters of its
            // toString form are kept. For a JDBC timestamp this drops the fractional seconds.
            Date date = result.get("f_createtime") != null ? (Date) result.get("f_createtime") : null;
            if (date != null) {
                String dateStr = date.toString();
                Integer length = Math.min((dateStr.length()), 19);
                result.put("f_createtime", dateStr.substring(0, length));
            }

        }
        return results;
    }

    public void create(PatrolProgramReview review) {
        patrolProgramReviewMapper.insertSelective(review);
    }
}

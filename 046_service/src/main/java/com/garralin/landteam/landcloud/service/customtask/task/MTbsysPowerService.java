/*
 * Serves mine power-consumption data in four forms: a paged list of consumption records, each with
 * its month records attached, the month records of one mine, a join of consumption records with
 * mining-right data of one category, and that same join narrowed to mines whose figure for a
 * chosen month raises a warning. The paged list and the month lookup go through Spring Data
 * repositories. The two joined reports run native SQL through JdbcTemplate and return each row as
 * a column-name map. The methods share no mutable state, so they can be called in any order.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.repository.task.TbsysPowerConsumMonthRepository;
import com.garralin.landteam.customtask.repository.task.TbsysPowerConsumRepository;
import com.garralin.landteam.customtask.task.entity.TbsysPowerConsum;
import com.garralin.landteam.customtask.task.entity.TbsysPowerConsumMonth;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class MTbsysPowerService {

    private final GiLoger logger = GwLoger.getLoger(MTbsysPowerService.class);

    @Autowired
    TbsysPowerConsumRepository tbsysPowerConsumRepository;

    @Autowired
    TbsysPowerConsumMonthRepository tbsysPowerConsumMonthRepository;

    @Autowired
    JdbcTemplate jdbcTemplate;



    /**
     * Returns a JSON object with "total", the count across all pages, and "list", the entities of
     * the requested page only.
     */
    public JSONObject findPowerListPage(Long userId, String mineName, String orgName, String address, int pageIndex, int rows){
        JSONObject jsonObject=new JSONObject();
        // pageIndex counts from 1 while PageRequest counts from 0, so pageIndex 2 with rows 10
        // asks for page 1, the records 11 to 20. A pageIndex of 0 would become -1, which
        // PageRequest rejects. The order comes from QueryParamUtil parsing the fixed sort spec
        // string.
        Pageable pageable = PageRequest.of(pageIndex - 1, rows, QueryParamUtil.parseSortParams("SORT_createTime_DESC"));
        // Each filter is wrapped in % wildcards, so "Hill" becomes "%Hill%". A null, empty or
        // whitespace-only filter becomes "%%", so the repository always receives a pattern and
        // never null.
        if (StringUtils.isNotBlank(mineName)) {
            mineName = "%" + mineName + "%";
        } else {
            mineName = "%%";
        }
        if (StringUtils.isNotBlank(orgName)) {
            orgName = "%" + orgName + "%";
        } else {
            orgName = "%%";
        }
        if (StringUtils.isNotBlank(address)) {
            address = "%" + address + "%";
        } else {
            address = "%%";
        }
        Page<TbsysPowerConsum> workUnits = tbsysPowerConsumRepository.findListPage(mineName, orgName,address,pageable );
        // One extra repository query per record on the page fills that record's month list by mine
        // name, so a page of 20 rows costs 20 more queries. The entities are changed in place
        // before their list is put into the result.
        for (TbsysPowerConsum tbsysPowerConsum:workUnits
             ) {
            tbsysPowerConsum.setTbsysPowerConsumMonths(tbsysPowerConsumMonthRepository.findByMineNamelimit3(tbsysPowerConsum.getMineName()));
        }
        jsonObject.put("total", workUnits.getTotalElements());
        jsonObject.put("list", workUnits.getContent());
        return jsonObject;
    }

    /**
     * Passes straight through to the month repository and returns the given mine's month records
     * in whatever order that query yields.
     */
    public List<TbsysPowerConsumMonth> findByMineName( String mineName) {
        return tbsysPowerConsumMonthRepository.findByMineName(mineName);
    }


    /**
     * Joins every power-consumption row to the mining-right rows whose category ksfl equals the
     * argument, matching f_minename to ksmc. Because it is a left join, consumption rows without a
     * match still appear with the mining-right columns null. A mine matching several rights
     * appears once per match.
     */
    public List<Map<String, Object>> findPowerConsumDetails( String ksfl) {
        // Start and end times come back as formatted text. The shape comes back as WKT in polygon,
        // and point holds ST_PointOnSurface of the shape, which lies on the shape even when the
        // shape is concave.
        String sql = "select * from tbsys_power_consum left join (select t.xzqhdm, t.xzqhmc, t.ckxkzh, t.ckqr, t.ksmc, t.jjlx, t.kckz,t.kcfs,t.zylj,t.djzj,t.scgm,t.djmj,to_char(t.cksjstart, 'YYYY-MM-DD HH24:MI:SS') AS cksjstart, to_char(t.cksjend, 'YYYY-MM-DD HH24:MI:SS') AS cksjend, t.ksfl, t.mj,ST_AsText(t.shape) as polygon, ST_AsText(ST_PointOnSurface(t.shape)) as point from tb_ks_ckqdata t where t.ksfl = ?) tt on tbsys_power_consum.f_minename =  tt.ksmc";
        return jdbcTemplate.queryForList(sql,new Object[]{ksfl});
    }

    /**
     * Lists mines whose record for yearMonth, text in the same YYYY-MM form as f_month, carries a
     * warning level other than normal. Each row holds the columns of findPowerConsumDetails plus
     * warning_level and f_month.
     */
    public List<Map<String, Object>> findPowerConsumWarn( String ksfl, String yearMonth) {
        // MonthlyData pairs each month record with the same mine's largest figure one year earlier
        // and one month earlier, found by shifting the parsed month and formatting it back to
        // YYYY-MM. It also adds the mine's organisation and status from tbsys_power_consum. f_num
        // is text cast to NUMERIC, so any non-numeric value makes the query fail.
        String sql = "";
        // Growth is (current - previous) / previous * 100 and is null when the previous figure is
        // missing or zero, and a comparison with null never holds. For status '停产' (stopped), a
        // month is yellow when its figure exceeds 20% of the previous month, with a missing
        // previous month counted as 0: 250 against 1000 is above 200, so yellow. For '生产'
        // (producing), a change of at least +100% or at most -100% year-on-year or month-on-month
        // gives red: 1100 against 500 a year earlier is +120%, so red. Any other status is normal.
        sql = "select distinct(tb1.f_minename), tb1.*, tb2.warning_level, tb2.f_month from "
                + " ( select  "
                + " *  from  tbsys_power_consum "
                + " left join ( select  t.xzqhdm,  t.xzqhmc,  t.ckxkzh,  t.ckqr,  t.ksmc,  t.jjlx,  t.kckz,  t.kcfs,  t.zylj,  t.djzj,  t.scgm,  t.djmj, "
                + " to_char(t.cksjstart,  'YYYY-MM-DD HH24:MI:SS') as cksjstart, "
                + " to_char(t.cksjend,  'YYYY-MM-DD HH24:MI:SS') as cksjend, "
                + " t.ksfl,  t.mj,  ST_AsText(t.shape) as polygon,  ST_AsText(ST_PointOnSurface(t.shape)) as point "
                + " from  tb_ks_ckqdata t "
                + " where  t.ksfl = ? "
                + " ) tt on "
                + " tbsys_power_consum.f_minename = tt.ksmc "
                + " ) tb1 left join "
                + " (select tb.f_minename, tb.warning_level, tb.f_month  from ("
                + " WITH MonthlyData AS ("
                + "         SELECT "
                + "             a.f_minename,"
                + "             a.f_month,"
                + "             CAST(a.f_num AS NUMERIC) AS f_num,"
                + "             TO_DATE(a.f_month, 'YYYY-MM') AS a_date,"
                + "             ("
                + "                 SELECT MAX(CAST(f_num AS NUMERIC)) "
                + "                 FROM tbsys_power_consum_month b "
                + "                 WHERE "
                + "                     b.f_minename = a.f_minename "
                + "                     AND b.f_month = TO_CHAR((a_date - INTERVAL '1 year'), 'YYYY-MM')"
                + "             ) AS last_year_num,"
                + "             ("
                + "                 SELECT MAX(CAST(f_num AS NUMERIC))"
                + "                 FROM tbsys_power_consum_month c"
                + "                 WHERE "
                + "                     c.f_minename = a.f_minename "
                + "                     AND c.f_month = TO_CHAR((a_date - INTERVAL '1 month'), 'YYYY-MM')"
                + "             ) AS last_month_num,"
                + "             d.f_orgname,"
                + "             d.f_status"
                + "         FROM "
                + "             (SELECT *, TO_DATE(f_month, 'YYYY-MM') AS a_date FROM tbsys_power_consum_month) a"
                + "         LEFT JOIN tbsys_power_consum d "
                + "             ON a.f_minename = d.f_minename"
                + "     ) "
                + " SELECT"
                + "     f_minename,"
                + "     f_month,"
                + "     f_num,"
                + "     last_year_num,"
                + "     last_month_num,"
                + "     f_orgname,"
                + "     f_status,"
                + "     CASE WHEN last_year_num IS NOT NULL AND last_year_num != 0 "
                + "         THEN ((f_num - last_year_num) / last_year_num) * 100"
                + "         ELSE NULL"
                + "     END AS yoy_growth_pct,"
                + "     CASE WHEN last_month_num IS NOT NULL AND last_month_num != 0 "
                + "         THEN ((f_num - last_month_num) / last_month_num) * 100"
                + "         ELSE NULL"
                + "     END AS mom_growth_pct,"
                + "     CASE "
                + "         WHEN f_status = '停产' THEN "
                + "             CASE WHEN f_num > 0.2 * COALESCE(last_month_num, 0)"
                + "                 THEN '黄色预警'"
                + "                 ELSE '正常'"
                + "             END"
                + "         WHEN f_status = '生产' THEN "
                + "             CASE "
                + "                 WHEN "
                + "                      ("
                + "                       CASE WHEN last_year_num IS NOT NULL AND last_year_num != 0 "
                + "                         THEN ((f_num - last_year_num) / last_year_num) * 100"
                + "                         ELSE NULL"
                + "                       END"
                + "                     ) >= 100"
                + "                     OR "
                + "                     ("
                + "                       CASE WHEN last_year_num IS NOT NULL AND last_year_num != 0 "
                + "                         THEN ((f_num - last_year_num) / last_year_num) * 100"
                + "                         ELSE NULL"
                + "                       END"
                + "                     ) <= -100"
                + "                     OR "
                + "                     ("
                + "                       CASE WHEN last_month_num IS NOT NULL AND last_month_num != 0 "
                + "                         THEN ((f_num - last_month_num) / last_month_num) * 100"
                + "                         ELSE NULL"
                + "                       END"
                + "                     ) >= 100"
                + "                     OR"
                + "                     ("
                + "                       CASE WHEN last_month_num IS NOT NULL AND last_month_num != 0 "
                + "                         THEN ((f_num - last_month_num) / last_month_num) * 100"
                + "                         ELSE NULL"
                + "                       END"
                + "                     ) <= -100 "
                + "                 THEN '红色预警'"
                + "                 WHEN "
                + "                      ("
                + "                       (CASE WHEN last_year_num IS NOT NULL AND last_year_num != 0 THEN ((f_num - last_year_num) / last_year_num) * 100 ELSE NULL END) >= 100 "
                + "                       OR"
                + "                       (CASE WHEN last_year_num IS NOT NULL AND last_year_num != 0 THEN ((f_num - last_year_num) / last_year_num) * 100 ELSE NULL END) <= -100"
                + "                       OR"
                + "                       (CASE WHEN last_month_num IS NOT NULL AND last_month_num != 0 THEN ((f_num - last_month_num) / last_month_num) * 100 ELSE NULL END) >= 100 "
                + "                       OR"
                + "                       (CASE WHEN last_month_num IS NOT NULL AND last_month_num != 0 THEN ((f_num - last_month_num) / last_month_num) * 100 ELSE NULL END) <= -100"
                + "                     ) "
                + "                 THEN '黄色预警'"
                + "                 ELSE '正常'"
                + "             END"
                + "         ELSE '正常'"
                + "     END AS warning_level"
                + " FROM "
                + "     MonthlyData) tb "
                + " ) tb2 on tb1.f_minename = tb2.f_minename ";
        // Filtering on tb2.f_month keeps only mines that have a month record for yearMonth, and
        // the warning_level test drops the normal months.
        sql += " where tb2.f_month = ? and tb2.warning_level<>'正常' ";
        // Bind order follows the placeholders: ksfl fills the category filter inside tb1, then
        // yearMonth fills the month filter appended last.
        return jdbcTemplate.queryForList(sql, new Object[]{ksfl, yearMonth});
    }
}

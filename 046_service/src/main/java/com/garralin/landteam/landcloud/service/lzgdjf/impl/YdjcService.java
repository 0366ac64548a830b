/*
 * Serves list, detail, update and assignment operations over the tb/fw table pairs named ydjc,
 * xzwf, dpf and jlwf, plus the bcjz and plain Lzgdjf house tables. queryYdTbs builds one filter
 * with ordered bind parameters, runs a count and a paged list on the table chosen by type, then
 * swaps region codes for region names. updateFwInfo merges a JSON payload into an LzgdjfFwBcjz or
 * LzgdjfFw row and resets the static LzgdjfServiceImpl.QINGHAI_FLAG. The assign methods copy
 * chosen rows into a new SQLite file, mark them assigned, upload the file, then save and push a
 * task notice.
 */
package com.garralin.landteam.landcloud.service.lzgdjf.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.servface.task.TaskNoticeService;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.garralin.landteam.landcloud.common.dto.EasyUIResponse;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.entity.Region;
import com.garralin.landteam.landcloud.core.repository.base.RegionRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.util.message.MixPushServer;
import com.garralin.landteam.landcloud.model.lzgdjf.dto.LzgdjfFwDTO;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfFw;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfFwBcjz;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTb;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTbBcjz;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbDpfFw;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbDpfTb;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbJlwfFw;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbJlwfTb;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbXzwfFw;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbXzwfTb;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbYdjcFw;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbYdjcTb;
import com.garralin.landteam.landcloud.repository.lzgdjf.LzgdjfFwBcjzRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LzgdjfFwRespository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LzgdjfTbBcjzRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LzgdjfTbRespository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbDpfFwRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbDpfTbRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbJlwfFwRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbJlwfTbRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbXzwfFwRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbXzwfTbRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbYdjcFwRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbYdjcTbRepository;
import com.alibaba.fastjson.JSON;
import com.google.common.base.Preconditions;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Example;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * One Spring bean serves all callers, and no field here changes after injection. The one mutable
 * value the methods touch is the static LzgdjfServiceImpl.QINGHAI_FLAG, which updateFwInfo reads
 * and then sets back to 0. Because rollbackFor is Exception.class, the checked exceptions thrown
 * by the assign methods roll back repository writes just as runtime exceptions do.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class YdjcService {

    private final int BATCH_COMMIT_COUNT = 100;

    @Autowired
    TbYdjcTbRepository tbYdjcTbDao;

    @Autowired
    TbYdjcFwRepository tbYdjcFwDao;

    @Autowired
    TbXzwfTbRepository tbXzwfTbDao;

    @Autowired
    TbXzwfFwRepository tbXzwfFwDao;

    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;

    /**
     * The directory where the assign methods create their temporary SQLite files, one per call,
     * named by a random UUID plus ".db". Each file is deleted once the upload call returns, or in
     * the upload phase's catch if that phase fails.
     */
    @Value("${project.uploadDir}")
    private String uploadDir;

    /**
     * Used only by queryYdTbs, whose filters are built as SQL text at run time. Every other read
     * and write in this class goes through a repository.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Turns region codes into names. findRegionsByXzqdms2 resolves a collected list of codes in
     * one call. getNameByCode resolves one code per row in the DPF and JLWF list branches.
     */
    @Autowired
    RegionRepository regionDao;

    @Autowired
    TbDpfTbRepository tbDpfTbDao;

    @Autowired
    TbDpfFwRepository tbDpfFwDao;

    @Autowired
    TbJlwfTbRepository tbJlwfTbDao;

    /**
     * Together with lzgdjfFwBcjzRepository, this is the store updateFwInfo uses when bcws is "1".
     * It is also where the matching tb's region code is read and its down state is updated.
     */
    @Autowired
    LzgdjfTbBcjzRepository lzgdjfTbBcjzRepository;

    @Autowired
    TbJlwfFwRepository tbJlwfFwDao;

    @Autowired
    LzgdjfFwBcjzRepository lzgdjfFwBcjzRepository;

    /**
     * Together with lzgdjfTbRespository, this is the store updateFwInfo uses when bcws is anything
     * other than "1", including blank or null.
     */
    @Autowired
    LzgdjfFwRespository lzgdjfFwRespository;
    @Autowired
    private LzgdjfTbRespository lzgdjfTbRespository;

    /**
     * Stores the TaskNotice and the TaskNoticeUser rows written at the end of each assign method.
     * Its save result is used again, because the notice id on the returned object goes into every
     * user row.
     */
    @Autowired
    private TaskNoticeService taskNoticeService;

    /**
     * Returns one page of tbs for the table chosen by type ("XZWF", "YD", "DPF" or "JLWF", any
     * case), with the unpaged match count as total. page is 1-based. Filters are added only when
     * their argument is non-blank, non-null or, for sffz, non-zero. xzqdm must not be null, and
     * sffz is unboxed, so it must not be null either. The count query and the list query share the
     * same WHERE text and bind values, so both see the same rows.
     */
    public EasyUIResponse queryYdTbs(String xzqdm, String type, String tbbh, String mpjg, Integer dcjg, Integer sffz, Integer status, boolean isZyy, String tbpdstr, String shzt, String sjsh, int page, int rows) {
        String whereClause = "";
        EasyUIResponse response = new EasyUIResponse();

        // Holds the WHERE text without the keyword "where"; each optional filter is appended with
        // a leading " and". params is filled in step with every "?" added, because the JDBC call
        // binds values by position.
        StringBuffer sb = new StringBuffer();
        //查询参数，按占位符顺序
        List<Object> params = new ArrayList<>();
        // A comma-separated xzqdm becomes an OR of prefix matches. For example, "220100,220200"
        // gives "( f_xzqdmsys like ? or f_xzqdmsys like ?)" with the parameters "220100%" and
        // "220200%".
        if (xzqdm.indexOf(",") > -1) {
            String[] dms = xzqdm.split(",");
            String ls_dmFilter = "(";
            for (String dm : dms) {
                ls_dmFilter += (" f_xzqdmsys like ? or");
                params.add(dm + "%");
            }
            // Drops the trailing "or" that the loop left after the last term, then closes the
            // bracket. The space before that "or" stays, which SQL ignores.
            ls_dmFilter = ls_dmFilter.substring(0, ls_dmFilter.length() - 2) + ")";
            sb.append(ls_dmFilter);
        } else {
            // The single code "2203" is a special case: the prefix match on "2203%" keeps rows
            // under 2203 except those starting with 220381. Any other single code is a plain
            // prefix match.
            if (xzqdm.equals("2203")) {
                sb.append(" (f_xzqdmsys like ? and f_xzqdmsys not like '220381%') ");
                params.add(xzqdm + "%");
            } else {
                sb.append(" f_xzqdmsys like ?");
                params.add(xzqdm + "%");
            }
        }
        // The same tbbh text is matched as a substring against both f_tbbh and f_sjbh. Two
        // placeholders are added, so the value goes into params twice. For "015" the two bound
        // values are "%015%" and "%015%".
        if (StringUtils.isNotBlank(tbbh)) {
            sb.append(" and (f_tbbh like ? or f_sjbh like ?)");
            params.add("%" + tbbh + "%");
            params.add("%" + tbbh + "%");
        }
        // sffz is appended as a literal number rather than a bind value, so no entry is added to
        // params. A value of 0 means no filter on this column.
        if (sffz != 0) {
            sb.append(" and f_sffz=" + sffz);
        }
        // mpjg is trimmed and parsed as a BigDecimal so it compares as a number, for example "
        // 12.5 " binds 12.5. Text that is not numeric throws NumberFormatException before any
        // query runs.
        if (StringUtils.isNotBlank(mpjg)) {
            sb.append(" and f_mpjg =?");
            params.add(new BigDecimal(mpjg.trim()));
        }
        if (status != null) {
            // Like sffz, status is written into the SQL as a literal, so params is not touched. A
            // null status applies no filter.
            sb.append(" and f_status=" + status);
        }

        // tbpdstr is a prefix match: "1" matches stored values such as "1" and "1,2".
        if (StringUtils.isNotBlank(tbpdstr)) {
            sb.append(" and f_tbpdstr like ?");
            params.add(tbpdstr + "%");
        }
        // A blank shzt or "0" applies no filter. Any other value is trimmed, parsed as a
        // BigDecimal and matched exactly against f_latestapprove, so non-numeric text throws
        // NumberFormatException.
        if (StringUtils.isNotBlank(shzt) && !shzt.equalsIgnoreCase("0")) {
            sb.append(" and f_latestapprove =?");
            params.add(new BigDecimal(shzt.trim()));
        }

        // sjsh "1" keeps rows with a non-null, non-zero f_shengjshyj. "2" keeps the rest, where
        // the value is null or 0. "0", blank or any other value adds nothing.
        if (StringUtils.isNotBlank(sjsh) && !sjsh.equalsIgnoreCase("0")) {
            if (sjsh.equalsIgnoreCase("1")) {
                sb.append(" and f_shengjshyj is not null and f_shengjshyj!=0");
            } else if (sjsh.equalsIgnoreCase("2")) {
                sb.append(" and (f_shengjshyj is null or f_shengjshyj=0)");
            }
        }
        if (dcjg != null) {
            // 如果是筛选未调查，判断调查结果为0 或者 未填写
            if (dcjg == 0) {
                sb.append(" and (f_tbpd=0 or f_tbpd is null)");
            } else {
                // Any dcjg other than 0 is matched exactly and appended as a literal, as with sffz
                // and status.
                sb.append(" and f_tbpd=" + dcjg);
            }
        }


        whereClause = sb.toString();

        // Picks the table from type. If type matches none of the four names, countSql stays empty
        // and no branch below builds a list.
        String countSql = "";
        if (type.equalsIgnoreCase("XZWF")) {
            countSql = "select count(1) from tb_xzwf_tb where " + whereClause;
        } else if (type.equalsIgnoreCase("YD")) {
            countSql = "select count(1) from tb_ydjc_tb where " + whereClause;
        } else if (type.equalsIgnoreCase("DPF")) {
            countSql = "select count(1) from tb_dpf_tb where " + whereClause;
        } else if (type.equalsIgnoreCase("JLWF")) {
            countSql = "select count(1) from tb_jlwf_tb where " + whereClause;
        }

        // The params array is passed in the order the placeholders were added. If a new filter
        // adds a "?" without adding its value in the same place, every later value binds to the
        // wrong column.
        Long count = jdbcTemplate.queryForObject(countSql, Long.class, params.toArray());
        // Turns the 1-based page into a row offset. For example, page 3 with rows 20 gives offset
        // 40, so LIMIT 20 OFFSET 40 returns rows 41 to 60 in f_status, f_tbbh order.
        int startIndex = (page - 1) * rows;
        if (type.equalsIgnoreCase("XZWF")) {
            BeanPropertyRowMapper<TbXzwfTb> lsitMapper = new BeanPropertyRowMapper<TbXzwfTb>(TbXzwfTb.class);
            // The aliases let BeanPropertyRowMapper fill TbXzwfTb properties by name. Ordering by
            // f_status and then f_tbbh keeps pages stable between requests. rows and startIndex
            // are ints, so they are appended as numbers.
            String listSql = "select f_id as id,f_xzqdmsys as xzqdmsys,f_sjbh as sjbh,f_tbbh as tbbh,f_status as status,f_tbmj as tbmj,f_gdmj as gdmj," +
                    "f_tbyjjbntmj as tbyjjbntmj,f_sffz as sffz,f_shape as shape,f_ismycreate as ismycreate,f_tbpdstr as tbpdstr from tb_xzwf_tb where " + whereClause + " order by f_status,f_tbbh limit " + rows + " offset " + startIndex;
            List<TbXzwfTb> tbs = jdbcTemplate.query(listSql, lsitMapper, params.toArray());
            if (tbs.size() > 0) {
                //获取xzqdm
                List<String> xzqdms = new ArrayList<>();
                // First pass over the page. For each tb it puts the city code and the county code
                // into shiName and xianName and collects the distinct codes, so one region lookup
                // serves the whole page. A non-blank xzqdmsys must have at least 6 characters, or
                // substring throws.
                for (TbXzwfTb tb : tbs) {
                    String xzqdmsys = tb.getXzqdmsys();
                    if (StringUtils.isNotBlank(xzqdmsys)) {
                        // For example, "220381104" gives a city code of "220300" (the first 4
                        // characters plus "00") and a county code of "220381" (the first 6
                        // characters).
                        String lsShiDm = xzqdmsys.substring(0, 4) + "00";
                        String lsXianDm = xzqdmsys.substring(0, 6);
                        if (xzqdms.indexOf(lsShiDm) < 0) {
                            xzqdms.add(lsShiDm);
                        }
                        tb.setShiName(lsShiDm);
                        if (xzqdms.indexOf(lsXianDm) < 0) {
                            xzqdms.add(lsXianDm);
                        }
                        tb.setXianName(lsXianDm);
                    }
                    // Turns the comma-separated tbpd codes into their labels through getTbpdVal
                    // and stores the result in tbpdval. The raw tbpdstr is left unchanged.
                    String tbpdStr = tb.getTbpdstr();
                    if(StringUtils.isNotBlank(tbpdStr)){
                        String realVal ="";
                        String[] pds =tbpdStr.split(",");
                        for (String pd:pds) {
                            String lsVal = getTbpdVal(pd);
                            realVal += lsVal + ",";
                        }
                        // Removes the trailing comma the loop added. For "1,2" the loop builds
                        // "label1,label2," and the result is "label1,label2". An unknown code adds
                        // an empty label, so "1,5" gives "label1,". realVal always ends in a comma
                        // here, so the blank check always passes.
                        if(StringUtils.isNotBlank(realVal)){
                            realVal = realVal.substring(0, realVal.length() - 1);
                        }
                        tb.setTbpdval(realVal);
                    }
                }
                //查询市
                List<Region> regions = regionDao.findRegionsByXzqdms2(xzqdms);
                //匹配市县
                for (TbXzwfTb tb : tbs) {
                    // Second pass over the page. Each tb's code placeholders are compared with
                    // every returned region, and a match is replaced by the region name. If no
                    // region matches, the code stays in shiName or xianName. Once a name has
                    // replaced a code, later comparisons in the loop no longer match it.
                    String xzqdmsys = tb.getXzqdmsys();
                    if (StringUtils.isNotBlank(xzqdmsys)) {
                        for (Region region : regions) {
                            if (StringUtils.isNotBlank(tb.getShiName()) && tb.getShiName().equals(region.getCode())) {
                                tb.setShiName(region.getName());
                            }
                            if (StringUtils.isNotBlank(tb.getXianName()) && tb.getXianName().equals(region.getCode())) {
                                tb.setXianName(region.getName());
                            }
                        }
                    }
                }
            }
            response.setTotal(count);
            response.setRows(tbs);
        } else if (type.equalsIgnoreCase("YD")) {
            BeanPropertyRowMapper<TbYdjcTb> lsitMapper = new BeanPropertyRowMapper<TbYdjcTb>(TbYdjcTb.class);
            // Uses "select *", so the columns are matched to TbYdjcTb properties by
            // BeanPropertyRowMapper's name conversion, for example f_xzqdmsys to the property read
            // by getFXzqdmsys. Columns with no matching property are ignored.
            String listSql = "select * from tb_ydjc_tb where " + whereClause + " order by f_status,f_tbbh limit " + rows + " offset " + startIndex;
            List<TbYdjcTb> tbs = jdbcTemplate.query(listSql, lsitMapper, params.toArray());
            if (tbs.size() > 0) {
                //获取xzqdm
                List<String> xzqdms = new ArrayList<>();
                // Same two-pass code-to-name swap as the XZWF branch, with a province level added.
                // For "220381104" the codes are "220000", "220300" and "220381".
                for (TbYdjcTb tb : tbs) {
                    String xzqdmsys = tb.getFXzqdmsys();
                    if (StringUtils.isNotBlank(xzqdmsys)) {
                        String lsShengDm = xzqdmsys.substring(0, 2) + "0000";
                        String lsShiDm = xzqdmsys.substring(0, 4) + "00";
                        String lsXianDm = xzqdmsys.substring(0, 6);
                        if (xzqdms.indexOf(lsShengDm) < 0) {
                            xzqdms.add(lsShengDm);
                        }
                        tb.setShengName(lsShengDm);

                        if (xzqdms.indexOf(lsShiDm) < 0) {
                            xzqdms.add(lsShiDm);
                        }
                        tb.setShiName(lsShiDm);

                        if (xzqdms.indexOf(lsXianDm) < 0) {
                            xzqdms.add(lsXianDm);
                        }
                        tb.setXianName(lsXianDm);
                    }
                }
                //查询市
                List<Region> regions = regionDao.findRegionsByXzqdms2(xzqdms);
                //匹配市县
                for (TbYdjcTb tb : tbs) {
                    String xzqdmsys = tb.getFXzqdmsys();
                    if (StringUtils.isNotBlank(xzqdmsys)) {
                        for (Region region : regions) {
                            if (StringUtils.isNotBlank(tb.getShengName()) && tb.getShengName().equals(region.getCode())) {
                                tb.setShengName(region.getName());
                            }
                            if (StringUtils.isNotBlank(tb.getShiName()) && tb.getShiName().equals(region.getCode())) {
                                tb.setShiName(region.getName());
                            }
                            if (StringUtils.isNotBlank(tb.getXianName()) && tb.getXianName().equals(region.getCode())) {
                                tb.setXianName(region.getName());
                            }
                        }
                    }
                }
            }
            response.setTotal(count);
            response.setRows(tbs);
        } else if (type.equalsIgnoreCase("DPF")) {
            BeanPropertyRowMapper<TbDpfTb> lsitMapper = new BeanPropertyRowMapper<TbDpfTb>(TbDpfTb.class);
            // f_tbpdstr is read into the sfdc property here, unlike the XZWF branch, which reads
            // it into tbpdstr. No tbpd labels are built in this branch.
            String listSql = "select f_id as id,f_xzqdmsys as xzqdmsys,f_sjbh as sjbh,f_tbbh as tbbh,f_status as status,f_tbmj as tbmj," +
                    "f_sffz as sffz,f_shape as shape,f_ismycreate as ismycreate,f_tbpdstr as sfdc from tb_dpf_tb where " + whereClause + " order by f_status,f_tbbh limit " + rows + " offset " + startIndex;
            List<TbDpfTb> tbs = jdbcTemplate.query(listSql, lsitMapper, params.toArray());
            // Looks up the county name once per row instead of in one batch. Rows whose code is
            // blank or shorter than 6 characters keep a null xzqmc.
            for (TbDpfTb tb : tbs) {
                String xzqdmsys = tb.getXzqdmsys();
                if (StringUtils.isNotBlank(xzqdmsys) && xzqdmsys.length() >= 6) {
                    String xianName = regionDao.getNameByCode(xzqdmsys.substring(0, 6));
                    tb.setXzqmc(xianName);
                }
            }
            response.setTotal(count);
            response.setRows(tbs);
        } else if (type.equalsIgnoreCase("JLWF")) {
            BeanPropertyRowMapper<TbJlwfTb> lsitMapper = new BeanPropertyRowMapper<TbJlwfTb>(TbJlwfTb.class);
            // The JLWF list also returns the address, mpjg, submission time and hsjg columns. As
            // in the DPF branch, the county name is looked up per row after the query.
            String listSql = "select f_id as id,f_xzqdmsys as xzqdmsys,f_fwzl as fwzl,f_sjbh as sjbh,f_tbbh as tbbh,f_status as status," +
                    "f_mpjg as mpjg,f_tbmj as tbmj,f_sffz as sffz,f_shape as shape,f_ismycreate as ismycreate,f_bzqczzfwyy as bzqczzfwyy,f_submittime as submittime,f_hsjg as hsjg from tb_jlwf_tb where " + whereClause + " order by f_status,f_tbbh limit " + rows + " offset " + startIndex;
            List<TbJlwfTb> tbs = jdbcTemplate.query(listSql, lsitMapper, params.toArray());
            for (TbJlwfTb tb : tbs) {
                String xzqdmsys = tb.getXzqdmsys();
                if (StringUtils.isNotBlank(xzqdmsys) && xzqdmsys.length() >= 6) {
                    String xianName = regionDao.getNameByCode(xzqdmsys.substring(0, 6));
                    tb.setXzqmc(xianName);
                }
            }
            response.setTotal(count);
            response.setRows(tbs);
        }

        return response;
    }


    /**
     * Copies a house payload into a stored fw row and saves it. Nothing is written when the id is
     * blank. bcws "1" (any case) selects the LzgdjfFwBcjz table; any other value selects LzgdjfFw.
     * A missing row is created with the given id and tbid, and an existing row keeps its tbid.
     * Some fields are overwritten with "" when blank; others change only when the payload sends a
     * non-null value.
     */
    public void updateFwInfo(JSONObject paramsMap) {

        Preconditions.checkArgument(paramsMap != null, "paramsMap 不能为空");
        // Any exception in this block is printed and rethrown, including the RuntimeException for
        // a failed conversion. The caller sees the failure, and the class-level rollbackFor
        // rolls back the transaction.
        try {
            // Binds the JSON keys to LzgdjfFwDTO properties through fastjson. A key with no
            // matching property is ignored, and a property with no key stays null.
            LzgdjfFwDTO fwDTO = paramsMap.toJavaObject(LzgdjfFwDTO.class);
            if (fwDTO == null) {
                throw new RuntimeException("参数格式错误，转换房屋数据失败");
            }

            if (StringUtils.isNotBlank(fwDTO.getBcws()) && "1".equalsIgnoreCase(fwDTO.getBcws())) {
                if (StringUtils.isNotBlank(fwDTO.getId())) {
                    // An existing row is updated in place. Otherwise a new row is built, and its
                    // tbid is set only at creation, so a later payload with a different tbid does
                    // not move the house to another tb.
                    LzgdjfFwBcjz existedOne = lzgdjfFwBcjzRepository.findById(fwDTO.getId()).orElse(null);
                    if (existedOne == null) {
                        existedOne = new LzgdjfFwBcjz();
                        existedOne.setId(fwDTO.getId());
                        existedOne.setTbid(StringUtils.isNotBlank(fwDTO.getTbid()) ? fwDTO.getTbid() : "");
                    }
                    if (existedOne != null) {
                        // sjbh and fwbh are always replaced: a blank or missing value in the
                        // payload clears the stored one to "", instead of keeping it.
                        existedOne.setSjbh(StringUtils.isNotBlank(fwDTO.getSjbh()) ? fwDTO.getSjbh() : "");
                        existedOne.setFwbh(StringUtils.isNotBlank(fwDTO.getFwbh()) ? fwDTO.getFwbh() : "");
                        //现在乡镇和村组合并为房屋坐落字段
                        String fwzl = "";
                        // In this table xzjd and csq are joined with no separator. For example,
                        // xzjd "A" and csq "B" give fwzl "AB", and only csq "B" gives "B".
                        if (StringUtils.isNotBlank(fwDTO.getXzjd())) {
                            fwzl += fwDTO.getXzjd();
                        }
                        if (StringUtils.isNotBlank(fwDTO.getCsq())) {
                            fwzl += fwDTO.getCsq();
                        }
                        existedOne.setFwzl(fwzl);
                        if (StringUtils.isNotBlank(fwDTO.getZtxt())) {
                            existedOne.setZtxt(fwDTO.getZtxt());
                        } else if (fwDTO.getZtxt() != null && fwDTO.getZtxt().trim().isEmpty()) {
                            //传的为null,则不更新；如果字段是空字符串，则更新为空字符串
                            existedOne.setZtxt("");
                        }
                        if (StringUtils.isNotBlank(fwDTO.getMph())) {
                            existedOne.setMph(fwDTO.getMph());
                        } else if (fwDTO.getMph() != null && fwDTO.getMph().trim().isEmpty()) {
                            //传的为null,则不更新；如果字段是空字符串，则更新为空字符串
                            existedOne.setMph("");
                        }

                        // fwmj, like most numeric fields below, is written only when the payload
                        // sends it. A null keeps the stored value.
                        if (fwDTO.getFwmj() != null) {
                            existedOne.setFwmj(fwDTO.getFwmj());
                        }
                        // jslx is skipped while the shared QINGHAI_FLAG equals 1. The flag is
                        // reset to 0 when this method finishes, whether it succeeds or fails, so a
                        // flag set just before the call affects only this one update.
                        if (fwDTO.getJslx() != null && LzgdjfServiceImpl.QINGHAI_FLAG != 1) {
                            //QINGHAI_FLAG为1时不更新建设类型
                            existedOne.setJslx(fwDTO.getJslx());
                        }
                        // A fwlx of 1 keeps grxm and idcard and clears dwmc. A fwlx of 2 keeps
                        // dwmc and clears grxm and idcard. Any other non-zero value, such as 3,
                        // stores fwlx but leaves all three name fields as they were.
                        if (fwDTO.getFwlx() != null && fwDTO.getFwlx() != 0) {
                            //如果房屋类型有值
                            existedOne.setFwlx(fwDTO.getFwlx());
                            if (fwDTO.getFwlx() == 1) {
                                existedOne.setGrxm(StringUtils.isNotBlank(fwDTO.getGrxm()) ? fwDTO.getGrxm() : "");
                                existedOne.setDwmc("");
                                existedOne.setIdcard(StringUtils.isNotBlank(fwDTO.getIdcard()) ? fwDTO.getIdcard() : "");
                            } else if (fwDTO.getFwlx() == 2) {
                                existedOne.setDwmc(StringUtils.isNotBlank(fwDTO.getDwmc()) ? fwDTO.getDwmc() : "");
                                existedOne.setGrxm("");
                                existedOne.setIdcard("");
                            }
                        } else {
                            //房屋类型为null或0,默认为0
                            existedOne.setFwlx(0);
                            existedOne.setGrxm(StringUtils.isNotBlank(fwDTO.getGrxm()) ? fwDTO.getGrxm() : "");
                            existedOne.setDwmc(StringUtils.isNotBlank(fwDTO.getDwmc()) ? fwDTO.getDwmc() : "");
                            existedOne.setIdcard(StringUtils.isNotBlank(fwDTO.getIdcard()) ? fwDTO.getIdcard() : "");
                        }

                        existedOne.setXmmc(StringUtils.isNotBlank(fwDTO.getXmmc()) ? fwDTO.getXmmc() : "");
                        // grsf, fwyt, tdly, jfyy and several later fields are stored as text, so
                        // String.valueOf turns a value of 2 into "2". A null value skips the
                        // field, which avoids storing the text "null".
                        if (fwDTO.getGrsf() != null) {
                            existedOne.setGrsf(String.valueOf(fwDTO.getGrsf()));
                        }
                        if (fwDTO.getSfbccm() != null) {
                            existedOne.setSfbccm(fwDTO.getSfbccm());
                        }
                        if (fwDTO.getFwyt() != null) {
                            existedOne.setFwyt(String.valueOf(fwDTO.getFwyt()));
                        }
                        if (fwDTO.getTdly() != null) {
                            existedOne.setTdly(String.valueOf(fwDTO.getTdly()));
                        }
                        if (fwDTO.getJfyy() != null) {
                            existedOne.setJfyy(String.valueOf(fwDTO.getJfyy()));
                        }
                        // A non-blank kgsjJl takes precedence and is stored as sent. kgsj is used
                        // only when kgsjJl is blank, and it is converted with String.valueOf.
                        if (StringUtils.isNotBlank(fwDTO.getKgsjJl())) {
                            //如果开工时间有输入,根据输入赋值
                            existedOne.setKgsj(fwDTO.getKgsjJl());
                        } else if (fwDTO.getKgsj() != null) {
                            existedOne.setKgsj(String.valueOf(fwDTO.getKgsj()));
                        }
                        if (fwDTO.getFwsfcs() != null) {
                            existedOne.setFwsfcs(String.valueOf(fwDTO.getFwsfcs()));
                        }
                        // sjpc follows the clear-when-blank rule, as do xmmc above and bcsm, sign,
                        // shape, requestId, jsztmc and bmmc below.
                        existedOne.setSjpc(StringUtils.isNotBlank(fwDTO.getSjpc()) ? fwDTO.getSjpc() : "");
                        if (fwDTO.getStatus() != null) {
                            existedOne.setStatus(fwDTO.getStatus());
                        }
                        if (fwDTO.getSubmittime() != null) {
                            existedOne.setSubmittime(String.valueOf(fwDTO.getSubmittime()));
                        }
                        if (fwDTO.getHsjg() != null) {
                            existedOne.setHsjg(String.valueOf(fwDTO.getHsjg()));
                        }
                        if (fwDTO.getFwzdmj() != null) {
                            existedOne.setFwzdmj(fwDTO.getFwzdmj());
                        }
                        if (fwDTO.getZygdmj() != null) {
                            existedOne.setZygdmj(fwDTO.getZygdmj());
                        }
                        if (fwDTO.getZyyjjbntmj() != null) {
                            existedOne.setZyyjjbntmj(fwDTO.getZyyjjbntmj());
                        }
                        if (fwDTO.getHssm() != null) {
                            existedOne.setHssm(fwDTO.getHssm());
                        }
                        // This block runs only when fwlx is present. When fwlx is 1 and sffhyhyz
                        // is sent, sffhyhyz is stored as text. Then 0 or 2 resets yhdzyy to 0, 1
                        // copies yhdzyy from the payload, and any other value leaves yhdzyy alone.
                        if (fwDTO.getFwlx() != null) {
                            //如果房屋类型有值
                            if (fwDTO.getFwlx() == 1) {
                                // String.valueOf on a null Integer gives "null", so the comparison
                                // with "null" is what detects a missing sffhyhyz. The isNotEmpty
                                // check on the same text is always true.
                                if (StringUtils.isNotEmpty(String.valueOf(fwDTO.getSffhyhyz())) && !"null".equals(String.valueOf(fwDTO.getSffhyhyz()))) {
                                    existedOne.setSffhyhyz(String.valueOf(fwDTO.getSffhyhyz()));
                                    if (fwDTO.getSffhyhyz() == 0 || fwDTO.getSffhyhyz() == 2) {
                                        existedOne.setYhdzyy(0);
                                    } else if (fwDTO.getSffhyhyz() == 1) {
                                        existedOne.setYhdzyy(fwDTO.getYhdzyy());
                                    }
                                } else {
                                    existedOne.setSffhyhyz("");
                                }
                            } else {
                                //其他类型留空或者0都置空
                                existedOne.setSffhyhyz("");
                                // Any fwlx other than 1, including 0 and 2, clears sffhyhyz and
                                // sets yhdzyy to 0. When fwlx is null, this whole block is skipped
                                // and both fields keep their stored values.
                                existedOne.setYhdzyy(0);
                            }
                        }
                        if (fwDTO.getCcbdqzjdmzmj() != null) {
                            existedOne.setCcbdqzjdmzmj(fwDTO.getCcbdqzjdmzmj());
                        }
                        if (fwDTO.getZygdlx() != null) {
                            existedOne.setZygdlx(fwDTO.getZygdlx());
                        }
                        if (fwDTO.getSffhcxgh() != null) {
                            existedOne.setSffhcxgh(String.valueOf(fwDTO.getSffhcxgh()));
                        }
                        if (fwDTO.getSffhtdlyztghqk() != null) {
                            existedOne.setSffhtdlyztghqk(String.valueOf(fwDTO.getSffhtdlyztghqk()));
                        }
                        if (fwDTO.getYdsxqk() != null) {
                            existedOne.setYdsxqk(fwDTO.getYdsxqk());
                        }
                        if (fwDTO.getMyhfhgydsxyy() != null) {
                            existedOne.setMyhfhgydsxyy(fwDTO.getMyhfhgydsxyy());
                        }
                        if (fwDTO.getSfzcxzcf() != null) {
                            existedOne.setSfzcxzcf(fwDTO.getSfzcxzcf());
                        }
                        if (fwDTO.getSfsqfyqzzx() != null) {
                            existedOne.setSfsqfyqzzx(fwDTO.getSfsqfyqzzx());
                        }
                        if (fwDTO.getFysfsl() != null) {
                            existedOne.setFysfsl(fwDTO.getFysfsl());
                        }
                        // These string fields are always replaced, so a payload without sign or
                        // shape clears them to "". Callers must send the full current values of
                        // these fields, not only the ones that changed.
                        existedOne.setBcsm(StringUtils.isNotBlank(fwDTO.getBcsm()) ? fwDTO.getBcsm() : "");
                        existedOne.setSign(StringUtils.isNotBlank(fwDTO.getSign()) ? fwDTO.getSign() : "");
                        existedOne.setShape(StringUtils.isNotBlank(fwDTO.getShape()) ? fwDTO.getShape() : "");
                        existedOne.setRequestId(StringUtils.isNotBlank(fwDTO.getRequestId()) ? fwDTO.getRequestId() : "");
                        existedOne.setJsztmc(StringUtils.isNotBlank(fwDTO.getJsztmc()) ? fwDTO.getJsztmc() : "");
                        if (fwDTO.getJszt_xz() != null) {
                            existedOne.setJszt_xz(String.valueOf(fwDTO.getJszt_xz()));
                        }
                        if (fwDTO.getSffpxm() != null) {
                            existedOne.setSffpxm(fwDTO.getSffpxm());
                        }
                        if (fwDTO.getSfsjbmymqyq() != null) {
                            existedOne.setSfsjbmymqyq(fwDTO.getSfsjbmymqyq());
                        }
                        existedOne.setBmmc(StringUtils.isNotBlank(fwDTO.getBmmc()) ? fwDTO.getBmmc() : "");
                        if (fwDTO.getLyqk() != null) {
                            existedOne.setLyqk(String.valueOf(fwDTO.getLyqk()));
                        }
                        if (fwDTO.getYbcncpdscxg() != null) {
                            existedOne.setYbcncpdscxg(fwDTO.getYbcncpdscxg());
                        }
                        if (fwDTO.getBsympfwyy() != null) {
                            existedOne.setBsympfwyy(fwDTO.getBsympfwyy());
                        }
                        if (fwDTO.getIsmain() != null) {
                            existedOne.setIsmain(fwDTO.getIsmain());
                        }

                        //判断当前图斑是否14地区，如果是且疑似房屋为15，则更新为14
                        LzgdjfTbBcjz curTb = lzgdjfTbBcjzRepository.findById(existedOne.getTbid()).orElse(null);
                        // The region check reads the parent tb by this row's tbid. The tb must
                        // exist and its xzqdmsys must start with "14".
                        if (curTb!=null && StringUtils.isNotBlank(curTb.getXzqdmsys()) && curTb.getXzqdmsys().startsWith("14")) {
                            // sfhjsjxz is not copied from the payload anywhere in this method; the
                            // stored value is the one checked. When it is "15", both the house and
                            // its tb are moved to "14" in the same transaction.
                            if(existedOne.getSfhjsjxz() !=null && existedOne.getSfhjsjxz().equals("15")){
                                existedOne.setSfhjsjxz("14");
                                lzgdjfTbBcjzRepository.updateTbDownState(existedOne.getTbid(), "14");
                            }
                        }

                        // This save writes both a new row and a changed existing row. A failure
                        // here is caught by the outer catch, which rethrows it and rolls the
                        // transaction back.
                        lzgdjfFwBcjzRepository.save(existedOne);
                    }
                }
            } else {
                // The LzgdjfFw branch applies the same field rules as the bcjz branch. It differs
                // in three ways: fwzl uses a comma separator, xzjd and csq are also stored
                // separately, and sfxz and xzsj are handled.
                if (StringUtils.isNotBlank(fwDTO.getId())) {
                    LzgdjfFw existedOne = lzgdjfFwRespository.findById(fwDTO.getId()).orElse(null);
                    if (existedOne == null) {
                        existedOne = new LzgdjfFw();
                        existedOne.setId(fwDTO.getId());
                        existedOne.setTbid(StringUtils.isNotBlank(fwDTO.getTbid()) ? fwDTO.getTbid() : "");
                    }
                    if (existedOne != null) {
                        existedOne.setSjbh(StringUtils.isNotBlank(fwDTO.getSjbh()) ? fwDTO.getSjbh() : "");
                        existedOne.setFwbh(StringUtils.isNotBlank(fwDTO.getFwbh()) ? fwDTO.getFwbh() : "");
                        //现在乡镇和村组合并为房屋坐落字段
                        String fwzl = "";
                        if (StringUtils.isNotBlank(fwDTO.getXzjd())) {
                            // The comma is added only when xzjd is present, so xzjd "A" and csq
                            // "B" give "A,B", and xzjd "A" alone gives "A,".
                            fwzl += fwDTO.getXzjd() + ",";
                        }
                        if (StringUtils.isNotBlank(fwDTO.getCsq())) {
                            fwzl += fwDTO.getCsq();
                        }
                        existedOne.setFwzl(fwzl);
                        // Unlike fwzl, these two fields are copied as sent, with no blank check,
                        // so a missing xzjd or csq stores null.
                        existedOne.setXzjd(fwDTO.getXzjd());
                        existedOne.setCsq(fwDTO.getCsq());

                        if (StringUtils.isNotBlank(fwDTO.getZtxt())) {
                            existedOne.setZtxt(fwDTO.getZtxt());
                        } else if (fwDTO.getZtxt() != null && fwDTO.getZtxt().trim().isEmpty()) {
                            //传的为null,则不更新；如果字段是空字符串，则更新为空字符串
                            existedOne.setZtxt("");
                        }
                        if (StringUtils.isNotBlank(fwDTO.getMph())) {
                            existedOne.setMph(fwDTO.getMph());
                        } else if (fwDTO.getMph() != null && fwDTO.getMph().trim().isEmpty()) {
                            //传的为null,则不更新；如果字段是空字符串，则更新为空字符串
                            existedOne.setMph("");
                        }

                        if (fwDTO.getFwmj() != null) {
                            existedOne.setFwmj(fwDTO.getFwmj());
                        }
                        if (fwDTO.getJslx() != null && LzgdjfServiceImpl.QINGHAI_FLAG != 1) {
                            //QINGHAI_FLAG为1时不更新建设类型
                            existedOne.setJslx(fwDTO.getJslx());
                        }
                        if (fwDTO.getFwlx() != null && fwDTO.getFwlx() != 0) {
                            //如果房屋类型有值
                            existedOne.setFwlx(fwDTO.getFwlx());
                            if (fwDTO.getFwlx() == 1) {
                                existedOne.setGrxm(StringUtils.isNotBlank(fwDTO.getGrxm()) ? fwDTO.getGrxm() : "");
                                existedOne.setDwmc("");
                                existedOne.setIdcard(StringUtils.isNotBlank(fwDTO.getIdcard()) ? fwDTO.getIdcard() : "");
                            } else if (fwDTO.getFwlx() == 2) {
                                existedOne.setDwmc(StringUtils.isNotBlank(fwDTO.getDwmc()) ? fwDTO.getDwmc() : "");
                                existedOne.setGrxm("");
                                existedOne.setIdcard("");
                            }
                        } else {
                            //房屋类型为null或0,默认为0
                            existedOne.setFwlx(0);
                            existedOne.setGrxm(StringUtils.isNotBlank(fwDTO.getGrxm()) ? fwDTO.getGrxm() : "");
                            existedOne.setDwmc(StringUtils.isNotBlank(fwDTO.getDwmc()) ? fwDTO.getDwmc() : "");
                            existedOne.setIdcard(StringUtils.isNotBlank(fwDTO.getIdcard()) ? fwDTO.getIdcard() : "");
                        }

                        existedOne.setXmmc(StringUtils.isNotBlank(fwDTO.getXmmc()) ? fwDTO.getXmmc() : "");
                        if (fwDTO.getGrsf() != null) {
                            existedOne.setGrsf(String.valueOf(fwDTO.getGrsf()));
                        }
                        if (fwDTO.getSfbccm() != null) {
                            existedOne.setSfbccm(fwDTO.getSfbccm());
                        }
                        if (fwDTO.getFwyt() != null) {
                            existedOne.setFwyt(String.valueOf(fwDTO.getFwyt()));
                        }
                        if (fwDTO.getTdly() != null) {
                            existedOne.setTdly(String.valueOf(fwDTO.getTdly()));
                        }
                        if (fwDTO.getJfyy() != null) {
                            existedOne.setJfyy(String.valueOf(fwDTO.getJfyy()));
                        }
                        if (StringUtils.isNotBlank(fwDTO.getKgsjJl())) {
                            //如果开工时间有输入,根据输入赋值
                            existedOne.setKgsj(fwDTO.getKgsjJl());
                        } else if (fwDTO.getKgsj() != null) {
                            existedOne.setKgsj(String.valueOf(fwDTO.getKgsj()));
                        }
                        if (fwDTO.getFwsfcs() != null) {
                            existedOne.setFwsfcs(String.valueOf(fwDTO.getFwsfcs()));
                        }
                        existedOne.setSjpc(StringUtils.isNotBlank(fwDTO.getSjpc()) ? fwDTO.getSjpc() : "");
                        if (fwDTO.getStatus() != null) {
                            existedOne.setStatus(fwDTO.getStatus());
                        }
                        if (fwDTO.getSubmittime() != null) {
                            existedOne.setSubmittime(String.valueOf(fwDTO.getSubmittime()));
                        }
                        if (fwDTO.getHsjg() != null) {
                            existedOne.setHsjg(String.valueOf(fwDTO.getHsjg()));
                        }
                        if (fwDTO.getFwzdmj() != null) {
                            existedOne.setFwzdmj(fwDTO.getFwzdmj());
                        }
                        if (fwDTO.getZygdmj() != null) {
                            existedOne.setZygdmj(fwDTO.getZygdmj());
                        }
                        if (fwDTO.getZyyjjbntmj() != null) {
                            existedOne.setZyyjjbntmj(fwDTO.getZyyjjbntmj());
                        }
                        if (fwDTO.getHssm() != null) {
                            existedOne.setHssm(fwDTO.getHssm());
                        }
                        if (fwDTO.getFwlx() != null) {
                            //如果房屋类型有值
                            if (fwDTO.getFwlx() == 1) {
                                if (StringUtils.isNotEmpty(String.valueOf(fwDTO.getSffhyhyz())) && !"null".equals(String.valueOf(fwDTO.getSffhyhyz()))) {
                                    existedOne.setSffhyhyz(String.valueOf(fwDTO.getSffhyhyz()));
                                    if (fwDTO.getSffhyhyz() == 0 || fwDTO.getSffhyhyz() == 2) {
                                        existedOne.setYhdzyy(0);
                                    } else if (fwDTO.getSffhyhyz() == 1) {
                                        existedOne.setYhdzyy(fwDTO.getYhdzyy());
                                    }
                                } else {
                                    existedOne.setSffhyhyz("");
                                }
                            } else {
                                //其他类型留空或者0都置空
                                existedOne.setSffhyhyz("");
                                existedOne.setYhdzyy(0);
                            }
                        }
                        if (fwDTO.getCcbdqzjdmzmj() != null) {
                            existedOne.setCcbdqzjdmzmj(fwDTO.getCcbdqzjdmzmj());
                        }
                        if (fwDTO.getZygdlx() != null) {
                            existedOne.setZygdlx(fwDTO.getZygdlx());
                        }
                        if (fwDTO.getSffhcxgh() != null) {
                            existedOne.setSffhcxgh(String.valueOf(fwDTO.getSffhcxgh()));
                        }
                        if (fwDTO.getSffhtdlyztghqk() != null) {
                            existedOne.setSffhtdlyztghqk(String.valueOf(fwDTO.getSffhtdlyztghqk()));
                        }
                        if (fwDTO.getYdsxqk() != null) {
                            existedOne.setYdsxqk(fwDTO.getYdsxqk());
                        }
                        if (fwDTO.getMyhfhgydsxyy() != null) {
                            existedOne.setMyhfhgydsxyy(fwDTO.getMyhfhgydsxyy());
                        }
                        if (fwDTO.getSfzcxzcf() != null) {
                            existedOne.setSfzcxzcf(fwDTO.getSfzcxzcf());
                        }
                        if (fwDTO.getSfsqfyqzzx() != null) {
                            existedOne.setSfsqfyqzzx(fwDTO.getSfsqfyqzzx());
                        }
                        if (fwDTO.getFysfsl() != null) {
                            existedOne.setFysfsl(fwDTO.getFysfsl());
                        }
                        existedOne.setBcsm(StringUtils.isNotBlank(fwDTO.getBcsm()) ? fwDTO.getBcsm() : "");
                        existedOne.setSign(StringUtils.isNotBlank(fwDTO.getSign()) ? fwDTO.getSign() : "");
                        existedOne.setShape(StringUtils.isNotBlank(fwDTO.getShape()) ? fwDTO.getShape() : "");
                        existedOne.setRequestId(StringUtils.isNotBlank(fwDTO.getRequestId()) ? fwDTO.getRequestId() : "");
                        existedOne.setJsztmc(StringUtils.isNotBlank(fwDTO.getJsztmc()) ? fwDTO.getJsztmc() : "");
                        if (fwDTO.getJszt_xz() != null) {
                            existedOne.setJszt_xz(String.valueOf(fwDTO.getJszt_xz()));
                        }
                        if (fwDTO.getSffpxm() != null) {
                            existedOne.setSffpxm(fwDTO.getSffpxm());
                        }
                        if (fwDTO.getSfsjbmymqyq() != null) {
                            existedOne.setSfsjbmymqyq(fwDTO.getSfsjbmymqyq());
                        }
                        existedOne.setBmmc(StringUtils.isNotBlank(fwDTO.getBmmc()) ? fwDTO.getBmmc() : "");
                        if (fwDTO.getLyqk() != null) {
                            existedOne.setLyqk(String.valueOf(fwDTO.getLyqk()));
                        }
                        if (fwDTO.getYbcncpdscxg() != null) {
                            existedOne.setYbcncpdscxg(fwDTO.getYbcncpdscxg());
                        }
                        if (fwDTO.getBsympfwyy() != null) {
                            existedOne.setBsympfwyy(fwDTO.getBsympfwyy());
                        }
                        if (fwDTO.getIsmain() != null) {
                            existedOne.setIsmain(fwDTO.getIsmain());
                        }
                        // A sfxz of 2 stores xzsj only when it is non-blank, and otherwise keeps
                        // the previous xzsj. Any other sfxz value clears xzsj. A missing sfxz
                        // resets the row to sfxz 0 with an empty xzsj.
                        if (fwDTO.getSfxz() != null) {
                            existedOne.setSfxz(fwDTO.getSfxz());
                            if (fwDTO.getSfxz() == 2) {
                                if (StringUtils.isNotBlank(fwDTO.getXzsj())) {
                                    existedOne.setXzsj(fwDTO.getXzsj());
                                }
                            } else {
                                existedOne.setXzsj("");
                            }
                        } else {
                            existedOne.setSfxz(0);
                            existedOne.setXzsj("");
                        }


                        //判断当前图斑是否14地区，如果是且疑似房屋为15，则更新为14
                        LzgdjfTb curTb = lzgdjfTbRespository.findById(existedOne.getTbid()).orElse(null);
                        // Same region "14" check as the bcjz branch, against the LzgdjfTb table.
                        // The tb update and the house save share one transaction.
                        if (curTb!=null && StringUtils.isNotBlank(curTb.getXzqdmsys()) && curTb.getXzqdmsys().startsWith("14")) {
                            if(existedOne.getSfhjsjxz() !=null && existedOne.getSfhjsjxz().equals("15")){
                                existedOne.setSfhjsjxz("14");
                                lzgdjfTbRespository.updateTbDownState(existedOne.getTbid(), "14");
                            }
                        }


                        lzgdjfFwRespository.save(existedOne);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The flag is reset before the exception is rethrown, so a failed call does not leave
            // QINGHAI_FLAG at 1 for the next caller.
            LzgdjfServiceImpl.QINGHAI_FLAG = 0;
            throw e;
        }
        // Also reached when the id was blank and nothing was saved, so every completed call leaves
        // the flag at 0.
        LzgdjfServiceImpl.QINGHAI_FLAG = 0;
    }

    /**
     * Maps one tbpd code, "0" to "3", to its display label. Any other code, including one with
     * spaces such as " 1", returns "". A null code throws NullPointerException, but split never
     * produces null elements.
     */
    private String getTbpdVal(String code) {
        String val = "";
        if (code.equals("0")) {
            val = "未选择";
        } else if (code.equals("1")) {
            val = "合法用地";
        } else if (code.equals("2")) {
            val = "违法用地";
        } else if (code.equals("3")) {
            val = "其他用地";
        }
        return val;
    }

    /**
     * Finds the tb through a query-by-example whose only non-null property is the id, because
     * Example.of ignores null properties by default. Returns null when no row matches. Attaches
     * every fw with that tbid, even when there are none.
     */
    public TbXzwfTb queryXzwfTbDetail(String tbid) {
        TbXzwfTb tbXzwfTb = new TbXzwfTb();
        tbXzwfTb.setId(tbid);
        Example<TbXzwfTb> example = Example.of(tbXzwfTb);
        Optional<TbXzwfTb> optionalTbXzwfTb = tbXzwfTbDao.findOne(example);
        TbXzwfTb dto = optionalTbXzwfTb.orElse(null);
        // The blank-tbid check avoids a fw lookup for an empty id. In practice a blank id rarely
        // finds a tb anyway.
        if (dto != null && StringUtils.isNotBlank(tbid)) {
            List<TbXzwfFw> byTbid = tbXzwfFwDao.findByTbidAll(tbid);
            dto.setFwList(byTbid);
        }
        return dto;
    }

    /**
     * Same lookup as queryXzwfTbDetail, keyed on fId. The difference is that fwList is set only
     * when at least one fw exists, so a tb without houses keeps the fwList it was loaded with.
     */
    public TbYdjcTb queryTbDetail(String tbid) {
        TbYdjcTb tbYdjcTb = new TbYdjcTb();
        tbYdjcTb.setFId(tbid);
        Example<TbYdjcTb> example = Example.of(tbYdjcTb);
        Optional<TbYdjcTb> optionalTbYdjcTb = tbYdjcTbDao.findOne(example);
        TbYdjcTb tbYdjcTb1 = optionalTbYdjcTb.orElse(null);
        if (tbYdjcTb1 != null && StringUtils.isNotBlank(tbid)) {
            List<TbYdjcFw> byTbid = tbYdjcFwDao.findByTbidAll(tbid);
            if (byTbid.size() > 0) {
                tbYdjcTb1.setFwList(byTbid);
            }
        }
        return tbYdjcTb1;
    }

    /**
     * Returns the DPF tb with its fws attached, or null when none matches. Unlike the XZWF lookup,
     * tbid is not checked for blank before the fw query.
     */
    public TbDpfTb queryDpfTbDetail(String tbid) {
        TbDpfTb tbDpfTb = new TbDpfTb();
        tbDpfTb.setId(tbid);
        Example<TbDpfTb> example = Example.of(tbDpfTb);
        Optional<TbDpfTb> optionalTbDpfTb = tbDpfTbDao.findOne(example);
        TbDpfTb dto = optionalTbDpfTb.orElse(null);
        if (dto != null) {
            List<TbDpfFw> byTbid = tbDpfFwDao.findByTbidAll(tbid);
            dto.setFwList(byTbid);
        }
        return dto;
    }

    /**
     * Same pattern for JLWF: fetch by example on id, then attach the full fw list, which may be
     * empty.
     */
    public TbJlwfTb queryJlwfTbDetail(String tbid) {
        TbJlwfTb tbJlwfTb = new TbJlwfTb();
        tbJlwfTb.setId(tbid);
        Example<TbJlwfTb> example = Example.of(tbJlwfTb);
        Optional<TbJlwfTb> optionalTbJlwfTb = tbJlwfTbDao.findOne(example);
        TbJlwfTb dto = optionalTbJlwfTb.orElse(null);
        if (dto != null) {
            List<TbJlwfFw> byTbid = tbJlwfFwDao.findByTbidAll(tbid);
            dto.setFwList(byTbid);
        }
        return dto;
    }
    /**
     * 指派地块
     */
    public void assignDataNew(String type, List<String> tbids, List<String> userids, String signId) throws Exception {
        // Packages the chosen YD tbs and their fws into a new SQLite file, marks them as assigned,
        // uploads the file, and notifies each user. The file is created under uploadDir and
        // removed after upload. Only type "yd" (any case) loads data. Any other type still
        // produces a file with empty tables and a notice with empty content and a count of 0.
        // Errors in either phase are printed and rethrown; a failed push is printed only.
        Connection conn = null;
        Statement statement = null;
        // A random name per call keeps concurrent assignments from writing to the same file under
        // uploadDir.
        String fileName = UUID.randomUUID().toString() + ".db";
        String filePath = uploadDir + File.separator + fileName;
        // The connection tool is bound to this path, and the database file is created there when
        // the connection opens.
        SqlliteConnTool tool = new SqlliteConnTool(filePath);
        PreparedStatement ps = null;

        // Both lists start empty, so when type is not "yd" the insert loops add nothing and the
        // file holds only the empty tables.
        List<TbYdjcTb> ydjcTbs = new ArrayList<>();
        List<TbYdjcFw> ydjcFws = new ArrayList<>();
        try {
            conn = tool.getConnection();
            statement = conn.createStatement();
            // SQLite accepts the PostgreSQL-style type names such as int2 and float8 through its
            // type-affinity rules. This table's column list must match the INSERT below and its 23
            // parameter indexes.
            String sql = "CREATE TABLE \"tb_ydjc_tb\" (\n" +
                    "\"f_id\" varchar ( 36 ) NOT NULL,\n" +
                    "\"f_tbbh\" varchar ( 36 ),\n" +
                    "\"f_shi\" varchar ( 50 ),\n" +
                    "\"f_xian\" varchar ( 50 ),\n" +
                    "\"f_jqyx\" varchar ( 50 ),\n" +
                    "\"f_dqyx\" varchar ( 50 ),\n" +
                    "\"f_lxmc\" varchar ( 50 ),\n" +
                    "\"f_type\" int2,\n" +
                    "\"f_bz\" varchar ( 255 ),\n" +
                    "\"f_shape\" text,\n" +
                    "\"f_xzqdmsys\" varchar ( 20 ),\n" +
                    "\"f_status\" int2,\n" +
                    "\"f_ismycreate\" int2,\n" +
                    "\"f_createtime\" varchar ( 255 ),\n" +
                    "\"f_userid\" varchar ( 50 ),\n" +
                    "\"f_yw\" varchar( 10 ),\n" +
                    "\"f_tbmj\" float8,\n" +
                    "\"f_lon\" float8,\n" +
                    "\"f_lat\" float8,\n" +
                    "\"f_sffz\" int2,\n" +
                    "\"f_sfdc\" int2,\n" +
                    "\"f_sjbh\" varchar( 50 ),\n" +
                    "\"f_requestid\" varchar ( 50 ),\n" +
                    "PRIMARY KEY ( \"f_id\" ));";
            statement.executeUpdate(sql);
            // The fw table has 45 columns, matched one-for-one by the fw INSERT below and by
            // parameter indexes 1 to 45 in the loop.
            sql = "CREATE TABLE \"tb_ydjc_fw\" (\n" +
                    "  \"f_id\" varchar(36) NOT NULL,\n" +
                    "  \"f_tbid\" varchar(36) ,\n" +
                    "  \"f_xzqdmsys\" varchar ( 20 ),\n" +
                    "  \"f_tbmj\" float8,\n" +
                    "  \"f_dkh\" varchar(50) ,\n" +
                    "  \"f_dkfzh\" varchar(50) ,\n" +
                    "  \"f_zyjjbntmj\" float8,\n" +
                    "  \"f_zgdmj\" float8,\n" +
                    "  \"f_wfzt\" varchar(50) ,\n" +
                    "  \"f_wfztxz\" int2 ,\n" +
                    "  \"f_jsxz\" int2 ,\n" +
                    "  \"f_wflx\" int2 ,\n" +
                    "  \"f_ccqk\" int2 ,\n" +
                    "  \"f_sfyjqtbmcl\" int2 ,\n" +
                    "  \"f_yjsj\" varchar(100) ,\n" +
                    "  \"f_cljg\" varchar(100) ,\n" +
                    "  \"f_flaclsm\" varchar(100) ,\n" +
                    "  \"f_hftdymmj\" float8,\n" +
                    "  \"f_ccjzwmj\" float8,\n" +
                    "  \"f_fgdwmj\" float8,\n" +
                    "  \"f_fgdwsj\" varchar(100) ,\n" +
                    "  \"f_fgrdjg\" varchar(100) ,\n" +
                    "  \"f_ysfzr\" varchar(100) ,\n" +
                    "  \"f_sfxcfx\" int2 ,\n" +
                    "  \"f_fxsj\" varchar(100) ,\n" +
                    "  \"f_sfxdtgtzs\" int2 ,\n" +
                    "  \"f_xdsj\" varchar(100) ,\n" +
                    "  \"f_sfbg\" int2 ,\n" +
                    "  \"f_bgsj\" varchar(100) ,\n" +
                    "  \"f_wh\" varchar(100) ,\n" +
                    "  \"f_sfbtjtz\" int2 ,\n" +
                    "  \"f_sbsj\" varchar(100) ,\n" +
                    "  \"f_xh\" varchar(50) ,\n" +
                    "  \"f_sflzdw\" int2 ,\n" +
                    "  \"f_sfzglsdw\" int2 ,\n" +
                    "  \"f_bz\" varchar(255) ,\n" +
                    "  \"f_submittime\" varchar(100), \n" +
                    "  \"f_ismain\" int2,\n" +
                    "  \"f_status\" int2,\n" +
                    "  \"f_shape\" text,\n" +
                    "  \"f_sfdc\" int2,\n" +
                    "  \"f_requestid\" varchar(50), \n" +
                    "  \"f_lon\" float8,\n" +
                    "  \"f_lat\" float8,\n" +
                    "  \"f_sign\" text,\n" +
                    "  PRIMARY KEY ( \"f_id\" ))";
            statement.executeUpdate(sql);

            if ("yd".equalsIgnoreCase(type)) {
                // tbs are fetched by their own ids, and fws by the same ids used as tbids. This
                // pulls in every fw under the chosen tbs, not a separate list of fws.
                ydjcTbs = tbYdjcTbDao.getTbsByIdIn(tbids);
                ydjcFws = tbYdjcFwDao.getFwsByTbidIn(tbids);
                // Both tbs and fws get assign status 2 before the file is written. A failure while
                // building or uploading the file is rethrown below, so this is rolled back.
                tbYdjcTbDao.updateAssignStatus(tbids, 2);
                // The fw status update needs fw ids, so they are collected from the rows just
                // loaded. If the chosen tbs have no fws, an empty id list is passed.
                tbYdjcFwDao.updateAssignStatus(ydjcFws.stream().map(TbYdjcFw::getFId).collect(java.util.stream.Collectors.toList()), 2);
                //获取xzqdm
                List<String> xzqdms = new ArrayList<>();
                // Collects the distinct 6-character county codes, for example "220381" from
                // "220381104". A non-blank code shorter than 6 characters throws
                // StringIndexOutOfBoundsException.
                for (TbYdjcTb tb : ydjcTbs) {
                    if (org.apache.commons.lang.StringUtils.isNotBlank(tb.getFXzqdmsys())) {
                        String lsDm = tb.getFXzqdmsys().substring(0, 6);
                        if (xzqdms.indexOf(lsDm) < 0) {
                            xzqdms.add(lsDm);
                        }
                    }
                }
                // The region lookup is skipped when no tb has a code. Each tb then takes the name
                // of the first region whose code equals its county code, and the break stops the
                // search there.
                if (xzqdms.size() > 0) {
                    List<Region> curRegions = regionDao.findRegionsByXzqdms2(xzqdms);
                    for (TbYdjcTb tb : ydjcTbs) {
                        for (Region curReg : curRegions) {
                            if (StringUtils.isNotBlank(tb.getFXzqdmsys())
                                    && tb.getFXzqdmsys().substring(0, 6).equals(curReg.getCode())) {
                                tb.setXzqmc(curReg.getName());
                                break;
                            }
                        }
                    }
                }
            }

            // The 23 columns here, in this order, are the positions that the ps.setXxx calls in
            // the loop bind to.
            sql = "INSERT INTO \"tb_ydjc_tb\" (\n" +
                    "\"f_id\",\n" +
                    "\"f_tbbh\",\n" +
                    "\"f_shi\",\n" +
                    "\"f_xian\",\n" +
                    "\"f_jqyx\",\n" +
                    "\"f_dqyx\",\n" +
                    "\"f_lxmc\",\n" +
                    "\"f_type\",\n" +
                    "\"f_bz\",\n" +
                    "\"f_shape\",\n" +
                    "\"f_xzqdmsys\",\n" +
                    "\"f_status\",\n" +
                    "\"f_ismycreate\",\n" +
                    "\"f_createtime\",\n" +
                    "\"f_userid\",\n" +
                    "\"f_yw\",\n" +
                    "\"f_tbmj\",\n" +
                    "\"f_lon\",\n" +
                    "\"f_lat\",\n" +
                    "\"f_sffz\",\n" +
                    "\"f_sfdc\",\n" +
                    "\"f_sjbh\",\n" +
                    "\"f_requestid\" \n" +
                    ")" +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            ps = conn.prepareStatement(sql);
            // Date columns are written as text in this pattern. A 24-hour time such as 14:05:09 is
            // kept as "14:05:09", not converted to 2 pm.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < ydjcTbs.size(); i++) {
                TbYdjcTb tb = ydjcTbs.get(i);
                // Each value gets a fixed default when it is missing: blank strings become "",
                // null integers become 0 and null doubles become 0.0. No column in the file is
                // left SQL NULL, and a value that is only whitespace is also written as "".
                ps.setString(1, StringUtils.isNotBlank(tb.getFId()) ? tb.getFId() : "");
                ps.setString(2, StringUtils.isNotBlank(tb.getFTbbh()) ? tb.getFTbbh() : "");
                ps.setString(3, (StringUtils.isNotBlank(tb.getFShi()) ? tb.getFShi() : ""));
                ps.setString(4, StringUtils.isNotBlank(tb.getFXian()) ? tb.getFXian() : "");
                ps.setString(5, (StringUtils.isNotBlank(tb.getFJqyx()) ? tb.getFJqyx() : ""));
                ps.setString(6, StringUtils.isNotBlank(tb.getFDqyx()) ? tb.getFDqyx() : "");
                ps.setString(7, StringUtils.isNotBlank(tb.getFLxmc()) ? tb.getFLxmc() : "");
                ps.setInt(8, tb.getFType() != null ? tb.getFType() : 0);
                ps.setString(9, StringUtils.isNotBlank(tb.getFBz()) ? tb.getFBz() : "");
                ps.setString(10, StringUtils.isNotBlank(tb.getFShape()) ? tb.getFShape() : "");
                ps.setString(11, StringUtils.isNotBlank(tb.getFXzqdmsys()) ? tb.getFXzqdmsys() : "");
                ps.setInt(12, tb.getFStatus() != null ? tb.getFStatus() : 0);
                ps.setInt(13, tb.getFIsmycreate() != null ? tb.getFIsmycreate() : 0);
                // A null createtime is written as "" rather than as a formatted date string.
                if (tb.getFCreatetime() != null) {
                    ps.setString(14, df.format(tb.getFCreatetime()));
                } else {
                    ps.setString(14, "");
                }
                // userid is converted with String.valueOf, so a numeric id of 42 is stored as the
                // text "42".
                if (tb.getFUserid() != null) {
                    ps.setString(15, String.valueOf(tb.getFUserid()));
                } else {
                    ps.setString(15, "");
                }
                ps.setString(16, StringUtils.isNotBlank(tb.getFYw()) ? tb.getFYw() : "");
                if (tb.getFTbmj() != null) {
                    ps.setDouble(17, tb.getFTbmj());
                } else {
                    ps.setDouble(17, 0.0);
                }
                // The file's f_lon and f_lat come from the tb's centerx and centery.
                ps.setDouble(18, tb.getFCenterx() != null ? tb.getFCenterx() : 0.0);
                ps.setDouble(19, tb.getFCentery() != null ? tb.getFCentery() : 0.0);
                ps.setInt(20, tb.getfSffz() != null ? tb.getfSffz() : 0);
                ps.setInt(21, tb.getfSfdc() != null ? tb.getfSfdc() : 0);
                ps.setString(22, StringUtils.isNotBlank(tb.getfSjbh()) ? tb.getfSjbh() : "");
                ps.setString(23, StringUtils.isNotBlank(tb.getfRequestid()) ? tb.getfRequestid() : "");
                // Every tb row is queued on the statement and sent in the single executeBatch call
                // that follows the loop, however many rows there are.
                ps.addBatch();
            }
            ps.executeBatch();
            ps.clearBatch();

            sql = "INSERT INTO \"tb_ydjc_fw\" (\n" +
                    "  \"f_id\" ,\n" +
                    "  \"f_tbid\" ,\n" +
                    "  \"f_xzqdmsys\",\n" +
                    "  \"f_tbmj\",\n" +
                    "  \"f_dkh\",\n" +
                    "  \"f_dkfzh\",\n" +
                    "  \"f_zyjjbntmj\",\n" +
                    "  \"f_zgdmj\",\n" +
                    "  \"f_wfzt\",\n" +
                    "  \"f_wfztxz\",\n" +
                    "  \"f_jsxz\",\n" +
                    "  \"f_wflx\",\n" +
                    "  \"f_ccqk\",\n" +
                    "  \"f_sfyjqtbmcl\",\n" +
                    "  \"f_yjsj\",\n" +
                    "  \"f_cljg\",\n" +
                    "  \"f_flaclsm\",\n" +
                    "  \"f_hftdymmj\",\n" +
                    "  \"f_ccjzwmj\",\n" +
                    "  \"f_fgdwmj\",\n" +
                    "  \"f_fgdwsj\",\n" +
                    "  \"f_fgrdjg\",\n" +
                    "  \"f_ysfzr\",\n" +
                    "  \"f_sfxcfx\",\n" +
                    "  \"f_fxsj\",\n" +
                    "  \"f_sfxdtgtzs\",\n" +
                    "  \"f_xdsj\",\n" +
                    "  \"f_sfbg\",\n" +
                    "  \"f_bgsj\",\n" +
                    "  \"f_wh\",\n" +
                    "  \"f_sfbtjtz\",\n" +
                    "  \"f_sbsj\",\n" +
                    "  \"f_xh\",\n" +
                    "  \"f_sflzdw\",\n" +
                    "  \"f_sfzglsdw\",\n" +
                    "  \"f_bz\",\n" +
                    "  \"f_submittime\", \n" +
                    "  \"f_ismain\",\n" +
                    "  \"f_status\",\n" +
                    "  \"f_shape\",\n" +
                    "  \"f_sfdc\",\n" +
                    "  \"f_requestid\", \n" +
                    "  \"f_lon\",\n" +
                    "  \"f_lat\",\n" +
                    "  \"f_sign\"\n" +
                    ")\n" +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            // The fw insert reuses the same connection with a new statement. Its 45 indexes follow
            // the column list, so adding a column means changing the DDL, the column list, the
            // placeholder count and the loop together.
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < ydjcFws.size(); i++) {
                TbYdjcFw fw = ydjcFws.get(i);
                ps.setString(1, StringUtils.isNotBlank(fw.getFId()) ? fw.getFId() : "");
                ps.setString(2, StringUtils.isNotBlank(fw.getFTbid()) ? fw.getFTbid() : "");
                ps.setString(3, StringUtils.isNotBlank(fw.getFXzqdmsys()) ? fw.getFXzqdmsys() : "");
                ps.setDouble(4, fw.getFTbmj() != null ? fw.getFTbmj() : 0.0);
                ps.setString(5, StringUtils.isNotBlank(fw.getFDkh()) ? fw.getFDkh() : "");
                ps.setString(6, StringUtils.isNotBlank(fw.getFDkfzh()) ? fw.getFDkfzh() : "");
                ps.setDouble(7, fw.getFZyjjbntmj() != null ? fw.getFZyjjbntmj() : 0.0);
                ps.setDouble(8, fw.getFZgdmj() != null ? fw.getFZgdmj() : 0.0);
                ps.setString(9, StringUtils.isNotBlank(fw.getFWfzt()) ? fw.getFWfzt() : "");
                ps.setInt(10, fw.getFWfztxz() != null ? fw.getFWfztxz() : 0);
                ps.setInt(11, fw.getFJsxz() != null ? fw.getFJsxz() : 0);
                ps.setInt(12, fw.getFWflx() != null ? fw.getFWflx() : 0);
                ps.setInt(13, fw.getFCcqk() != null ? fw.getFCcqk() : 0);
                ps.setInt(14, fw.getFSfyjqtbmcl() != null ? fw.getFSfyjqtbmcl() : 0);
                // The Date columns of a fw, such as yjsj, fgdwsj, fxsj, xdsj, bgsj, sbsj and
                // submittime, use the same text pattern, or "" when null.
                ps.setString(15, fw.getFYjsj() != null ? df.format(fw.getFYjsj()) : "");
                ps.setString(16, StringUtils.isNotBlank(fw.getFCljg()) ? fw.getFCljg() : "");
                ps.setString(17, StringUtils.isNotBlank(fw.getFFlaclsm()) ? fw.getFFlaclsm() : "");
                ps.setDouble(18, fw.getFHftdymmj() != null ? fw.getFHftdymmj() : 0.0);
                ps.setDouble(19, fw.getFCcjzwmj() != null ? fw.getFCcjzwmj() : 0.0);
                ps.setDouble(20, fw.getFFgdwmj() != null ? fw.getFFgdwmj() : 0.0);
                ps.setString(21, fw.getFFgdwsj() != null ? df.format(fw.getFFgdwsj()) : "");
                ps.setString(22, StringUtils.isNotBlank(fw.getFFgrdjg()) ? fw.getFFgrdjg() : "");
                ps.setString(23, StringUtils.isNotBlank(fw.getFYsfzr()) ? fw.getFYsfzr() : "");
                ps.setInt(24, fw.getFSfxcfx() != null ? fw.getFSfxcfx() : 0);
                ps.setString(25, fw.getFFxsj() != null ? df.format(fw.getFFxsj()) : "");
                ps.setInt(26, fw.getFSfxdtgtzs() != null ? fw.getFSfxdtgtzs() : 0);
                ps.setString(27, fw.getFXdsj() != null ? df.format(fw.getFXdsj()) : "");
                ps.setInt(28, fw.getFSfbg() != null ? fw.getFSfbg() : 0);
                ps.setString(29, fw.getFBgsj() != null ? df.format(fw.getFBgsj()) : "");
                ps.setString(30, StringUtils.isNotBlank(fw.getFWh()) ? fw.getFWh() : "");
                ps.setInt(31, fw.getFSfbtjtz() != null ? fw.getFSfbtjtz() : 0);
                ps.setString(32, fw.getFSbsj() != null ? df.format(fw.getFSbsj()) : "");
                ps.setString(33, StringUtils.isNotBlank(fw.getFXh()) ? fw.getFXh() : "");
                ps.setInt(34, fw.getFSflzdw() != null ? fw.getFSflzdw() : 0);
                ps.setInt(35, fw.getFSfzglsdw() != null ? fw.getFSfzglsdw() : 0);
                ps.setString(36, StringUtils.isNotBlank(fw.getFBz()) ? fw.getFBz() : "");
                ps.setString(37, fw.getFSubmittime() != null ? df.format(fw.getFSubmittime()) : "");
                // The value read by getFIsmian is written to the column named f_ismain.
                ps.setInt(38, fw.getFIsmian() != null ? fw.getFIsmian() : 0);
                ps.setInt(39, fw.getFStatus() != null ? fw.getFStatus() : 0);
                ps.setString(40, StringUtils.isNotBlank(fw.getFShape()) ? fw.getFShape() : "");
                ps.setInt(41, fw.getfSfdc() != null ? fw.getfSfdc() : 0);
                ps.setString(42, StringUtils.isNotBlank(fw.getfRequestid()) ? fw.getfRequestid() : "");
                ps.setDouble(43, fw.getFCenterx() != null ? fw.getFCenterx() : 0.0);
                ps.setDouble(44, fw.getFCentery() != null ? fw.getFCentery() : 0.0);
                ps.setString(45, StringUtils.isNotBlank(fw.getFSign()) ? fw.getFSign() : "");
                ps.addBatch();
            }
            ps.executeBatch();
            ps.clearBatch();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            // Closes the connection, statement and prepared statement whether or not the build
            // succeeded, so the file is complete and released before the upload phase reads it.
            tool.closeAll(conn, statement, null, ps);
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String sdfStr = df.format(new Date());
            // The storage key has the form taskdb/ydjc/<random uuid>/<14-digit timestamp>.db. The
            // UUID keeps two uploads in the same second from colliding.
            String key = String.format("taskdb/%s/%s/%s.db", "ydjc", UUID.randomUUID().toString(), sdfStr);
            // Returns the URL of the stored object, which becomes the notice's data so that
            // receivers can download the file.
            String dbUrl = defaultOssOperatorService.sendObject2Oss(key, new File(filePath));
            File file = new File(filePath);
            // The local file is removed only after the upload call returns. If the upload throws,
            // the catch below removes it.
            if (file.exists()) {
                file.delete();
            }
            String content = "";
            String title = "指派任务通知";
            int count = 0;
            // Only type "YD" (any case) fills in the text and the count, for example "...3..." and
            // 3 for three tbs. The count is the number of tbs, not of fws.
            if ("YD".equalsIgnoreCase(type)) {
                content = String.format("【任务图斑指派】。任务名称：月度监测；指派%s个图斑", ydjcTbs.size());
                count = ydjcTbs.size();
            }
            // Notice fields are fixed per method. Here state 1, type 2, action 2, msgtype "0",
            // empty regions and no sender are used, and bizId "9" ties the notice to this task
            // kind.
            TaskNotice taskNotice = new TaskNotice();
            taskNotice.setData(dbUrl);
            taskNotice.setContent(content);
            taskNotice.setId(UUID.randomUUID().toString());
            taskNotice.setState(1);
            taskNotice.setSendUser(null);
            taskNotice.setTitle(title);
            taskNotice.setSendTime(new Date());
            taskNotice.setType(2);
            taskNotice.setAction(2);
            taskNotice.setRegion("");
            taskNotice.setRegion1("");
            taskNotice.setMsgtype("0");
            taskNotice.setBizId("9");
            JSONObject jsonObject = new JSONObject();
            // The addition column holds JSON such as {"count":3}.
            jsonObject.put("count", count);
            taskNotice.setAddition(jsonObject.toJSONString());
            // The saved notice is kept so that its id can go into each TaskNoticeUser row below.
            taskNotice = taskNoticeService.save(taskNotice);

            List<String> alias = new ArrayList<>();
            // One TaskNoticeUser row with state 0 is written per user id, in list order. A
            // repeated id gets a second row. An empty userids list saves no user rows, but the
            // notice itself is still saved.
            for (int i = 0; i < userids.size(); i++) {
                String userid = userids.get(i);
                TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
                taskNoticeUser.setId(UUID.randomUUID().toString());
                JSONObject data = new JSONObject();
                data.put("oriType", "3");
                data.put("oriId", "");
                data.put("tbbh", "");
                // Every user row carries all chosen tb ids joined by commas, for example ["a","b"]
                // becomes "a,b". The oriType, oriId and tbbh values are the same for every user.
                data.put("task", StringUtils.join(tbids.toArray(), ','));
                taskNoticeUser.setData(data.toJSONString());
                taskNoticeUser.setState(0);
                taskNoticeUser.setCreatetime(new Date());
                taskNoticeUser.setNoticeId(taskNotice.getId());
                taskNoticeUser.setUserId(userid);
                taskNoticeService.save(taskNoticeUser);
                alias.add(userid);
            }

            // The push payload repeats the notice type and bizid, serialized as JSON such as
            // {"type":2,"bizid":"9"}.
            Map<String, Object> message = new HashMap<>();
            message.put("type", 2);
            message.put("bizid", "9");
            // One push goes to all users at once, with the user ids as aliases. Push failures are
            // printed only; the saved notice rows remain.
            try {
                MixPushServer.sendNotifyToAlias(alias, taskNotice.getTitle(), taskNotice.getContent(), JSON.toJSONString(message));
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } catch (Exception e) {
            // Any failure after the file build, including upload or save errors, deletes the local
            // file and rethrows. Rethrowing rolls back the assign status and any saved notice
            // rows, but an object already uploaded stays in storage.
            System.out.println(e.getMessage());
            new File(filePath).delete();
            throw e;
        }
    }


    /**
     * 指派地块
     */
    public void assignXzwfDataNew(String type, List<String> tbids, List<String> userids, String signId) throws Exception {
        // Does the same as assignDataNew for XZWF: it builds a SQLite file with tb_xzwf_tb and
        // tb_xzwf_fw, marks the chosen tbs assigned, uploads the file under "taskdb/xzwf/..." and
        // notifies users with bizId "10". Data is loaded only when type is "XZWF" (any case). Any
        // other type writes empty tables and a notice with empty content and a count of 0.
        Connection conn = null;
        Statement statement = null;
        String fileName = UUID.randomUUID().toString() + ".db";
        String filePath = uploadDir + File.separator + fileName;
        SqlliteConnTool tool = new SqlliteConnTool(filePath);
        PreparedStatement ps = null;

        // These lists keep the ydjc names but hold XZWF rows.
        List<TbXzwfTb> ydjcTbs = new ArrayList<>();
        List<TbXzwfFw> ydjcFws = new ArrayList<>();
        try {
            conn = tool.getConnection();
            statement = conn.createStatement();
            // The XZWF tb table has 22 columns, matched by the INSERT below. f_xzqmc is filled
            // from the county name found in the region lookup.
            String sql = "CREATE TABLE \"tb_xzwf_tb\" (\n" +
                    "\"f_id\" varchar ( 50 ) NOT NULL,\n" +
                    "\"f_tbbh\" varchar ( 50 ),\n" +
                    "\"f_shi\" varchar ( 50 ),\n" +
                    "\"f_xzqmc\" varchar ( 50 ),\n" +
                    "\"f_tbmj\" float8,\n" +
                    "\"f_gdmj\" float8,\n" +
                    "\"f_sfkj\" int2,\n" +
                    "\"f_bz\" varchar (255),\n" +
                    "\"f_shape\" text,\n" +
                    "\"f_xzqdmsys\" varchar ( 20 ),\n" +
                    "\"f_status\" int2,\n" +
                    "\"f_ismycreate\" int2,\n" +
                    "\"f_createtime\" varchar ( 100 ),\n" +
                    "\"f_lon\" float8,\n" +
                    "\"f_lat\" float8,\n" +
                    "\"f_tbyjjbntmj\" float8,\n" +
                    "\"f_ktzdlmj\" float8,\n" +
                    "\"f_sffz\" int2,\n" +
                    "\"f_sjbh\" varchar( 50 ),\n" +
                    "\"f_requestid\" varchar ( 50 ),\n" +
                    "\"f_userid\" varchar ( 50 ),\n" +
                    "\"f_yw\" varchar( 10 ),\n" +
                    "PRIMARY KEY ( \"f_id\" ));";
            statement.executeUpdate(sql);

            sql = "CREATE TABLE \"tb_xzwf_fw\" (\n" +
                    "  \"f_id\" varchar(50) NOT NULL,\n" +
                    "  \"f_tbid\" varchar(50) ,\n" +
                    "  \"f_xzqdmsys\" varchar ( 20 ),\n" +
                    "  \"f_tbmj\" float8,\n" +
                    "  \"f_tbbh\" varchar(50) ,\n" +
                    "  \"f_xsly\" int2 ,\n" +
                    "  \"f_jsxz\" int2 ,\n" +
                    "  \"f_wfzt\" varchar(255) ,\n" +
                    "  \"f_sfzdxm\" int2 ,\n" +
                    "  \"f_zdlx\" int2 ,\n" +
                    "  \"f_zmj\" float8,\n" +
                    "  \"f_gdmj\" float8,\n" +
                    "  \"f_yjjbntmj\" float8,\n" +
                    "  \"f_sdtzs\" int2 ,\n" +
                    "  \"f_sdsj\" varchar(100) ,\n" +
                    "  \"f_zzqk\" int2 ,\n" +
                    "  \"f_sfla\" int2 ,\n" +
                    "  \"f_lasj\" varchar(100) ,\n" +
                    "  \"f_lawh\" varchar(50) ,\n" +
                    "  \"f_sfxdcftzs\" int2 ,\n" +
                    "  \"f_sfysqtbm\" int2 ,\n" +
                    "  \"f_qtbmmc\" varchar(255) ,\n" +
                    "  \"f_cftzssj\" varchar(100) ,\n" +
                    "  \"f_fkje\" float8,\n" +
                    "  \"f_fklsqk\" varchar(255) ,\n" +
                    "  \"f_mswfsdje\" float8,\n" +
                    "  \"f_mswfsdqk\" varchar(255) ,\n" +
                    "  \"f_mswfjzmj\" float8,\n" +
                    "  \"f_mswfjzmjqk\" varchar(255) ,\n" +
                    "  \"f_ccwfjzmj\" float8,\n" +
                    "  \"f_ccwfjzmjqk\" varchar(255) ,\n" +
                    "  \"f_hftdymmj\" float8,\n" +
                    "  \"f_hftdymqk\" varchar(255) ,\n" +
                    "  \"f_xzcfqt\" varchar(255) ,\n" +
                    "  \"f_sfja\" int2 ,\n" +
                    "  \"f_cczgqk\" int2 ,\n" +
                    "  \"f_sfzglsdw\" int2 ,\n" +
                    "  \"f_wrryname\" varchar(50) ,\n" +
                    "  \"f_sign\" text ,\n" +
                    "  \"f_submittime\" varchar(100) ,\n" +
                    "  \"f_ismian\" int2 ,\n" +
                    "  \"f_isdel\" int2 ,\n" +
                    "  \"f_shape\" text ,\n" +
                    "  \"f_tbpd\" int2 ,\n" +
                    "  \"f_requestid\" varchar(50) ,\n" +
                    "  \"f_lon\" float8,\n" +
                    "  \"f_lat\" float8,\n" +
                    "  \"f_qtydqk\" int2 ,\n" +
                    "  \"f_bz\" varchar(255) ,\n" +
                    "  \"f_fssj\" varchar(100) ,\n" +
                    "  \"f_fxsj\" varchar(100) ,\n" +
                    "  PRIMARY KEY ( \"f_id\" ))";
            statement.executeUpdate(sql);

            if ("XZWF".equalsIgnoreCase(type)) {
                ydjcTbs = tbXzwfTbDao.getTbsByIdIn(tbids);
                ydjcFws = tbXzwfFwDao.getFwsByTbidIn(tbids);
                // Only the tbs receive assign status 2 here. The fws are copied into the file
                // without a status update.
                tbXzwfTbDao.updateAssignStatus(tbids, 2);
                //获取xzqdm
                List<String> xzqdms = new ArrayList<>();
                for (TbXzwfTb tb : ydjcTbs) {
                    if (org.apache.commons.lang.StringUtils.isNotBlank(tb.getXzqdmsys())) {
                        // The first 6 characters of a non-blank code are the county key. A shorter
                        // code throws StringIndexOutOfBoundsException, which is rethrown by the
                        // catch below.
                        String lsDm = tb.getXzqdmsys().substring(0, 6);
                        if (xzqdms.indexOf(lsDm) < 0) {
                            xzqdms.add(lsDm);
                        }
                    }
                }
                if (xzqdms.size() > 0) {
                    List<Region> curRegions = regionDao.findRegionsByXzqdms2(xzqdms);
                    for (TbXzwfTb tb : ydjcTbs) {
                        for (Region curReg : curRegions) {
                            if (StringUtils.isNotBlank(tb.getXzqdmsys())
                                    && tb.getXzqdmsys().substring(0, 6).equals(curReg.getCode())) {
                                // The county name is kept in xianName, and the insert writes it to
                                // f_xzqmc. A tb with no matching region keeps its loaded xianName,
                                // and a blank one is written as "".
                                tb.setXianName(curReg.getName());
                                break;
                            }
                        }
                    }
                }
            }

            // The 22 columns here line up with parameter indexes 1 to 22 in the loop below.
            sql = "INSERT INTO \"tb_xzwf_tb\" (\n" +
                    "\"f_id\",\n" +
                    "\"f_tbbh\",\n" +
                    "\"f_shi\",\n" +
                    "\"f_xzqmc\",\n" +
                    "\"f_tbmj\",\n" +
                    "\"f_gdmj\",\n" +
                    "\"f_sfkj\",\n" +
                    "\"f_bz\",\n" +
                    "\"f_shape\",\n" +
                    "\"f_xzqdmsys\",\n" +
                    "\"f_status\",\n" +
                    "\"f_ismycreate\",\n" +
                    "\"f_createtime\",\n" +
                    "\"f_lon\",\n" +
                    "\"f_lat\",\n" +
                    "\"f_tbyjjbntmj\",\n" +
                    "\"f_ktzdlmj\",\n" +
                    "\"f_sffz\",\n" +
                    "\"f_sjbh\",\n" +
                    "\"f_requestid\", \n" +
                    "\"f_userid\",\n" +
                    "\"f_yw\"\n" +
                    ")" +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            ps = conn.prepareStatement(sql);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < ydjcTbs.size(); i++) {
                TbXzwfTb tb = ydjcTbs.get(i);
                ps.setString(1, StringUtils.isNotBlank(tb.getId()) ? tb.getId() : "");
                ps.setString(2, StringUtils.isNotBlank(tb.getTbbh()) ? tb.getTbbh() : "");
                ps.setString(3, (StringUtils.isNotBlank(tb.getShi()) ? tb.getShi() : ""));
                ps.setString(4, StringUtils.isNotBlank(tb.getXianName()) ? tb.getXianName() : "");
                if (tb.getTbmj() != null) {
                    ps.setDouble(5, tb.getTbmj());
                } else {
                    ps.setDouble(5, 0.0);
                }
                if (tb.getGdmj() != null) {
                    ps.setDouble(6, tb.getGdmj());
                } else {
                    ps.setDouble(6, 0.0);
                }
                // sfkj, tbmj and gdmj use explicit if/else blocks but follow the same default rule
                // as the rest: 0 or 0.0 when null.
                if (tb.getSfkj() != null) {
                    ps.setInt(7, tb.getSfkj());
                } else {
                    ps.setInt(7, 0);
                }
                ps.setString(8, StringUtils.isNotBlank(tb.getBz()) ? tb.getBz() : "");
                ps.setString(9, StringUtils.isNotBlank(tb.getShape()) ? tb.getShape() : "");
                ps.setString(10, StringUtils.isNotBlank(tb.getXzqdmsys()) ? tb.getXzqdmsys() : "");
                ps.setInt(11, tb.getStatus() != null ? tb.getStatus() : 0);
                ps.setInt(12, tb.getIsmycreate() != null ? tb.getIsmycreate() : 0);
                if (tb.getCreatetime() != null) {
                    ps.setString(13, df.format(tb.getCreatetime()));
                } else {
                    ps.setString(13, "");
                }
                ps.setDouble(14, tb.getCenterx() != null ? tb.getCenterx() : 0.0);
                ps.setDouble(15, tb.getCentery() != null ? tb.getCentery() : 0.0);
                ps.setDouble(16, tb.getTbyjjbntmj() != null ? tb.getTbyjjbntmj() : 0.0);
                ps.setDouble(17, tb.getKtzdlmj() != null ? tb.getKtzdlmj() : 0.0);
                ps.setInt(18, tb.getSffz() != null ? tb.getSffz() : 0);
                ps.setString(19, StringUtils.isNotBlank(tb.getSjbh()) ? tb.getSjbh() : "");
                ps.setString(20, StringUtils.isNotBlank(tb.getRequestid()) ? tb.getRequestid() : "");
                if (tb.getUserid() != null) {
                    ps.setString(21, String.valueOf(tb.getUserid()));
                } else {
                    ps.setString(21, "");
                }
                ps.setString(22, StringUtils.isNotBlank(tb.getYw()) ? tb.getYw() : "");
                ps.addBatch();
            }
            ps.executeBatch();
            ps.clearBatch();

            // The 51 fw columns line up with indexes 1 to 51 in the loop. The DDL, this list and
            // the placeholder count must change together.
            sql = "INSERT INTO \"tb_xzwf_fw\" (\n" +
                    "  \"f_id\" ,\n" +
                    "  \"f_tbid\" ,\n" +
                    "  \"f_xzqdmsys\",\n" +
                    "  \"f_tbmj\",\n" +
                    "  \"f_tbbh\",\n" +
                    "  \"f_xsly\",\n" +
                    "  \"f_jsxz\",\n" +
                    "  \"f_wfzt\",\n" +
                    "  \"f_sfzdxm\",\n" +
                    "  \"f_zdlx\",\n" +
                    "  \"f_zmj\",\n" +
                    "  \"f_gdmj\",\n" +
                    "  \"f_yjjbntmj\",\n" +
                    "  \"f_sdtzs\",\n" +
                    "  \"f_sdsj\",\n" +
                    "  \"f_zzqk\",\n" +
                    "  \"f_sfla\",\n" +
                    "  \"f_lasj\",\n" +
                    "  \"f_lawh\",\n" +
                    "  \"f_sfxdcftzs\",\n" +
                    "  \"f_sfysqtbm\",\n" +
                    "  \"f_qtbmmc\",\n" +
                    "  \"f_cftzssj\",\n" +
                    "  \"f_fkje\",\n" +
                    "  \"f_fklsqk\",\n" +
                    "  \"f_mswfsdje\",\n" +
                    "  \"f_mswfsdqk\",\n" +
                    "  \"f_mswfjzmj\",\n" +
                    "  \"f_mswfjzmjqk\",\n" +
                    "  \"f_ccwfjzmj\",\n" +
                    "  \"f_ccwfjzmjqk\",\n" +
                    "  \"f_hftdymmj\",\n" +
                    "  \"f_hftdymqk\",\n" +
                    "  \"f_xzcfqt\",\n" +
                    "  \"f_sfja\",\n" +
                    "  \"f_cczgqk\",\n" +
                    "  \"f_sfzglsdw\",\n" +
                    "  \"f_wrryname\",\n" +
                    "  \"f_sign\",\n" +
                    "  \"f_submittime\",\n" +
                    "  \"f_ismian\",\n" +
                    "  \"f_isdel\",\n" +
                    "  \"f_shape\",\n" +
                    "  \"f_tbpd\",\n" +
                    "  \"f_requestid\",\n" +
                    "  \"f_lon\",\n" +
                    "  \"f_lat\",\n" +
                    "  \"f_qtydqk\",\n" +
                    "  \"f_bz\",\n" +
                    "  \"f_fssj\",\n" +
                    "  \"f_fxsj\"\n" +
                    ")\n" +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < ydjcFws.size(); i++) {
                TbXzwfFw fw = ydjcFws.get(i);
                ps.setString(1, StringUtils.isNotBlank(fw.getId()) ? fw.getId() : "");
                ps.setString(2, StringUtils.isNotBlank(fw.getTbid()) ? fw.getTbid() : "");
                ps.setString(3, StringUtils.isNotBlank(fw.getXzqdmsys()) ? fw.getXzqdmsys() : "");
                ps.setDouble(4, fw.getTbmj() != null ? fw.getTbmj() : 0.0);
                // The fw's f_tbbh column is filled from getWftbbh, not from the parent tb's
                // number.
                ps.setString(5, StringUtils.isNotBlank(fw.getWftbbh()) ? fw.getWftbbh() : "");
                ps.setInt(6, fw.getXsly() != null ? fw.getXsly() : 0);
                ps.setInt(7, fw.getJsxz() != null ? fw.getJsxz() : 0);
                ps.setString(8, StringUtils.isNotBlank(fw.getWfzt()) ? fw.getWfzt() : "");
                ps.setInt(9, fw.getSfzdxm() != null ? fw.getSfzdxm() : 0);
                ps.setInt(10, fw.getZdlx() != null ? fw.getZdlx() : 0);
                ps.setDouble(11, fw.getZmj() != null ? fw.getZmj() : 0.0);
                ps.setDouble(12, fw.getGdmj() != null ? fw.getGdmj() : 0.0);
                ps.setDouble(13, fw.getYjjbntmj() != null ? fw.getYjjbntmj() : 0.0);
                ps.setInt(14, fw.getSdtzs() != null ? fw.getSdtzs() : 0);
                // sdsj, lasj, cftzssj, submittime, fssj and fxsj are Dates formatted with the same
                // pattern as the tb's createtime, or "" when null.
                ps.setString(15, fw.getSdsj() != null ? df.format(fw.getSdsj()) : "");
                ps.setInt(16, fw.getZzqk() != null ? fw.getZzqk() : 0);
                ps.setInt(17, fw.getSfla() != null ? fw.getSfla() : 0);
                ps.setString(18, fw.getLasj() != null ? df.format(fw.getLasj()) : "");
                ps.setString(19, StringUtils.isNotBlank(fw.getLawh()) ? fw.getLawh() : "");
                ps.setInt(20, fw.getSfxdcftzs() != null ? fw.getSfxdcftzs() : 0);
                ps.setInt(21, fw.getSfysqtbm() != null ? fw.getSfysqtbm() : 0);
                ps.setString(22, StringUtils.isNotBlank(fw.getQtbmmc()) ? fw.getQtbmmc() : "");
                ps.setString(23, fw.getCftzssj() != null ? df.format(fw.getCftzssj()) : "");
                ps.setDouble(24, fw.getFkje() != null ? fw.getFkje() : 0.0);
                ps.setString(25, StringUtils.isNotBlank(fw.getFklsqk()) ? fw.getFklsqk() : "");
                ps.setDouble(26, fw.getMswfsdje() != null ? fw.getMswfsdje() : 0.0);
                ps.setString(27, StringUtils.isNotBlank(fw.getMswfsdqk()) ? fw.getMswfsdqk() : "");
                ps.setDouble(28, fw.getMswfjzmj() != null ? fw.getMswfjzmj() : 0.0);
                ps.setString(29, StringUtils.isNotBlank(fw.getMswfjzmjqk()) ? fw.getMswfjzmjqk() : "");
                ps.setDouble(30, fw.getCcwfjzmj() != null ? fw.getCcwfjzmj() : 0.0);
                ps.setString(31, StringUtils.isNotBlank(fw.getCcwfjzmjqk()) ? fw.getCcwfjzmjqk() : "");
                ps.setDouble(32, fw.getHftdymmj() != null ? fw.getHftdymmj() : 0.0);
                ps.setString(33, StringUtils.isNotBlank(fw.getHftdymqk()) ? fw.getHftdymqk() : "");
                ps.setString(34, StringUtils.isNotBlank(fw.getXzcfqt()) ? fw.getXzcfqt() : "");
                ps.setInt(35, fw.getSfja() != null ? fw.getSfja() : 0);
                ps.setInt(36, fw.getCczgqk() != null ? fw.getCczgqk() : 0);
                ps.setInt(37, fw.getSfzglsdw() != null ? fw.getSfzglsdw() : 0);
                ps.setString(38, StringUtils.isNotBlank(fw.getWrryname()) ? fw.getWrryname() : "");
                ps.setString(39, StringUtils.isNotBlank(fw.getSign()) ? fw.getSign() : "");
                ps.setString(40, fw.getSubmittime() != null ? df.format(fw.getSubmittime()) : "");
                // As in the YD file, this table names the column f_ismian and fills it from
                // getIsmian.
                ps.setInt(41, fw.getIsmian() != null ? fw.getIsmian() : 0);
                ps.setInt(42, fw.getIsdel() != null ? fw.getIsdel() : 0);
                ps.setString(43, StringUtils.isNotBlank(fw.getShape()) ? fw.getShape() : "");
                ps.setInt(44, fw.getTbpd() != null ? fw.getTbpd() : 0);
                ps.setString(45, StringUtils.isNotBlank(fw.getRequestid()) ? fw.getRequestid() : "");
                ps.setDouble(46, fw.getCenterx() != null ? fw.getCenterx() : 0.0);
                ps.setDouble(47, fw.getCentery() != null ? fw.getCentery() : 0.0);
                ps.setInt(48, fw.getQtydqk() != null ? fw.getQtydqk() : 0);
                ps.setString(49, StringUtils.isNotBlank(fw.getBz()) ? fw.getBz() : "");
                ps.setString(50, fw.getFssj() != null ? df.format(fw.getFssj()) : "");
                ps.setString(51, fw.getFxsj() != null ? df.format(fw.getFxsj()) : "");
                ps.addBatch();
            }
            ps.executeBatch();
            ps.clearBatch();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            // The file is closed before it is uploaded, so the upload reads a complete database.
            tool.closeAll(conn, statement, null, ps);
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String sdfStr = df.format(new Date());
            // XZWF files use the key prefix "taskdb/xzwf/", followed by a random UUID and a
            // 14-digit timestamp.
            String key = String.format("taskdb/%s/%s/%s.db", "xzwf", UUID.randomUUID().toString(), sdfStr);
            String dbUrl = defaultOssOperatorService.sendObject2Oss(key, new File(filePath));
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            String content = "";
            String title = "指派任务通知";
            int count = 0;
            // Only type "XZWF" (any case) sets the notice text and the count to the number of tbs
            // loaded.
            if ("XZWF".equalsIgnoreCase(type)) {
                content = String.format("【任务图斑指派】。任务名称：遏止新增违法；指派%s个图斑", ydjcTbs.size());
                count = ydjcTbs.size();
            }
            TaskNotice taskNotice = new TaskNotice();
            taskNotice.setData(dbUrl);
            taskNotice.setContent(content);
            taskNotice.setId(UUID.randomUUID().toString());
            taskNotice.setState(1);
            taskNotice.setSendUser(null);
            taskNotice.setTitle(title);
            taskNotice.setSendTime(new Date());
            taskNotice.setType(2);
            taskNotice.setAction(2);
            taskNotice.setRegion("");
            taskNotice.setRegion1("");
            taskNotice.setMsgtype("0");
            // bizId "10" marks XZWF notices and matches the bizid sent in the push message below.
            taskNotice.setBizId("10");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("count", count);
            taskNotice.setAddition(jsonObject.toJSONString());
            taskNotice = taskNoticeService.save(taskNotice);

            List<String> alias = new ArrayList<>();
            for (int i = 0; i < userids.size(); i++) {
                String userid = userids.get(i);
                TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
                taskNoticeUser.setId(UUID.randomUUID().toString());
                JSONObject data = new JSONObject();
                data.put("oriType", "3");
                data.put("oriId", "");
                data.put("tbbh", "");
                // As in the YD method, every user row lists all assigned tb ids, joined by commas.
                data.put("task", StringUtils.join(tbids.toArray(), ','));
                taskNoticeUser.setData(data.toJSONString());
                taskNoticeUser.setState(0);
                taskNoticeUser.setCreatetime(new Date());
                taskNoticeUser.setNoticeId(taskNotice.getId());
                taskNoticeUser.setUserId(userid);
                taskNoticeService.save(taskNoticeUser);
                alias.add(userid);
            }

            Map<String, Object> message = new HashMap<>();
            message.put("type", 2);
            message.put("bizid", "10");
            // A single push call goes to all users. A failure here is printed and swallowed, so
            // the saved notice and user rows are kept and no rollback happens.
            try {
                MixPushServer.sendNotifyToAlias(alias, taskNotice.getTitle(), taskNotice.getContent(), JSON.toJSONString(message));
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } catch (Exception e) {
            // Deletes the local file when the upload or notice phase fails, then rethrows so that
            // the XZWF assign status update is rolled back.
            System.out.println(e.getMessage());
            new File(filePath).delete();
            throw e;
        }
    }

    /**
     * 指派地块
     */
    public void assignDpfDataNew(String type, List<String> tbids, List<String> userids, String signId) throws Exception {
        // Does the same as assignDataNew for DPF: it builds tb_dpf_tb and tb_dpf_fw in a new
        // SQLite file, marks the chosen tbs assigned, uploads under "taskdb/dpf/..." and notifies
        // users with bizId "11". Only type "DPF" (any case) loads rows. Any other type gives empty
        // tables and a notice with empty content and a count of 0.
        Connection conn = null;
        Statement statement = null;
        String fileName = UUID.randomUUID().toString() + ".db";
        String filePath = uploadDir + File.separator + fileName;
        SqlliteConnTool tool = new SqlliteConnTool(filePath);
        PreparedStatement ps = null;

        List<TbDpfTb> ydjcTbs = new ArrayList<>();
        List<TbDpfFw> ydjcFws = new ArrayList<>();
        try {
            conn = tool.getConnection();
            statement = conn.createStatement();
            // The DPF tb table has 29 columns, matched by the INSERT below. f_xzqmc is filled from
            // the county name found in the region lookup.
            String sql = "CREATE TABLE \"tb_dpf_tb\" (\n" +
                    "\"f_id\" varchar ( 50 ) NOT NULL,\n" +
                    "\"f_tbbh\" varchar ( 50 ),\n" +
                    "\"f_tbmj\" float8,\n" +
                    "\"f_xzqdmsys\" varchar ( 20 ),\n" +
                    "\"f_xzqmc\" varchar ( 20 ),\n" +
                    "\"f_status\" int2,\n" +
                    "\"f_shape\" text,\n" +
                    "\"f_bz\" varchar (255),\n" +
                    "\"f_ismycreate\" int2,\n" +
                    "\"f_createtime\" varchar ( 100 ),\n" +
                    "\"f_userid\" varchar ( 50 ),\n" +
                    "\"f_yw\" varchar( 10 ),\n" +
                    "\"f_lon\" float8,\n" +
                    "\"f_lat\" float8,\n" +
                    "\"f_sjbh\" varchar( 50 ),\n" +
                    "\"f_requestid\" varchar ( 50 ),\n" +
                    "\"f_sffz\" int2,\n" +
                    "\"f_xmztmc\" varchar ( 100 ),\n" +
                    "\"f_jsdd\" varchar ( 255 ),\n" +
                    "\"f_wgjszmj\" float8,\n" +
                    "\"f_wgzdzmj\" float8,\n" +
                    "\"f_wgwtzgs\" int2,\n" +
                    "\"f_xmfzr\" varchar ( 100 ),\n" +
                    "\"f_lxfs\" varchar ( 50 ),\n" +
                    "\"f_cfrs\" int2,\n" +
                    "\"f_laccs\" int2,\n" +
                    "\"f_jwlaccs\" int2,\n" +
                    "\"f_sars\" int2,\n" +
                    "\"f_tbpd\" int2,\n" +
                    "PRIMARY KEY ( \"f_id\" ));";
            statement.executeUpdate(sql);

            // The DPF fw table has 26 columns, matched by the fw INSERT and by indexes 1 to 26 in
            // its loop.
            sql = "CREATE TABLE \"tb_dpf_fw\" (\n" +
                    "  \"f_id\" varchar(50) NOT NULL,\n" +
                    "  \"f_tbid\" varchar(50) ,\n" +
                    "  \"f_xzqdmsys\" varchar ( 20 ),\n" +
                    "  \"f_tbmj\" float8,\n" +
                    "  \"f_fbbh\" varchar(50) ,\n" +
                    "  \"f_ismain\" int2 ,\n" +
                    "  \"f_shape\" text ,\n" +
                    "  \"f_bz\" varchar(255) ,\n" +
                    "  \"f_wtlx\" int2 ,\n" +
                    "  \"f_wgwtfl\" int2 ,\n" +
                    "  \"f_wgjsmj\" float8,\n" +
                    "  \"f_wgzdmj\" float8,\n" +
                    "  \"f_cslx\" int2 ,\n" +
                    "  \"f_sfny\" int2 ,\n" +
                    "  \"f_ptgbyt\" int2 ,\n" +
                    "  \"f_ptcbmj\" float8,\n" +
                    "  \"f_wczg\" int2 ,\n" +
                    "  \"f_wcfl\" int2 ,\n" +
                    "  \"f_ysyysx\" int2 ,\n" +
                    "  \"f_hfscmj\" float8,\n" +
                    "  \"f_requestid\" varchar(50) ,\n" +
                    "  \"f_lon\" float8,\n" +
                    "  \"f_lat\" float8,\n" +
                    "  \"f_wrryname\" varchar(255) ,\n" +
                    "  \"f_sign\" text ,\n" +
                    "  \"f_submittime\" varchar(100) ,\n" +
                    "  PRIMARY KEY ( \"f_id\" ))";
            statement.executeUpdate(sql);

            if ("DPF".equalsIgnoreCase(type)) {
                ydjcTbs = tbDpfTbDao.getTbsByIdIn(tbids);
                ydjcFws = tbDpfFwDao.getFwsByTbidIn(tbids);
                // As with XZWF, only the tbs get assign status 2. The fws are exported without a
                // status change.
                tbDpfTbDao.updateAssignStatus(tbids, 2);
                //获取xzqdm
                List<String> xzqdms = new ArrayList<>();
                for (TbDpfTb tb : ydjcTbs) {
                    if (org.apache.commons.lang.StringUtils.isNotBlank(tb.getXzqdmsys())) {
                        String lsDm = tb.getXzqdmsys().substring(0, 6);
                        if (xzqdms.indexOf(lsDm) < 0) {
                            xzqdms.add(lsDm);
                        }
                    }
                }
                if (xzqdms.size() > 0) {
                    List<Region> curRegions = regionDao.findRegionsByXzqdms2(xzqdms);
                    for (TbDpfTb tb : ydjcTbs) {
                        for (Region curReg : curRegions) {
                            if (StringUtils.isNotBlank(tb.getXzqdmsys())
                                    && tb.getXzqdmsys().substring(0, 6).equals(curReg.getCode())) {
                                // The first region whose code equals the tb's 6-character county
                                // code supplies xzqmc, and the break stops the search at that
                                // match.
                                tb.setXzqmc(curReg.getName());
                                break;
                            }
                        }
                    }
                }
            }

            // The 29 columns here line up with indexes 1 to 29 in the loop. f_tbmj sits third,
            // before f_xzqdmsys, which differs from the YD layout.
            sql = "INSERT INTO \"tb_dpf_tb\" (\n" +
                    "\"f_id\",\n" +
                    "\"f_tbbh\",\n" +
                    "\"f_tbmj\",\n" +
                    "\"f_xzqdmsys\",\n" +
                    "\"f_xzqmc\",\n" +
                    "\"f_status\",\n" +
                    "\"f_shape\",\n" +
                    "\"f_bz\",\n" +
                    "\"f_ismycreate\",\n" +
                    "\"f_createtime\",\n" +
                    "\"f_userid\",\n" +
                    "\"f_yw\",\n" +
                    "\"f_lon\",\n" +
                    "\"f_lat\",\n" +
                    "\"f_sjbh\",\n" +
                    "\"f_requestid\",\n" +
                    "\"f_sffz\",\n" +
                    "\"f_xmztmc\",\n" +
                    "\"f_jsdd\",\n" +
                    "\"f_wgjszmj\",\n" +
                    "\"f_wgzdzmj\",\n" +
                    "\"f_wgwtzgs\", \n" +
                    "\"f_xmfzr\",\n" +
                    "\"f_lxfs\",\n" +
                    "\"f_cfrs\",\n" +
                    "\"f_laccs\", \n" +
                    "\"f_jwlaccs\", \n" +
                    "\"f_sars\", \n" +
                    "\"f_tbpd\"\n" +
                    ")" +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            ps = conn.prepareStatement(sql);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < ydjcTbs.size(); i++) {
                TbDpfTb tb = ydjcTbs.get(i);
                ps.setString(1, StringUtils.isNotBlank(tb.getId()) ? tb.getId() : "");
                ps.setString(2, StringUtils.isNotBlank(tb.getTbbh()) ? tb.getTbbh() : "");
                if (tb.getTbmj() != null) {
                    ps.setDouble(3, tb.getTbmj());
                } else {
                    ps.setDouble(3, 0.0);
                }
                ps.setString(4, StringUtils.isNotBlank(tb.getXzqdmsys()) ? tb.getXzqdmsys() : "");
                // A tb whose region lookup found nothing keeps its loaded xzqmc, and a blank value
                // is written as "".
                ps.setString(5, StringUtils.isNotBlank(tb.getXzqmc()) ? tb.getXzqmc() : "");
                ps.setInt(6, tb.getStatus() != null ? tb.getStatus() : 0);
                ps.setString(7, StringUtils.isNotBlank(tb.getShape()) ? tb.getShape() : "");
                ps.setString(8, StringUtils.isNotBlank(tb.getBz()) ? tb.getBz() : "");
                ps.setInt(9, tb.getIsmycreate() != null ? tb.getIsmycreate() : 0);
                if (tb.getCreatetime() != null) {
                    ps.setString(10, df.format(tb.getCreatetime()));
                } else {
                    ps.setString(10, "");
                }
                if (tb.getUserid() != null) {
                    ps.setString(11, String.valueOf(tb.getUserid()));
                } else {
                    ps.setString(11, "");
                }
                ps.setString(12, StringUtils.isNotBlank(tb.getYw()) ? tb.getYw() : "");
                // The center coordinates go into f_lon and f_lat, with 0.0 when either is null.
                if (tb.getCenterx() != null) {
                    ps.setDouble(13, tb.getCenterx());
                } else {
                    ps.setDouble(13, 0.0);
                }
                if (tb.getCentery() != null) {
                    ps.setDouble(14, tb.getCentery());
                } else {
                    ps.setDouble(14, 0.0);
                }
                ps.setString(15, StringUtils.isNotBlank(tb.getSjbh()) ? tb.getSjbh() : "");
                ps.setString(16, StringUtils.isNotBlank(tb.getRequestid()) ? tb.getRequestid() : "");
                ps.setInt(17, tb.getSffz() != null ? tb.getSffz() : 0);
                ps.setString(18, StringUtils.isNotBlank(tb.getXmztmc()) ? tb.getXmztmc() : "");
                ps.setString(19, StringUtils.isNotBlank(tb.getJsdd()) ? tb.getJsdd() : "");
                if (tb.getWgjszmj() != null) {
                    ps.setDouble(20, tb.getWgjszmj());
                } else {
                    ps.setDouble(20, 0.0);
                }
                if (tb.getWgzdzmj() != null) {
                    ps.setDouble(21, tb.getWgzdzmj());
                } else {
                    ps.setDouble(21, 0.0);
                }
                ps.setInt(22, tb.getWgwtzgs() != null ? tb.getWgwtzgs() : 0);
                ps.setString(23, StringUtils.isNotBlank(tb.getXmfzr()) ? tb.getXmfzr() : "");
                ps.setString(24, StringUtils.isNotBlank(tb.getLxfs()) ? tb.getLxfs() : "");
                ps.setInt(25, tb.getCfrs() != null ? tb.getCfrs() : 0);
                ps.setInt(26, tb.getLaccs() != null ? tb.getLaccs() : 0);
                ps.setInt(27, tb.getJwlaccs() != null ? tb.getJwlaccs() : 0);
                ps.setInt(28, tb.getSars() != null ? tb.getSars() : 0);
                ps.setInt(29, tb.getTbpd() != null ? tb.getTbpd() : 0);
                ps.addBatch();
            }
            ps.executeBatch();
            ps.clearBatch();

            // The 26 fw columns are bound positionally. f_submittime, the last one, is the only
            // Date-formatted column in this table.
            sql = "INSERT INTO \"tb_dpf_fw\" (\n" +
                    "  \"f_id\" ,\n" +
                    "  \"f_tbid\" ,\n" +
                    "  \"f_xzqdmsys\",\n" +
                    "  \"f_tbmj\",\n" +
                    "  \"f_fbbh\",\n" +
                    "  \"f_ismain\",\n" +
                    "  \"f_shape\",\n" +
                    "  \"f_bz\",\n" +
                    "  \"f_wtlx\",\n" +
                    "  \"f_wgwtfl\",\n" +
                    "  \"f_wgjsmj\",\n" +
                    "  \"f_wgzdmj\",\n" +
                    "  \"f_cslx\",\n" +
                    "  \"f_sfny\",\n" +
                    "  \"f_ptgbyt\",\n" +
                    "  \"f_ptcbmj\",\n" +
                    "  \"f_wczg\",\n" +
                    "  \"f_wcfl\",\n" +
                    "  \"f_ysyysx\",\n" +
                    "  \"f_hfscmj\",\n" +
                    "  \"f_requestid\",\n" +
                    "  \"f_lon\",\n" +
                    "  \"f_lat\",\n" +
                    "  \"f_wrryname\",\n" +
                    "  \"f_sign\",\n" +
                    "  \"f_submittime\"\n" +
                    ")\n" +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < ydjcFws.size(); i++) {
                TbDpfFw fw = ydjcFws.get(i);
                ps.setString(1, StringUtils.isNotBlank(fw.getId()) ? fw.getId() : "");
                ps.setString(2, StringUtils.isNotBlank(fw.getTbid()) ? fw.getTbid() : "");
                ps.setString(3, StringUtils.isNotBlank(fw.getXzqdmsys()) ? fw.getXzqdmsys() : "");
                ps.setDouble(4, fw.getTbmj() != null ? fw.getTbmj() : 0.0);
                ps.setString(5, StringUtils.isNotBlank(fw.getFbbh()) ? fw.getFbbh() : "");
                ps.setInt(6, fw.getIsmain() != null ? fw.getIsmain() : 0);
                ps.setString(7, StringUtils.isNotBlank(fw.getShape()) ? fw.getShape() : "");
                ps.setString(8, StringUtils.isNotBlank(fw.getBz()) ? fw.getBz() : "");
                ps.setInt(9, fw.getWtlx() != null ? fw.getWtlx() : 0);
                ps.setInt(10, fw.getWgwtfl() != null ? fw.getWgwtfl() : 0);
                ps.setDouble(11, fw.getWgjsmj() != null ? fw.getWgjsmj() : 0.0);
                ps.setDouble(12, fw.getWgzdmj() != null ? fw.getWgzdmj() : 0.0);
                ps.setInt(13, fw.getCslx() != null ? fw.getCslx() : 0);
                ps.setInt(14, fw.getSfny() != null ? fw.getSfny() : 0);
                ps.setInt(15, fw.getPtgbyt() != null ? fw.getPtgbyt() : 0);
                ps.setDouble(16, fw.getPtcbmj() != null ? fw.getPtcbmj() : 0.0);
                ps.setInt(17, fw.getWczg() != null ? fw.getWczg() : 0);
                ps.setInt(18, fw.getWcfl() != null ? fw.getWcfl() : 0);
                ps.setInt(19, fw.getYsyysx() != null ? fw.getYsyysx() : 0);
                ps.setDouble(20, fw.getHfscmj() != null ? fw.getHfscmj() : 0.0);
                ps.setString(21, StringUtils.isNotBlank(fw.getRequestid()) ? fw.getRequestid() : "");
                ps.setDouble(22, fw.getCenterx() != null ? fw.getCenterx() : 0.0);
                ps.setDouble(23, fw.getCentery() != null ? fw.getCentery() : 0.0);
                ps.setString(24, StringUtils.isNotBlank(fw.getWrryname()) ? fw.getWrryname() : "");
                ps.setString(25, StringUtils.isNotBlank(fw.getSign()) ? fw.getSign() : "");
                // submittime uses the tb loop's "yyyy-MM-dd HH:mm:ss" format, declared earlier in
                // the same try block.
                ps.setString(26, fw.getSubmittime() != null ? df.format(fw.getSubmittime()) : "");
                ps.addBatch();
            }
            ps.executeBatch();
            ps.clearBatch();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            // Closing here releases the SQLite file before the upload phase opens it by path.
            tool.closeAll(conn, statement, null, ps);
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String sdfStr = df.format(new Date());
            // DPF files use the key prefix "taskdb/dpf/", followed by a random UUID and a 14-digit
            // timestamp.
            String key = String.format("taskdb/%s/%s/%s.db", "dpf", UUID.randomUUID().toString(), sdfStr);
            String dbUrl = defaultOssOperatorService.sendObject2Oss(key, new File(filePath));
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            String content = "";
            String title = "指派任务通知";
            int count = 0;
            // Only type "DPF" (any case) fills in the notice text and the tb count. Otherwise the
            // content stays "" and the count stays 0.
            if ("DPF".equalsIgnoreCase(type)) {
                content = String.format("【任务图斑指派】。任务名称：大棚房；指派%s个图斑", ydjcTbs.size());
                count = ydjcTbs.size();
            }
            TaskNotice taskNotice = new TaskNotice();
            taskNotice.setData(dbUrl);
            taskNotice.setContent(content);
            taskNotice.setId(UUID.randomUUID().toString());
            taskNotice.setState(1);
            taskNotice.setSendUser(null);
            taskNotice.setTitle(title);
            taskNotice.setSendTime(new Date());
            taskNotice.setType(2);
            taskNotice.setAction(2);
            taskNotice.setRegion("");
            taskNotice.setRegion1("");
            taskNotice.setMsgtype("0");
            // bizId "11" marks DPF notices and is repeated as bizid in the push message below.
            taskNotice.setBizId("11");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("count", count);
            taskNotice.setAddition(jsonObject.toJSONString());
            taskNotice = taskNoticeService.save(taskNotice);

            List<String> alias = new ArrayList<>();
            for (int i = 0; i < userids.size(); i++) {
                String userid = userids.get(i);
                TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
                taskNoticeUser.setId(UUID.randomUUID().toString());
                JSONObject data = new JSONObject();
                data.put("oriType", "3");
                data.put("oriId", "");
                data.put("tbbh", "");
                data.put("task", StringUtils.join(tbids.toArray(), ','));
                taskNoticeUser.setData(data.toJSONString());
                taskNoticeUser.setState(0);
                taskNoticeUser.setCreatetime(new Date());
                taskNoticeUser.setNoticeId(taskNotice.getId());
                taskNoticeUser.setUserId(userid);
                taskNoticeService.save(taskNoticeUser);
                alias.add(userid);
            }

            Map<String, Object> message = new HashMap<>();
            message.put("type", 2);
            // Push failures are printed and ignored. The notice and user rows saved above remain.
            message.put("bizid", "11");
            try {
                MixPushServer.sendNotifyToAlias(alias, taskNotice.getTitle(), taskNotice.getContent(), JSON.toJSONString(message));
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } catch (Exception e) {
            // Deletes the local file and rethrows, so the DPF assign status update made in the
            // build phase is rolled back with the transaction.
            System.out.println(e.getMessage());
            new File(filePath).delete();
            throw e;
        }
    }
}

/*
 * Builds identifier strings from a region code in two ways: by calling a database function, or by
 * keeping a counter per region code and type in tb_region_village_num and appending it to the
 * code. The counter path reads the row, then updates it or inserts a new one, all through the
 * injected JdbcTemplate. A separate method picks the one-letter level code passed to the counter
 * path from the first area linked to a user.
 */
package com.garralin.landteam.customtask.service.util;

import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.repository.lzgdjf.LandUser2AreaRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 图斑编号生成工具<br/>
 * 
 * 调用:
 *  private TbbhUtil tbbhUtil;
 *  String tbbh=tbbhUtil.generateTbbh("1401","tb","S");
 */
@Component
public class TbbhUtil {
    
    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private LandUser2AreaRepository landUser2AreaRepository;
    
    //图斑生成编号新方法(取行政区代码前9位)
    public String generateTbbhNew(String xzqdmsys, String type, String jslx) {
        // Blank codes and codes shorter than nine characters return "", so the cut below always
        // takes exactly the first nine characters, e.g. "140105001002" becomes "140105001".
        if(StringUtils.isBlank(xzqdmsys) || xzqdmsys.length()<9) {
            return "";
        }
        String xzqdm = xzqdmsys.length()>9?xzqdmsys.substring(0,9):xzqdmsys;
        // A blank jslx defaults to "0". Any other value must parse as an integer, or
        // Integer.parseInt throws before the query runs.
        if(StringUtils.isBlank(jslx)) {
            jslx ="0";
        }
        if(StringUtils.isBlank(type)) {
           return "";
        }
        // The match is case-sensitive, so "TB" and "xTBx" give 0 but "tb" gives 1, unlike
        // generateTbbh, which ignores case.
        if(type.contains("TB")) {
            type="0";
        }else {
            type="1";
        }
        String sql = "select util_generateautocode_lzgd2(?," + Integer.parseInt(jslx) + "," + type + ")";
        String tbbh =jdbcTemplate.queryForObject(sql, String.class, xzqdm);
        return tbbh;
    }
    
    
    /**
     * 图斑编号算法
     * 说明：
     * 1. 图斑编号由行政区划代码 + 类型(大写) + 用户级别编码 + 自增值组成
     * 2. 用户级别编码：国家：G 省：S 地级：D 县级：X
     * 3. 自增值不大于9999时，生成编号自动补足四位
     * 4. 表：tb_region_village_num
     *       记录每个区域下自增值
     *
     * @param xzqdmsys 行政区划代码
     * @param type     图斑还是支线
     * @param userLevelCode 用户级别编码
     * @return 图斑编号
     */
    public synchronized String generateTbbh(String xzqdmsys, String type, String userLevelCode) {
        // synchronized stops two callers on this instance from reading the same f_num before
        // either writes it back.
        String result="";
        if(StringUtils.isNotBlank(xzqdmsys)&& StringUtils.isNotBlank(userLevelCode) && StringUtils.isNotBlank(type)) {
            int typeInt = type.equalsIgnoreCase("TB")?0:1;

            String sql = "select f_num from tb_region_village_num where f_xzqdm=? and f_type="+typeInt;
            Map<String, Object> lsresult = new HashMap<String, Object>();

            int numInt=0;
            try {
                // queryForMap throws when no row matches, and also when several do, so the outer
                // catch covers the first use of a region and type by inserting a row.
                lsresult = jdbcTemplate.queryForMap(sql, xzqdmsys);
                if (lsresult != null) {
                    try {
                        // If f_num is null or not numeric, the inner catch leaves numInt at 0, the
                        // row is not updated and the number ends in "0000".
                        numInt = Integer.parseInt(lsresult.get("f_num").toString()) + 1;
                        sql = "update tb_region_village_num set f_num=" + numInt + " where f_xzqdm=? and f_type="+typeInt;
                        jdbcTemplate.update(sql, xzqdmsys);
                    } catch (Exception e) {
                        //判定出错，说明结果为空
                    }
                }
            }catch (Exception lsE){
                // numInt goes from 0 to 1, so a new region and type starts counting at 1.
                numInt++;
                sql = "select max(f_id) as num from tb_region_village_num";
                Map<String, Object> maxObj = jdbcTemplate.queryForMap(sql);

                Object maxNum = maxObj.get("num");
                // max(f_id) is null on an empty table, so the first id is 1.
                int maxId = maxNum == null ? 0 : Integer.valueOf(maxNum.toString());
                maxId++;

                sql = "insert into tb_region_village_num (f_id,f_xzqdm,f_num,f_type) values (" + maxId + ",?,"+numInt+","+typeInt+")";
                jdbcTemplate.update(sql, xzqdmsys);
            }

            String num="";
            // For example, 7 becomes "0007", while 12345 stays "12345".
            if(numInt<=9999) {
                num=String.format("%04d", numInt);
            }else {
                num=String.valueOf(numInt);
            }

            // For example, ("1401","tb","S") with a stored f_num of 6 gives "1401TBS0007".
            result = xzqdmsys + type.toUpperCase() + userLevelCode + num;
        }
        return result;
    }
    
    
    // G国家或S省级/自治区、直辖市/D地市级/X县级
    public String getUserLevelCode(Long userId) {
        String result = "";
        // Only the first returned code decides the level. With no codes the result is "S".
        List<String> regionCodes=landUser2AreaRepository.queryAreas(userId);
        if(regionCodes.size()>0) {
            String xzqdm=regionCodes.get(0);
            if(xzqdm.equalsIgnoreCase("1")) {
                result="G";
            }else {
                // The "0000" test must come first because every code ending in "0000" also ends in
                // "00". For example, "140000" gives S, "140100" gives D and "140105" gives X.
                if(xzqdm.endsWith("0000")) {
                    result="S";
                }else if(xzqdm.endsWith("00")) {
                    result="D";
                }else {
                    result="X";
                }
            }
        }else {
            result="S";
        }
        return result;
    }
}

/*
 * Finds and labels the users linked to a clue-library source, records clue transactions with their
 * assignees, checks whether the logged-in user may act on a clue, and sends SMS notices. The
 * user-lookup methods first read the caller's role rows for the source, then run role- and
 * level-specific SQL against the manage, audit and right area tables through JdbcTemplate. They
 * then enrich each row map with name, org and a role label from OauthUserService. The record
 * methods write one JcClueTransactRecord per action plus one JcClueTransactUser per assignee.
 * checkIsPermission and sendClueHandlySms read those same tables and the clue source's own data
 * table.
 */
package com.garralin.landteam.landcloud.service.patrolclue.cluelibrary.impl;

import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.repository.task.TbtskTransactMessageRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskRightAreaRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.task.entity.TbtskTransactMessageRecord;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;
import com.garralin.landteam.customtask.task.entity.TskRightArea;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.garralin.landteam.hb.sms4j.sdk.Hbsms4jService;
import com.garralin.landteam.landcloud.model.oauth.AuthUserInfo;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserManageAreaService;
import com.garralin.landteam.landcloud.servface.oauth.OauthUserService;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueSourceMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTransactRecord;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTransactUser;
import com.garralin.landteam.patrolcule.repository.patrolclue.JcClueTransactRecordRepository;
import com.garralin.landteam.patrolcule.repository.patrolclue.JcClueTransactUserRepository;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserInfoReso;
import com.garralin.landteam.platform.permission.res3.api.pmc.reso.RoleRelReso;
import com.garralin.landteam.platform.permission.res3user.api.pmc.ro.RoleRelRo;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class MClueTransactService {
    private final GiLoger logger = GwLoger.getLoger(MClueTransactService.class);

    @Autowired
    JcClueSourceMapper jcClueSourceMapper;
    @Autowired
    DataBizService mDataBizService;
    /**
     * Runs all raw SQL in this class; queryForList returns each row as a map keyed by column
     * label, which is why later code reads keys such as f_userid, roles and regions.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    OauthUserService oauthUserService;
    @Autowired
    TbtskTransactMessageRecordRepository tbtskTransactMessageRecordRepository;
    @Autowired
    JcClueTransactRecordRepository jcClueTransactRecordRepository;
    @Autowired
    JcClueTransactUserRepository jcClueTransactUserRepository;
    @Autowired
    UserBiz2Repository userBiz2Repository;
    @Autowired
    TbtskUserManageAreaService mTbtskUserManageAreaService;
    @Autowired
    TbtskUserAuditAreaService tbtskUserAuditAreaService;
    @Autowired
    TskRightAreaRepository tskRightAreaRepository;
    @Autowired
    Hbsms4jService hbsms4jService;

    /**
     * 查找有关联的人员，按登录用户的角色和区域划分
     * */
    public List<Map<String, Object>> findTaskUsers1(AuthUserInfo authUserInfo,String sourceId,String regionCode){
        Long userId=authUserInfo.getUserId();
        String orgId=authUserInfo.getOrgId();
        List<Map<String,Object>> maps=new ArrayList<>();
        // One UserBiz2 row per role the caller holds on this source; each row adds candidates from
        // its own branch, so a user with several roles gets the union, and repeats are removed
        // after the loop.
        List<UserBiz2> userBiz2s=userBiz2Repository.queryTaskByUserIdAndBizId(userId,sourceId);
        for(UserBiz2 userBiz2:userBiz2s){
            //管理员
            if(userBiz2.getRole()==1){
                List<TbtskUserManageArea> tbtskUserManageAreas = mTbtskUserManageAreaService.listManageAreas(sourceId,userId.toString());
                for (TbtskUserManageArea tbtskUserManageArea: tbtskUserManageAreas){
                    //设区市用户(查询设区市的人员，不含登录用户)
                    if (tbtskUserManageArea.getLevel() == (short)2){
                        // City code is the first four characters plus "00"; for example,
                        // regionCode "123456789" gives "123400". regionCode must have at least six
                        // characters, or the substring calls here and below throw
                        // StringIndexOutOfBoundsException.
                        String sjCode = regionCode.substring(0, 4)+"00";
                        // The CTE unions the manage, right and audit area tables into (source,
                        // user, region) rows. Each is joined to the user's role rows for the same
                        // biz with role 1, 2 or 3 and grouped per user, so roles and regions come
                        // back as comma-joined lists such as "1,3".
                        String sjsql = " with tem as(\n" +
                                "select tuma.f_sourceid ,tuma.f_userid ,tuma.f_regioncode  from tbtsk_user_manage_area tuma\n" +
                                "union all\n" +
                                "select tra.f_sourceid ,tra.f_userid ,tra.f_xzqdm  from tbtsk_right_area tra  \n" +
                                "union all\n" +
                                "select tuaa.f_sourceid ,tuaa.f_userid ,tuaa.f_regioncode from tbtsk_user_audit_area tuaa )\n" +
                                "select tub.f_userid ,array_to_string(array (select unnest(array_agg(tub.f_role))), ',') as roles,array_to_string(array (select unnest(array_agg(tem.f_regioncode))), ',') as regions  from tbsys_user_biz2 tub , tem where tub.f_userid  = cast(tem.f_userid as  INTEGER) and tub.f_role in(1,2,3) and  tub.f_bizid = tem.f_sourceid\n" +
                                "and tub.f_bizid =? and tub.f_userid not in('"+userId+"') and (tem.f_regioncode = ? ) group by tub.f_userid ;";
                        // Matches only area rows whose region equals the city code exactly;
                        // county-level rows are picked up by the next query.
                        List<Map<String, Object>> map1=jdbcTemplate.queryForList(sjsql, sourceId, sjCode);
                        maps.addAll(map1);
                        //同旗县的管理员
                        String xjsql = "select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,"
                                + "tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and "
                                + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='1' and tuma.f_level ='3' and tub.f_bizid=?"
                                + "  and tuma.f_regioncode =?"
                                +" and tub.f_userid not in('"+userId+"');";
                        // County managers are level-3 manage-area rows whose region equals the
                        // first six characters of regionCode, for example "123456".
                        List<Map<String, Object>> map2=jdbcTemplate.queryForList(xjsql, sourceId, regionCode.substring(0, 6));
                        maps.addAll(map2);
                    }
                    else if(tbtskUserManageArea.getLevel() == (short)3){
                        //三级用户(查询上级设区市管理员)
                        String sjsql ="select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,"
                                + "tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n"
                                + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='1' and tuma.f_level ='2' and tub.f_bizid=?"
                                + "  and tuma.f_regioncode =? and tub.f_userid not in('"+userId+"');";
                        // From a county manager, looks up the level-2 managers registered on the
                        // city code derived from regionCode.
                        List<Map<String, Object>> map2=jdbcTemplate.queryForList(sjsql, sourceId, regionCode.substring(0, 4) + "00");
                        maps.addAll(map2);

                        //同旗县同单位管理员
                        String xjsql="select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,"
                                + "tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n"
                                + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='1' and tub.f_bizid=?"
                                + "  and tuma.f_regioncode =? and tub.f_userid not in('"+userId+"');";
                        // Same-county managers at any level are kept only when their org id equals
                        // the caller's orgId.
                        List<Map<String, Object>> map1 = checkSameUnit(orgId,jdbcTemplate.queryForList(xjsql, sourceId, regionCode.substring(0, 6)));
                        maps.addAll(map1);

                        //同旗县作业员
                        String zysql = "select tub.f_userid ,tub.f_role as roles,tuma.f_xzqdm  as regions from tbsys_user_biz2 tub ,"
                                + "tbtsk_right_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n"
                                + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='3' and tub.f_bizid=?"
                                + "  and tuma.f_xzqdm =? and tub.f_userid not in('"+userId+"');";
                        // Same-county operators come from the right-area table by f_xzqdm and are
                        // not filtered by org, unlike the manager query just above.
                        List<Map<String, Object>> map3 =jdbcTemplate.queryForList(zysql, sourceId, regionCode.substring(0, 6));
                        maps.addAll(map3);
                    }
                }
            }
            //审核员
            else if(userBiz2.getRole()==2){
                List<TbtskUserAuditArea> tbtskUserAuditAreas = tbtskUserAuditAreaService.listAuditAreas(sourceId,userId.toString());
                for (TbtskUserAuditArea tbtskUserAuditArea: tbtskUserAuditAreas){
                    //设区市用户
                    if(tbtskUserAuditArea.getLevel() == (short)2){
                        //查询设区市管理员
                        String sql ="select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,"
                                + "tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n"
                                + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='1' and tuma.f_level ='"+tbtskUserAuditArea.getLevel()+"' and tub.f_bizid=?"
                                + "  and tuma.f_regioncode =?"
                                +" and tub.f_userid not in('"+userId+"');";
                        // The level column is filled from the audit area, which is 2 in this
                        // branch, so this finds city managers on the derived city code.
                        List<Map<String, Object>> map1=jdbcTemplate.queryForList(sql, sourceId, regionCode.substring(0, 4) + "00");
                        maps.addAll(map1);
                        //查询相同单位的审核员
                        String sql1 ="select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,"
                                + "tbtsk_user_audit_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n"
                                + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='2' and tuma.f_level ='"+tbtskUserAuditArea.getLevel()+"' and tub.f_bizid=?"
                                + "  and tuma.f_regioncode =? and tub.f_userid not in('"+userId+"');";
                        // Fellow city auditors are narrowed to the caller's org through
                        // checkSameUnit.
                        List<Map<String, Object>> map2 = checkSameUnit(orgId, jdbcTemplate.queryForList(sql1, sourceId, regionCode.substring(0, 4) + "00"));
                        maps.addAll(map2);
                    }
                }
            }
            //作业员
            else if(userBiz2.getRole()==3){
                List<TskRightArea> tskRightAreas = tskRightAreaRepository.findByTaskIdAndUserId(sourceId,userId.toString());
                for(TskRightArea rightArea:tskRightAreas){
                    //三级用户(查询同行政区人员)
                    if(rightArea.getXzqdm().length() == 6 && !rightArea.getXzqdm().endsWith("00")){
                        //查询同旗县管理员
                        String sql ="select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,"
                                + "tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n"
                                + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='1' and tub.f_bizid=?"
                                + "  and tuma.f_regioncode =? and tub.f_userid not in('"+userId+"');";
                        // The county code passed here comes from the regionCode argument, not from
                        // the right area tested above.
                        List<Map<String, Object>> map1=jdbcTemplate.queryForList(sql, sourceId, regionCode.substring(0, 6));
                        maps.addAll(map1);
                        //查询相同区域同单位的作业员
                        String sql1 ="select tub.f_userid ,tub.f_role as roles,tuma.f_xzqdm  as regions from tbsys_user_biz2 tub ,"
                                + "tbtsk_right_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n"
                                + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='3' and tub.f_bizid=?"
                                + "  and tuma.f_xzqdm =? and tub.f_userid not in('"+userId+"');";
                        // Fellow operators in the same county are kept only if they share the
                        // caller's org.
                        List<Map<String, Object>> map2 = checkSameUnit(orgId, jdbcTemplate.queryForList(sql1, sourceId, regionCode.substring(0, 6)));
                        maps.addAll(map2);
                    }
                }
            }
        }
        //去除重复的人员
        List<Map<String, Object>> resultMap = deduplicateListOfMaps(maps,"f_userid");
        //查询人员
        if(resultMap.size()>0) {
            for (Map<String, Object> map : resultMap) {
                // Each row costs one user-service call; rows whose lookup returns null keep only
                // their SQL columns and get no roleName.
                BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(map.get("f_userid").toString().trim()));
                if (busUserInfoReso != null) {
                    map.put("userName",busUserInfoReso.getUserName());
                    map.put("orgId",busUserInfoReso.getOrgId());
                    map.put("orgName",busUserInfoReso.getOrgName());
                    // The label is chosen by substring tests on the roles text, most specific
                    // combination first; for example, "1,3,1" contains 1 and 3 but not 2, so the
                    // manager-and-operator label is used.
                    String roles=map.get("roles").toString();
                    String roleName="";
                    if(roles.contains("1")&&roles.contains("2")&&roles.contains("3")){
                        roleName="管理员、审核员、作业员";
                    }else if(roles.contains("1")&&roles.contains("2")){
                        roleName="管理员、审核员";
                    }else if(roles.contains("1")&&roles.contains("3")){
                        roleName="管理员、作业员";
                    }else if(roles.contains("2")&&roles.contains("3")){
                        roleName="审核员、作业员";
                    }else if(roles.contains("1")){
                        roleName="管理员";
                    }else if(roles.contains("2")){
                        roleName="审核员";
                    }else if(roles.contains("3")){
                        roleName="作业员";
                    }
                    map.put("roleName",roleName);
                }
            }
        }
        return resultMap;
    }
    // deduplicateListOfMaps方法用于去除重复的Map，基于指定的键
    public static List<Map<String, Object>> deduplicateListOfMaps(List<Map<String, Object>> list, String uniqueKey) {
        // Collects into a map keyed by the uniqueKey value's text, keeping the existing entry on
        // collision, then copies the values into a new list. Because the map is a HashMap, output
        // order follows hash iteration rather than input order. A missing key value makes toString
        // throw.
        return list.stream()
                .collect(Collectors.collectingAndThen(
                        Collectors.toMap(
                                map -> map.get(uniqueKey).toString(),
                                Function.identity(),
                                (existing, replacement) -> existing), // 保留已存在的元素
                        map -> new ArrayList<>(map.values())));
    }

    /**
     * Filters SQL rows to those whose user, looked up one by one through OauthUserService, has an
     * org id equal to orgId; rows whose user lookup returns null are dropped. The input list
     * itself is left as is, and a new list is returned.
     */
    public List<Map<String, Object>> checkSameUnit(String orgId,List<Map<String, Object>> maps){
        List<Map<String, Object>>resultMap=new ArrayList<>();
        for(Map<String, Object> map:maps){
            BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(map.get("f_userid").toString().trim()));
            if(busUserInfoReso!=null){
                if(busUserInfoReso.getOrgId().equals(orgId)){
                    resultMap.add(map);
                }
            }
        }
        return resultMap;
    }

    /**
     * 查找有关联的管理员
     * */
    public List<Map<String, Object>> findTaskUsers(Long userId,String sourceId,String regionCode){
        List<Map<String,Object>> maps=new ArrayList<>();
        // Set when the caller is a city-level manager; it switches the method to one area-wide
        // query after the role loop.
        Boolean isAll=false;//是否查询区域内所有人员
        List<UserBiz2> userBiz2s=userBiz2Repository.queryTaskByUserIdAndBizId(userId,sourceId);
        // With no role rows for this source the method returns an empty list, because both later
        // blocks are skipped.
        if(userBiz2s.size()>0){
           for(UserBiz2 userBiz2:userBiz2s){
               //管理员
               if(userBiz2.getRole()==1){
                   List<TbtskUserManageArea> tbtskUserManageAreas = mTbtskUserManageAreaService.listManageAreas(sourceId,userId.toString());
                   for(TbtskUserManageArea tbtskUserManageArea:tbtskUserManageAreas){
                       //设区市用户
                       if(tbtskUserManageArea.getLevel()==(short)2){
                           // 查询区域内所有人员
                           isAll=true;
                           // Leaves only the manage-area loop; later role rows are still
                           // processed, but their results are discarded when isAll replaces maps.
                           break;
                       }
                       //三级用户(查询上级设区市管理员)
                       else if(tbtskUserManageArea.getLevel()==(short)3){
                           String sql ="select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,"
                                   + "tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n"
                                   + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='1' and tuma.f_level ='2' and tub.f_bizid=?"
                                   + "  and tuma.f_regioncode =?;";
                           // County managers get the level-2 managers of their derived city code;
                           // unlike findTaskUsers1, the caller is not excluded here.
                           List<Map<String, Object>> map1=jdbcTemplate.queryForList(sql, sourceId, regionCode.substring(0, 4) + "00");
                           maps.addAll(map1);
                       }
                   }
               }
               //审核员
               else if(userBiz2.getRole()==2){
                   List<TbtskUserAuditArea> tbtskUserAuditAreas = tbtskUserAuditAreaService.listAuditAreas(sourceId,userId.toString());
                   for(TbtskUserAuditArea tbtskUserAuditArea:tbtskUserAuditAreas){
                           //查询同级别同区域管理员
                           String sql ="select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,"
                                   + "tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n"
                                   + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='1' and tuma.f_level ='"+tbtskUserAuditArea.getLevel()+"' and tub.f_bizid=?"
                                   + "  and tuma.f_regioncode =?;";
                           // Unlike the level-2 branch of findTaskUsers1, this uses the audit
                           // area's own region code and level, not the regionCode argument.
                           List<Map<String, Object>> map1=jdbcTemplate.queryForList(sql, sourceId, tbtskUserAuditArea.getRegionCode());
                           maps.addAll(map1);
                   }
               }
               //作业员
               else if(userBiz2.getRole()==3){
                   List<TskRightArea> tskRightAreas = tskRightAreaRepository.findByTaskIdAndUserId(sourceId,userId.toString());
                   for(TskRightArea rightArea:tskRightAreas){
                           //查询同区域管理员
                           String sql ="select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,"
                                   + "tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n"
                                   + "tub.f_bizid  = tuma.f_sourceid  and tub.f_role ='1' and tub.f_bizid=?"
                                   + "  and tuma.f_regioncode =?;";
                           // An operator's right-area code is matched against manage-area regions
                           // of any level, so both county and city managers with that exact code
                           // qualify.
                           List<Map<String, Object>> map1=jdbcTemplate.queryForList(sql, sourceId, rightArea.getXzqdm());
                           maps.addAll(map1);
                   }
               }
           }
        }
        //查询区域内所有人员
        if(isAll){
            // For regionCode "123456789", sjCode is "123400" and xjCode is "123456%", so the query
            // takes rows on the city code plus every region starting with the county code.
            String  sjCode = regionCode.substring(0,4)+"00";
            String xjCode = regionCode.substring(0,6)+"%";
            String sql=  " with tem as(\n"
                    + "select tuma.f_sourceid ,tuma.f_userid ,tuma.f_regioncode  from tbtsk_user_manage_area tuma\n"
                    + "union all\n"
                    + "select tra.f_sourceid ,tra.f_userid ,tra.f_xzqdm  from tbtsk_right_area tra  \n"
                    + "union all\n"
                    + "select tuaa.f_sourceid ,tuaa.f_userid ,tuaa.f_regioncode from tbtsk_user_audit_area tuaa )\n"
                    + "select tub.f_userid ,array_to_string(array (select unnest(array_agg(tub.f_role))), ',') as roles,array_to_string(array (select unnest(array_agg(tem.f_regioncode))), ',') as regions  from tbsys_user_biz2 tub , tem where tub.f_userid  = cast(tem.f_userid as  INTEGER) and tub.f_role in(1,2,3) and  tub.f_bizid = tem.f_sourceid\n"
                    + "and tub.f_bizid =? and (tem.f_regioncode = ? or tem.f_regioncode like ?) group by tub.f_userid ;";
            // Replaces, rather than adds to, whatever the role loop collected.
            maps= jdbcTemplate.queryForList(sql, sourceId, sjCode, xjCode);
        }
        //查询人员
        if(maps.size()>0){
            // No deduplication is done in this method, so a manager matched through several areas
            // can appear more than once in the result.
            for(Map<String, Object> map :maps){
                BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(map.get("f_userid").toString().trim()));
                if(busUserInfoReso!=null){
                    map.put("userName",busUserInfoReso.getUserName());
                    map.put("orgId",busUserInfoReso.getOrgId());
                    map.put("orgName",busUserInfoReso.getOrgName());
                    String roles=map.get("roles").toString();
                    String roleName="";
                    if(roles.contains("1")&&roles.contains("2")&&roles.contains("3")){
                        roleName="管理员、审核员、作业员";
                    }else if(roles.contains("1")&&roles.contains("2")){
                        roleName="管理员、审核员";
                    }else if(roles.contains("1")&&roles.contains("3")){
                        roleName="管理员、作业员";
                    }else if(roles.contains("2")&&roles.contains("3")){
                        roleName="审核员、作业员";
                    }else if(roles.contains("1")){
                        roleName="管理员";
                    }else if(roles.contains("2")){
                        roleName="审核员";
                    }else if(roles.contains("3")){
                        roleName="作业员";
                    }
                    map.put("roleName",roleName);
                }
            }
        }
        return maps;
    }


    /***
     * 查询线索核减关联用户
     * **/
    public List<Map<String,Object>> findClueHandlyUsers(String sourceId,String clueId){
        // ROW_NUMBER is computed per worker, source and clue with the newest createtime first, and
        // the outer filter keeps rn = 1. The result is one latest assignment row per worker for
        // this clue.
        String sql =" select t.* from (select *,ROW_NUMBER() OVER (PARTITION BY ttu.f_workid,ttu.f_sourceid "
                + ",ttu.f_clueid  ORDER BY ttu.f_createtime  DESC) AS rn from jc_clue_transact_user ttu ) t "
                + "where t.f_sourceid=? and t.f_clueid=? and  t.rn =1;";
        List<Map<String,Object>> maps= jdbcTemplate.queryForList(sql, sourceId, clueId);
        for(Map<String, Object> map :maps){
            // f_workid is parsed without trim; role names come from the user's assigned roles, not
            // from the biz role codes used in the methods above.
            BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(map.get("f_workid").toString()));
            List<RoleRelReso> roleRelResos=oauthUserService.getUserRoles(map.get("f_workid").toString());
            if(busUserInfoReso!=null){
                map.put("userName",busUserInfoReso.getUserName());
                map.put("orgId",busUserInfoReso.getOrgId());
                map.put("orgName",busUserInfoReso.getOrgName());
            }
            String roleName="";
            if(roleRelResos.size()>0){
                for(RoleRelReso relReso:roleRelResos){
                    roleName += relReso.getName()+"、";
                }
                // Names are joined with a trailing separator that is then cut at its last
                // position; for example, roles A and B give "A、B、" and then "A、B". With no roles
                // the label stays empty.
                roleName=roleName.substring(0,roleName.lastIndexOf("、"));
            }
            map.put("roleName",roleName);
        }
        return maps;
    }

    /**查询线索核减记录**/
    public List<JcClueTransactRecord> findClueHandlyRecords(String sourceId,String clueId){
        // Delegates to the repository; ordering depends on its query.
        return jcClueTransactRecordRepository.findBySourceIdAndClueId(sourceId,clueId);
    }

    /**添加线索核减记录*/
    public JcClueTransactRecord addClueHandlyRecord(AuthUserInfo authUserInfo,String sourceId,String clueId,Integer status,String approveOpinion,String userIds){
        // Runs before the new assignee rows are saved, so the rows created below with status 0 are
        // written after this status-1 update on the clue's existing assignee rows.
        jcClueTransactUserRepository.updateStatus(1,new Timestamp(System.currentTimeMillis()),sourceId,clueId);
        JcClueTransactRecord jcClueTransactRecord = new JcClueTransactRecord();
        jcClueTransactRecord.setOrgName(authUserInfo.getOrgName());
        jcClueTransactRecord.setOrgId(authUserInfo.getOrgId());
        jcClueTransactRecord.setOperUserId(authUserInfo.getUserId());
        jcClueTransactRecord.setOperName(authUserInfo.getUsername());
        jcClueTransactRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
        jcClueTransactRecord.setSourceId(sourceId);
        jcClueTransactRecord.setClueId(clueId);
        jcClueTransactRecord.setStatus(status);
        jcClueTransactRecord.setApproveOpinion(approveOpinion);
        // The record is saved first because each assignee row below stores its generated id as
        // transactId.
        JcClueTransactRecord save = jcClueTransactRecordRepository.save(jcClueTransactRecord);

        if(StringUtils.isNotBlank(userIds)){
            // Parts are not trimmed, so each comma-separated id must be plain digits; for example,
            // "12, 34" makes Long.valueOf throw NumberFormatException on " 34". Repeated ids give
            // repeated rows.
            List<String> userIdList = Arrays.asList(userIds.split(","));
            List<JcClueTransactUser> jcClueTransactUsers = new ArrayList<>();
            for (String s : userIdList) {
                JcClueTransactUser jcClueTransactUser = new JcClueTransactUser();
                jcClueTransactUser.setTransactId(save.getId());
                jcClueTransactUser.setSourceId(sourceId);
                jcClueTransactUser.setClueId(clueId);
                jcClueTransactUser.setStatus(0);
                jcClueTransactUser.setWorkId(Long.valueOf(s));
                jcClueTransactUser.setCreateTime(new Timestamp(System.currentTimeMillis()));
                jcClueTransactUsers.add(jcClueTransactUser);
            }
            jcClueTransactUserRepository.saveAll(jcClueTransactUsers);
        }
        return save;
    }


    //判断是否有操作权限
    public Map<String,Object> checkIsPermission(String sourceId, String clueId, AuthUserInfo authUserInfo){
        // The result map always carries isPermission and starts at false; each early return keeps
        // it false.
        Map<String,Object> map = new HashMap<>();
        map.put("isPermission",false);
        //判断线索转办和线索状态
        JcClueSource jcClueSource = jcClueSourceMapper.selectByPrimaryKey(sourceId);
        // The clue's data table name comes from the clue source row, so each source can keep its
        // clues in its own table.
        String sql=" select f_status, f_state from   "+jcClueSource.getfTablename()+" where f_id =?";
        // queryForMap expects exactly one row; Spring throws EmptyResultDataAccessException when
        // the clue id is not found.
        Map<String, Object> tbinfo= jdbcTemplate.queryForMap(sql, clueId);
        // A clue whose f_status text is "1" denies permission right away, whatever transactions or
        // roles exist.
        if(tbinfo!=null && tbinfo.get("f_status")!=null && tbinfo.get("f_status").toString().equals("1")){
            return map;
        }
        // Once any transaction record exists for the clue, only users listed as its assignees get
        // permission.
        Integer count1=jcClueTransactRecordRepository.countBySourceIdAndClueId(sourceId,clueId);
        if(count1>0){
            Integer count = jcClueTransactUserRepository.countBySourceIdAndClueId(sourceId,clueId,authUserInfo.getUserId());
            if(count>0){
                map.put("isPermission",true);
            }
        }else{
            // With no transactions yet, permission comes only from holding a role whose code
            // equals the fixed code below.
            List<RoleRelRo> roles = oauthUserService.getUserRoles();
            if(roles.size()>0){
                for(RoleRelRo role:roles){
                    // The loop does not stop on a match; further matches just set true again.
                    if(role.getCode().equals("sjzxlrry")){
                        map.put("isPermission",true);
                    }
                }
            }
        }
        return map;
    }

    public void sendSms(String name,String phone) throws Exception {
        String context = "您收到一条待办任务（矿山检测专项任务1031，xsbh130227101600002，张三），请及时处理";
        // Sends a fixed text to the given phone; the name argument is not used, and SMS exceptions
        // propagate to the caller.
        hbsms4jService.sendMsg(context,phone);
    }

    /**线索核减发送信息*/
    public void sendClueHandlySms(AuthUserInfo authUserInfo,String sourceId,String clueId,String xsbh,String userIds){
        // Nothing is sent or recorded when userIds is blank or the source id matches no clue
        // source.
        JcClueSource jcClueSource = jcClueSourceMapper.selectByPrimaryKey(sourceId);
        if(StringUtils.isNotBlank(userIds)  && jcClueSource!=null){
            // One message text, built from the source name, the clue number and the sender's real
            // name, is shared by all recipients.
            String context = " 您收到一条待办任务("+jcClueSource.getfName()+","+xsbh+","+authUserInfo.getUserRname()+"),请及时处理!";
            List<String> userList = Arrays.asList(userIds.split(","));
            List<TbtskTransactMessageRecord> recordList = new ArrayList<>();
            for(String userId:userList){
                // Users that are not found or have a blank phone are skipped and leave no message
                // record.
                BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(userId.trim()));
                if(busUserInfoReso!=null && StringUtils.isNotBlank(busUserInfoReso.getPhone())){
                   TbtskTransactMessageRecord bean = new TbtskTransactMessageRecord();
                   bean.setPhone(busUserInfoReso.getPhone());
                   bean.setTaskId(sourceId);
                   bean.setTbId(clueId);
                   bean.setOptUserId(authUserInfo.getUserId());
                   bean.setContext(context);
                   bean.setReceiveUserId(Long.parseLong(userId.trim()));
                   bean.setCreateTime(new Timestamp(System.currentTimeMillis()));
                   // Status 0 is the pending value. It is overwritten to 1 after a successful
                   // send, or to 2 with the exception message in remark if the send fails.
                   bean.setStatus(0);
                    try {
                        // A failed send is caught per recipient, so the loop continues with the
                        // remaining users.
                        hbsms4jService.sendMsg(context,busUserInfoReso.getPhone());
                        bean.setStatus(1);
                        bean.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                    }catch (Exception e) {
                        e.printStackTrace();
                        bean.setStatus(2);
                        bean.setRemark(e.getMessage());
                        bean.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                    }
                    recordList.add(bean);
                }
            }

            // All message records are saved together after the loop, and only if at least one
            // recipient had a phone.
            if (recordList.size()>0){
                tbtskTransactMessageRecordRepository.saveAll(recordList);
            }
        }
    }
}

/*
 * Manages the scopes of a patrol plan and the services attached to each scope. create and edit
 * write a tb_patrol_plan_scope row plus one link row per comma-separated service id, or a single
 * link row with a null service id when none are given. The plan id is stored only on those link
 * rows, and getByPlanIds joins on them. deleteByIds removes link rows and scopes together.
 * getByPlanIds reads scopes through raw SQL with aggregated service columns, then attaches key
 * areas and appends out-of-scope services taken from two further mappers.
 */
package com.garralin.landteam.patrolclue.service.patrollibrary.impl;

import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanScopeKeyAreaMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanScopeMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanScopeOutServiceMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanScopeServiceMapper;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlan;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScope;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeKeyArea;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeOutService;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolPlanScopeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PatroPlanScopeServiceImpl implements PatrolPlanScopeService {

    @Autowired
    PatrolPlanMapper patrolPlanMapper;

    @Autowired
    PatrolPlanScopeMapper patrolPlanScopeMapper;

    @Autowired
    PatrolPlanScopeServiceMapper patrolPlanScopeServiceMapper;

    @Autowired
    PatrolPlanScopeKeyAreaMapper patrolPlanScopeKeyAreaMapper;

    @Autowired
    PatrolPlanScopeOutServiceMapper patrolPlanScopeOutServiceMapper;

    @Autowired
    JdbcTemplate jdbcTemplate;
    /**
     * Runs in one transaction that rolls back on any exception, so a failed link insert also
     * removes the new scope row. The plan must exist; if it does not, nothing is written and a
     * RuntimeException is thrown.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void create(Long userId,String fPlanid,String fScope,String fDesc,String fServiceIds) {
        PatrolPlan one = patrolPlanMapper.selectByPrimaryKey(fPlanid);
        if(one==null){
            throw new RuntimeException("新增失败");
        }
        // The scope id is generated here and shared with every link row built below, so those rows
        // join back to this scope.
        String scopeId = UUID.randomUUID().toString();
        PatrolPlanScope patrolPlanScope = new PatrolPlanScope();
        patrolPlanScope.setfUserid(userId);
        patrolPlanScope.setfDesc(fDesc);
        patrolPlanScope.setfScope(fScope);
        patrolPlanScope.setfId(scopeId);
        patrolPlanScope.setfCreatetime(new Date());
        // The scope row itself carries no plan id; its tie to fPlanid is stored only on the link
        // rows.
        this.patrolPlanScopeMapper.insert(patrolPlanScope);

        List<com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService> scopeServices = new ArrayList<>();
        if(StringUtils.isNotBlank(fServiceIds)){
            // The string is split on commas without trimming. "a,b" gives two link rows, while
            // "a,,b" gives three, the middle one with an empty service id. String.split drops
            // trailing empty entries.
            String[] split = fServiceIds.split(",");
            for(int i=0;i<split.length;i++){
                String serviceid = split[i];
                com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService scopeService = new com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService();
                scopeService.setfId(UUID.randomUUID().toString());
                scopeService.setfServiceid(serviceid);
                scopeService.setfScopeid(scopeId);
                scopeService.setfPlanid(fPlanid);
                scopeService.setfUserid(userId);
                scopeServices.add(scopeService);
            }
        }else{
            // Blank input still produces one link row with a null service id, which keeps the
            // scope reachable through the inner join in getByPlanIds.
            com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService scopeService = new com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService();
            scopeService.setfId(UUID.randomUUID().toString());
            scopeService.setfServiceid(null);
            scopeService.setfScopeid(scopeId);
            scopeService.setfPlanid(fPlanid);
            scopeService.setfUserid(userId);
            scopeServices.add(scopeService);
        }

        if(!scopeServices.isEmpty()){
            patrolPlanScopeServiceMapper.insertList(scopeServices);
        }

    }

    /**
     * Updates the scope's text and description, then replaces all of its link rows, inside one
     * transaction that rolls back on any exception.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void edit(Long userId,String id,String scope,String desc,String serviceIds) {

        PatrolPlanScope one = patrolPlanScopeMapper.selectByPrimaryKey(id);
        if(one==null){
            throw  new RuntimeException("未找到巡查范围");
        }
        one.setfScope(scope);
        one.setfDesc(desc);
        this.patrolPlanScopeMapper.updateByPrimaryKey(one);
        // The plan id is read from an existing link row before those rows are deleted, because the
        // scope row holds no plan id. If no link row exists, planId stays empty and the new rows
        // carry an empty plan id.
        com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService patrolPlanScopeService = patrolPlanScopeServiceMapper.queryByScopeId(id);
        String scopeId = id;
        String planId = StringUtils.EMPTY;
        if(patrolPlanScopeService!=null){
            planId = patrolPlanScopeService.getfPlanid();
        }
        // Delete-then-insert means the link set is replaced, not merged, so any service id left
        // out of serviceIds is dropped.
        patrolPlanScopeServiceMapper.deleteByScopeId(one.getfId());
        List<com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService> scopes = new ArrayList<>();
        // A blank id list still writes one row with a null service id, so getByPlanIds keeps
        // returning the scope.
        if(StringUtils.isNotBlank(serviceIds)){
            // The same splitting rule as in create applies here: interior empty entries become
            // rows, and trailing ones are dropped.
            String[] split = serviceIds.split(",");
            for(int i=0;i<split.length;i++){
                String serviceId = split[i];
                com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService temp = new com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService();
                temp.setfUserid(userId);
                temp.setfPlanid(planId);
                temp.setfServiceid(serviceId);
                temp.setfScopeid(scopeId);
                temp.setfId(UUID.randomUUID().toString());
                scopes.add(temp);
            }
            if(!scopes.isEmpty()){
                patrolPlanScopeServiceMapper.insertList(scopes);
            }
        }else{
            com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService temp = new com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService();
            temp.setfUserid(userId);
            temp.setfPlanid(planId);
            temp.setfServiceid(null);
            temp.setfScopeid(scopeId);
            temp.setfId(UUID.randomUUID().toString());
            scopes.add(temp);
            patrolPlanScopeServiceMapper.insertList(scopes);
        }
    }

    /**
     * ids is a comma-separated list of scope ids. Link rows are deleted before their scopes,
     * within one transaction. This method issues no deletes for key-area or out-of-scope-service
     * rows.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteByIds(String ids) {
        List<String> list = Arrays.asList(ids.split(","));
        patrolPlanScopeServiceMapper.deleteByScopeIds(list);
        patrolPlanScopeMapper.deleteByIds(list);
    }

    @Override
    public List<PatrolPlanScope> getByPlanIds(String id) {
        // The inner query groups this plan's link rows by scope, and string_agg joins catalog ids,
        // names and layer URLs with commas. A null service id matches no catalog and string_agg
        // skips NULLs, so a scope whose only link row has a null service id gets NULL aggregates.
        // The INNER JOIN keeps only scopes that have at least one link row for this plan.
        String sql = "SELECT A\n" +
                "\t.*,\n" +
                "\tb.serviceid,\n" +
                "\tb.servicename,\n" +
                "\tb.serviceurl \n" +
                "FROM\n" +
                "\ttb_patrol_plan_scope\n" +
                "\tA INNER JOIN (\n" +
                "\tSELECT A\n" +
                "\t\t.f_scopeid,\n" +
                "\t\tstring_agg ( b.f_id, ',' ) serviceid,\n" +
                "\t\tstring_agg ( b.f_name, ',' ) servicename,\n" +
                "\t\tstring_agg ( l.f_url, ',' ) serviceurl \n" +
                "\tFROM\n" +
                "\t\ttb_patrol_plan_scope_service\n" +
                "\t\tA LEFT JOIN tb_biz_catalog b ON b.f_id = A.f_serviceid\n" +
                "\t\tLEFT JOIN tb_biz_cataloglayer l ON b.f_id = l.f_pid \n" +
                "\tWHERE\n" +
                "\t\tA.f_planid = ? \n" +
                "\tGROUP BY\n" +
                "\tA.f_scopeid \n" +
                "\t) b ON A.f_id = b.f_scopeid";
        List<Map<String, Object>> list = this.jdbcTemplate.queryForList(sql, id);
        // Key areas for the whole plan are grouped by scope id into kmap, so each scope below
        // finds its areas with one map lookup.
        List<PatrolPlanScopeKeyArea>  byPlanId = patrolPlanScopeKeyAreaMapper.getByPlanId(id);
        Map<String,List<PatrolPlanScopeKeyArea>> kmap = new HashMap<>();
        for(PatrolPlanScopeKeyArea keyArea : byPlanId){
            if(kmap.containsKey(keyArea.getfScopeid())){
                List<PatrolPlanScopeKeyArea> scopeKeyAreas = kmap.get(keyArea.getfScopeid());
                scopeKeyAreas.add(keyArea);
            }else{
                List<PatrolPlanScopeKeyArea> keyAreas = new ArrayList<>();
                keyAreas.add(keyArea);
                kmap.put(keyArea.getfScopeid(),keyAreas);
            }
        }
        List<PatrolPlanScope> result = new ArrayList<>();
        for(Map<String,Object> map : list){
            PatrolPlanScope patrolPlanScope = new PatrolPlanScope();
            // f_id comes from A.* and is converted without a null check; every other column is
            // checked for null before conversion.
            patrolPlanScope.setfId(map.get("f_id").toString());
            patrolPlanScope.setfCreatetime(map.get("f_createtime")!=null?(Date)map.get("f_createtime"):null);
            patrolPlanScope.setfScope(map.get("f_scope")!=null?map.get("f_scope").toString():null);
            patrolPlanScope.setfDesc(map.get("f_desc")!=null?map.get("f_desc").toString():null);
            patrolPlanScope.setfUserid(map.get("f_userid")!=null?Long.valueOf(map.get("f_userid").toString()):null);
            patrolPlanScope.setfServiceIds(map.get("serviceid")!=null?map.get("serviceid").toString():null);
            patrolPlanScope.setfServiceNames(map.get("servicename")!=null?map.get("servicename").toString():null);
            patrolPlanScope.setfServiceUrl(map.get("serviceurl")!=null?map.get("serviceurl").toString():null);
            // Scopes without key areas keep whatever key-area list and count PatrolPlanScope holds
            // by default.
            if(kmap.keySet().size()>0&& kmap.containsKey(patrolPlanScope.getfId())){
                patrolPlanScope.setfScopeKeyArea(kmap.get(patrolPlanScope.getfId()));
                patrolPlanScope.setKeyAreaCount(kmap.get(patrolPlanScope.getfId()).size());
            }
            result.add(patrolPlanScope);
        }


        //巡查范围外服务
        List<PatrolPlanScopeOutService> outServices = patrolPlanScopeOutServiceMapper.queryByPlanId(id);
        // Out-of-scope services are grouped by scope id in the same way as the key areas.
        Map<String,List<PatrolPlanScopeOutService>> listMap = new HashMap<>();
        for(PatrolPlanScopeOutService outService : outServices){
            if(listMap.containsKey(outService.getfScopeid())){
                List<PatrolPlanScopeOutService> scopeOutServices = listMap.get(outService.getfScopeid());
                scopeOutServices.add(outService);
            }else{
                List<PatrolPlanScopeOutService> scopeOutServices = new ArrayList<>();
                scopeOutServices.add(outService);
                listMap.put(outService.getfScopeid(),scopeOutServices);
            }
        }
        for(PatrolPlanScope patrolPlanScope : result){
            if(listMap.containsKey(patrolPlanScope.getfId())){
                List<PatrolPlanScopeOutService> outServiceList = listMap.get(patrolPlanScope.getfId());
                // When the scope has catalog services, out-of-scope services are appended after
                // them. Each one adds an id entry of two single quotes, which keeps the id list
                // aligned with the names and URLs. Example: ids "a,b", names "A,B" and out
                // services X and Y give ids "a,b,'',''" and names "A,B,X,Y".
                if(patrolPlanScope.getfServiceIds()!=null&&StringUtils.isNotBlank(patrolPlanScope.getfServiceIds().toString())) {
                    String s = "";
                    for (PatrolPlanScopeOutService outService : outServiceList) {
                        s += "'',";
                        patrolPlanScope.setfServiceNames(patrolPlanScope.getfServiceNames()+","+outService.getfName());
                        patrolPlanScope.setfServiceUrl(patrolPlanScope.getfServiceUrl()+","+outService.getfUrl());
                    }
                    // Removes the trailing comma left by the last "''," entry.
                    if (s.endsWith(",")) {
                        s = s.substring(0, s.length() - 1);
                    }
                    patrolPlanScope.setfServiceIds(patrolPlanScope.getfServiceIds().toString()+","+s);
                }else{
                    // With no catalog services, all three lists are built from the out-of-scope
                    // services alone. Two of them give ids "'',''" and comma-joined names and
                    // URLs, replacing the NULL aggregates.
                    String s = "";
                    for (PatrolPlanScopeOutService outService : outServiceList) {
                        s += "'',";
                    }
                    String name = StringUtils.join(outServiceList.stream().map(r->r.getfName()).collect(Collectors.toList()),",");
                    String url = StringUtils.join(outServiceList.stream().map(r->r.getfUrl()).collect(Collectors.toList()),",");
                    if (s.endsWith(",")) {
                        s = s.substring(0, s.length() - 1);
                    }
                    patrolPlanScope.setfServiceIds(s);
                    patrolPlanScope.setfServiceNames(name);
                    patrolPlanScope.setfServiceUrl(url);
                }
            }
        }
        return  result;
    }

}

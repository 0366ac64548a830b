/*
 * Keeps the grant type names linked to each OAuth2 client, one row per clientId and grantType pair
 * under a composite id. getGrantTypes reads only the grantType column for a client, and
 * getGrantTypeByClientId folds those rows into a set of names. updateByClientId compares that
 * stored set with the requested one and writes only the difference. insertByClientId writes every
 * requested name without reading first. searchListPage hands the filtered searchList query to the
 * paging executor as a callback.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2GrantTypeDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2GrantTypeDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2GrantTypePo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2GrantTypeSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

import tk.mybatis.mapper.entity.Example;

/**
 * <p>@Description Oauth2授权方式 mapper层 </p>
 */
@Repository
public interface Oauth2GrantTypeMapper extends Oauth2GrantTypeDao, TkEntityMapper<Oauth2GrantTypePo, Oauth2GrantTypePo.Oauth2GrantTypePoId> {

    /**
     * 查询 Oauth2授权方式 列表
     *
     * @param seo
     * @return
     */
    List<Oauth2GrantTypeDto> searchList(@Param("param") Oauth2GrantTypeSeo seo);

    /**
     * 查询列表分页
     *
     * @param oauth2GrantTypeSeo
     * @param pageParam
     * @return
     */
    default GiPager<Oauth2GrantTypeDto> searchListPage(@Param("param") Oauth2GrantTypeSeo oauth2GrantTypeSeo, GiPageParam pageParam) {
        // The callback defers searchList so that the executor from pageExcuter, not this method,
        // decides when the query runs for the requested page.
        GfunPageExcute<Oauth2GrantTypeDto> exec = new GfunPageExcute<Oauth2GrantTypeDto>() {
            @Override
            public Iterable<Oauth2GrantTypeDto> excute() {
                return searchList(oauth2GrantTypeSeo);
            }
        };
        return pageExcuter().excutePage(exec, pageParam);
    }

    /**
     * Duplicate names collapse in the HashSet. When the client has no rows the result is an empty
     * set, not null.
     */
    default Set<String> getGrantTypeByClientId(String clientId){
        List<Oauth2GrantTypePo> oauth2GrantTypePos = this.getGrantTypes(clientId);
        Set<String> set = new HashSet<>();
        oauth2GrantTypePos.forEach(temp->set.add(temp.getGrantType()));
        return set;
    }

    default List<Oauth2GrantTypePo> getGrantTypes(String clientId){
        Example example = new Example(Oauth2GrantTypePo.class);
        // Only grantType is selected, so the returned rows carry no clientId and are only good for
        // reading names.
        example.selectProperties("grantType");
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("clientId",clientId);
        return this.selectByExample(example);
    }

    /**
     * Brings the stored names in line with param by computing two differences. Example: stored {a,
     * b} and param {b, c} give toDelete {a} and toInsert {c}, and b is left untouched. The result
     * is param.size(), not the number of rows changed. A null param throws NullPointerException at
     * removeAll.
     */
    default int updateByClientId(String clientId, Set<String> param){
        Set<String> oldset = this.getGrantTypeByClientId(clientId);
        if(oldset == null){
            throw new RuntimeException("clientId 无法查询到相关信息");
        }
        //判断要删除的记录有哪些
        HashSet<String> toDelete = new HashSet<>(oldset);
        toDelete.removeAll(param);
        // An empty toDelete only shows that the stored names all appear in param. containsAll
        // checks the reverse, so together the two mean the sets are equal, for example {a, b}
        // against {b, a}, and nothing is written.
        if(toDelete.size() == 0 && oldset.containsAll(param)){
            return param.size();
        }
        //判断要增加的记录有哪些
        HashSet<String> toInsert = new HashSet<>(param);
        toInsert.removeAll(oldset);
        List<Oauth2GrantTypePo> insertParams = new ArrayList<>();
        for (String s : toInsert) {
            Oauth2GrantTypePo updateParam = new Oauth2GrantTypePo();
            updateParam.setClientId(clientId);
            updateParam.setGrantType(s);
            insertParams.add(updateParam);
        }
        // New rows go to gwAccess before any stale rows are deleted.
        this.gwAccess(insertParams);
        //执行删除语句
        List<Oauth2GrantTypePo> delParams = new ArrayList<>();
        for (String s : toDelete) {
            Oauth2GrantTypePo delParam = new Oauth2GrantTypePo();
            delParam.setClientId(clientId);
            delParam.setGrantType(s);
            delParams.add(delParam);
        }
        // The delete call is skipped when nothing was removed, for example stored {a} and param
        // {a, b}.
        if (!delParams.isEmpty()) {
            this.gwDeleteAll(delParams);
        }
        return param.size();
    }

    /**
     * Builds one row per requested name without reading existing rows, so a name already stored
     * for this client is sent to gwAccess again. Returns param.size().
     */
    default int insertByClientId(String clientId, Set<String> param){
        List<Oauth2GrantTypePo> insertParams = new ArrayList<>();
        for (String s : param) {
            Oauth2GrantTypePo updateParam = new Oauth2GrantTypePo();
            updateParam.setClientId(clientId);
            updateParam.setGrantType(s);
            insertParams.add(updateParam);
        }
        this.gwAccess(insertParams);
        return param.size();
    }
}

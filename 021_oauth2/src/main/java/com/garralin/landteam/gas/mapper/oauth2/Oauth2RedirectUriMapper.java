/*
 * Keeps the redirect URIs registered for each OAuth2 client, one row per clientId and redirectUri
 * pair. Lookups run both ways. searchRedirctUrls and searchRedirctUrlByClientId give a client's
 * URIs as rows or as a set, and searchClientIdByRedirctUrl gives the clients that registered a
 * URI. updateByClientId reads the stored set, compares it with the wanted one and writes only the
 * rows that differ. insertByClientId writes all given URIs unconditionally, and searchListPage
 * pages the filtered searchList query.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2RedirectUriDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2RedirectUriDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2RedirectUriPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2RedirectUriSeo;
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
 * <p>@Description Oauth2回调地址 mapper层 </p>
 */
@Repository
public interface Oauth2RedirectUriMapper extends Oauth2RedirectUriDao, TkEntityMapper<Oauth2RedirectUriPo, Oauth2RedirectUriPo.Oauth2RedirectUriPoId> {


    /**
     * 查询 Oauth2回调地址 列表
     *
     * @param seo
     * @return
     */
    List<Oauth2RedirectUriDto> searchList(@Param("param") Oauth2RedirectUriSeo seo);

    /**
     * 查询列表分页
     *
     * @param oauth2RedirectUriSeo
     * @param pageParam
     * @return
     */
    default GiPager<Oauth2RedirectUriDto> searchListPage(@Param("param") Oauth2RedirectUriSeo oauth2RedirectUriSeo, GiPageParam pageParam) {
        // searchList is wrapped in a callback so that the executor from pageExcuter runs it for
        // the page described by pageParam.
        GfunPageExcute<Oauth2RedirectUriDto> exec = new GfunPageExcute<Oauth2RedirectUriDto>() {
            @Override
            public Iterable<Oauth2RedirectUriDto> excute() {
                return searchList(oauth2RedirectUriSeo);
            }
        };
        return pageExcuter().excutePage(exec, pageParam);
    }

    /**
     * Repeated URIs collapse in the HashSet. A client with no rows yields an empty set, never
     * null.
     */
    default Set<String> searchRedirctUrlByClientId(@Param("clientId") String clientId){
        List<Oauth2RedirectUriPo> oauth2RedirectUriPos = this.searchRedirctUrls(clientId);
        Set<String> set = new HashSet<>();
        oauth2RedirectUriPos.forEach(temp->set.add(temp.getRedirectUri()));
        return set;
    }

    /**
     * No column list is set, so whole rows come back with both clientId and redirectUri filled.
     */
    default List<Oauth2RedirectUriPo> searchRedirctUrls(@Param("clientId") String clientId){
        Example example = new Example(Oauth2RedirectUriPo.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("clientId",clientId);
        return this.selectByExample(example);
    }

    /**
     * One URI may be registered by several clients, so a set of client ids is returned, empty when
     * none match. Only clientId is selected, so the rows carry nothing else.
     */
    default Set<String> searchClientIdByRedirctUrl(String redirectUrl){
        Example example = new Example(Oauth2RedirectUriPo.class);
        example.selectProperties("clientId");
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("redirectUri",redirectUrl);
        List<Oauth2RedirectUriPo> oauth2RedirectUriPos = this.selectByExample(example);
        Set<String> set = new HashSet<>();
        oauth2RedirectUriPos.forEach(temp->set.add(temp.getClientId()));
        return set;
    }

    /**
     * Example: stored {u1, u2} and param {u2, u3, u4} insert u3 and u4, delete u1, and return 3,
     * which is the size of param whatever the number of rows written. A null param throws
     * NullPointerException at removeAll.
     */
    default int updateByClientId(String clientId, Set<String> param){
        Set<String> oldset = this.searchRedirctUrlByClientId(clientId);
        if(oldset == null){
            throw new RuntimeException("clientId 无法查询到相关信息");
        }
        HashSet<String> toDelete = new HashSet<>(oldset);
        toDelete.removeAll(param);
        // Returns without writing when both sets hold the same URIs. An empty param against an
        // empty stored set also lands here and returns 0.
        if(toDelete.size() == 0 && oldset.containsAll(param)){
            return param.size();
        }
        //判断要增加的记录有哪些
        HashSet<String> toInsert = new HashSet<>(param);
        // toInsert keeps only the requested URIs the client does not already have, so existing
        // rows are never written twice.
        toInsert.removeAll(oldset);
        List<Oauth2RedirectUriPo> insertParams = new ArrayList<>();
        for (String s : toInsert) {
            Oauth2RedirectUriPo updateParam = new Oauth2RedirectUriPo();
            updateParam.setClientId(clientId);
            updateParam.setRedirectUri(s);
            insertParams.add(updateParam);
        }
        // Inserts are sent before deletes.
        this.gwAccess(insertParams);
        //执行删除语句
        List<Oauth2RedirectUriPo> delParams = new ArrayList<>();
        for (String s : toDelete) {
            Oauth2RedirectUriPo delParam = new Oauth2RedirectUriPo();
            delParam.setClientId(clientId);
            delParam.setRedirectUri(s);
            delParams.add(delParam);
        }
        // An empty param against stored URIs leaves every stored URI in toDelete, so all of the
        // client's redirect rows are removed.
        if (!delParams.isEmpty()) {
            this.gwDeleteAll(delParams);
        }
        return param.size();
    }

    /**
     * Writes one row per URI in param with no check against stored rows, and returns param.size().
     */
    default int insertByClientId(String clientId, Set<String> param){
        List<Oauth2RedirectUriPo> insertParams = new ArrayList<>();
        for (String s : param) {
            Oauth2RedirectUriPo updateParam = new Oauth2RedirectUriPo();
            updateParam.setClientId(clientId);
            updateParam.setRedirectUri(s);
            insertParams.add(updateParam);
        }
        this.gwAccess(insertParams);
        return param.size();
    }
}

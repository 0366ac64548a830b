/*
 * Keeps the logout URIs registered for each OAuth2 client, one row per clientId and writeoffUri
 * pair under a composite id. searchWriteoffUris returns a client's full rows,
 * searchWriteoffUriByClientId reduces them to a set of URIs, and searchClientIdByWriteoffUri goes
 * the other way, from URI to client ids. updateByClientId uses the stored set to insert and delete
 * only what differs from the requested set. insertByClientId writes every given URI without
 * reading first.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2WriteoffUriDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2WriteoffUriDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2WriteoffUriPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2WriteoffUriSeo;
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
 * <p>@Description Oauth2注销地址 mapper层 </p>
 */
@Repository
public interface Oauth2WriteoffUriMapper extends Oauth2WriteoffUriDao, TkEntityMapper<Oauth2WriteoffUriPo, Oauth2WriteoffUriPo.Oauth2WriteoffUriPoId> {

    /**
     * 查询 Oauth2注销地址 列表
     *
     * @param seo
     * @return
     */
    List<Oauth2WriteoffUriDto> searchList(@Param("param") Oauth2WriteoffUriSeo seo);

    /**
     * 查询列表分页
     *
     * @param oauth2WriteoffUriSeo
     * @param pageParam
     * @return
     */
    default GiPager<Oauth2WriteoffUriDto> searchListPage(@Param("param") Oauth2WriteoffUriSeo oauth2WriteoffUriSeo, GiPageParam pageParam) {
        // The query is wrapped so that the executor returned by pageExcuter can run searchList
        // when it builds the requested page.
        GfunPageExcute<Oauth2WriteoffUriDto> exec = new GfunPageExcute<Oauth2WriteoffUriDto>() {
            @Override
            public Iterable<Oauth2WriteoffUriDto> excute() {
                return searchList(oauth2WriteoffUriSeo);
            }
        };
        return pageExcuter().excutePage(exec, pageParam);
    }

    /**
     * The HashSet drops repeated URIs, and a client without rows gives an empty set rather than
     * null.
     */
    default Set<String> searchWriteoffUriByClientId(@Param("clientId") String clientId){
        List<Oauth2WriteoffUriPo> oauth2WriteoffUriPos = this.searchWriteoffUris(clientId);
        Set<String> set = new HashSet<>();
        oauth2WriteoffUriPos.forEach(temp->set.add(temp.getWriteoffUri()));
        return set;
    }

    /**
     * The Example sets no column list, so every returned row has clientId and writeoffUri filled.
     */
    default List<Oauth2WriteoffUriPo> searchWriteoffUris(@Param("clientId") String clientId){
        Example example = new Example(Oauth2WriteoffUriPo.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("clientId",clientId);
        return this.selectByExample(example);
    }

    /**
     * Several clients may share one logout URI, so the client ids are gathered into a set, empty
     * when nothing matches. Only the clientId column is selected.
     */
    default Set<String> searchClientIdByWriteoffUri(String writeoffUri){
        Example example = new Example(Oauth2WriteoffUriPo.class);
        example.selectProperties("clientId");
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("writeoffUri",writeoffUri);
        List<Oauth2WriteoffUriPo> oauth2WriteoffUriPos = this.selectByExample(example);
        Set<String> set = new HashSet<>();
        oauth2WriteoffUriPos.forEach(temp->set.add(temp.getClientId()));
        return set;
    }

    /**
     * Syncs the stored logout URIs to param. Example: stored {w1, w2, w3} and param {w3} delete w1
     * and w2, insert nothing, and return 1, the size of param rather than the two rows removed. A
     * null param throws NullPointerException at removeAll.
     */
    default int updateByClientId(String clientId, Set<String> param){
        Set<String> oldset = this.searchWriteoffUriByClientId(clientId);
        if(oldset == null){
            throw new RuntimeException("clientId 无法查询到相关信息");
        }
        HashSet<String> toDelete = new HashSet<>(oldset);
        toDelete.removeAll(param);
        // The sets are equal only when toDelete is empty and the stored set also covers every
        // requested URI. In that case no statement is issued.
        if(toDelete.size() == 0 && oldset.containsAll(param)){
            return param.size();
        }
        //判断要增加的记录有哪些
        HashSet<String> toInsert = new HashSet<>(param);
        // URIs already stored are removed here, so only new pairs are built into rows.
        toInsert.removeAll(oldset);
        List<Oauth2WriteoffUriPo> insertParams = new ArrayList<>();
        for (String s : toInsert) {
            Oauth2WriteoffUriPo updateParam = new Oauth2WriteoffUriPo();
            updateParam.setClientId(clientId);
            updateParam.setWriteoffUri(s);
            insertParams.add(updateParam);
        }
        // The insert batch is sent first, and stale rows are deleted afterwards.
        this.gwAccess(insertParams);
        //执行删除语句
        List<Oauth2WriteoffUriPo> delParams = new ArrayList<>();
        for (String s : toDelete) {
            Oauth2WriteoffUriPo delParam = new Oauth2WriteoffUriPo();
            delParam.setClientId(clientId);
            delParam.setWriteoffUri(s);
            delParams.add(delParam);
        }
        // The delete is skipped when every stored URI is still wanted, for example stored {w1} and
        // param {w1, w2}.
        if (!delParams.isEmpty()) {
            this.gwDeleteAll(delParams);
        }
        return param.size();
    }

    /**
     * Builds rows for every URI in param with no look at stored rows, so an existing pair is sent
     * to gwAccess again. Returns param.size().
     */
    default int insertByClientId(String clientId, Set<String> param){
        List<Oauth2WriteoffUriPo> insertParams = new ArrayList<>();
        for (String s : param) {
            Oauth2WriteoffUriPo updateParam = new Oauth2WriteoffUriPo();
            updateParam.setClientId(clientId);
            updateParam.setWriteoffUri(s);
            insertParams.add(updateParam);
        }
        this.gwAccess(insertParams);
        return param.size();
    }
}

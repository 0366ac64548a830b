package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2WriteoffUriDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2WriteoffUriPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2WriteoffUriSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;
import java.util.Set;

/**
 * OAuth2客户端的注销地址
 *
 */
public interface Oauth2WriteoffUriDao extends GiEntityDao<Oauth2WriteoffUriPo, Oauth2WriteoffUriPo.Oauth2WriteoffUriPoId> {

    /**
     * 按条件搜索注销地址
     * @param search
     * @return
     */
    List<Oauth2WriteoffUriDto> searchList(Oauth2WriteoffUriSeo search);

    /**
     * 按条件搜索注销地址（分页）
     * @param search
     * @param pageParam
     * @return
     */
    GiPager<Oauth2WriteoffUriDto> searchListPage(Oauth2WriteoffUriSeo search, GiPageParam pageParam);

    /**
     * 搜索客户端的注销地址
     * @param clientId  客户端ID
     * @return  注销地址集合
     */
    Set<String> searchWriteoffUriByClientId(String clientId);

    /**
     * 搜索客户端的注销地址集合
     * @param clientId  客户端ID
     * @return  注销地址集合
     */
    List<Oauth2WriteoffUriPo> searchWriteoffUris(String clientId);

    /**
     * 搜索对应支持的注销地址的客户端
     * @param writeoffUri   注销地址
     * @return  客户端集合
     */
    Set<String> searchClientIdByWriteoffUri(String writeoffUri);


    /**
     * 更新客户端的注销地址
     * @param clientId  客户端ID
     * @param writeoffUris   支持注销的地址
     * @return  修改行数
     */
    int updateByClientId(String clientId, Set<String> writeoffUris);

    /**
     * 新增客户端的注销地址
     * @param clientId  客户端ID
     * @param writeoffUris   支持注销的地址
     * @return  修改行数
     */
    int insertByClientId(String clientId, Set<String> writeoffUris);

}

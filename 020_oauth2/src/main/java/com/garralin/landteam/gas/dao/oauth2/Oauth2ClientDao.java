package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2ClientSeo;
import com.gw.base.data.common.GemStatus;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * Clients have two identifiers: the String primary key (id) and the clientId. Lookup and status
 * update each come in one variant per identifier. Passing a clientId to an id variant, or the
 * reverse, targets a different row or none.
 */
public interface Oauth2ClientDao extends GiEntityDao<Oauth2ClientPo,String > {

    /**
     * 按条件搜索客户端
     * @param search
     * @return
     */
    List<Oauth2ClientDto> searchList(Oauth2ClientSeo search);

    /**
     * 按条件搜索客户端（分页）
     * @param search
     * @param pageParam
     * @return
     */
    GiPager<Oauth2ClientDto> searchListPage(Oauth2ClientSeo search, GiPageParam pageParam);

    /**
     * 依据客户端Id查询客户端数据
     * @param id
     * @return
     */
    Oauth2ClientPo searchOauth2RegisteredClientById(String id);

    /**
     * 依据客户端clietId查询客户端数据
     * @param clientId  客户端clietId
     * @return
     */
    Oauth2ClientPo searchOauth2RegisteredClientByClientId(String clientId);

    /**
     * 修改客户端启用、禁用
     * @param clientId 客户端clietId
     * @param status 客户端禁用状态
     */
    void updateClientStaticByClientId(String clientId, GemStatus status);

    /**
     * 修改客户端启用、禁用
     * @param id 客户端Id
     * @param status 客户端禁用状态
     */
    void updateClientStaticById(String id, GemStatus status);

}

/*
 * Implements the remote OAuth2 client API by turning its request objects into queries against the
 * local client DAO and services. Client lookups go through toSeo, the DAO search and toReso, and
 * getClient and getClientByClientId are built on findList. Adding login info fills in a missing
 * app id from the registered client before syncing it. Scope listing filters a fixed default set
 * in memory, and its paged form slices that list. Deleting a client and changing its secret are
 * passed straight to the client service.
 */
package com.garralin.landteam.gas.res3.impl.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.model.oauth2.constant.Oauth2ScopeConst;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginInfoPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2ClientSeo;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientLoginInfoService;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientService;
import com.garralin.landteam.platform.gac.res3.api.oauth2.GacOauth2Res3Service;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ClientLoginInfoAddReso;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ClientReso;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ClientSearchReso;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ScopeReso;
import com.gw.base.data.GwValidateException;
import com.gw.base.data.page.GiPager;
import com.gw.base.data.page.support.GwPageParam;
import com.gw.base.data.page.support.GwPager;
import com.gw.base.util.GutilStr;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

/**
 * accesstoken接口实现类: served through the same client and login-info services the wms console
 * and the gac rpc use.
 */
@RestController
public class Res3GasOauth2Impl implements GacOauth2Res3Service {

    /**
     * Used only by the delete and secret-update methods.
     */
    @Autowired
    private Oauth2ClientService oauth2ClientService;
    /**
     * Used for the app id lookup and for both client searches.
     */
    @Autowired
    private Oauth2ClientDao oauth2ClientDao;
    @Autowired
    private Oauth2ClientLoginInfoService oauth2ClientLoginInfoService;

    /**
     * 增加用户登录信息
     * @param clientLoginInfoAddRao clientLoginInfoAddRao
     * @return ClientLoginInfoAddReso
     */
    @Override
    public ClientLoginInfoAddReso addClientLoginInfo(ClientLoginInfoAddReso clientLoginInfoAddRao) {
        Oauth2ClientLoginInfoPo po = new Oauth2ClientLoginInfoPo();
        BeanUtils.copyProperties(clientLoginInfoAddRao, po);
        // When the caller sends no app id, it is taken from the registered client found by
        // clientId. If that client is missing or has no app id, the call fails with a validation
        // error before anything is synced.
        if (!GutilStr.hasText(po.getAppId())) {
            Oauth2ClientPo clientPo = oauth2ClientDao.searchOauth2RegisteredClientByClientId(po.getClientId());
            if (clientPo == null || !GutilStr.hasText(clientPo.getAppId())) {
                throw new GwValidateException("客户端无法获取应用ID!");
            }
            po.setAppId(clientPo.getAppId());
        }
        // The response is copied from the object the service returns, not from the request, so any
        // fields the sync sets come back to the caller.
        po = oauth2ClientLoginInfoService.syncOauth2ClientLoginInfo(po);
        ClientLoginInfoAddReso res = new ClientLoginInfoAddReso();
        BeanUtils.copyProperties(po, res);
        return res;
    }

    /**
     * 获取客户端信息详情
     * @param searchRao searchRao
     * @return clientReso
     */
    @Override
    public ClientReso getClient(ClientSearchReso searchRao) {
        List<ClientReso> list = findList(searchRao);
        // Returns null when nothing matches; with several matches it returns the first one in the
        // DAO's result order.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 获取客户端信息详情
     * @param clientId 客户端ID
     * @return clientReso
     */
    @Override
    public ClientReso getClientByClientId(String clientId) {
        // Builds a search on clientId only, so the other criteria stay unset.
        ClientSearchReso search = new ClientSearchReso();
        search.setClientId(clientId);
        return getClient(search);
    }

    /**
     * 获取客户端列表
     * @param searchRao 查询参数
     * @return list
     */
    @Override
    public List<ClientReso> findList(ClientSearchReso searchRao) {
        List<Oauth2ClientDto> results = oauth2ClientDao.searchList(toSeo(searchRao));
        return results.stream().map(Res3GasOauth2Impl::toReso).collect(Collectors.toList());
    }

    /**
     * 获取客户端列表
     * @param searchRao 查询参数
     * @param pageParam 分页参数
     * @return page
     */
    @Override
    public GwPager<ClientReso> listPage(ClientSearchReso searchRao, GwPageParam pageParam) {
        GiPager<Oauth2ClientDto> pager = oauth2ClientDao.searchListPage(toSeo(searchRao), pageParam);
        // The page object returned by convert is cast back to GwPager; toReso maps each row while
        // keeping the page's totals.
        return (GwPager<ClientReso>) pager.convert(new GwPager<>(ClientReso.class), Res3GasOauth2Impl::toReso);
    }

    /**
     * 获取作用于列表
     * @param likeName  名称
     * @param groupName 分组名称
     * @return list
     */
    @Override
    public List<ScopeReso> listScope(String likeName, String groupName) {
        return listScope(likeName, groupName, null);
    }

    /**
     * 获取作用于列表
     * @param likeName  名称
     * @param groupName 分组名称
     * @param scopeList 作用域列表
     * @return list
     */
    @Override
    public List<ScopeReso> listScope(String likeName, String groupName, List<String> scopeList) {
        List<ScopeReso> res = new ArrayList<>();
        // Copying into a TreeSet sorts the default scopes in natural string order and drops
        // duplicates, so the output order does not depend on how DEFAULTS is ordered.
        for (String scope : new TreeSet<>(Oauth2ScopeConst.DEFAULTS)) {
            // A null or blank likeName turns the name filter off; otherwise the match is a
            // case-sensitive substring test.
            if (GutilStr.hasText(likeName) && !scope.contains(likeName)) {
                continue;
            }
            // A null scopeList means no restriction, but an empty list excludes every scope.
            if (scopeList != null && !scopeList.contains(scope)) {
                continue;
            }
            ScopeReso reso = new ScopeReso();
            reso.setScope(scope);
            reso.setScopeName(scope);
            // groupName does not filter anything; it is only copied onto each result, and
            // scopeName simply repeats the scope string.
            reso.setGroupName(groupName);
            res.add(reso);
        }
        return res;
    }

    /**
     * 获取作用于列表
     * @param likeName  名称
     * @param groupName 分组名称
     * @param pageParam 分页参数
     * @return page
     */
    @Override
    public GwPager<ScopeReso> listScopePage(String likeName, String groupName, GwPageParam pageParam) {
        List<ScopeReso> all = listScope(likeName, groupName);
        // With pageSize 10 and startRow 20 over 25 scopes, from is 20 and to is min(25, 30) = 25,
        // so five items come back. A pageSize of 0 or less returns the whole list.
        int from = (int) Math.min(all.size(), pageParam.pageSize() > 0 ? pageParam.startRow() : 0);
        int to = pageParam.pageSize() > 0 ? Math.min(all.size(), from + pageParam.pageSize()) : all.size();
        // The total passed to the pager is the full filtered count, not the size of the slice.
        return new GwPager<>(ScopeReso.class).put(all.subList(from, to), all.size(), pageParam);
    }

    /**
     * 根据客户端ID删除对应的客户端
     * @param clientId 客户端id
     */
    @Override
    public void delClientByClientId(String clientId) {
        oauth2ClientService.delClientByClientId(clientId);
    }

    /**
     * 更新客户端密钥
     * @param clientId     客户端id
     * @param clientSecret 客户端密钥
     */
    @Override
    public void updateClientSecret(String clientId, String clientSecret) {
        oauth2ClientService.updateSecretByClientId(clientId, clientSecret);
    }

    /**
     * A null search gives an empty seo with no criteria, so the DAO search is unfiltered. Only app
     * id, client id and client name are carried over.
     */
    private static Oauth2ClientSeo toSeo(ClientSearchReso searchRao) {
        Oauth2ClientSeo seo = new Oauth2ClientSeo();
        if (searchRao != null) {
            seo.setAppId(searchRao.getAppId());
            seo.setClientId(searchRao.getClientId());
            seo.setClientName(searchRao.getClientName());
        }
        return seo;
    }

    /**
     * Only client id, name and app id are copied into the response; the DTO's other fields are not
     * mapped.
     */
    private static ClientReso toReso(Oauth2ClientDto dto) {
        ClientReso reso = new ClientReso();
        reso.setClientId(dto.getClientId());
        reso.setClientName(dto.getClientName());
        reso.setAppId(dto.getAppId());
        return reso;
    }
}

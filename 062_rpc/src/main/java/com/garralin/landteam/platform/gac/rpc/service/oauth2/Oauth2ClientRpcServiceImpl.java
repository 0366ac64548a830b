/*
 * Exposes client registration and lookup over RPC. Request objects become an Oauth2ClientJoinDto
 * through Gw.beanMapper, and stored dtos become ClientRao through the injected dto-to-rao mapper.
 * Both add methods follow one upsert path: map the request, look up an existing client by appId,
 * then add or edit it. The reply carries the request's appId and name plus the resulting clientId.
 * Lookups build an Oauth2ClientSeo and query Oauth2ClientDao, while delete and secret change go
 * straight to Oauth2ClientService.
 */
package com.garralin.landteam.platform.gac.rpc.service.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientDto;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientJoinDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2ClientSeo;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientService;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.GacOauth2ClientRpcService;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientAddDefRao;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientAddRao;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientRao;
import com.garralin.landteam.platform.gac.rpc.api.oauth2.rao.ClientSearchRao;
import com.gw.base.Gw;
import com.gw.base.convert.GiBeanMapper;
import com.gw.base.data.page.GiPager;
import com.gw.base.data.page.support.GwPageParam;
import com.gw.base.data.page.support.GwPager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Oauth2ClientRpcServiceImpl implements GacOauth2ClientRpcService {

    @Autowired
    protected Oauth2ClientService oauth2ClientService;

    @Autowired
    protected Oauth2ClientDao oauth2ClientDao;

    /**
     * Injected by generic type, and ClientDto2RaoBmp implements this pair. Every read method maps
     * its results through it.
     */
    @Autowired
    protected GiBeanMapper<Oauth2ClientDto, ClientRao> clientDto2RaoBmp;


    /**
     *
     * @param clientAddRao
     * @title 新增默认客户端
     * @description 如果不存在appId则新增 ，如存在则更新
     * @return ClientRao
     */
    @Override
    public ClientRao addDefClient(ClientAddDefRao clientAddRao) {
        Oauth2ClientJoinDto dto = new Oauth2ClientJoinDto();
        // Gw.beanMapper receives the ClientAddDefRao to Oauth2ClientJoinDto pair, which
        // ClientAddDefRao2DtoBmp implements.
        Gw.beanMapper.mapping(clientAddRao, dto);
        // The appId decides between add and edit, so repeated calls with the same appId update one
        // client instead of creating several.
        Oauth2ClientPo old = oauth2ClientService.getClientById(dto.getAppId());
        String clientId = null;
        if (old == null) {
            Oauth2ClientJoinDto oauth2ClientJoinDto = oauth2ClientService.addClient(dto);
            // The new clientId is read from the dto that addClient returns, since the mapped dto
            // had none.
            clientId = oauth2ClientJoinDto.getClientId();
        } else {
            // editClient receives the existing clientId, which the request itself does not carry.
            dto.setClientId(old.getClientId());
            oauth2ClientService.editClient(dto);
            clientId = old.getClientId();
        }
        // The reply echoes the request's appId and name rather than stored values, and only
        // clientId comes from storage.
        ClientRao res  = new ClientRao();
        res.setAppId(clientAddRao.getAppId());
        res.setClientName(clientAddRao.getClientName());
        res.setClientId(clientId);
        return res;
    }

    /**
     *
     * @param clientAddRao
     * @title 新增客户端
     * @description 如果不存在appId则新增 ，如存在则更新
     * @return ClientRao
     */
    @Override
    public ClientRao addClient(ClientAddRao clientAddRao) {
        Oauth2ClientJoinDto dto = new Oauth2ClientJoinDto();
        // This is the same upsert as addDefClient, except that the mapper for ClientAddRao
        // supplies lifetimes, secret and URLs from the caller.
        Gw.beanMapper.mapping(clientAddRao, dto);
        Oauth2ClientPo old = oauth2ClientService.getClientById(dto.getAppId());
        String clientId = null;
        if (old == null) {
            Oauth2ClientJoinDto oauth2ClientJoinDto = oauth2ClientService.addClient(dto);
            clientId = oauth2ClientJoinDto.getClientId();
        } else {
            dto.setClientId(old.getClientId());
            oauth2ClientService.editClient(dto);
            clientId = old.getClientId();
        }
        ClientRao res  = new ClientRao();
        res.setAppId(clientAddRao.getAppId());
        res.setClientName(clientAddRao.getClientName());
        res.setClientId(clientId);
        return res;
    }

    /**
     *
     * @param searchRao
     * @title 查找记录，查找单个记录
     * @return ClientRao
     */
    @Override
    public ClientRao getClient(ClientSearchRao searchRao) {
        // The search uses only appId and client name from the request.
        Oauth2ClientSeo seo = new Oauth2ClientSeo();
        seo.setAppId(searchRao.getAppId());
        seo.setClientName(searchRao.getClientName());
        List<Oauth2ClientDto> results = oauth2ClientDao.searchList(seo);
        if (results != null && !results.isEmpty()) {
            ClientRao rao = new ClientRao();
            // When several clients match, the first in searchList order is returned, and no match
            // gives null.
            clientDto2RaoBmp.mapping(results.get(0), rao);
            return rao;
        }
        return null;
    }

    /**
     *
     * @param clientId
     * @title 根据clientId获取记录
     * @return ClientRao
     */
    @Override
    public ClientRao getClientByClientId(String clientId) {
        // Filters by clientId alone, and the value goes to the dao unchanged.
        Oauth2ClientSeo seo = new Oauth2ClientSeo();
        seo.setClientId(clientId);
        List<Oauth2ClientDto> results = oauth2ClientDao.searchList(seo);
        if (results != null && !results.isEmpty()) {
            ClientRao rao = new ClientRao();
            clientDto2RaoBmp.mapping(results.get(0), rao);
            return rao;
        }
        return null;
    }

    /**
     *
     * @param searchRao
     * @title 查找记录
     * @return List<ClientRao>
     */
    @Override
    public List<ClientRao> findList(ClientSearchRao searchRao) {
        Oauth2ClientSeo seo = new Oauth2ClientSeo();
        seo.setAppId(searchRao.getAppId());
        seo.setClientName(searchRao.getClientName());
        List<Oauth2ClientDto> results = oauth2ClientDao.searchList(seo);
        // A null dao result becomes an empty list, so this method never returns null.
        if (results != null) {
            return results.stream().map(e -> {
                ClientRao rao = new ClientRao();
                clientDto2RaoBmp.mapping(e, rao);
                return rao;
            }).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     *
     * @param searchRao 查询的条件
     * @param pageParam
     * @title 分页查询
     * @return GwPager<ClientRao>
     */
    @Override
    public GwPager<ClientRao> listPage(ClientSearchRao searchRao, GwPageParam pageParam) {
        Oauth2ClientSeo seo = new Oauth2ClientSeo();
        seo.setAppId(searchRao.getAppId());
        seo.setClientName(searchRao.getClientName());
        GiPager<Oauth2ClientDto> pager = oauth2ClientDao.searchListPage(seo,
                pageParam);
        // Each dto on the page is mapped through clientDto2RaoBmp into a target GwPager created
        // for ClientRao, and the result is cast back to GwPager.
        return (GwPager<ClientRao>) pager.convert(new GwPager<>(ClientRao.class), dto -> {
            ClientRao rao = new ClientRao();
            clientDto2RaoBmp.mapping(dto, rao);
            return rao;
        });
    }

    /**
     *
     * @param clientId clientId
     * @title 删除
     *
     * @return void
     */
    @Override
    public void delClientByClientId(String clientId) {
        // Deletion is passed straight to Oauth2ClientService, with no existence check in this
        // class.
        oauth2ClientService.delClientByClientId(clientId);
    }

    @Override
    public void updateClientSecret(String clientId, String clientSecret){
        // The new secret is passed to the service as given, without checks in this class.
        oauth2ClientService.updateSecretByClientId(clientId, clientSecret);
    }
}

package com.garralin.landteam.gas.res3.impl.oauth2;

import com.garralin.landteam.platform.gac.res3.api.oauth2.GacOauth2Res3Service;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ClientLoginInfoAddReso;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ClientReso;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ClientSearchReso;
import com.garralin.landteam.platform.gac.res3.api.oauth2.reso.ScopeReso;
import com.gw.base.data.page.support.GwPageParam;
import com.gw.base.data.page.support.GwPager;

import java.util.List;

import org.springframework.web.bind.annotation.RestController;

/**
 * accesstoken接口实现类
 */
@RestController
public class Res3GasOauth2Impl implements GacOauth2Res3Service {
    /**
     * 增加用户登录信息
     * @param clientLoginInfoAddRao clientLoginInfoAddRao
     * @return ClientLoginInfoAddReso
     */
    @Override
    public ClientLoginInfoAddReso addClientLoginInfo(ClientLoginInfoAddReso clientLoginInfoAddRao) {
        return null;
    }

    /**
     * 获取客户端信息详情
     * @param searchRao searchRao
     * @return clientReso
     */
    @Override
    public ClientReso getClient(ClientSearchReso searchRao) {
        return null;
    }

    /**
     * 获取客户端信息详情
     * @param clientId 客户端ID
     * @return clientReso
     */
    @Override
    public ClientReso getClientByClientId(String clientId) {
        return null;
    }

    /**
     * 获取客户端列表
     * @param searchRao 查询参数
     * @return list
     */
    @Override
    public List<ClientReso> findList(ClientSearchReso searchRao) {
        return null;
    }

    /**
     * 获取客户端列表
     * @param searchRao 查询参数
     * @param pageParam 分页参数
     * @return page
     */
    @Override
    public GwPager<ClientReso> listPage(ClientSearchReso searchRao, GwPageParam pageParam) {
        return null;
    }

    /**
     * 获取作用于列表
     * @param likeName  名称
     * @param groupName 分组名称
     * @return list
     */
    @Override
    public List<ScopeReso> listScope(String likeName, String groupName) {
        return null;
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
        return null;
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
        return null;
    }

    /**
     * 根据客户端ID删除对应的客户端
     * @param clientId 客户端id
     */
    @Override
    public void delClientByClientId(String clientId) {

    }

    /**
     * 更新客户端密钥
     * @param clientId     客户端id
     * @param clientSecret 客户端密钥
     */
    @Override
    public void updateClientSecret(String clientId, String clientSecret) {

    }
}

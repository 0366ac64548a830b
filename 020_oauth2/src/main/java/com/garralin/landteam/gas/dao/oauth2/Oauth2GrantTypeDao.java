package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2GrantTypeDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2GrantTypePo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2GrantTypeSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;
import java.util.Set;

/**
 * OAuth2客户端支持的授权方式
 *
 */
public interface Oauth2GrantTypeDao extends GiEntityDao<Oauth2GrantTypePo, Oauth2GrantTypePo.Oauth2GrantTypePoId> {

    /**
     * 按条件搜索客户端的授权类型
     * @param search
     * @return
     */
    List<Oauth2GrantTypeDto> searchList(Oauth2GrantTypeSeo search);

    /**
     * 按条件搜索客户端的授权类型（分页）
     * @param search
     * @param pageParam
     * @return
     */
    GiPager<Oauth2GrantTypeDto> searchListPage(Oauth2GrantTypeSeo search, GiPageParam pageParam);

    /**
     * 搜索客户端所支持的授权方式
     * @param clientId  客户端ID
     * @return  授权方式集合
     */
    Set<String> getGrantTypeByClientId(String clientId);

    /**
     * 搜索客户端的授权方式集合
     * @param clientId  客户端ID
     * @return  支持的授权方式
     */
    List<Oauth2GrantTypePo> getGrantTypes(String clientId);
    /**
     * 更新客户端的授权方式集合
     * @param clientId  客户端ID
     * @param grantTypes   授权方式集合
     * @return  修改行数
     */
    int updateByClientId(String clientId, Set<String> grantTypes);

    /**
     * 新增客户端的授权方式集合
     * @param clientId  客户端ID
     * @param grantTypes   授权方式集合
     * @return  修改行数
     */
    int insertByClientId(String clientId, Set<String> grantTypes);

}

package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientAuthmethodDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientAuthmethodPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2ClientAuthmethodSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;
import java.util.Set;

/**
 * Auth-method rows use a nested composite id, so there is no single string key. Reads come in two
 * forms: a Set of method names or a List of full rows. Update and insert take the whole method set
 * for one clientId, so duplicate names cannot be passed. Both return the changed row count.
 */
public interface Oauth2ClientAuthmethodDao extends GiEntityDao<Oauth2ClientAuthmethodPo, Oauth2ClientAuthmethodPo.Oauth2ClientAuthmethodPoId> {

    /**
     * 按条件搜索客户端身份认证方式
     * @param search
     * @return
     */
    List<Oauth2ClientAuthmethodDto> searchList(Oauth2ClientAuthmethodSeo search);

    /**
     * 按条件搜索客户端身份认证方式（分页）
     * @param search
     * @param pageParam
     * @return
     */
    GiPager<Oauth2ClientAuthmethodDto> searchListPage(Oauth2ClientAuthmethodSeo search, GiPageParam pageParam);

    /**
     * 搜索客户端所支持的身份认证方式
     * @param clientId  客户端ID
     * @return  身份认证方式集合
     */
    Set<String> getClientAuthmethodByClientId(String clientId);

    /**
     * 搜索客户端的身份认证方式集合
     * @param clientId  客户端ID
     * @return  支持的身份认证方式
     */
    List<Oauth2ClientAuthmethodPo> getClienAuthmethodsByClientId(String clientId);

    /**
     * 更新客户端的身份认证方式集合
     * @param clientId  客户端ID
     * @param authmethods   身份认证方式集合
     * @return  修改行数
     */
    int updateByClientId(String clientId, Set<String> authmethods);

    /**
     * 新增客户端的身份认证方式集合
     * @param clientId  客户端ID
     * @param authmethods   身份认证方式集合
     * @return  修改行数
     */
    int insertByClientId(String clientId, Set<String> authmethods);
}

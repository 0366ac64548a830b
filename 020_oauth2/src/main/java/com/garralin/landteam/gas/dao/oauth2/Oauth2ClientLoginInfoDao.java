package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginInfoPo;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 客户端注册应用某一登录样式数据
 */
public interface Oauth2ClientLoginInfoDao extends GiEntityDao<Oauth2ClientLoginInfoPo,String> {
    /**
     * 依据应用Id查找
     * @param appId
     * @return
     */
    Oauth2ClientLoginInfoPo findAppLoginInfoByAppId(String appId);

    /**
     * 依据clientId查询
     * @param clientId
     * @return
     */
    Oauth2ClientLoginInfoPo findAppLoginInfoByClientId(String clientId);

}

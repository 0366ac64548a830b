package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginbgPo;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 客户端注册应用支持的登录样式表
 */
public interface Oauth2ClientLoginbgDao extends GiEntityDao<Oauth2ClientLoginbgPo,String> {
    /**
     * 按照clientId查找应用可以使用的登录样式列表
     * @param clientId
     * @return
     */
    List<Oauth2ClientLoginbgPo> findAppLoginbgByClientId(String clientId);

    /**
     * 依据clientId查询正在使用的登录样式
     * @param clientId
     * @return
     */
    List<Oauth2ClientLoginbgPo> findUseAppLoginbgByClientId(String clientId);



}

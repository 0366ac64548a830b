/*
 * Assigns every client to one shared single sign-on group. The client id is ignored, and the same
 * constant group id is returned for every call.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.authentication.server.GasSsoGroupService;

import org.springframework.stereotype.Service;

/**
 * 应用单点登录服务类
 *
 */
@Service
public class GasSsoGroupServiceImpl implements GasSsoGroupService {

    private static String defaultid = "ssogroup";

    @Override
    public String getSsoGroupId(String clientId) {
        return defaultid;
    }

}

/*
 * Exposes two read-only endpoints that list the options of the client-authentication-method enum
 * and the grant-type enum as visual/value pairs for selection lists. Both accept GET or POST,
 * carry @GaPermission, and wrap the list from GemUtil.extractEnumVisualValueKid in a success
 * result.
 */
package com.garralin.landteam.gas.wms.controller.oauth2;

import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientAuthmethodEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2GrantTypeEnum;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.result.GiResult;
import com.gw.base.data.support.GwVisualValueKid;
import com.gw.base.permission.GaPermission;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 认证相关枚举类api
 */
@RestController
@RequestMapping("/gac-wms/oauth2/OauthEnum")
public class WmsEnumController {

    /**
     * The options come from Oauth2ClientAuthmethodEnum; GemUtil decides which part of each
     * constant is shown and which is sent.
     */
    @GaApiAction(text = "认证方式")
    @RequestMapping(value = "/attestationType", method = {RequestMethod.POST, RequestMethod.GET})
    @GaPermission
    @ResponseBody
    public GiResult<?> attestationType() {
        List<GwVisualValueKid<String>> list = GemUtil.extractEnumVisualValueKid(Oauth2ClientAuthmethodEnum.class);
        return GiResult.successValue(list);
    }


    /**
     * Same shape as attestationType, but built from Oauth2GrantTypeEnum.
     */
    @GaApiAction(text = "授权方式")
    @RequestMapping(value = "/empowerType", method = {RequestMethod.POST, RequestMethod.GET})
    @GaPermission
    @ResponseBody
    public GiResult<?> empowerType() {
        List<GwVisualValueKid<String>> list = GemUtil.extractEnumVisualValueKid(Oauth2GrantTypeEnum.class);
        return GiResult.successValue(list);
    }



}

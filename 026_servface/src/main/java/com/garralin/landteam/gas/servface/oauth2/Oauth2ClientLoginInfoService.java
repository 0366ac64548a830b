package com.garralin.landteam.gas.servface.oauth2;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginInfoPo;

import org.springframework.web.multipart.MultipartFile;

/**
 * Login info is looked up by either app id or client id. Add and update take the logo, QR-code
 * logo and effect image as separate uploads next to the record, while sync takes the record alone.
 */
public interface Oauth2ClientLoginInfoService {
    /**
     * 新增信息
     * @param po 客户端登录信息
     * @param allowedAppLogoFile 图标文件
     * @param allowedAppQrCodeLogoFile 二维码文件
     * @param effectFile 效果图文件
     * @return Oauth2ClientLoginInfoPO
     */
    Oauth2ClientLoginInfoPo addOauth2ClientLoginInfo(Oauth2ClientLoginInfoPo po, MultipartFile allowedAppLogoFile, MultipartFile allowedAppQrCodeLogoFile, MultipartFile effectFile);

    /**
     * 同步Oauth2ClientLoginInfo
     * @param po 客户端登录信息
     * @return Oauth2ClientLoginInfoPO
     */
    Oauth2ClientLoginInfoPo syncOauth2ClientLoginInfo(Oauth2ClientLoginInfoPo po);

    /**
     * 更新Oauth2ClientLoginInfo
     * @param po 客户端登录信息
     * @param allowedAppLogoFile 图标文件
     * @param allowedAppQrCodeLogoFile 二维码文件
     * @param effectFile 效果图文件
     * @return Oauth2ClientLoginInfoPO
     */
    Oauth2ClientLoginInfoPo updateOauth2ClientLoginInfo(Oauth2ClientLoginInfoPo po, MultipartFile allowedAppLogoFile, MultipartFile allowedAppQrCodeLogoFile, MultipartFile effectFile);

    /**
     * 根据应用ID查询Oauth2ClientLoginInfo
     * @param appId 应用ID
     * @return Oauth2ClientLoginInfoPO
     */
    Oauth2ClientLoginInfoPo findAppLoginInfoByAppId(String appId);

    /**
     * 根据应用clientId查询Oauth2ClientLoginInfo
     * @param clientId
     * @return
     */
    Oauth2ClientLoginInfoPo findAppLoginInfoByClientId(String clientId);
}

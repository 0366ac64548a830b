/*
 * Implements the certificate endpoints by resolving the caller's public key from its token and
 * returning a payload prepared for that caller. Both methods follow the same order: read the token
 * from the request, split it into a TokenBody, look up the client's public key, then pass the
 * server private key, that public key, the payload and the response to
 * DataUtils.serverEncryptData. The string it returns becomes the success data, and any exception
 * along the way becomes a failure result carrying its message.
 */
package com.garralin.landteam.landcloud.subcenter.controller.server.impl;

import com.garralin.landteam.landcloud.subcenter.controller.server.CertController;
import com.garralin.landteam.landcloud.subcenter.dto.CertDetailDto;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;
import com.garralin.landteam.landcloud.subcenter.dto.TokenBody;
import com.garralin.landteam.landcloud.subcenter.service.ClientInfoService;
import com.garralin.landteam.landcloud.subcenter.service.ServerInfoService;
import com.garralin.landteam.landcloud.subcenter.utils.DataUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;

public class CertControllerImpl  implements CertController {

    @Autowired
    ClientInfoService clientInfoService;
    @Autowired
    ServerInfoService serverInfoService;

    /**
     * 作用:查询认证证书信息
     */
    @Override
    public LcscResult getcertbycertcode(HttpServletRequest req, HttpServletResponse res, String certcode) {
        // Always reassigned below, either by the success line or by the catch branch.
        LcscResult result = new LcscResult();
        try{
            CertDetailDto certDetailDto = new CertDetailDto();
            String token = DataUtils.getXlctokenVal(req);
            TokenBody tb = TokenBody.splitToken(token);
            String publicKey = clientInfoService.findClientPublicKey(tb);
            String jsonData = DataUtils.serverEncryptData(serverInfoService.findServerPrivateKey(),publicKey,certDetailDto,res);
            result = LcscResult.success(jsonData);
        }catch (Exception e){
            // getMessage can return null, so a failure result may carry no message text.
            result = LcscResult.failure(e.getMessage());
        }
        return result;
    }

    /**
     * 作用:获取服务端公钥
     */
    @Override
    public LcscResult getPublicKey(HttpServletRequest req, HttpServletResponse res) {
        LcscResult result = new LcscResult();
        try {
            // Here the server's own public key is the payload, wrapped with the same key pair and
            // call as in getcertbycertcode.
            String serverPk = serverInfoService.findServerPublicKey();
            String token = DataUtils.getXlctokenVal(req);
            TokenBody tb = TokenBody.splitToken(token);
            String publicKey = clientInfoService.findClientPublicKey(tb);
            String jsonData = DataUtils.serverEncryptData(serverInfoService.findServerPrivateKey(),publicKey,serverPk,res);
            result = LcscResult.success(jsonData);
        }catch (Exception e){
            result = LcscResult.failure(e.getMessage());
        }
        return result;
    }
}

/*
 * Implements the node-to-node query endpoints around one handshake: each method reads the caller's
 * token, splits it into a TokenBody, looks up that client's public key and fetches the server
 * private key. The methods that receive data (add, getRecordById, RegistService, UpdateService)
 * also read the client secret and the request body and pass all four to
 * DataUtils.serverDecryptData. The methods that reply with data hand the key pair, a payload and
 * the response to DataUtils.serverEncryptData and return its string as success data. Registration
 * and update reply with a fixed message instead, and any exception becomes a failure result
 * carrying its message.
 */
package com.garralin.landteam.landcloud.subcenter.controller.server.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.subcenter.controller.server.CloudQueryController;
import com.garralin.landteam.landcloud.subcenter.dto.CloudQueryAddParam;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;
import com.garralin.landteam.landcloud.subcenter.dto.TokenBody;
import com.garralin.landteam.landcloud.subcenter.service.ClientInfoService;
import com.garralin.landteam.landcloud.subcenter.service.ServerInfoService;
import com.garralin.landteam.landcloud.subcenter.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestParam;

public class CloudQueryControllerImpl implements CloudQueryController {

    /**
     * Maps the TokenBody split from the request token to that client's public key.
     */
    @Autowired
    ClientInfoService clientInfoService;
    /**
     * Supplies the server private key used both to decrypt incoming bodies and to prepare replies.
     */
    @Autowired
    ServerInfoService serverInfoService;

    @Override
    public LcscResult getQueryItems(HttpServletRequest req, HttpServletResponse res) {
        LcscResult result = new LcscResult();
        // Unlike the other methods, this one fetches the private key inline and reads neither the
        // client secret nor the body, because nothing is decrypted on this GET.
        try{
            List<Map> cloudQueryItems = new ArrayList<>();
            String token = DataUtils.getXlctokenVal(req);
            TokenBody tb = TokenBody.splitToken(token);
            String publicKey = clientInfoService.findClientPublicKey(tb);
            String jsonData = DataUtils.serverEncryptData(serverInfoService.findServerPrivateKey(),
                    publicKey,cloudQueryItems,res);
            result = LcscResult.success(jsonData);
        }catch (Exception e){
            result = LcscResult.failure(e.getMessage());
        }
        return result;
    }

    @Override
    public LcscResult add(HttpServletRequest req, HttpServletResponse res) {
        LcscResult result = new LcscResult();
        try{
            //获取服务端私钥、下级客户端token、公钥、节点标识
            String token = DataUtils.getXlctokenVal(req);
            TokenBody tb = TokenBody.splitToken(token);
            String publicKey = clientInfoService.findClientPublicKey(tb);
            String privateKey = serverInfoService.findServerPrivateKey();
            // The client secret is read before the body and becomes the third argument to
            // serverDecryptData, after the two keys.
            String clientSecret = DataUtils.getXlcsecretVal(req);
            DataUtils.getXLcNodeVal(req);
            //解密数据
            String base64EncryptDataStr = DataUtils.getReqJsonStr(req);
            // Decryption takes the server private key, the client public key and the client
            // secret, in that order, followed by the body string read just above.
            String jsonStr = DataUtils.serverDecryptData(privateKey,publicKey,clientSecret,base64EncryptDataStr);
            // fastjson maps the decrypted JSON onto CloudQueryAddParam by property name. Malformed
            // JSON raises a JSONException, a runtime exception that the catch below turns into a
            // failure result.
            CloudQueryAddParam cloudQueryAddParam = JSONObject.parseObject(jsonStr,CloudQueryAddParam.class);
            // The reply payload is a new map, passed through the same encryption call as the other
            // data replies in this class.
            Map resMap = new HashMap<>();
            //加密数据返回
            String jsonData = DataUtils.serverEncryptData(privateKey,
                    publicKey,resMap,res);
            result = LcscResult.success(jsonData);
        }catch (Exception ex){
            // Any exception from reading the token or secret, looking up keys, decrypting, parsing
            // or encrypting ends here, with its message as the failure text.
            result = LcscResult.failure(ex.getMessage());
        }
        return result;
    }

    @Override
    public LcscResult getRecordByRequestId(HttpServletRequest req, HttpServletResponse res, String requestid,
                                           @RequestParam(required = false) Integer analyzeType) {
        LcscResult result = new LcscResult();
        try{
            // No secret or body is read on this GET path; only the token decides which client
            // public key the reply is prepared for.
            String token = DataUtils.getXlctokenVal(req);
            TokenBody tb = TokenBody.splitToken(token);
            String publicKey = clientInfoService.findClientPublicKey(tb);
            String privateKey = serverInfoService.findServerPrivateKey();
            DataUtils.getXLcNodeVal(req);
            List<Map> resMap = new ArrayList<>();
            String jsonData = DataUtils.serverEncryptData(privateKey,
                    publicKey,resMap,res);
            result = LcscResult.success(jsonData);
        }catch (Exception ex){
            result = LcscResult.failure(ex.getMessage());
        }
        return result;
    }

    @Override
    public LcscResult requestAgain(HttpServletRequest req, HttpServletResponse res, String id) {
        LcscResult result = new LcscResult();
        try{
            String token = DataUtils.getXlctokenVal(req);
            TokenBody tb = TokenBody.splitToken(token);
            String publicKey = clientInfoService.findClientPublicKey(tb);
            String privateKey = serverInfoService.findServerPrivateKey();
            DataUtils.getXLcNodeVal(req);
            Object obj = new Object();
            String jsonData = DataUtils.serverEncryptData(privateKey,
                    publicKey,obj,res);
            result = LcscResult.success(jsonData);
        }catch (Exception ex){
            result = LcscResult.failure(ex.getMessage());
        }
        return result;
    }

    @Override
    public LcscResult getRecordById(HttpServletRequest req, HttpServletResponse res) {
        LcscResult result = new LcscResult();
        try{
            String token = DataUtils.getXlctokenVal(req);
            TokenBody tb = TokenBody.splitToken(token);
            String publicKey = clientInfoService.findClientPublicKey(tb);
            String privateKey = serverInfoService.findServerPrivateKey();
            String clientSecret = DataUtils.getXlcsecretVal(req);
            DataUtils.getXLcNodeVal(req);
            String base64EncryptDataStr = DataUtils.getReqJsonStr(req);
            // The reply is built only after this call returns, so any exception it raises ends in
            // the failure result instead.
            DataUtils.serverDecryptData(privateKey,publicKey,clientSecret,base64EncryptDataStr);
            Map resMap = new HashMap<>();
            String jsonData = DataUtils.serverEncryptData(privateKey,
                    publicKey,resMap,res);
            result = LcscResult.success(jsonData);
        }catch (Exception ex){
            result = LcscResult.failure(ex.getMessage());
        }
        return result;
    }

    @Override
    public LcscResult RegistService(HttpServletRequest req, HttpServletResponse res) {
        LcscResult result = new LcscResult();
        try{
            String token = DataUtils.getXlctokenVal(req);
            TokenBody tb = TokenBody.splitToken(token);
            String publicKey = clientInfoService.findClientPublicKey(tb);
            String privateKey = serverInfoService.findServerPrivateKey();
            String clientSecret = DataUtils.getXlcsecretVal(req);
            DataUtils.getXLcNodeVal(req);
            String base64EncryptDataStr = DataUtils.getReqJsonStr(req);
            // Success is set only after decryption returns. No encrypted payload is attached, so
            // the caller receives only the fixed registration message.
            DataUtils.serverDecryptData(privateKey,publicKey,clientSecret,base64EncryptDataStr);
            result = LcscResult.success();
            result.setMessage("服务注册成功");
        }catch (Exception ex){
            result = LcscResult.failure(ex.getMessage());
        }
        return result;
    }

    @Override
    public LcscResult UpdateService(HttpServletRequest req, HttpServletResponse res) {
        LcscResult result = new LcscResult();
        try{
            String token = DataUtils.getXlctokenVal(req);
            TokenBody tb = TokenBody.splitToken(token);
            String publicKey = clientInfoService.findClientPublicKey(tb);
            String privateKey = serverInfoService.findServerPrivateKey();
            String clientSecret = DataUtils.getXlcsecretVal(req);
            DataUtils.getXLcNodeVal(req);
            String base64EncryptDataStr = DataUtils.getReqJsonStr(req);
            DataUtils.serverDecryptData(privateKey,publicKey,clientSecret,base64EncryptDataStr);
            // Follows the same flow as RegistService and differs only in the success message it
            // sets.
            result = LcscResult.success();
            result.setMessage("服务更新成功");
        }catch (Exception ex){
            result = LcscResult.failure(ex.getMessage());
        }
        return result;
    }
}

package com.garralin.landteam.gas.servface.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientJoinDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;

/**
 * Clients are addressed either by record id or by clientId. Deletes and secret updates come in
 * both forms, so callers must pass the matching identifier. Detail lookups return the joined DTO,
 * and getClientById returns the bare entity.
 */
public interface Oauth2ClientService {

    /**
     * 根据clientId查询客户端
     * @return
     */
    Oauth2ClientJoinDto detailedOauth2ClientByClientId(String clientId);

    /**
     * 根据id查询客户端
     * @return
     */
    Oauth2ClientJoinDto detailedOauth2Client(String id);

    /**
     * 新增客户端
     * @param clientPo oauth2ClientPo
     * @return
     */
    Oauth2ClientJoinDto addClient(Oauth2ClientJoinDto clientPo);

    /**
     * 根据id获取客户端
     * @return
     */
    Oauth2ClientPo getClientById(String id);

    /**
     * 根据id删除客户端
     * @param ID 客户端ID
     */
    void delClientById(String ID);


    /**
     * 根据clientId删除客户端
     * @param clientId 客户端ID
     */
    void delClientByClientId(String clientId);

    /**
     * 根据id编辑客户端
     */
    void editClient(Oauth2ClientJoinDto clientPo);

    /**
     * 根据id更新客户端密钥
     * @param id 客户端ID
     * @param secret 客户端密钥
     */
    void updateSecret(String id, String secret);

    /**
     * 根据clientId更新客户端密钥
     * @param clientId 客户端ID
     * @param secret 客户端密钥
     */
    void updateSecretByClientId(String clientId, String secret);

}

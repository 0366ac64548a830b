package com.garralin.landteam.gas.servface.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2RegisteredClientDto;

/**
 * One call covers both saving and updating a registered client. Lookups work by record id or by
 * client id.
 */
public interface Oauth2RegisteredClientService {
    /**
     * 保存或更新Oauth2RegisteredClient
     * @param dto 更新
     */
    void saveOrUpdateOauth2RegisteredClientDto(Oauth2RegisteredClientDto dto);

    /**
     * 根据Id查询Oauth2RegisteredClientDto
     * @param id Id
     * @return Oauth2RegisteredClientDto
     */
    Oauth2RegisteredClientDto searchOauth2RegisteredClientDtoById(String id);

    /**
     * 根据ClientId查询Oauth2RegisteredClientDto
     * @param clientId 客户端ID
     * @return Oauth2RegisteredClientDto
     */
    Oauth2RegisteredClientDto searchOauth2RegisteredClientDtoByClientId(String clientId);

}

/*
 * Saves and loads OAuth2 registered clients whose data is spread over several tables: a client
 * row, child rows for authentication methods, redirect URIs and grant types, and separate
 * client-settings and token-settings records. Saving looks up the DTO's id to choose between
 * insert and update. Reads rebuild the DTO from the client row, then fill each collection and
 * settings object by client id. Scopes are not read from storage but copied from a default
 * constant set. Each public call runs in one transaction that rolls back on any exception, so a
 * failing child write also undoes the client row.
 */
package com.garralin.landteam.gas.service.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientAuthmethodDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientSettingsDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2GrantTypeDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2RedirectUriDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2TokenSettingsDao;
import com.garralin.landteam.gas.model.oauth2.constant.Oauth2ScopeConst;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2RegisteredClientDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientSettingsPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenSettingsPo;
import com.garralin.landteam.gas.servface.oauth2.Oauth2RegisteredClientService;
import com.gw.base.Gw;
import com.gw.base.gpa.id.GwIdGenerator;
import com.gw.base.util.GutilAssert;

import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class Oauth2RegisteredClientServiceImpl implements Oauth2RegisteredClientService {
    @Autowired
    private Oauth2ClientDao oauth2ClientDao;
    @Autowired
    private Oauth2ClientSettingsDao oauth2ClientSettingsDao;
    @Autowired
    private Oauth2TokenSettingsDao oauth2TokenSettingsDao;
    @Autowired
    private Oauth2ClientAuthmethodDao oauth2ClientAuthmethodDao;
    @Autowired
    private Oauth2RedirectUriDao oauth2RedirectUriDao;
    @Autowired
    private Oauth2GrantTypeDao oauth2GrantTypeDao;
    
    /**
     * Chooses between insert and update. When the DTO reports an id, an existing row is updated
     * and a missing one is inserted. With no id, a new simple UUID becomes the key. For example,
     * id "abc" that is not found leads to a new client row built from the DTO.
     */
    @Override
    public void saveOrUpdateOauth2RegisteredClientDto(Oauth2RegisteredClientDto dto) {
        String id = dto.getId();
        if (dto.id() != null) {
            Oauth2ClientPo oauth2ClientPo = (Oauth2ClientPo) oauth2ClientDao.gwSearchByPK(id);
            if (oauth2ClientPo == null) {
                oauth2ClientPo = new Oauth2ClientPo();
                // Fills the new entity from the DTO before insert. Unlike the no-id branch, no id
                // is generated here.
                Gw.beanMapper.mapping(dto, oauth2ClientPo);
                oauth2RegisteredClientDtoInsert(oauth2ClientPo,dto);
            } else {
                oauth2RegisteredClientDtoUpdate(oauth2ClientPo,dto);
            }
        } else {
            Oauth2ClientPo oauth2ClientPo = new Oauth2ClientPo();
            Gw.beanMapper.mapping(dto, oauth2ClientPo);
            oauth2ClientPo.setId(GwIdGenerator.simpleUUID());
            oauth2RegisteredClientDtoInsert(oauth2ClientPo, dto);
        }
        
    }
    
    /**
     * 客户端信息更新
     */
    void oauth2RegisteredClientDtoUpdate(Oauth2ClientPo oauth2ClientPo,
                                         Oauth2RegisteredClientDto dto) {
        // The client id is read before mapping, so child rows are updated under the stored client
        // id even if the DTO carries a different one.
        String clientId = oauth2ClientPo.getClientId();
        Gw.beanMapper.mapping(dto, oauth2ClientPo);
        oauth2ClientDao.gwUpdateByPKSelective(oauth2ClientPo);
        oauth2ClientAuthmethodDao.updateByClientId(clientId, dto.getClientAuthenticationMethods());
        oauth2RedirectUriDao.updateByClientId(clientId, dto.getRedirectUris());
        oauth2GrantTypeDao.updateByClientId(clientId, dto.getAuthorizationGrantTypes());
        // Settings records are updated through the primary keys carried in the DTO's settings
        // objects, not through clientId.
        oauth2ClientSettingsDao.gwUpdateByPKSelective(dto.getClientSettings());
        oauth2TokenSettingsDao.gwUpdateByPKSelective(dto.getTokenSettings());
        
    }
    
    /**
     * 客户端信息新增
     */
    void oauth2RegisteredClientDtoInsert(Oauth2ClientPo oauth2ClientPo,
                                         Oauth2RegisteredClientDto dto) {
        // Child rows are keyed by the client id already on the entity, so the DTO must have been
        // mapped onto it before this call.
        String clientId = oauth2ClientPo.getClientId();
        oauth2ClientDao.gwAccess(oauth2ClientPo);
        oauth2ClientAuthmethodDao.insertByClientId(clientId, dto.getClientAuthenticationMethods());
        oauth2RedirectUriDao.insertByClientId(clientId, dto.getRedirectUris());
        oauth2GrantTypeDao.insertByClientId(clientId, dto.getAuthorizationGrantTypes());
        oauth2ClientSettingsDao.gwAccess(dto.getClientSettings());
        oauth2TokenSettingsDao.gwAccess(dto.getTokenSettings());
        
    }
    
    /**
     * Returns a new mutable set holding the default scopes. The clientId argument is not
     * consulted, so every client gets the same scopes. Callers may change the returned set without
     * altering the constant.
     */
    private Set<String> getClientScopes(String clientId) {
        Set<String> oAuth2Scopes = new HashSet<>();
        oAuth2Scopes.addAll(Oauth2ScopeConst.DEFAULTS);
        return oAuth2Scopes;
    }
    
    @Override
    public Oauth2RegisteredClientDto searchOauth2RegisteredClientDtoById(String id) {
        Oauth2ClientPo oauth2ClientPo = oauth2ClientDao.searchOauth2RegisteredClientById(id);
        // Returns null when no client row matches, and no child or settings queries are made.
        if (oauth2ClientPo == null) {
            return null;
        }
        Oauth2RegisteredClientDto oauth2RegisteredClientDto = new Oauth2RegisteredClientDto();
        Gw.beanMapper.mapping(oauth2ClientPo, oauth2RegisteredClientDto);
        // From here the lookups switch from the primary id to the client id taken from the loaded
        // row. Token and client settings are fetched with that client id as their primary key.
        String clientId = oauth2RegisteredClientDto.getClientId();
        oauth2RegisteredClientDto.setRedirectUris(oauth2RedirectUriDao.searchRedirctUrlByClientId(clientId));
        oauth2RegisteredClientDto.setAuthorizationGrantTypes(oauth2GrantTypeDao.getGrantTypeByClientId(clientId));
        oauth2RegisteredClientDto.setClientAuthenticationMethods(oauth2ClientAuthmethodDao.getClientAuthmethodByClientId(clientId));
        oauth2RegisteredClientDto.setTokenSettings(oauth2TokenSettingsDao.gwSearchByPK(clientId));
        oauth2RegisteredClientDto.setClientSettings(oauth2ClientSettingsDao.gwSearchByPK(clientId));
        oauth2RegisteredClientDto.setScopes(this.getClientScopes(clientId));
        return oauth2RegisteredClientDto;
    }
    
    @Override
    public Oauth2RegisteredClientDto searchOauth2RegisteredClientDtoByClientId(String clientId) {
        // Assembles the DTO the same way as the lookup by id, but the caller's client id is used
        // directly for every child and settings query.
        Oauth2ClientPo oauth2ClientPo = oauth2ClientDao.searchOauth2RegisteredClientByClientId(clientId);
        if (oauth2ClientPo == null) {
            return null;
        }
        Oauth2RegisteredClientDto oauth2RegisteredClientDto = new Oauth2RegisteredClientDto();
        Gw.beanMapper.mapping(oauth2ClientPo, oauth2RegisteredClientDto);
        oauth2RegisteredClientDto.setAuthorizationGrantTypes(oauth2GrantTypeDao.getGrantTypeByClientId(clientId));
        oauth2RegisteredClientDto.setRedirectUris(oauth2RedirectUriDao.searchRedirctUrlByClientId(clientId));
        oauth2RegisteredClientDto.setClientAuthenticationMethods(oauth2ClientAuthmethodDao.getClientAuthmethodByClientId(clientId));
        oauth2RegisteredClientDto.setTokenSettings(oauth2TokenSettingsDao.gwSearchByPK(clientId));
        oauth2RegisteredClientDto.setClientSettings(oauth2ClientSettingsDao.gwSearchByPK(clientId));
        oauth2RegisteredClientDto.setScopes(this.getClientScopes(clientId));
        return oauth2RegisteredClientDto;
    }
    
}

/*
 * Registers, reads, edits and deletes OAuth2 clients whose data is split between a main client row
 * and six child tables keyed by the clientId string: authentication methods, grant types, redirect
 * URIs, logout (writeoff) URIs, client settings and token settings. Reads gather these into one
 * Oauth2ClientJoinDto through detailedOauth2Client, which works on the row's primary key id, a
 * value separate from clientId. addClient and editClient both write the child rows through
 * addChientSets, and editClient first clears them with delClientSetsByClientId so that an edit
 * replaces them rather than adding to them. Secrets are hashed and given a one-year expiry. The
 * class-level transaction rolls back on any Exception, so a rejected input partway through undoes
 * the inserts already made in that call.
 */
package com.garralin.landteam.gas.service.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2AuthorizationConsentDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientAuthmethodDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientSettingsDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2GrantTypeDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2RedirectUriDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2TokenSettingsDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2WriteoffUriDao;
import com.garralin.landteam.gas.model.oauth2.constant.Oauth2ScopeConst;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientJoinDto;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientAuthmethodEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientSettingsJwsAlgorithmEnum;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2GrantTypeEnum;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationConsentPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientAuthmethodPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientSettingsPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2GrantTypePo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2RedirectUriPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenSettingsPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2WriteoffUriPo;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientService;
import com.gw.base.Gw;
import com.gw.base.data.GwValidateException;
import com.gw.base.data.common.GemStatus;
import com.gw.base.gpa.id.GwIdGenerator;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;

import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.factory.PasswordEncoderFactories;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 获取oauth2客户端服务实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class Oauth2ClientServiceImpl implements Oauth2ClientService {

	private static final GiLoger loger = GwLoger.getLoger(Oauth2ClientServiceImpl.class);
	/**
	 * Spring's delegating encoder stores the hash with an algorithm id in braces in front of it,
	 * such as {bcrypt}. Any encoded secret stays readable as long as that algorithm is still
	 * registered.
	 */
	private static final PasswordEncoder delegatingPasswordEncoder = PasswordEncoderFactories.createDelegatingPasswordEncoder();

	@Autowired
	private Oauth2ClientDao oauth2ClientDao;
	@Autowired
	private Oauth2AuthorizationConsentDao oauth2AuthorizationConsentDao;
	@Autowired
	private Oauth2ClientAuthmethodDao oauth2ClientAuthmethodDao;
	@Autowired
	private Oauth2ClientSettingsDao oauth2ClientSettingsDao;
	@Autowired
	private Oauth2GrantTypeDao oauth2GrantTypeDao;
	@Autowired
	private Oauth2RedirectUriDao oauth2RedirectUriDao;
	@Autowired
	private Oauth2TokenSettingsDao oauth2TokenSettingsDao;
	@Autowired
	private Oauth2WriteoffUriDao oauth2WriteoffUriDao;

	@Override
	public Oauth2ClientJoinDto detailedOauth2ClientByClientId(String clientId) {
		// Unlike detailedOauth2Client, a missing clientId returns null here instead of throwing.
		// The lookup by clientId only resolves the primary key, and the join is then built from
		// that key.
		Oauth2ClientPo oauth2ClientPo = oauth2ClientDao.searchOauth2RegisteredClientByClientId(clientId);
		if(oauth2ClientPo != null) {
			return detailedOauth2Client(oauth2ClientPo.getId());
		}
		return null;
	}

	@Override
	public Oauth2ClientPo getClientById(String id) {
		// A null or blank id returns null without querying the DAO.
		if(GutilStr.hasText(id)) {
			return oauth2ClientDao.gwSearchByPK(id);
		}
		return null;
	}

	@Override
	public Oauth2ClientJoinDto detailedOauth2Client(String id) {
		Oauth2ClientPo oauth2ClientPo = oauth2ClientDao.gwSearchByPK(id);
		// An unknown primary key throws a validation exception instead of returning null, so
		// callers of this method never receive null.
		if(oauth2ClientPo == null) {
			throw new GwValidateException("客户端不存在:"+id);
		}
		
		Oauth2ClientJoinDto oauth2ClientJoin=new Oauth2ClientJoinDto();
		oauth2ClientJoin.setId(oauth2ClientPo.getId());
		oauth2ClientJoin.setClientId(oauth2ClientPo.getClientId());
		oauth2ClientJoin.setClientName(oauth2ClientPo.getClientName());
		
		// This returns the value stored in the row. addClient and updateSecret store it in encoded
		// form, so it is the hash and not the plain secret.
		String clientSecret = oauth2ClientPo.getClientSecret();
		oauth2ClientJoin.setClientSecret(clientSecret);
		
		oauth2ClientJoin.setAppId(oauth2ClientPo.getAppId());
		
		// Each child list is set on the DTO only when rows exist. For a client with no rows, the
		// field keeps whatever default the DTO gives it.
		List<Oauth2ClientAuthmethodPo> clienAuthmethods = oauth2ClientAuthmethodDao.getClienAuthmethodsByClientId(oauth2ClientPo.getClientId());
		if(clienAuthmethods != null && clienAuthmethods.size() > 0) {
			List<String> clientAuthmethod = clienAuthmethods.stream().map(Oauth2ClientAuthmethodPo::getClientAuthmethod).collect(Collectors.toList());
			oauth2ClientJoin.setClientAuthmethod(clientAuthmethod);
		}

		List<Oauth2GrantTypePo> grantTypeList = oauth2GrantTypeDao.getGrantTypes(oauth2ClientPo.getClientId());
		if(grantTypeList != null && grantTypeList.size() > 0) {
			List<String> grantTypes = grantTypeList.stream().map(Oauth2GrantTypePo::getGrantType).collect(Collectors.toList());
			oauth2ClientJoin.setGrantType(grantTypes);
		}

		List<Oauth2RedirectUriPo> oauth2RedirectUriPos = oauth2RedirectUriDao.searchRedirctUrls(oauth2ClientPo.getClientId());
		if(oauth2RedirectUriPos != null && oauth2RedirectUriPos.size() > 0) {
			List<String> redirectUris = oauth2RedirectUriPos.stream().map(Oauth2RedirectUriPo::getRedirectUri).collect(Collectors.toList());
			oauth2ClientJoin.setRedirectUrl(redirectUris);
		}

		//查询注销跳转地址
		List<Oauth2WriteoffUriPo> oauth2WriteoffUriPos = oauth2WriteoffUriDao.searchWriteoffUris(oauth2ClientPo.getClientId());
		if(oauth2WriteoffUriPos != null && oauth2WriteoffUriPos.size() > 0) {
			List<String> writeoffUris = oauth2WriteoffUriPos.stream().map(Oauth2WriteoffUriPo::getWriteoffUri).collect(Collectors.toList());
			oauth2ClientJoin.setWriteoffUri(writeoffUris);
		}
		
		// Client settings and token settings are each a single row per clientId. They are copied
		// only when that row exists.
		Oauth2ClientSettingsPo oauth2ClientSettingsPo = oauth2ClientSettingsDao.searchByClientId(oauth2ClientPo.getClientId());
		if(oauth2ClientSettingsPo != null) {
			oauth2ClientJoin.setProofKey(oauth2ClientSettingsPo.getRequireProofKey());
			oauth2ClientJoin.setRequireAuthorizationConsent(oauth2ClientSettingsPo.getRequireAuthorizationConsent());
			oauth2ClientJoin.setJwkSetUrl(oauth2ClientSettingsPo.getJwkSetUrl());
			oauth2ClientJoin.setSigningAlgorithm(oauth2ClientSettingsPo.getSigningAlgorithm());
		}
		
		Oauth2TokenSettingsPo oauth2TokenSettingsPo = oauth2TokenSettingsDao.searchByClientId(oauth2ClientPo.getClientId());
		if(oauth2TokenSettingsPo != null) {
			oauth2ClientJoin.setAccessTokenTimeToLive(oauth2TokenSettingsPo.getAccessTokenTimeToLive());
			oauth2ClientJoin.setTokenFormat(oauth2TokenSettingsPo.getTokenFormat());
			oauth2ClientJoin.setReuseRefreshTokens(oauth2TokenSettingsPo.getReuseRefreshTokens());
			oauth2ClientJoin.setRefreshTokenTimeToLive(oauth2TokenSettingsPo.getRefreshTokenTimeToLive());
			oauth2ClientJoin.setIdTokenSignatureAlgorithm(oauth2TokenSettingsPo.getIdTokenSignatureAlgorithm());
		}
		return oauth2ClientJoin;
	}

	/**
	 * 客户端注册
	 * @param param
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public Oauth2ClientJoinDto addClient(Oauth2ClientJoinDto param) {
		Oauth2ClientPo oauth2ClientPo = new Oauth2ClientPo();
		// The primary key is chosen in this order: explicit id, then appId, then a generated one.
		// For example, id blank and appId "A1" gives a primary key of "A1". Because of this, two
		// clients registered with the same appId and no id would collide on the key.
		if(GutilStr.hasText(param.getId())) {
			oauth2ClientPo.setId(param.getId());
		}else if(GutilStr.hasText(param.getAppId())){
			oauth2ClientPo.setId(param.getAppId());//使用应用ID作为客户端主键
		}else {
			oauth2ClientPo.autoId();
		}
		String cid = oauth2ClientPo.getId();

		String clientId = param.getClientId();
		// A blank clientId is replaced by a fresh simple UUID. That value is then both stored on
		// the main row and used for every child row.
		if(!GutilStr.hasText(clientId)) {
			clientId = GwIdGenerator.simpleUUID();
		}
		oauth2ClientPo.setClientId(clientId);
		oauth2ClientPo.setClientStatic(GemStatus.启用.value());
		oauth2ClientPo.setAppId(param.getAppId());
		oauth2ClientPo.setClientIdIssuedAt(Instant.now());
		oauth2ClientPo.setClientName(param.getClientName());

		// The plain secret from the request is encoded here. Only the encoded form is ever written
		// to the row.
		String password = delegatingPasswordEncoder.encode(param.getClientSecret());

		oauth2ClientPo.setClientSecret(password);
		// Instant.now()为开始时间，plusSeconds(365 * 24 * 60 * 60)为1年之后的时间
		oauth2ClientPo.setClientSecretExpiresAt(Instant.now().plusSeconds(365 * 24 * 60 * 60));

		// The main row is written before the child rows. All of these writes share the surrounding
		// transaction.
		oauth2ClientDao.gwAccessSelective(oauth2ClientPo);
		
		// addChientSets reads clientId from param. Without copying a generated UUID back here, the
		// child rows would be written under the caller's blank clientId.
		param.setClientId(clientId);
		addChientSets(param);

		// The client is reloaded by its primary key, so the return value shows what was stored,
		// with encoded secret, defaulted flags and JWT settings filled in.
		return detailedOauth2Client(cid);
	}

	/**
	 * Inserts every child row for param.getClientId(): grant types, token settings, redirect URIs,
	 * logout URIs, auth methods and client settings. It does not delete old rows first, so a
	 * caller that rewrites a client must clear them beforehand, as editClient does.
	 */
	public void addChientSets(Oauth2ClientJoinDto param) {
		String clientId = param.getClientId();

		Set<String>  scopes = new HashSet<>();
		scopes.addAll(Oauth2ScopeConst.DEFAULTS);
		if(param.getScope() != null){
			for (String scope : param.getScope()) {
				scopes.add(scope);
			}
		}

		if(param.getGrantType() != null){
			for (String empowerType : param.getGrantType()) {//授权方式
				// Each grant-type string is mapped to Oauth2GrantTypeEnum and stored as a
				// composite id of clientId plus grant type.
				Oauth2GrantTypePo.Oauth2GrantTypePoId id = Oauth2GrantTypePo.Oauth2GrantTypePoId.of(clientId, Oauth2GrantTypeEnum.from(empowerType, null));
				oauth2GrantTypeDao.gwAccess(new Oauth2GrantTypePo(id));
			}

		}

		// A token-settings row is always written, even when every token field in param is null.
		Oauth2TokenSettingsPo oauth2TokenSettingsPo = new Oauth2TokenSettingsPo();
		oauth2TokenSettingsPo.setClientId(clientId);
		oauth2TokenSettingsPo.setAccessTokenTimeToLive(param.getAccessTokenTimeToLive());
		oauth2TokenSettingsPo.setTokenFormat(param.getTokenFormat());
		oauth2TokenSettingsPo.setReuseRefreshTokens(param.getReuseRefreshTokens());
		// The refresh-token TTL is unboxed here, so a null value throws NullPointerException. That
		// exception rolls back the whole registration or edit.
		oauth2TokenSettingsPo.setRefreshTokenTimeToLive(param.getRefreshTokenTimeToLive().longValue());
		oauth2TokenSettingsPo.setIdTokenSignatureAlgorithm(param.getIdTokenSignatureAlgorithm());
		oauth2TokenSettingsDao.gwAccessSelective(oauth2TokenSettingsPo);
		
		if(param.getRedirectUrl() != null) {
			for(String redirectUrl : param.getRedirectUrl()) {
				if(redirectUrl.indexOf("://localhost") != -1) {
					throw  new GwValidateException("回调地址不能为localhost域名，如本地开发可使用127.0.0.1或者其它");
				}
				Oauth2RedirectUriPo oauth2RedirectUriPo = new Oauth2RedirectUriPo();
				oauth2RedirectUriPo.setClientId(clientId);
				oauth2RedirectUriPo.setRedirectUri(redirectUrl);
				oauth2RedirectUriDao.gwAccess(oauth2RedirectUriPo);
			}
		}

		//写入注销地址
		if(param.getWriteoffUri() != null) {
			for(String writeoffUri : param.getWriteoffUri()) {
				Oauth2WriteoffUriPo oauth2WriteoffUriPo = new Oauth2WriteoffUriPo();
				oauth2WriteoffUriPo.setClientId(clientId);
				oauth2WriteoffUriPo.setWriteoffUri(writeoffUri);
				oauth2WriteoffUriDao.gwAccess(oauth2WriteoffUriPo);
			}
		}

		// Becomes true if at least one listed method is CLIENT_SECRET_JWT or PRIVATE_KEY_JWT. Only
		// then are the JWK set URL and signing algorithm filled in below.
		boolean hasJwtClientAuthmethod = false;
		if(param.getClientAuthmethod() != null){
			for (String clientAuthmethod : param.getClientAuthmethod()) {
				Oauth2ClientAuthmethodEnum ca = Oauth2ClientAuthmethodEnum.from(clientAuthmethod, null);
				if(ca == Oauth2ClientAuthmethodEnum.CLIENT_SECRET_JWT || ca == Oauth2ClientAuthmethodEnum.PRIVATE_KEY_JWT){
					hasJwtClientAuthmethod = true;
				}
				// The auth-method row is keyed by the parsed enum together with clientId.
				Oauth2ClientAuthmethodPo.Oauth2ClientAuthmethodPoId id = Oauth2ClientAuthmethodPo.Oauth2ClientAuthmethodPoId.of(ca, clientId);
				oauth2ClientAuthmethodDao.gwAccess(new Oauth2ClientAuthmethodPo(id));
			}
		}
		
		Oauth2ClientSettingsPo oauth2ClientSettingsPo = new Oauth2ClientSettingsPo();
		oauth2ClientSettingsPo.setClientId(clientId);
		// Null flags default to FALSE, so the settings row never stores null for proof key or
		// consent.
		oauth2ClientSettingsPo.setRequireProofKey(param.getProofKey() == null?Boolean.FALSE: param.getProofKey());
		oauth2ClientSettingsPo.setRequireAuthorizationConsent(param.getRequireAuthorizationConsent()==null?Boolean.FALSE : param.getRequireAuthorizationConsent());

		if(hasJwtClientAuthmethod){
			if(GutilStr.hasText(param.getJwkSetUrl())) {
				oauth2ClientSettingsPo.setJwkSetUrl(param.getJwkSetUrl());
			}else {
				// The default JWK URL is the gac.issuer property followed by "/oauth2/jwks". For
				// example, an issuer of X gives "X/oauth2/jwks". If the property is unset, the
				// fallback is "", and the URL becomes just "/oauth2/jwks".
				String jwkSetUrl = Gw.property.getProperty("gac.issuer","") + "/oauth2/jwks";
				oauth2ClientSettingsPo.setJwkSetUrl(jwkSetUrl);
			}
			if(GutilStr.hasText(param.getSigningAlgorithm())) {
				oauth2ClientSettingsPo.setSigningAlgorithm(param.getSigningAlgorithm());
			}else {
				// With a JWT auth method and no algorithm given, RS256 is used. Without a JWT auth
				// method, both JWT fields are left unset.
				oauth2ClientSettingsPo.setSigningAlgorithm(Oauth2ClientSettingsJwsAlgorithmEnum.RS256.value());
			}
		}
		oauth2ClientSettingsDao.gwAccessSelective(oauth2ClientSettingsPo);
	}

	/**
	 * 修改客户端密钥
	 * @param id
	 * @param clientSecret
	 */
	@Override
	public void updateSecret(String id, String clientSecret) {
		// Builds a row holding only the primary key, the encoded secret and a new expiry, then
		// updates by primary key. The expiry is 365 × 24 × 60 × 60 = 31,536,000 seconds from now,
		// which fits in an int.
		String password = delegatingPasswordEncoder.encode(clientSecret);
		Oauth2ClientPo oauth2ClientPo = new Oauth2ClientPo(id);
		oauth2ClientPo.setClientSecret(password);
		// Instant.now()为开始时间，plusSeconds(365 * 24 * 60 * 60)为1年之后的时间
		oauth2ClientPo.setClientSecretExpiresAt(Instant.now().plusSeconds(365 * 24 * 60 * 60));
		oauth2ClientDao.gwUpdateByPKSelective(oauth2ClientPo);
	}


	/**
	 * 通过客户端id修改客户端密钥
	 * @param clientId
	 * @param clientSecret
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public void updateSecretByClientId(String clientId, String clientSecret) {
		// The clientId is resolved to its primary key, and the call fails with a validation
		// exception if no client matches.
		Oauth2ClientPo oauth2ClientPo = oauth2ClientDao.searchOauth2RegisteredClientByClientId(clientId);
		if(oauth2ClientPo == null) {
			throw new GwValidateException("客户端不存在clientId:"+clientId);
		}

		updateSecret(oauth2ClientPo.getId(), clientSecret);
	}

	/**
	 * 编辑客户端
	 * @param param
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public void editClient(Oauth2ClientJoinDto param) {
		String clientId = param.getClientId();


		// The client is found by clientId, so an edit cannot change clientId. The secret and the
		// secret expiry are not touched here either.
		Oauth2ClientPo oauth2ClientPo = oauth2ClientDao.searchOauth2RegisteredClientByClientId(clientId);
		if(oauth2ClientPo == null) {
			throw new GwValidateException("编辑的客户端不存在clientId:"+ clientId);
		}

		oauth2ClientPo.setId(oauth2ClientPo.getId());
		oauth2ClientPo.setAppId(param.getAppId());
		// Each edit resets the issued-at time to now.
		oauth2ClientPo.setClientIdIssuedAt(Instant.now());
		oauth2ClientPo.setClientName(param.getClientName());

		// After the main row is updated, the child rows are deleted and then reinserted from
		// param. They must be deleted first: inserting first would clash with the composite keys
		// of the existing grant-type and auth-method rows, or would duplicate URI rows.
		oauth2ClientDao.gwUpdateByPKSelective(oauth2ClientPo);

		//删除设置对象
		delClientSetsByClientId(clientId);

		//插入设置对象
		addChientSets(param);
	}

	/**
	 * 按主键删除客户端
	 * @param id
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public void delClientById(String id) {
		// Nothing happens when the id is unknown or its row has a blank clientId. Otherwise the
		// deletion goes through the clientId path.
		Oauth2ClientPo po = oauth2ClientDao.gwSearchByPK(id);

		if(po != null && GutilStr.hasText(po.getClientId())) {
			delClientByClientId(po.getClientId());
		}
	}


	/**
	 * 客户端删除，同时删除授权同意及关联设置
	 * @param clientId
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public void delClientByClientId(String clientId) {

		// Deletes by example, matching main rows on clientId alone.
		Oauth2ClientPo oauth2ClientPoDel = new Oauth2ClientPo();
		oauth2ClientPoDel.setClientId(clientId);
		oauth2ClientDao.gwDeleteBy(oauth2ClientPoDel);

		//删除了客户端，那么跟客户端ID的授权也应该取消
		Oauth2AuthorizationConsentPo oauthPo = oauth2AuthorizationConsentDao.findByRegisteredClientId(clientId);
		// findByRegisteredClientId returns one consent object. That row is deleted when present,
		// and nothing happens when there is none.
		if(oauthPo != null){
			oauth2AuthorizationConsentDao.gwDeleteBy(oauthPo);
		}

		//删除关联关系表数据
		delClientSetsByClientId(clientId);
	}


	/**
	 * Removes the six child tables' rows for clientId, leaving the main client row and consents in
	 * place. editClient uses it before reinserting, and delClientByClientId uses it after deleting
	 * the main row.
	 */
	public void delClientSetsByClientId(String clientId) {
		Oauth2ClientAuthmethodPo oauth2ClientAuthmethodDel = new Oauth2ClientAuthmethodPo();
		oauth2ClientAuthmethodDel.setClientId(clientId);
		oauth2ClientAuthmethodDao.gwDeleteBy(oauth2ClientAuthmethodDel);

		Oauth2GrantTypePo oauth2GrantTypePoDel = new Oauth2GrantTypePo();
		oauth2GrantTypePoDel.setClientId(clientId);
		oauth2GrantTypeDao.gwDeleteBy(oauth2GrantTypePoDel);

		Oauth2RedirectUriPo oauth2RedirectUriPoDel = new Oauth2RedirectUriPo();
		oauth2RedirectUriPoDel.setClientId(clientId);
		oauth2RedirectUriDao.gwDeleteBy(oauth2RedirectUriPoDel);

		//删除注销回调地址
		Oauth2WriteoffUriPo oauth2WriteoffUriDel = new Oauth2WriteoffUriPo();
		oauth2WriteoffUriDel.setClientId(clientId);
		oauth2WriteoffUriDao.gwDeleteBy(oauth2WriteoffUriDel);

		Oauth2ClientSettingsPo oauth2ClientSettingsPo = new Oauth2ClientSettingsPo();
		oauth2ClientSettingsPo.setClientId(clientId);
		oauth2ClientSettingsDao.gwDeleteBy(oauth2ClientSettingsPo);

		Oauth2TokenSettingsPo oauth2TokenSettingsPo = new Oauth2TokenSettingsPo();
		oauth2TokenSettingsPo.setClientId(clientId);
		oauth2TokenSettingsDao.gwDeleteBy(oauth2TokenSettingsPo);
	}
}

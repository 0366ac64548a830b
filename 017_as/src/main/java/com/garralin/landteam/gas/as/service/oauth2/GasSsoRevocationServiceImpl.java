/*
 * Revokes a whole single sign-on session, starting from an access token. It finds the SSO id for
 * that token, invalidates the server-side session for that id, then invalidates and saves the
 * access token of every stored authorization tied to that id. While walking those authorizations
 * it collects the logout notification URIs registered for each one's client and sends them all in
 * one batch at the end. Collaborators come from the bean container on each call; only the
 * authorization service is injected.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.as.tools.GasOAuth2AuthenticationProviderUtils;
import com.garralin.landteam.gas.assist.notifylogout.NotifyLogoutService;
import com.garralin.landteam.gas.assist.notifylogout.mo.NotifyRequest;
import com.garralin.landteam.gas.authentication.server.GasSsoRevocationService;
import com.garralin.landteam.gas.authentication.server.GasSsoSessionService;
import com.garralin.landteam.gas.dao.oauth2.Oauth2WriteoffUriDao;
import com.gw.base.Gw;
import com.gw.base.util.GutilStr;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.oauth2.core.AbstractOAuth2Token;
import org.springframework.security.oauth2.core.OAuth2AccessToken;
import org.springframework.security.oauth2.server.authorization.OAuth2Authorization;
import org.springframework.security.oauth2.server.authorization.OAuth2Authorization.Token;
import org.springframework.security.oauth2.server.authorization.OAuth2AuthorizationService;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClient;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClientRepository;
import org.springframework.stereotype.Service;

@Service
public class GasSsoRevocationServiceImpl implements GasSsoRevocationService {

	/**
	 * Used only to persist invalidated authorizations; lookups by SSO id go through the DAO-backed
	 * service instead.
	 */
	@Autowired
	private OAuth2AuthorizationService oauth2AuthorizationService;
	/**
	 * Returns null in every case; if no SSO id is recorded for the token (null or blank), nothing
	 * is touched.
	 */
	@Override
	public String revocationByAccessToken(String accessToken) {
		DaoOAuth2AuthorizationServiceImpl jpaService = Gw.beans.getBean(DaoOAuth2AuthorizationServiceImpl.class);
		String ssoId = jpaService.findAccessTokenSsoId(accessToken);
		if(GutilStr.hasText(ssoId)) {
			revocationSso(ssoId);
		}
		
		return null;
	}

	/**
	 * The session is invalidated before any token is touched. Notifications are queued during the
	 * loop and sent once afterwards, so nothing is sent unless at least one authorization yielded
	 * a URI.
	 */
	public void revocationSso(String ssoId) {
		GasSsoSessionService sessionService = Gw.beans.getBean(GasSsoSessionService.class);
		String msg = sessionService.invalidateBySsoId(ssoId);
		Gw.log.info("Revocation注销Session:{}",msg);
		
		DaoOAuth2AuthorizationServiceImpl jpaService = Gw.beans.getBean(DaoOAuth2AuthorizationServiceImpl.class);
		RegisteredClientRepository clientRepository =  Gw.beans.getBean(RegisteredClientRepository.class);
		Oauth2WriteoffUriDao writeoffUriDao =  Gw.beans.getBean(Oauth2WriteoffUriDao.class);
		
		List<OAuth2Authorization> as = jpaService.findBySsoId(ssoId);
		List<NotifyRequest> notifyRequests = new ArrayList<>();
		for (OAuth2Authorization authorization : as) {
			Token<OAuth2AccessToken> tokenAccessToken = authorization.getAccessToken();
			// An authorization without an access token is skipped entirely: it is not invalidated,
			// not saved and produces no notification.
			if(tokenAccessToken==null) {
				continue;
			}
			String accessToken = tokenAccessToken.getToken().getTokenValue();
			// The cast through the raw Token type lets the token be passed to invalidate as an
			// AbstractOAuth2Token.
			Token<AbstractOAuth2Token> token = (Token<AbstractOAuth2Token>)(Token)authorization.getToken(accessToken);
			authorization = GasOAuth2AuthenticationProviderUtils.invalidate(authorization,token.getToken());
				
			//更新
			this.oauth2AuthorizationService.save(authorization);
			
			//找到客户端ID
			RegisteredClient rc = clientRepository.findById(authorization.getRegisteredClientId());
			String clientId = rc.getClientId();
			Set<String> urls = writeoffUriDao.searchWriteoffUriByClientId(clientId);
			
			// Each URI gets its own request carrying this authorization's token and client id, so
			// two authorizations of one client queue the same URIs twice, each time with a
			// different token.
			if(urls!=null && urls.size()>0) {				
				for (String url : urls) {
					notifyRequests.add(new NotifyRequest(url,accessToken,clientId));
				}
			}
			
		}
		if(notifyRequests.size()>0) {
			NotifyLogoutService executor =  Gw.beans.getBean(NotifyLogoutService.class);
			executor.notifyLogout(notifyRequests);
		}
	}

}

/*
 * Persists Spring Authorization Server authorizations through Oauth2AuthorizationDao by flattening
 * each OAuth2Authorization into one Oauth2AuthorizationPo row in toPo and rebuilding it in
 * toObject. Attribute maps and per-token metadata go through parseMap and writeMap, which share
 * one ObjectMapper set up with the Spring Security Jackson modules and two mixins for the
 * project's own login tokens. save decides between insert and update by looking the id up first,
 * and only an insert takes the ssoId from the current HTTP session. The two extra lookups,
 * findAccessTokenSsoId and findBySsoId, read that stored ssoId back so a caller can go from an
 * access token to its session and on to every authorization of that session.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.garralin.landteam.gas.authentication.server.captcha.CaptchaAuthenticationToken;
import com.garralin.landteam.gas.authentication.server.cdkey.CdkeyAuthenticationToken;
import com.garralin.landteam.gas.dao.oauth2.Oauth2AuthorizationDao;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationPo;
import com.gw.base.util.GutilStr;
import com.gw.web.util.GwHttpServletHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.lang.Nullable;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.jackson2.SecurityJackson2Modules;
import org.springframework.security.oauth2.core.AbstractOAuth2Token;
import org.springframework.security.oauth2.core.AuthorizationGrantType;
import org.springframework.security.oauth2.core.OAuth2AccessToken;
import org.springframework.security.oauth2.core.OAuth2RefreshToken;
import org.springframework.security.oauth2.core.OAuth2TokenType;
import org.springframework.security.oauth2.core.endpoint.OAuth2ParameterNames;
import org.springframework.security.oauth2.core.oidc.OidcIdToken;
import org.springframework.security.oauth2.server.authorization.OAuth2Authorization;
import org.springframework.security.oauth2.core.OAuth2AuthorizationCode;
import org.springframework.security.oauth2.server.authorization.OAuth2AuthorizationService;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClient;
import org.springframework.security.oauth2.server.authorization.client.RegisteredClientRepository;
import org.springframework.security.oauth2.server.authorization.jackson2.OAuth2AuthorizationServerJackson2Module;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 授权信息存储: the authorizations of the authorization server in oauth2_authorization, attributes
 * and token metadata as JSON. An authorization made in a browser session carries that session's
 * id as its ssoId, the key of single logout.
 */
@Service
public class DaoOAuth2AuthorizationServiceImpl implements OAuth2AuthorizationService {

    @Autowired
    private Oauth2AuthorizationDao oauth2AuthorizationDao;
    /**
     * Used only by toObject, where every stored row must name a client that this repository still
     * returns.
     */
    @Autowired
    private RegisteredClientRepository registeredClientRepository;

    /**
     * Shared by parseMap and writeMap. The instance initializer below configures it during
     * construction, so it is ready before any save or read.
     */
    private final ObjectMapper objectMapper = JsonMapper.builder().build();

    {
        ClassLoader classLoader = DaoOAuth2AuthorizationServiceImpl.class.getClassLoader();
        // These modules let the mapper write and read the Spring Security objects kept in the
        // attributes, such as the authenticated principal, with their type information.
        objectMapper.registerModules(SecurityJackson2Modules.getModules(classLoader));
        objectMapper.registerModule(new OAuth2AuthorizationServerJackson2Module());
        // the users of the cdkey and SMS-captcha logins are kept in the authorizations too
        objectMapper.addMixIn(CdkeyAuthenticationToken.class, CdkeyAuthenticationTokenMixin.class);
        objectMapper.addMixIn(CaptchaAuthenticationToken.class, CaptchaAuthenticationTokenMixin.class);
    }

    /**
     * With this mixin, Jackson writes the token's class name as a property and reads its fields
     * directly, ignoring getters and unknown properties. On read it calls the constructor whose
     * parameters match this creator's signature, filled from the named JSON properties. The
     * parameter list must therefore stay in step with a real CdkeyAuthenticationToken constructor.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
            isGetterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    abstract static class CdkeyAuthenticationTokenMixin {
        @JsonCreator
        CdkeyAuthenticationTokenMixin(@JsonProperty("principal") Object principal, @JsonProperty("cdkey") String cdkey,
                                      @JsonProperty("authorities") Collection<? extends GrantedAuthority> authorities) {
        }
    }

    /**
     * Same scheme as the cdkey mixin, but for the four-argument CaptchaAuthenticationToken
     * constructor (principal, principalType, captcha, authorities).
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
            isGetterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    abstract static class CaptchaAuthenticationTokenMixin {
        @JsonCreator
        CaptchaAuthenticationTokenMixin(@JsonProperty("principal") Object principal, @JsonProperty("principalType") String principalType,
                                        @JsonProperty("captcha") String captcha,
                                        @JsonProperty("authorities") Collection<? extends GrantedAuthority> authorities) {
        }
    }

    @Override
    public void save(OAuth2Authorization authorization) {
        // The row is looked up first so that its ssoId survives updates. toPo never sets an ssoId,
        // so a plain update would overwrite the stored one.
        Oauth2AuthorizationPo old = oauth2AuthorizationDao.findById(authorization.getId());
        Oauth2AuthorizationPo po = toPo(authorization);
        if (old != null) {
            // For example, a refresh that adds a new access token keeps the session id written
            // when the authorization was first saved, even if the refresh request has no session.
            po.setSsoId(old.getSsoId());
            oauth2AuthorizationDao.gwUpdateByPK(po);
        } else {
            // Only a new row gets the session id. It is null when there is no current request or
            // the request has no session.
            po.setSsoId(currentSessionId());
            oauth2AuthorizationDao.gwAccess(po);
        }
    }

    @Override
    public void remove(OAuth2Authorization authorization) {
        // Deletes by id only; the given object's token values are not consulted.
        oauth2AuthorizationDao.gwDeleteByPK(authorization.getId());
    }

    @Nullable
    @Override
    public OAuth2Authorization findById(String id) {
        // An unknown id gives a null row, and toObject turns that into null.
        return toObject(oauth2AuthorizationDao.findById(id));
    }

    @Nullable
    @Override
    public OAuth2Authorization findByToken(String token, @Nullable OAuth2TokenType tokenType) {
        Oauth2AuthorizationPo po;
        // A null type searches all four token columns in one DAO query.
        if (tokenType == null) {
            po = oauth2AuthorizationDao.findByStateOrAuthorizationCodeValueOrAccessTokenValueOrRefreshTokenValue(token);
        } else if (OAuth2ParameterNames.STATE.equals(tokenType.getValue())) {
            po = oauth2AuthorizationDao.findByState(token);
        } else if (OAuth2ParameterNames.CODE.equals(tokenType.getValue())) {
            po = oauth2AuthorizationDao.findByAuthorizationCodeValue(token);
        } else if (OAuth2TokenType.ACCESS_TOKEN.equals(tokenType)) {
            po = oauth2AuthorizationDao.findByAccessTokenValue(token);
        } else if (OAuth2TokenType.REFRESH_TOKEN.equals(tokenType)) {
            po = oauth2AuthorizationDao.findByRefreshTokenValue(token);
        } else {
            // Any other type, for example an ID-token type, finds nothing and the method returns
            // null.
            po = null;
        }
        return toObject(po);
    }

    /**
     * 访问令牌对应的单点登录ID
     */
    public String findAccessTokenSsoId(String accessToken) {
        // Returns null both when no row holds this access token and when the row was saved without
        // a session.
        Oauth2AuthorizationPo po = oauth2AuthorizationDao.findByAccessTokenValue(accessToken);
        return po == null ? null : po.getSsoId();
    }

    /**
     * 单点登录ID下的全部授权
     */
    public List<OAuth2Authorization> findBySsoId(String ssoId) {
        // Each row is rebuilt through toObject, so one row whose client no longer exists makes the
        // whole call throw.
        return oauth2AuthorizationDao.findBySsoId(ssoId).stream().map(this::toObject).collect(Collectors.toList());
    }

    private static String currentSessionId() {
        HttpServletRequest request = GwHttpServletHelper.getRequest();
        // getSession(false) never creates a session, so a request that has none leaves the ssoId
        // null instead of opening a new one.
        HttpSession session = request == null ? null : request.getSession(false);
        return session == null ? null : session.getId();
    }

    private OAuth2Authorization toObject(Oauth2AuthorizationPo po) {
        if (po == null) {
            return null;
        }
        // A row whose registered client has been deleted cannot be rebuilt, so it fails loudly
        // instead of returning a partial authorization.
        RegisteredClient registeredClient = registeredClientRepository.findById(po.getRegisteredClientId());
        if (registeredClient == null) {
            throw new IllegalStateException("The RegisteredClient with id '" + po.getRegisteredClientId() + "' was not found.");
        }
        // Empty or missing JSON becomes an empty map (see parseMap), so a row without attributes
        // still builds.
        Map<String, Object> attributes = parseMap(po.getAttributes());
        OAuth2Authorization.Builder builder = OAuth2Authorization.withRegisteredClient(registeredClient)
                .id(po.getId())
                .principalName(po.getPrincipalName())
                .authorizationGrantType(new AuthorizationGrantType(po.getAuthorizationGrantType()))
                .attributes(attrs -> attrs.putAll(attributes));
        // State is kept in its own column and put back as an ordinary attribute, but only when it
        // has text.
        if (StringUtils.hasText(po.getState())) {
            builder.attribute(OAuth2ParameterNames.STATE, po.getState());
        }
        // A token is rebuilt only when its value column has text. Missing tokens stay absent from
        // the authorization, matching what toPo skipped.
        if (StringUtils.hasText(po.getAuthorizationCodeValue())) {
            OAuth2AuthorizationCode code = new OAuth2AuthorizationCode(po.getAuthorizationCodeValue(),
                    po.getAuthorizationCodeIssuedAt(), po.getAuthorizationCodeExpiresAt());
            Map<String, Object> metadata = parseMap(po.getAuthorizationCodeMetadata());
            builder.token(code, m -> m.putAll(metadata));
        }
        if (StringUtils.hasText(po.getAccessTokenValue())) {
            // Scopes are stored comma-delimited, so "openid,profile" becomes {"openid","profile"}.
            // A null column gives no scopes.
            Set<String> scopes = po.getAccessTokenScopes() == null ? Collections.emptySet()
                    : StringUtils.commaDelimitedListToSet(po.getAccessTokenScopes());
            // The token type is always rebuilt as BEARER; the stored access token type column is
            // not read.
            OAuth2AccessToken accessToken = new OAuth2AccessToken(OAuth2AccessToken.TokenType.BEARER, po.getAccessTokenValue(),
                    po.getAccessTokenIssuedAt(), po.getAccessTokenExpiresAt(), scopes);
            Map<String, Object> metadata = parseMap(po.getAccessTokenMetadata());
            builder.token(accessToken, m -> m.putAll(metadata));
        }
        if (StringUtils.hasText(po.getOidcIdTokenValue())) {
            Map<String, Object> metadata = parseMap(po.getOidcIdTokenMetadata());
            // The ID token's claims are taken from its metadata under the library's claims key,
            // not from the separate claims column. The cast expects that entry to be a JSON
            // object.
            @SuppressWarnings("unchecked")
            OidcIdToken idToken = new OidcIdToken(po.getOidcIdTokenValue(), po.getOidcIdTokenIssuedAt(), po.getOidcIdTokenExpiresAt(),
                    (Map<String, Object>) metadata.get(OAuth2Authorization.Token.CLAIMS_METADATA_NAME));
            builder.token(idToken, m -> m.putAll(metadata));
        }
        if (StringUtils.hasText(po.getRefreshTokenValue())) {
            OAuth2RefreshToken refreshToken = new OAuth2RefreshToken(po.getRefreshTokenValue(),
                    po.getRefreshTokenIssuedAt(), po.getRefreshTokenExpiresAt());
            Map<String, Object> metadata = parseMap(po.getRefreshTokenMetadata());
            builder.token(refreshToken, m -> m.putAll(metadata));
        }
        return builder.build();
    }

    /**
     * Copies the authorization into a new row. Columns for absent tokens stay null, and ssoId is
     * left for save to fill.
     */
    private Oauth2AuthorizationPo toPo(OAuth2Authorization authorization) {
        Oauth2AuthorizationPo po = new Oauth2AuthorizationPo();
        po.setId(authorization.getId());
        po.setRegisteredClientId(authorization.getRegisteredClientId());
        po.setPrincipalName(authorization.getPrincipalName());
        po.setAuthorizationGrantType(authorization.getAuthorizationGrantType().getValue());
        po.setAttributes(writeMap(authorization.getAttributes()));
        String state = authorization.getAttribute(OAuth2ParameterNames.STATE);
        // Blank state is stored as null so that findByState never matches an empty value.
        po.setState(GutilStr.hasText(state) ? state : null);

        withToken(authorization.getToken(OAuth2AuthorizationCode.class), t -> {
            po.setAuthorizationCodeValue(t.getToken().getTokenValue());
            po.setAuthorizationCodeIssuedAt(t.getToken().getIssuedAt());
            po.setAuthorizationCodeExpiresAt(t.getToken().getExpiresAt());
            po.setAuthorizationCodeMetadata(writeMap(t.getMetadata()));
        });
        withToken(authorization.getToken(OAuth2AccessToken.class), t -> {
            po.setAccessTokenValue(t.getToken().getTokenValue());
            po.setAccessTokenIssuedAt(t.getToken().getIssuedAt());
            po.setAccessTokenExpiresAt(t.getToken().getExpiresAt());
            po.setAccessTokenMetadata(writeMap(t.getMetadata()));
            po.setAccessTokenType(t.getToken().getTokenType().getValue());
            // Scopes are joined in the set's iteration order, for example {"read","write"} as
            // "read,write", which toObject splits back into a set.
            po.setAccessTokenScopes(StringUtils.collectionToCommaDelimitedString(t.getToken().getScopes()));
        });
        withToken(authorization.getToken(OidcIdToken.class), t -> {
            po.setOidcIdTokenValue(t.getToken().getTokenValue());
            po.setOidcIdTokenIssuedAt(t.getToken().getIssuedAt());
            po.setOidcIdTokenExpiresAt(t.getToken().getExpiresAt());
            po.setOidcIdTokenMetadata(writeMap(t.getMetadata()));
            // The claims are written to their own column too, although toObject restores them from
            // the metadata written just above.
            po.setOidcIdTokenClaims(writeMap(t.getToken().getClaims()));
        });
        // The refresh token is fetched through its dedicated getter rather than by class like the
        // other three.
        withToken(authorization.getRefreshToken(), t -> {
            po.setRefreshTokenValue(t.getToken().getTokenValue());
            po.setRefreshTokenIssuedAt(t.getToken().getIssuedAt());
            po.setRefreshTokenExpiresAt(t.getToken().getExpiresAt());
            po.setRefreshTokenMetadata(writeMap(t.getMetadata()));
        });
        return po;
    }

    /**
     * Runs the consumer only when the authorization holds a token of that kind, so toPo needs no
     * null checks.
     */
    private static <T extends AbstractOAuth2Token> void withToken(OAuth2Authorization.Token<T> token, Consumer<OAuth2Authorization.Token<T>> consumer) {
        if (token != null) {
            consumer.accept(token);
        }
    }

    private Map<String, Object> parseMap(String data) {
        // Null, empty or whitespace-only input yields an empty map, so missing JSON columns never
        // reach the mapper.
        if (!GutilStr.hasText(data)) {
            return Collections.emptyMap();
        }
        try {
            return objectMapper.readValue(data, new TypeReference<Map<String, Object>>() {
            });
        } catch (Exception ex) {
            // Parse failures are rethrown unchecked, keeping the mapper's message and cause.
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
    }

    /**
     * Serializes with the same configured mapper, so typed security objects carry the class
     * information parseMap needs. Failures are rethrown unchecked.
     */
    private String writeMap(Map<String, Object> data) {
        try {
            return objectMapper.writeValueAsString(data);
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
    }
}

/*
 * Manages a per-session login key. A random key is kept in the HTTP session and mirrored as a TTL
 * cache entry, whose value starts empty and later holds the id of the user bound to it. Callers
 * create the key with setCdkey, bind a user with setCdkeyUser, then resolve that user with
 * loadUserByCdkey. Throughout, a key counts as live when the cache reports a nonzero pttl for it.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.authentication.server.cdkey.CdkeyService;
import com.garralin.landteam.gas.servface.user.GasUserDetails;
import com.garralin.landteam.gas.servface.user.GasUserDetailsService;
import com.gw.base.Gw;
import com.gw.base.gpa.id.GwIdGenerator;
import com.gw.base.util.GutilStr;
import com.gw.web.util.GwHttpServletHelper;

import javax.servlet.http.HttpSession;

import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * 登录类cdkey 服务
 * 
 *
 */
@Service
public class CdkeyServiceImpl implements CdkeyService {

    private String key_session_cdkey = "gac_cdkey";

    @Override
    public String setCdkey(long time) {
        // Creates the session if needed and evicts any still-live previous key, so a renewed key
        // replaces the old one in the cache. The new key's empty value marks it as not yet bound
        // to a user.
        HttpSession session = GwHttpServletHelper.getRequest().getSession(true);
        String cdkey = (String) session.getAttribute(key_session_cdkey);
        if (GutilStr.hasText(cdkey) && Gw.ttlCache.pttl(cdkey) != 0) {
            Gw.ttlCache.evict(cdkey);
        }
        cdkey = GwIdGenerator.randomUUID();
        session.setAttribute(key_session_cdkey, cdkey);
        Gw.ttlCache.put(cdkey, "", time);
        return cdkey;
    }

    @Override
    public String getCdkey() {
        // Does not create a session. A stored key whose cache entry has expired is removed from
        // the session, and null is returned.
        HttpSession session = GwHttpServletHelper.getRequest().getSession(false);
        if (session == null) {
            return null;
        }
        String cdkey = (String) session.getAttribute(key_session_cdkey);
        if (GutilStr.hasText(cdkey)) {
            if (Gw.ttlCache.pttl(cdkey) != 0) {
                return cdkey;
            }
            session.removeAttribute(key_session_cdkey);
        }
        return null;
    }

    @Override
    public boolean hasCdkeyUser(String cdkey) {
        // Bound means the key is live and its cached value has text.
        if (!hasUserCdkey(cdkey)) {
            return false;
        }
        String user = Gw.ttlCache.getString(cdkey);
        return GutilStr.hasText(user);
    }

    @Override
    public boolean hasUserCdkey(String cdkey) {
        return Gw.ttlCache.pttl(cdkey)!=0;
    }

    @Override
    public Boolean setCdkeyUser(String cdkey, String userId) {
        if (!hasUserCdkey(cdkey)) {
            return false;
        }
        if (hasCdkeyUser(cdkey)) {
            return null;
        }
        Gw.ttlCache.put(cdkey, userId,5*60*1000);
        return true;
    }

    @Override
    public GasUserDetails loadUserByCdkey(String cdkey) throws UsernameNotFoundException {
        // Returns null when the cached value has no text, which covers a key that was created but
        // never bound.
        String userId = Gw.ttlCache.getString(cdkey);
        if (!GutilStr.hasText(userId)) {
            return null;
        }
        GasUserDetailsService userDetailService = Gw.beans.getBean(GasUserDetailsService.class);
        return userDetailService.loadUserByUserId(userId);
    }


}

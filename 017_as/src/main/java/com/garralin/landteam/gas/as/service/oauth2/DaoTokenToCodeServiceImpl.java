/*
 * Saves and reads TokenToCode records through Oauth2TokenToCodeDao by copying them field by field
 * to and from Oauth2TokenToCodePo. The expiry is an Instant on the record and a Date on the row,
 * and the creation time is filled in when the caller left it empty.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2TokenToCodeDao;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenToCodePo;
import com.garralin.landteam.gas.oauth2.server.tokentocode.TokenToCode;
import com.garralin.landteam.gas.oauth2.server.tokentocode.TokenToCodeService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 令牌换授权码记录: kept in oauth2_token_to_code.
 */
@Service
public class DaoTokenToCodeServiceImpl implements TokenToCodeService {

    @Autowired
    private Oauth2TokenToCodeDao oauth2TokenToCodeDao;

    @Override
    public void save(TokenToCode tokentocode) {
        Oauth2TokenToCodePo po = new Oauth2TokenToCodePo();
        po.setId(tokentocode.getId());
        po.setAccessTokenValue(tokentocode.getAccessTokenValue());
        po.setAuthorizationCodeValue(tokentocode.getAuthorizationCodeValue());
        po.setGrantType(tokentocode.getGrantType());
        po.setPrincipalName(tokentocode.getPrincipalName());
        po.setSourceClientId(tokentocode.getSourceClientId());
        // The expiry Instant becomes a Date; a null expiry leaves the column unset.
        if (tokentocode.getAuthorizationCodeExpiresAt() != null) {
            po.setAuthorizationCodeExpiresAt(Date.from(tokentocode.getAuthorizationCodeExpiresAt()));
        }
        // A record without a creation time is stamped with the current time at save.
        po.setTimeCreate(tokentocode.getTimeCreate() != null ? tokentocode.getTimeCreate() : new Date());
        // The id is whatever gwAccess returns, turned into a string and written back onto the
        // caller's record. Callers must therefore read the id only after save.
        tokentocode.setId(String.valueOf(oauth2TokenToCodeDao.gwAccess(po)));
    }

    @Override
    public void remove(TokenToCode code) {
        oauth2TokenToCodeDao.gwDeleteByPK(code.getId());
    }

    @Override
    public TokenToCode findById(String id) {
        // An unknown id gives null.
        Oauth2TokenToCodePo po = oauth2TokenToCodeDao.gwSearchByPK(id);
        if (po == null) {
            return null;
        }
        // Mirrors save in reverse, turning the stored Date back into an Instant and keeping null
        // as null.
        return TokenToCode.emptyObj()
                .setId(po.getId())
                .setAccessTokenValue(po.getAccessTokenValue())
                .setAuthorizationCodeValue(po.getAuthorizationCodeValue())
                .setGrantType(po.getGrantType())
                .setPrincipalName(po.getPrincipalName())
                .setSourceClientId(po.getSourceClientId())
                .setAuthorizationCodeExpiresAt(po.getAuthorizationCodeExpiresAt() == null ? null : po.getAuthorizationCodeExpiresAt().toInstant())
                .setTimeCreate(po.getTimeCreate());
    }
}

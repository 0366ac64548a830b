package com.garralin.landteam.landcloud.subcenter.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * The x-lc-token of a node: "clientId.sign".
 */
@Data
public class TokenBody implements Serializable {

    private String token;
    private String clientId;
    private String sign;

    /**
     * Splits a token at its first "."; a blank token gives null.
     */
    public static TokenBody splitToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        TokenBody tb = new TokenBody();
        tb.setToken(token);
        int i = token.indexOf('.');
        tb.setClientId(i < 0 ? token : token.substring(0, i));
        tb.setSign(i < 0 ? "" : token.substring(i + 1));
        return tb;
    }
}

/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.crypto.password;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

/**
 * Password encoders that write "{id}hash". Only the id "sm3" (hex of the SM3 digest) is known; an
 * encoded password without a "{...}" prefix is taken to be of that id.
 */
public final class GwPasswordEncoderFactories {
    private GwPasswordEncoderFactories() {
    }

    public static GiPasswordEncoder createDelegatingPasswordEncoder(String encodingId) {
        if (!"sm3".equals(encodingId)) {
            throw new IllegalArgumentException("unknown password encoding " + encodingId);
        }
        String prefix = "{" + encodingId + "}";
        return new GiPasswordEncoder() {
            @Override
            public String encode(CharSequence rawPassword) {
                return prefix + sm3(rawPassword);
            }

            @Override
            public boolean matches(CharSequence rawPassword, String encodedPassword) {
                if (rawPassword == null || encodedPassword == null) {
                    return false;
                }
                String hash = encodedPassword.startsWith(prefix) ? encodedPassword.substring(prefix.length()) : encodedPassword;
                if (hash.startsWith("{")) {
                    return false;
                }
                return MessageDigest.isEqual(sm3(rawPassword).getBytes(StandardCharsets.US_ASCII),
                        hash.getBytes(StandardCharsets.US_ASCII));
            }
        };
    }

    private static String sm3(CharSequence raw) {
        byte[] in = raw.toString().getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(in, 0, in.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }
}

/* Stand-in for the SMS SDK's settings class com.sms.service.sdk.config.SMSConfig (not served by any registry): written from its callers in this code base. */
package com.sms.service.sdk.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * SMS settings, bound from sms.*: the Aliyun AccessKey (ak, sk), signature name (sign) and
 * endpoint, and the XA gateway's login (apid, secretkey) and url.
 */
@ConfigurationProperties(prefix = "sms")
public class SMSConfig {
    private String ak;
    private String sk;
    private String sign;
    /** Host[:port] of the Aliyun SMS API. */
    private String endpoint = "dysmsapi.aliyuncs.com";
    /** http or https, for the Aliyun SMS API. */
    private String protocol = "https";
    private String apid;
    private String secretkey;
    private String url;

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getApid() {
        return apid;
    }

    public void setApid(String apid) {
        this.apid = apid;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

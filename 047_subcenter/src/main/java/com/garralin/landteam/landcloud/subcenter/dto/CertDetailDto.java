/*
 * Holds one certificate's details as strings: owner and issuer organization codes and names,
 * certificate code, expiry, public key, signature and registration time; Lombok generates
 * accessors, a builder and both constructors.
 */
package com.garralin.landteam.landcloud.subcenter.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CertDetailDto implements Serializable {
    private String orgcode;
    private String orgname;
    private String certcode;
    private String certorgcode;
    private String certorgname;
    private String expiration;
    private String publickey;
    private String sign;
    private String registertime;
}

/*
 * Lombok @Data holder for userId, userName and orgName, all plain strings.
 */
package com.garralin.landteam.landcloud.model.oauth;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 业务用户详情
 */
@Data
public class BusUserDetailResoDto implements Serializable {

    private String userId;
    private String userName;
    private String orgName;
}

package com.garralin.landteam.landcloud.common.beans;

import com.garralin.landteam.landcloud.common.dto.BaseResponse;

/**
 * 登录响应
 */
public class LoginResponse extends BaseResponse {
}

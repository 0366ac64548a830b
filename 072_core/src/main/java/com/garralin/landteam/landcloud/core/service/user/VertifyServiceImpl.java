package com.garralin.landteam.landcloud.core.service.user;

import org.springframework.stereotype.Service;

/**
 * 验证服务（注入处尚未调用其方法）
 */
@Service
public class VertifyServiceImpl {
}

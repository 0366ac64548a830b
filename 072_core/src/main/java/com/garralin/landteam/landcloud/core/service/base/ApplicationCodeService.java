package com.garralin.landteam.landcloud.core.service.base;

import org.springframework.stereotype.Service;

/**
 * 应用编码服务（注入处尚未调用其方法）
 */
@Service
public class ApplicationCodeService {
}

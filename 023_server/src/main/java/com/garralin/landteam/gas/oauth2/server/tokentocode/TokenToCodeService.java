package com.garralin.landteam.gas.oauth2.server.tokentocode;

import org.springframework.lang.Nullable;

/**
 * Persistence for TokenToCode records. findById returns null when no record has that ID.
 */
public interface TokenToCodeService {

    /**
     * 入库保存
     * @param tokentocode 参数
     */
    void save(TokenToCode tokentocode);

    /**
     * 删除
     * @param code 参数
     */
    void remove(TokenToCode code);

    /**
     * 根据ID查询
     * @param id 参数
     * @return 返回结果
     */
    @Nullable
    TokenToCode findById(String id);
}

package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;

import org.springframework.stereotype.Component;

/**
 * Inherits WpzfApproveDbResolver behaviour, with config keys prefixed "ba003".
 */
@Component("dbresolver_ba005")
public class WpzfRepackDbResolver extends WpzfApproveDbResolver {
    @Override
    protected String getConfigPrefix() {
        return "ba003";
    }

    /**
     * Overridden with an empty body, so resolving imports nothing.
     */
    @Override
    public void resolve(SqlliteConnTool connTool) throws Exception {
    }
}

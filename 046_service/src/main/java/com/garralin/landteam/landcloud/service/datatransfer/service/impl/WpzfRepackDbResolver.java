/*
 * Bean dbresolver_ba005 reuses the approval-package resolution of WpzfApproveDbResolver, changing
 * only the configuration prefix to "ba003"; resolve delegates straight to the parent.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;

import org.springframework.stereotype.Component;

@Component("dbresolver_ba005")
public class WpzfRepackDbResolver extends WpzfApproveDbResolver {
    @Override
    protected String getConfigPrefix() {
        return "ba003";
    }

    /**
     * A repacked approval package is resolved as an approval package.
     */
    @Override
    public void resolve(SqlliteConnTool connTool) throws Exception {
        super.resolve(connTool);
    }
}

package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.garralin.landteam.customtask.pub.entity.TbExchangeFieldRel;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;

import java.sql.Statement;

import org.springframework.stereotype.Component;

/**
 * Registered under "dbresolver_ba003": the approval package. Each business table it holds (dktb,
 * wtcz) that has a config getConfigPrefix() + "." + table goes to the config's target table (object
 * type of the config) and gets its system info; the table's approvals (table + "_pwinfo") go to pwinfo.
 */
@Component("dbresolver_ba003")
public class WpzfApproveDbResolver extends AbstractWpzfDbResolver {

    protected String getConfigPrefix() {
        return "ba003";
    }

    protected String[] getConfigTables() {
        return new String[]{"dktb", "wtcz"};
    }

    @Override
    public void resolve(SqlliteConnTool connTool) throws Exception {
        try (Statement statement = connTool.getConnection().createStatement()) {
            for (String table : getConfigTables()) {
                String configid = getConfigPrefix() + "." + table;
                TbExchangeFieldRel config = tbExchangeFieldRelDao.getConfig(configid);
                if (config != null && SqlliteConnTool.isTableExists(statement, table)) {
                    Integer objectType = config.getObjectType();
                    insertTable(connTool, table, "tbbsm", configid, objectType);
                    ExchangeParam param = new ExchangeParam(jdbcTemplate, exchangeFieldRelDao, objectTableNameService);
                    param.init(table, "tbbsm", configid, objectType);
                    updateSystemInfo(connTool, param, false);
                }
                if (SqlliteConnTool.isTableExists(statement, table + "_pwinfo")) {
                    insertPwinfo(connTool, table + "_pwinfo");
                }
            }
        }
    }
}

package com.garralin.landteam.landcloud.servface.datatransfer;

import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;

/**
 * 交换包中 SQLite 数据库的处理类
 * 实现该类的bean name 以 dbresolver_ 开头，后接包的类型（如 dbresolver_ba001）
 */
public interface DbResolver {

    String PREFIX = "dbresolver_";

    void resolve(SqlliteConnTool connTool) throws Exception;
}

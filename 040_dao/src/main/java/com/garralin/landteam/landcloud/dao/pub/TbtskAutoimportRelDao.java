/*
 * Data access for TbtskAutoimportRel rows, giving the import table fields for an id, optionally
 * narrowed by a second field-name argument.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbtskAutoimportRel;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskAutoimportRelDao extends GiEntityDao<TbtskAutoimportRel, String> {
    List<TbtskAutoimportRel> getImportTableFields(String id);

    List<TbtskAutoimportRel> getImportTableFields(String id, String arcgisDataFieldName);
}

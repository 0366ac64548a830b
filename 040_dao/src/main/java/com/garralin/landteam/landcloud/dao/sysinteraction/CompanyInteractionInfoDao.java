/*
 * Data access for TbCompanyInteractionInfo entities, fetching one record by a task code together
 * with a task id.
 */
package com.garralin.landteam.landcloud.dao.sysinteraction;

import com.garralin.landteam.landcloud.model.sysinteraction.entity.TbCompanyInteractionInfo;
import com.gw.base.gpa.dao.GiEntityDao;

public interface CompanyInteractionInfoDao extends GiEntityDao<TbCompanyInteractionInfo, String> {

    TbCompanyInteractionInfo getByTaskCode(String taskCode, String taskid);

}

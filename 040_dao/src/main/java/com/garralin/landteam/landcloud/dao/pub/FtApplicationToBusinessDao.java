/*
 * Data access for FtApplicationToBusiness links, read and deleted by system id; one system id can
 * yield many rows.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.FtApplicationToBusiness;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface FtApplicationToBusinessDao extends GiEntityDao<FtApplicationToBusiness,String>  {
    void deleteBySystemId(String systemid);

    List<FtApplicationToBusiness> findBySystemid(String systemid);

    /**
     * Narrows a system's links to a single row for one identity id.
     */
    FtApplicationToBusiness findBySystemidAndIdentityid(String systemid, String identityid);
}

/*
 * Data access for FtApplicationToSystem entities, found as a list by app key or as one entity by
 * description.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.FtApplicationToSystem;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface FtApplicationToSystemDao extends GiEntityDao<FtApplicationToSystem,String>  {
    List<FtApplicationToSystem> findByAppkey(String apkkey);
    FtApplicationToSystem findByDescription(String descrption);
}

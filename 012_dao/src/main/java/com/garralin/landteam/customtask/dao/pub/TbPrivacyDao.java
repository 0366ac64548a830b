/*
 * queryDmsByAction returns plain String values, not entities, for a primitive int action.
 */
package com.garralin.landteam.customtask.dao.pub;

import com.garralin.landteam.customtask.pub.entity.TbPrivacy;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbPrivacyDao extends GiEntityDao<TbPrivacy,String> {

    List<String> queryDmsByAction(int action);

}

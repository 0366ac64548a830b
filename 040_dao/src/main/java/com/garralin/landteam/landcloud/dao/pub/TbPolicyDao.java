/*
 * Data access for TbPolicy records, adding two name-based lookups that return lists.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbPolicy;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbPolicyDao extends GiEntityDao<TbPolicy, String> {

    /**
     * Narrows findByName by also matching policyType.
     */
    List<TbPolicy> findByNameAndType(String name, Integer policyType);

    List<TbPolicy> findByName(String name);

}

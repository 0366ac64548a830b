/*
 * Data access for TbtskResultShare rows; its one query takes two Integers, named gt and termtype,
 * and returns a list.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbtskResultShare;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskResultShareDao extends GiEntityDao<TbtskResultShare, String> {

    List<TbtskResultShare> findByStatusOrderByStarttime(Integer gt, Integer termtype);
}

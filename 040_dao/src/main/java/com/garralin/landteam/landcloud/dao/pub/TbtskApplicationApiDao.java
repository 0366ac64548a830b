/*
 * Data access for TbtskApplicationApi rows, read by application id as a list or, together with an
 * api id, as one entity.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskApplicationApiDao extends GiEntityDao<TbtskApplicationApi,String>  {
    public List<TbtskApplicationApi> queryByTableid(String applicationid);
    public TbtskApplicationApi queryApplicationApi(String applicationid,String apiid);
    /**
     * A separate list query that also takes only the application id.
     */
    public List<TbtskApplicationApi> queryByTableOrAssign(
            String applicationid);
}

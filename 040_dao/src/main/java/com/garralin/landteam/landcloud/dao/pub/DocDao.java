package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.Doc;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface DocDao extends GiEntityDao<Doc, String> {
    /**
     * Exact path match; a list is returned because several docs may share one path.
     */
    @Query("SELECT u FROM Doc  u where u.path= ?1")
    List<Doc> queryByPath(String path);

    /**
     * Counts only forced docs whose version is greater than the given one; both values are
     * strings.
     */
    @Query("SELECT count(1) FROM Doc u where u.isForce= 1 and u.version > ?1")
    int findCountByVersion(String version);
}

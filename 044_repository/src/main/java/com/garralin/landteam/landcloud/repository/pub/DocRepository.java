package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.DocDao;
import com.garralin.landteam.landcloud.model.pub.entity.Doc;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface DocRepository  extends EntityRepository<Doc, String>, DocDao {

    /**
     * Exact path match; several documents may share a path.
     */
    @Query("SELECT u FROM Doc  u where u.path= ?1")
    List<Doc> queryByPath(String path);

    /**
     * With a string version the comparison is lexicographic: "1.10" sorts before "1.9", so it
     * would not count as newer.
     */
    @Query("SELECT count(1) FROM Doc u where u.isForce= 1 and u.version > ?1")
    int findCountByVersion(String version);
}

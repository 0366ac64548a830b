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
     * Counts only forced docs whose version is greater than the given one; the dotted versions are
     * compared number by number, so 1.10 is greater than 1.9.
     */
    @Query(value = "SELECT count(1) FROM tb_doc u where u.f_isforce= 1 and cast(string_to_array(u.f_version, '.') as int[]) > cast(string_to_array(?1, '.') as int[])", nativeQuery = true)
    int findCountByVersion(String version);
}

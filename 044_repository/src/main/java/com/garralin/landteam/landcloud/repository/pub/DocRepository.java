/*
 * Reads Doc rows by path and counts forced rows newer than a given version. The count is native
 * SQL that splits versions on dots and casts the parts to an int array, which is PostgreSQL
 * syntax; a part that is not a number makes the cast fail.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.DocDao;
import com.garralin.landteam.landcloud.model.pub.entity.Doc;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface DocRepository  extends EntityRepository<Doc, String>, DocDao {

    /**
     * The path must match exactly; there is no prefix or pattern match.
     */
    @Query("SELECT u FROM Doc  u where u.path= ?1")
    List<Doc> queryByPath(String path);

    /**
     * The dotted versions are compared number by number, so "1.10" counts as newer than "1.9".
     */
    @Query(value = "SELECT count(1) FROM tb_doc u where u.f_isforce= 1 and cast(string_to_array(u.f_version, '.') as int[]) > cast(string_to_array(?1, '.') as int[])", nativeQuery = true)
    int findCountByVersion(String version);
}

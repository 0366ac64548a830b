/*
 * Repository for BrowseBookMark rows; list returns one user's bookmarks newest first by
 * createtime.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.BrowseBookMarkDao;
import com.garralin.landteam.onemap.model.entity.BrowseBookMark;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface BrowseBookMarkRepository extends EntityRepository<BrowseBookMark, String>, BrowseBookMarkDao {

    @Query(value = "select b from BrowseBookMark b where b.userId = ?1 order by b.createtime desc")
    List<BrowseBookMark> list(String userId);
}

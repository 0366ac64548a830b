/*
 * Finds the stored result image of a cloud query by its dburl and type, optionally narrowed by an
 * image type.
 */
package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.CloudQueryImages;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 云查询结果图片
 */
@Repository
public interface CloudQueryImagesRepository extends EntityRepository<CloudQueryImages, String> {

    /**
     * Ignores imgType, so it can match several rows with one dburl and type. Because a single
     * entity is returned, Spring Data then throws; it returns null when no row matches.
     */
    @Query("select i from CloudQueryImages i where i.dburl = ?1 and i.type = ?2")
    CloudQueryImages queryByFilter(String dburl, String type);

    /**
     * Narrows the match by imgType. A null imgType compares as SQL null and matches no row.
     */
    @Query("select i from CloudQueryImages i where i.dburl = ?1 and i.type = ?2 and i.imgType = ?3")
    CloudQueryImages queryByFilter(String dburl, String type, Integer imgType);
}

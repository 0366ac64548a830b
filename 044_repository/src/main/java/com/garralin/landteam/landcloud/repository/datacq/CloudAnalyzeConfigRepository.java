/*
 * Repository for analysis configuration entities, with one lookup by type.
 */
package com.garralin.landteam.landcloud.repository.datacq;

import com.garralin.landteam.landcloud.dao.datacq.CloudAnalyzeConfigDao;
import com.garralin.landteam.landcloud.model.datacq.entity.CloudAnalyzeConfig;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface CloudAnalyzeConfigRepository extends EntityRepository<CloudAnalyzeConfig, String>, CloudAnalyzeConfigDao {

    /**
     * Returns every configuration whose type equals the argument, in no set order; a type with no
     * rows yields an empty list.
     */
    @Query(value="select u from CloudAnalyzeConfig u where u.type=?1")
    List<CloudAnalyzeConfig> list(String type);
}

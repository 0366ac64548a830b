/*
 * Reads stored object storage configurations, which have Integer ids.
 */
package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.common.oss.OssConfig;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 对象存储配置
 */
@Repository
public interface OssConfigRepository extends EntityRepository<OssConfig, Integer> {

    /**
     * Returns every row with isdefault = 1 as a list, so zero or several defaults come back
     * without an exception.
     */
    @Query("select c from OssConfig c where c.isdefault = 1")
    List<OssConfig> queryDefault();
}

/*
 * Repository for file-transfer configurations; both queries return enabled rows only and split
 * them by type 0 or type 1.
 */
package com.garralin.landteam.landcloud.repository.datacq;

import com.garralin.landteam.landcloud.dao.datacq.ConfigFiletransferDao;
import com.garralin.landteam.landcloud.model.datacq.entity.ConfigFiletransfer;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 文件传输配置
 */
public interface ConfigFiletransferRepository extends EntityRepository<ConfigFiletransfer, String>, ConfigFiletransferDao {

    @Query(value="SELECT u FROM ConfigFiletransfer as u where u.enable = 1 and u.type = 0")
    List<ConfigFiletransfer> getConfig();

    /**
     * Type 1 rows are looked up by identitys and returned as a single entity, so when nothing
     * matches the result is null.
     */
    @Query(value="SELECT u FROM ConfigFiletransfer as u where u.enable = 1 and u.type = 1 and u.identitys = ?1")
    ConfigFiletransfer getConfigByType(String identitys);
}

/*
 * Stores the links between an application system id and business identities, with lookups derived
 * from the method names and one bulk delete by system id.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.FtApplicationToBusinessDao;
import com.garralin.landteam.landcloud.model.pub.entity.FtApplicationToBusiness;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface FtApplicationToBusinessRepository extends EntityRepository<FtApplicationToBusiness,String>, FtApplicationToBusinessDao {
    @Transactional
    @Modifying
    @Query("delete from FtApplicationToBusiness u where u.systemid=?1")
    void deleteBySystemId(String systemId);

    List<FtApplicationToBusiness> findBySystemid(String systemid);

    /**
     * A derived single-result query: null when there is no match, and an exception when the same
     * system id and identity id pair occurs twice.
     */
    FtApplicationToBusiness findBySystemidAndIdentityid(String systemid,String identityid);
}

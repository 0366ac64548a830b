/*
 * Repository for TbGjhtThInfo rows, looked up by tbbsm either alone or together with jcbh and
 * sign.
 */
package com.garralin.landteam.landcloud.repository.gjht;

import com.garralin.landteam.landcloud.dao.gjht.TbGjhtThInfoDao;
import com.garralin.landteam.landcloud.model.giht.entity.TbGjhtThInfo;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbGjhtThInfoRepository extends EntityRepository<TbGjhtThInfo, String>, TbGjhtThInfoDao {

    /**
     * Fetches many tbbsm values in one query; results come in no set order.
     */
    @Query(value="select u from TbGjhtThInfo  u where u.tbbsm in ?1")
    List<TbGjhtThInfo> queryByTbbsms(List<String> tbbsms);

    /**
     * All three fields must match exactly.
     */
    @Query(value="select u from TbGjhtThInfo  u where u.tbbsm=?1 and u.jcbh=?2 and u.sign=?3")
    List<TbGjhtThInfo> queryByParams(String tbbsm,String jcbh,String sign);

}

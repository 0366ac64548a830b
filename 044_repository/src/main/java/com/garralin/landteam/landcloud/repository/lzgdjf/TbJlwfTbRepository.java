/*
 * Looks up TbJlwfTb rows by tbbh or by a list of ids.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbJlwfTbDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbJlwfTb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbJlwfTbRepository extends EntityRepository<TbJlwfTb,String>,TbJlwfTbDao {

    /**
     * Returns a list, which is empty when no row has this tbbh.
     */
    @Query("select u from TbJlwfTb u where u.tbbh=?1")
    List<TbJlwfTb> getByTbbh(String tbbh);

    @Query("select u from TbJlwfTb u where u.id in (?1)")
    List<TbJlwfTb> getByIds(List<String> ids);
}

/*
 * Loads the single TbLzgdjfCzxx row attached to a tbid.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbLzgdjfCzxxDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbLzgdjfCzxx;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;

public interface TbLzgdjfCzxxRepository extends EntityRepository<TbLzgdjfCzxx, String>, TbLzgdjfCzxxDao {
    /**
     * Returns null when absent, and Spring Data throws if the tbid matches more than one row.
     */
    @Query("select u from TbLzgdjfCzxx u where u.tbid=?1")
    TbLzgdjfCzxx getByTbId(String tbid);

}

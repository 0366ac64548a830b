/*
 * Loads the single TbLzgdjfCzxxFjyd row attached to a tbid.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbLzgdjfCzxxFjydDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbLzgdjfCzxxFjyd;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;

public interface TbLzgdjfCzxxFjydRepository extends EntityRepository<TbLzgdjfCzxxFjyd, String>, TbLzgdjfCzxxFjydDao {
    /**
     * Returns null when the tbid has no row, and Spring Data throws if two rows share it.
     */
    @Query("select u from TbLzgdjfCzxxFjyd u where u.tbid=?1")
    TbLzgdjfCzxxFjyd getByTbId(String tbid);
}

/*
 * Repository for LzgdjfFwBcjz records attached to a tb id. It lists active records (state null or
 * 0), fetches the one flagged ismain, and deletes records or updates their shape.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.LzgdjfFwBcjzDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfFwBcjz;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface LzgdjfFwBcjzRepository extends EntityRepository<LzgdjfFwBcjz, String>, LzgdjfFwBcjzDao {

    /**
     * Deletes every record of the tb id whatever its state, unlike the list queries, which skip
     * non-zero states.
     */
    @Modifying
    @Query(value = "delete from LzgdjfFwBcjz u where u.tbid = ?1")
    void delFwByTbid(String tbid);

    @Query(value="select u from LzgdjfFwBcjz u where u.tbid=?1 and (u.state is null or u.state=0)")
    List<LzgdjfFwBcjz> findByTbidAll(String tbid);

    /**
     * 按多个图斑ID查询有效记录
     * @param tbids
     * @return
     */
    @Query(value="select u from LzgdjfFwBcjz u where u.tbid in (?1) and (u.state is null or u.state=0)")
    List<LzgdjfFwBcjz> findByTbidsAll(List<String> tbids);

    /**
     * Returns a single entity, so a tb id with no ismain record yields null.
     */
    @Query(value="select u from LzgdjfFwBcjz u where u.tbid=?1 and u.ismain=1")
    LzgdjfFwBcjz findByTbidAndIsAdmin(String tbid);

    @Modifying
    @Query(value="update LzgdjfFwBcjz u set u.shape=?1 where u.id = ?2")
    void updateShpeById(String shape, String id);

    /**
     * Returns the ids of all records of the tb id, with no state filter.
     */
    @Query(value = "select w.id from LzgdjfFwBcjz w where w.tbid = ?1 ")
    List<String> findFwidByTbid(String tbid);

}

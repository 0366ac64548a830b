/*
 * Backs TbExchangeFieldRelDao with native SQL on tb_exchange_field_rel, matching every query on
 * f_configid alone. The list query returns all mappings of a config in f_order order. The count
 * query reports how many mappings a config has, and the single query picks the first of them.
 */
package com.garralin.landteam.customtask.repository.pub;

import com.garralin.landteam.customtask.dao.pub.TbExchangeFieldRelDao;
import com.garralin.landteam.customtask.pub.entity.TbExchangeFieldRel;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * TbExchangeFieldRelDao on JPA: the field mappings of one exchange config (f_configid, e.g. "ba001.wpzftb").
 */
public interface TbExchangeFieldRelRepository extends EntityRepository<TbExchangeFieldRel, String>, TbExchangeFieldRelDao {

    /**
     * Throws UnsupportedOperationException on every call, so DAO callers that go through this
     * repository cannot list mappings by user and source type.
     */
    @Override
    default List<TbExchangeFieldRel> getRelList(String userid, Integer srctype) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns every mapping row of the config, ascending by f_order; the list is empty when the
     * config has no rows.
     */
    @Override
    @Query(value = "select * from tb_exchange_field_rel where f_configid = ?1 order by f_order", nativeQuery = true)
    List<TbExchangeFieldRel> getRelListByConfigid(String configid);

    /**
     * The cast makes the database return an int that fits the Integer return type; a config with
     * no rows gives 0, not null.
     */
    @Override
    @Query(value = "select cast(count(*) as int) from tb_exchange_field_rel where f_configid = ?1", nativeQuery = true)
    Integer countConfig(String configName);

    /**
     * The limit keeps a config with several rows from failing as a non-unique single result: the
     * row with the lowest f_order is returned, or null when there is none.
     */
    @Override
    @Query(value = "select * from tb_exchange_field_rel where f_configid = ?1 order by f_order limit 1", nativeQuery = true)
    TbExchangeFieldRel getConfig(String configid);
}

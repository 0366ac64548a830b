/*
 * Queries on TbsysPowerConsum rows described by mine name, organisation name and address. One
 * lookup needs all three values to match exactly; the other filters by three LIKE patterns and
 * returns one page chosen by the Pageable.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.TbsysPowerConsumDao;
import com.garralin.landteam.customtask.task.entity.TbsysPowerConsum;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

/**
 * Implements TbsysPowerConsumDao with JPQL on the entity's fields instead of column names.
 */
public interface TbsysPowerConsumRepository extends EntityRepository<TbsysPowerConsum, String>, TbsysPowerConsumDao {

    /**
     * Plain equality on all three fields: a null argument or a null stored value never matches, so
     * such rows are not found here.
     */
    @Override
    @Query("select p from TbsysPowerConsum p where p.mineName = ?1 and p.orgName = ?2 and p.address = ?3")
    List<TbsysPowerConsum> findByMineNameAndOrgNameAndAddress(String minename, String orgname, String address);

    /**
     * The mines whose name, organisation and address match the LIKE patterns (a missing value as empty text).
     */
    @Override
    @Query("select p from TbsysPowerConsum p where coalesce(p.mineName, '') like ?1 and coalesce(p.orgName, '') like ?2"
            + " and coalesce(p.address, '') like ?3")
    Page<TbsysPowerConsum> findListPage(String mineName, String orgName, String address, Pageable pageable);
}

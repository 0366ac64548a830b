/*
 * Loads and deletes table show rows by lists of ids. getShows wraps the IN query, so null or empty
 * input returns a new empty list without running a query.
 */
package com.garralin.landteam.onemap.repository.table;

import com.garralin.landteam.onemap.dao.table.TableShowDao;
import com.garralin.landteam.onemap.model.entity.table.TableShow;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TableShowRepository extends EntityRepository<TableShow, String>, TableShowDao {

    /**
     * Has no ORDER BY, so rows come back in whatever order the database returns them, not in the
     * order of the ids.
     */
    @Query(value = "select s from TableShow s where s.id in ?1")
    List<TableShow> findShowsIn(Collection<String> ids);

    @Override
    default List<TableShow> getShows(List<String> ids) {
        return ids == null || ids.isEmpty() ? new ArrayList<>() : findShowsIn(ids);
    }

    /**
     * Removes all the listed shows in one statement and does not touch any TzShow links that
     * reference them.
     */
    @Transactional
    @Modifying
    @Query(value = "delete from TableShow s where s.id in ?1")
    void deleteByids(List<String> ids);
}

/*
 * Native queries on tb_sync_status, where each row holds the status of one patch (f_tbid) of one
 * object, identified by object type and object id. Statuses can be matched by exact value, by a
 * bit mask that must be fully present, or by a mask that must be fully absent. The single-status
 * lookup expects at most one row per object and patch.
 */
package com.garralin.landteam.customtask.repository.pub;

import com.garralin.landteam.customtask.pub.entity.TbSyncStatus;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbSyncStatusRepository extends EntityRepository<TbSyncStatus, String> {

    /**
     * Restricts the object's rows to the listed patch ids; patches without a row are simply
     * missing from the result.
     */
    @Query(value = "select * from tb_sync_status where f_object_type = ?1 and f_objectid = ?2 and f_tbid in (?3)", nativeQuery = true)
    List<TbSyncStatus> findByObjectIdAndTbids(Integer objectType, String objectId, List<String> tbids);

    /**
     * Returns only the status value: null when the patch has no row, and Spring Data throws if
     * more than one row matches.
     */
    @Query(value = "select f_status from tb_sync_status where f_object_type = ?1 and f_objectid = ?2 and f_tbid = ?3", nativeQuery = true)
    Integer findByTbid(Integer objectType, String objectId, String tbid);

    /**
     * Rows whose status holds every bit of the mask.
     */
    @Query(value = "select * from tb_sync_status where f_object_type = ?1 and f_objectid = ?2 and (f_status & ?3) = ?3", nativeQuery = true)
    List<TbSyncStatus> findByObjectidAndIncludeMask(Integer objectType, String objectId, Integer mask);

    /**
     * Rows whose status holds none of the bits of the mask.
     */
    @Query(value = "select * from tb_sync_status where f_object_type = ?1 and f_objectid = ?2 and (f_status & ?3) = 0", nativeQuery = true)
    List<TbSyncStatus> findByObjectidAndExcludeMask(Integer objectType, String objectId, Integer mask);

    /**
     * Exact comparison, unlike the mask queries: with status 6, a row of 7 is left out, though the
     * include-mask query with 6 would return it (7 & 6 = 6), while a row of 1 would pass the
     * exclude-mask query (1 & 6 = 0).
     */
    @Query(value = "select * from tb_sync_status where f_object_type = ?1 and f_objectid = ?2 and f_status = ?3", nativeQuery = true)
    List<TbSyncStatus> findByObjectidAndStatus(Integer objectType, String objectId, Integer status);
}

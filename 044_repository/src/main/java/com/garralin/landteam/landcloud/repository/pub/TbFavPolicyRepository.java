/*
 * Stores which users favourited which policies, and looks up one user's favourite or all the pids
 * a user favourited; CRUD and specification queries come from the inherited interfaces.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbFavPolicy;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface TbFavPolicyRepository
    extends CrudRepository<TbFavPolicy, String>, JpaSpecificationExecutor<TbFavPolicy> {

  
  /**
   * The first argument is matched against pid, not the entity id; Spring Data returns null when no
   * row matches.
   */
  @Query("select u from TbFavPolicy  u where u.pid=?1 and u.userid=?2") 
  TbFavPolicy queryById(String id, Long userid);
  
  
  @Query("select u.pid from TbFavPolicy u where u.userid=?1") 
  List<Integer> queryPidByUid(Long userid);
}

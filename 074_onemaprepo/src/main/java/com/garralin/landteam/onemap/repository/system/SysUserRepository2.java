/*
 * Finds users by user name, lists all user names in alphabetical order, and overwrites a user's
 * password field by id.
 */
package com.garralin.landteam.onemap.repository.system;

import com.garralin.landteam.onemap.dao.system.SysUserDao2;
import com.garralin.landteam.onemap.model.entity.system.SysUser;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SysUserRepository2 extends EntityRepository<SysUser, String>, SysUserDao2 {

    @Query(value = "select u from SysUser u where u.userName = ?1")
    List<SysUser> getByUserName(String userName);

    /**
     * The parameters run id first and then the new value, the reverse of their order in the SET
     * clause. The value is stored as passed, and the method returns the number of rows changed,
     * which is 0 for an unknown id.
     */
    @Transactional
    @Modifying
    @Query(value = "update SysUser u set u.password = ?2 where u.id = ?1")
    int updatePassword(String id, String newPassword);

    @Query(value = "select u.userName from SysUser u order by u.userName")
    List<String> findAllUserName();
}

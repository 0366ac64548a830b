/*
 * Looks up YwItem business entries, either for the whole system or for what one user can reach
 * through permission tables. The JPQL queries treat a null state as active alongside state 0,
 * while the native queries match f_state=0 only. The user-based queries walk from
 * tb_privacy_user_rel to privacy ids, then to menu ids in tb_privacy_menu_rel, then to business
 * ids in tb_menu_items.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.YwItemDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.YwItem;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface YwItemRepository  extends EntityRepository<YwItem, String>, YwItemDao{

    /**
     * Leaves out type 2, which getNewItems returns instead; a null type counts as not 2, so such
     * items are kept here.
     */
    @Query("select u from YwItem u where (u.state=0 or u.state is null) and (u.type!=2 or u.type is null) order by u.xh")
    List<YwItem> getItems();

    /**
     * Results follow xh order, not the order of the given ids, and an id that is inactive or
     * absent simply yields no row.
     */
    @Query("select u from YwItem u where u.id in (?1) and (u.state=0 or u.state is null) order by u.xh")
    List<YwItem> getItemsByIds(List<String> ids);

    /**
     * Only items of type 2 are returned; a null type is not included here.
     */
    @Query("select u from YwItem u where u.type=2 and (u.state=0 or u.state is null) order by u.xh")
    List<YwItem> getNewItems();

    /**
     * Its SQL is the same as queryYwItems: only f_type=0 items reachable through the user's
     * privacy and menu links, ordered by f_xh.
     */
    @Query(value = "select * from tb_yw_items where f_id in (select distinct(f_ywid) from tb_menu_items where f_id in (select f_menuid from tb_privacy_menu_rel where f_privacyid in (select f_pid from tb_privacy_user_rel where f_userid=?1))) and f_state=0 and f_type=0 order by f_xh",nativeQuery = true)
    List<YwItem> getByUserId(Long userid);

    /**
     * 根据用户id，获取我的业务id
     * @param userid
     * @return
     */
    @Query(value="select t.f_ywid from (select distinct(f_ywid) from tb_menu_items where f_id in (select f_menuid from tb_privacy_menu_rel where f_privacyid in (select f_pid from tb_privacy_user_rel where f_userid=?1))) t,tb_yw_items y where t.f_ywid=y.f_id and y.f_state=0 and y.f_type=0 ", nativeQuery = true)
    List<String> queryYwidsByUserid(Long userid);

    /**
     * 根据用户id，获取我的业务id
     * @param userId
     * @return
     */
    @Query(value="select t.f_ywid from (select distinct(f_ywid) from tb_menu_items where f_id in (select f_menuid from tb_privacy_menu_rel where f_privacyid in (select f_pid from tb_privacy_user_rel where f_userid=?1))) t,tb_yw_items y where t.f_ywid=y.f_id and y.f_state=0", nativeQuery = true)
    List<String> queryAllYwByUserid(Long userId);

    /**
     * 根据用户id，获取我的业务
     * @param userid
     * @return
     */
    @Query(value="select * from tb_yw_items where f_id in (select distinct(f_ywid) from tb_menu_items where f_id in (select f_menuid from tb_privacy_menu_rel where f_privacyid in (select f_pid from tb_privacy_user_rel where f_userid=?1))) and f_state=0 and f_type=0 order by f_xh", nativeQuery = true)
    List<YwItem> queryYwItems(Long userid);

    /**
     * Like queryYwItems but with no f_type filter, so active items of every type reachable through
     * the user's menus are returned.
     */
    @Query(value = "select * from tb_yw_items where f_id in (select distinct(f_ywid) from tb_menu_items where f_id in (select f_menuid from tb_privacy_menu_rel where f_privacyid in (select f_pid from tb_privacy_user_rel where f_userid=?1))) and f_state=0 order by f_xh",nativeQuery = true)
    List<YwItem> queryAllYwItems(Long userid);


    /**
     * A single result: null when nothing matches, and Spring Data throws when two active rows
     * share the bizid.
     */
    @Query("select u from YwItem u where u.bizid=?1 and (u.state=0 or u.state is null) order by u.xh")
    YwItem queryYwItemsByBizId(String bizid);
}

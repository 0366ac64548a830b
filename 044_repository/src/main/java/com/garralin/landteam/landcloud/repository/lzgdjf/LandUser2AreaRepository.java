/*
 * Repository for user-to-region links, where each row holds a user id, a region code, a state and
 * a time. Queries read a user's regions, count or check links, and find users by exact region, by
 * a list of regions or by a like pattern. The state column is what most filters test, and the
 * update methods set it together with createTime.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.LandUser2AreaDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LandUser2Area;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface LandUser2AreaRepository extends EntityRepository<LandUser2Area, String>, LandUser2AreaDao {

    /**
     * 获取用户管辖的所有地区
     */
    @Query(value="SELECT u.regionCode FROM LandUser2Area as u where u.userId =?1 and u.state=?2")
    List<String> queryUserAreas(Long userId,Integer state);

    /**
     * Counts links for the pair in any state, so a result above zero means a row exists whatever
     * its state.
     */
    @Query(value="SELECT count(1) FROM LandUser2Area as u where u.userId =?1 and u.regionCode=?2")
    Integer queryUserAreasIsExists(Long userId,String regionCode);


    /**
     * 获取用户管辖地区的数量
     */
    @Query(value="SELECT count(1) FROM LandUser2Area as u where u.userId =?1")
    Integer queryUserAreasCount(Long userId);

    /**
     * A user linked to several of the listed regions appears once per match, so the returned ids
     * may repeat.
     */
    @Query(value="SELECT u.userId FROM LandUser2Area as u where u.regionCode in (?1)")
    List<Long> queryUserByCode(List<String> xzqhbms);

    /**
     * The caller builds the like pattern; ids may repeat for users with several matching regions.
     */
    @Query(value="SELECT u.userId FROM LandUser2Area as u where u.regionCode like ?1")
    List<Long> findUserIdByArea(String xzqhbm);

    /**
     * Removes every link of the user, whatever its state, in one bulk statement.
     */
    @Modifying
    @Query(value="delete LandUser2Area u where u.userId=?1")
    void deleteAreaByUserId(Long userId);

    /**
     * Removes only the one user-region pair.
     */
    @Modifying
    @Query(value="delete LandUser2Area u where u.userId=?1 and u.regionCode=?2")
    void deleteAreaByCode(Long userId,String xzqhbm);

    /**
     * 获取用户是否申请过某个地区
     * @param userId
     * @param xzqhbm
     * @return
     */
    @Query(value="SELECT count(1) FROM LandUser2Area as u where u.userId =?1 and u.regionCode=?2 and u.state in(0,1,4)")
    Integer queryUserAreasIsApply(Long userId,String xzqhbm);

    /**
     * 更新用户地区的状态
     */
    @Modifying
    @Query(value="update LandUser2Area u set u.state=?1 ,u.createTime=?2  where u.userId=?3 and u.regionCode=?4")
    void updateStateByRegionAndUser(Integer state,Date operTime, Long userId,String code);
    /**
     * 更新用户多个地区的状态
     */
    @Modifying
    @Query(value="update LandUser2Area u set u.state=?1 ,u.createTime=?2  where u.userId=?3 and u.regionCode in (?4)")
    void updateStateByRegionAndUser(Integer state,Date operTime, Long userId,List<String> xzqhdms);

    /**
     * 按地区编码和状态查询用户ID
     * @param xzqhbm
     * @param state
     * @return
     */
    @Query(value = "SELECT u.userId FROM LandUser2Area as u where u.regionCode =?1 and u.state=?2")
    List<Long> queryByCodeAndState(String xzqhbm,Integer state);

    /**
     * 待认证的地区
     * @param userId
     * @return
     */
    @Query(value="SELECT u.regionCode FROM LandUser2Area as u where u.userId =?1 and u.state=0")
    List<String> queryUserAreasPendingAval(Long userId);

    /**
     * 获取用户关联的所有地区(不限状态)
     *
     */
    @Query(value="SELECT u.regionCode FROM LandUser2Area as u where u.userId =?1")
    List<String> queryAreas(Long userId);


    /**
     * With no order by clause, this native query returns an arbitrary one of the user's rows, or
     * null when the user has none.
     */
    @Query(nativeQuery = true,value ="SELECT u.* FROM tbsys_user_area  u where u.f_userid =?1 limit 1 offset 0")
    LandUser2Area queryOneByUserId(Long userId);

    /**
     * 获取在用户权限之内的用户ID
     * @param code
     * @return
     */
    @Query(value = "SELECT u.userId FROM LandUser2Area as u where u.userId in (:userIds) and u.regionCode = :code and u.state = 1")
    List<Long> queryUserIdByAreas(@Param("userIds") List<Long> userIds, @Param("code")String code);

    /**
     * Matches f_regioncode against the caller's like pattern with f_codestate 1 and caps the
     * result at 500 user ids, which may repeat across regions.
     */
    @Query(nativeQuery = true,value="SELECT u.f_userid FROM tbsys_user_area  u where u.f_regioncode like ?1 and f_codestate=1 limit 500")
    List<Long> queryByCodeLim(String code);
}

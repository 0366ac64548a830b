/*
 * DAO for user accounts that offers list and paged searches returning DTOs, plus existence checks
 * and single-user loads by username or by phone; the List and array overloads of the batch
 * username lookup all end in the one abstract Set method.
 */
package com.garralin.landteam.gus.dao.user;

import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectDto;
import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.garralin.landteam.gus.model.user.seo.EpaUserSubjectSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public interface EpaUserSubjectDao extends GiEntityDao<EpaUserSubjectPo, String> {
    List<EpaUserSubjectDto> searchList(EpaUserSubjectSeo seoQuery);
    GiPager<EpaUserSubjectDto> searchListPage(EpaUserSubjectSeo seoQuery, GiPageParam pageParam);

    boolean existWithUsername(String username);
    EpaUserSubjectPo getUserByUsername(String username);
    boolean existWithUserphone(String userphone);
    EpaUserSubjectPo getUserByUserphone(String userphone);

    /** 根据用户名列表获取用户 */
    List<EpaUserSubjectPo> getUserByUsernames(Set<String> userNames);
    /**
     * Copying into a HashSet drops duplicate names before delegating to the Set overload; a null
     * list throws NullPointerException.
     */
    default List<EpaUserSubjectPo> getUserByUsernames(List<String> userNames) {
        return getUserByUsernames(new HashSet<>(userNames));
    }
    /**
     * Wraps the array as a fixed-size list view and passes it to the List overload, which then
     * reaches the Set version; a null array throws NullPointerException.
     */
    default List<EpaUserSubjectPo> getUserByUsernames(String[] userNames) {
        return getUserByUsernames(Arrays.asList(userNames));
    }

}

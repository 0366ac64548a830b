/*
 * Data-access interface for gender records that extends GiEntityDao for EpaUserGenderPo and adds
 * two searches taking the same EpaUserGenderSeo query, both returning DTOs rather than entities.
 */
package com.garralin.landteam.gus.dao.user;

import com.garralin.landteam.gus.model.user.dto.EpaUserGenderDto;
import com.garralin.landteam.gus.model.user.entity.EpaUserGenderPo;
import com.garralin.landteam.gus.model.user.seo.EpaUserGenderSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface EpaUserGenderDao extends GiEntityDao<EpaUserGenderPo, String> {

    List<EpaUserGenderDto> searchList(EpaUserGenderSeo seoQuery);
    /**
     * Paged form of searchList, taking the same query plus a page parameter and returning a
     * GiPager.
     */
    GiPager<EpaUserGenderDto> searchListPage(EpaUserGenderSeo seoQuery,GiPageParam pageParam);

}

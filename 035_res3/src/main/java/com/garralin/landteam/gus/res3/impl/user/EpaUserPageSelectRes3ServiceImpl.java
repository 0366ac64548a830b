/*
 * Returns one page of users that match a search request. The criteria are copied into a search
 * object, the DAO runs the paged query, and each row is converted into a response item inside a
 * platform pager. No transaction is declared on this class.
 */
package com.garralin.landteam.gus.res3.impl.user;

import com.garralin.landteam.gus.dao.user.EpaUserSubjectDao;
import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectDto;
import com.garralin.landteam.gus.model.user.seo.EpaUserSubjectSeo;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserPageSelectRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserPager;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserSearchReso;
import com.gw.base.Gw;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.data.page.support.GwPageParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class EpaUserPageSelectRes3ServiceImpl implements EpaUserPageSelectRes3Service {

    @Autowired
    private EpaUserSubjectDao epaUserSubjectDao;

    @Override
    public EpaUserPager searchPage(EpaUserSearchReso userSearchRto, GwPageParam pageParam) {

        EpaUserSubjectSeo seo = new EpaUserSubjectSeo();
        // 属性copy
        Gw.beanMapper.mapping(userSearchRto, seo);
        // A page size of 0 is treated as unset: the caller's parameter is replaced by a new one
        // holding the defaults from GiPageParam.of(), so any other values it carried are dropped.
        if (pageParam.getPageSize() == 0) {
            pageParam = new GwPageParam().putParam(GiPageParam.of());
        }

        GiPager<EpaUserSubjectDto> pager = epaUserSubjectDao.searchListPage(seo, pageParam);
        // convert fills the supplied EpaUserPager with the converted items; the cast needs convert
        // to return that pager type.
        return (EpaUserPager) pager.convert(new EpaUserPager(), item -> {
            EpaUserReso reso = new EpaUserReso();
            // 属性copy
            Gw.beanMapper.mapping(item, reso);
            return reso;
        });
    }
}

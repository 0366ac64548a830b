/*
 * Data access for registered OAuth2 clients, keyed by a String id and also found by clientId.
 * searchListPage runs the mapped searchList query through the inherited page executor. A status
 * change by clientId first resolves the row's id, then issues a selective primary-key update that
 * sets only clientStatic from the GemStatus value.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2ClientSeo;
import com.gw.base.data.common.GemStatus;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface Oauth2ClientMapper extends Oauth2ClientDao, TkEntityMapper<Oauth2ClientPo,String> {
    List<Oauth2ClientDto> searchList(@Param("param") Oauth2ClientSeo seo);

    default GiPager<Oauth2ClientDto> searchListPage(@Param("param") Oauth2ClientSeo oauth2ClientSeo, GiPageParam pageParam) {
        GfunPageExcute<Oauth2ClientDto> exec = new GfunPageExcute<Oauth2ClientDto>() {
            @Override
            public Iterable<Oauth2ClientDto> excute() {
                return searchList(oauth2ClientSeo);
            }
        };

        return pageExcuter().excutePage(exec, pageParam);
    }

    default Oauth2ClientPo searchOauth2RegisteredClientById(String id){
        return this.selectByPrimaryKey(id);
    }

    /**
     * Query by example on clientId through gwSearchOne; updateClientStaticByClientId relies on
     * this lookup to find the id.
     */
    default Oauth2ClientPo searchOauth2RegisteredClientByClientId(String clientId) {
        Oauth2ClientPo search = new Oauth2ClientPo();
        search.setClientId(clientId);
        return gwSearchOne(search);
    }

    default void updateClientStaticByClientId(String clientId , GemStatus clientStatic){
        Oauth2ClientPo po = searchOauth2RegisteredClientByClientId(clientId);
        // If the lookup yields null for an unknown clientId, po.getId() throws
        // NullPointerException and no update runs.
        updateClientStaticById(po.getId() , clientStatic);
    }

    default void updateClientStaticById(String id , GemStatus clientStatic) {
        Oauth2ClientPo updatePo = new Oauth2ClientPo();
        updatePo.setId(id);
        // Only id and clientStatic are set, and a selective update skips null fields, so only the
        // status column is written. A null clientStatic throws here before the update.
        updatePo.setClientStatic(clientStatic.value());
        this.updateByPrimaryKeySelective(updatePo);
    }
}

/*
 * Copies the user id and portrait from a portrait entity into an existing subject info DTO,
 * leaving every other DTO field as it was so other mappers can fill them.
 */
package com.garralin.landteam.gus.model.user.bmp;

import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectInfoDto;
import com.garralin.landteam.gus.model.user.entity.EpaUserPortraitPo;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class EpaUserPortraitPo2DtoBmp implements GiBeanMapper<EpaUserPortraitPo, EpaUserSubjectInfoDto> {

    @Override
    public void mapping(EpaUserPortraitPo epaUserPortraitPo, EpaUserSubjectInfoDto epaUserSubjectInfoDto) {
        epaUserSubjectInfoDto.setUserId(epaUserPortraitPo.getUserId());
        epaUserSubjectInfoDto.setPortrait(epaUserPortraitPo.getPortrait());
    }
}

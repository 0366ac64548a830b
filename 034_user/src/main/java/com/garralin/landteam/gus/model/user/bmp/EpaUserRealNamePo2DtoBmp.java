/*
 * Copies the user id and real name from a real-name entity into an existing subject info DTO,
 * leaving every other DTO field untouched so the other mappers' values remain.
 */
package com.garralin.landteam.gus.model.user.bmp;

import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectInfoDto;
import com.garralin.landteam.gus.model.user.entity.EpaUserRealNamePo;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class EpaUserRealNamePo2DtoBmp implements GiBeanMapper<EpaUserRealNamePo, EpaUserSubjectInfoDto> {

    @Override
    public void mapping(EpaUserRealNamePo epaUserRealNamePo, EpaUserSubjectInfoDto epaUserSubjectInfoDto) {
        epaUserSubjectInfoDto.setUserId(epaUserRealNamePo.getUserId());
        epaUserSubjectInfoDto.setRealName(epaUserRealNamePo.getRealName());
    }
}

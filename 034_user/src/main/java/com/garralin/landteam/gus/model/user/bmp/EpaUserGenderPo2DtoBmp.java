/*
 * Copies the user id and gender code from a gender entity into an existing subject info DTO,
 * touching only those two fields so values set by other mappers stay in place.
 */
package com.garralin.landteam.gus.model.user.bmp;

import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectInfoDto;
import com.garralin.landteam.gus.model.user.entity.EpaUserGenderPo;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class EpaUserGenderPo2DtoBmp implements GiBeanMapper<EpaUserGenderPo, EpaUserSubjectInfoDto> {

    @Override
    public void mapping(EpaUserGenderPo epaUserGenderPo, EpaUserSubjectInfoDto epaUserSubjectInfoDto) {
        epaUserSubjectInfoDto.setUserId(epaUserGenderPo.getUserId());
        epaUserSubjectInfoDto.setGender(epaUserGenderPo.getGender());
    }
}

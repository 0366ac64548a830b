/*
 * Copies the account fields of a user subject entity into an existing subject info DTO; together
 * with the gender, portrait and real-name mappers it fills one DTO from several tables.
 */
package com.garralin.landteam.gus.model.user.bmp;

import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectInfoDto;
import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class EpaUserSubjectPo2DtoBmp implements GiBeanMapper<EpaUserSubjectPo, EpaUserSubjectInfoDto> {

    @Override
    public void mapping(EpaUserSubjectPo epaUserSubjectPo, EpaUserSubjectInfoDto epaUserSubjectInfoDto) {
        epaUserSubjectInfoDto.setUserId(epaUserSubjectPo.getUserId());
        epaUserSubjectInfoDto.setEmail(epaUserSubjectPo.getEmail());
        epaUserSubjectInfoDto.setIdcard(epaUserSubjectPo.getIdcard());
        epaUserSubjectInfoDto.setPhoneNumber(epaUserSubjectPo.getPhoneNumber());
        epaUserSubjectInfoDto.setStateActive(epaUserSubjectPo.getStateActive());
        epaUserSubjectInfoDto.setUserName(epaUserSubjectPo.getUserName());
    }
}

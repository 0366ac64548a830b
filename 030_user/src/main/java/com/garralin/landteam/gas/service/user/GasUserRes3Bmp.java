/*
 * Copies the eight user properties shown below from a remote GasUserReso onto a local GasUser, one
 * setter per getter, and Res3UserDetailsServiceImpl receives this bean as its injected mapper.
 */
package com.garralin.landteam.gas.service.user;

import com.garralin.landteam.gas.res3.api.user.reso.GasUserReso;
import com.garralin.landteam.gas.servface.user.GasUser;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class GasUserRes3Bmp implements GiBeanMapper<GasUserReso, GasUser> {

    @Override
    public void mapping(GasUserReso source, GasUser target){
        target.setUserId(source.getUserId());
        target.setUsername(source.getUsername());
        target.setPassword(source.getPassword());
        // Account flags come from is-getters and pass through unchanged.
        target.setAccountNonExpired(source.isAccountNonExpired());
        target.setAccountNonLocked(source.isAccountNonLocked());
        target.setPhone(source.getPhone());
        target.setCredentialsNonExpired(source.isCredentialsNonExpired());
        target.setEnabled(source.isEnabled());

    }
}

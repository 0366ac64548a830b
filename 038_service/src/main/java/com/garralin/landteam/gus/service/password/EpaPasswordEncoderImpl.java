/*
 * Password encoding service that hands each encode and match call to one delegating encoder, built
 * once by the factory with the id "sm3" and held in a static field shared by all instances;
 * neither method adds logic of its own.
 */
package com.garralin.landteam.gus.service.password;

import com.garralin.landteam.gus.servface.password.EpaPasswordEncoder;
import com.gw.base.crypto.password.GiPasswordEncoder;
import com.gw.base.crypto.password.GwPasswordEncoderFactories;

import org.springframework.stereotype.Service;

/**
 * 密码生成类
 */
@Service
public class EpaPasswordEncoderImpl implements EpaPasswordEncoder {

    private final static GiPasswordEncoder delegatingPasswordEncoder=GwPasswordEncoderFactories.createDelegatingPasswordEncoder("sm3");

    @Override
    public String encode(CharSequence rawPassword) {
        return delegatingPasswordEncoder.encode(rawPassword);
    }

    @Override
    public boolean matches(CharSequence rawPassword, String encodedPassword) {
        return delegatingPasswordEncoder.matches(rawPassword,encodedPassword);
    }
}

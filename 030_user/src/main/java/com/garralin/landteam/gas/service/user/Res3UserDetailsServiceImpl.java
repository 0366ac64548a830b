/*
 * Implements GasUserDetailsService by calling the remote user service obtained statically from
 * GasUserRes3Sdk. The three lookups and registration turn a returned GasUserReso into a fresh
 * GasUser through the injected mapper, or return null when the remote side returns null. Password
 * update and match first pass the incoming password through TimeMaskUtil.decode.
 */
package com.garralin.landteam.gas.service.user;

import com.garralin.landteam.gas.res3.api.user.reso.GasUserReso;
import com.garralin.landteam.gas.servface.user.GasUser;
import com.garralin.landteam.gas.servface.user.GasUserDetails;
import com.garralin.landteam.gas.servface.user.GasUserDetailsService;
import com.garralin.landteam.gas.servface.util.TimeMaskUtil;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Res3UserDetailsServiceImpl implements GasUserDetailsService {

    /**
     * Fills each new GasUser; GasUserRes3Bmp is a bean of this type.
     */
    @Autowired
    private GiBeanMapper<GasUserReso,GasUser> mapper;
    @Override
    public GasUserDetails loadUserByUsername(String username){
        GasUserReso gasUserReso = GasUserRes3Sdk.getGasUserRes3Service().loadUserByUsername(username);
        // A null record means no user came back, and null is returned instead of throwing; the
        // other lookups do the same.
        if(gasUserReso != null){
            GasUser gasUser = new GasUser();
            mapper.mapping(gasUserReso,gasUser);
            return gasUser;
        }
        return null;
    };

    @Override
    public GasUserDetails loadUserByPhone(String phone){
        GasUserReso gasUserReso = GasUserRes3Sdk.getGasUserRes3Service().loadUserByPhone(phone);
        if(gasUserReso != null){
            GasUser gasUser = new GasUser();
            mapper.mapping(gasUserReso,gasUser);
            return gasUser;
        }
        return null;
    };

    @Override
    public GasUserDetails loadUserByUserId(String userId){
        GasUserReso gasUserReso = GasUserRes3Sdk.getGasUserRes3Service().loadUserByUserId(userId);
        if(gasUserReso != null){
            GasUser gasUser = new GasUser();
            mapper.mapping(gasUserReso,gasUser);
            return gasUser;
        }
        return null;
    };

    @Override
    public GasUserDetails registerUser(GasUser user) {
        // Only username and phone are forwarded. Email and idcard go as null, and other fields of
        // user, such as its password, are not sent.
        GasUserReso gasUserReso = GasUserRes3Sdk.getGasUserRes3Service().registerUser(user.getUsername(),user.getPhone(),null,null);
        if(gasUserReso != null){
            GasUser gasUser = new GasUser();
            mapper.mapping(gasUserReso,gasUser);
            return gasUser;
        }
        return null;
    }

    @Override
    public String updatePassword(String userId, String passWord) {
        // Only the result of TimeMaskUtil.decode reaches the remote service; matchPassword does
        // the same.
        String decodedPassword = TimeMaskUtil.decode(passWord);
        return GasUserRes3Sdk.getGasUserRes3Service().updatePassword(userId,decodedPassword);
    }

    @Override
    public boolean matchPassword(String userId, String passWord) {
        String decodedPassword = TimeMaskUtil.decode(passWord);
        return GasUserRes3Sdk.getGasUserRes3Service().matchPassword(userId,decodedPassword);
    }
}

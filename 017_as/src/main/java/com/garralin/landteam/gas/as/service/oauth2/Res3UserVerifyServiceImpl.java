package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.authentication.server.password.PasswordVerifyService;
import com.garralin.landteam.gas.servface.util.TimeMaskUtil;
import com.gw.base.crypto.password.GiPasswordEncoder;
import com.gw.base.crypto.password.GwPasswordEncoderFactories;

import org.springframework.stereotype.Service;

@Service
public class Res3UserVerifyServiceImpl implements PasswordVerifyService {
	
	private GiPasswordEncoder passwordEncoder;
	
	{
		// gus stores its users' passwords with the gw sm3 encoder, so they are checked with it.
		passwordEncoder= GwPasswordEncoderFactories.createDelegatingPasswordEncoder("sm3");
	}

	@Override
	public boolean verify(String rawPassword, String encodedPassword) {
		//客户端提交的是使用随机码加密过的密码
		String decodedPassword= TimeMaskUtil.decode(rawPassword);
		// Compares the unmasked plaintext, not the submitted value, against the stored hash.
		return passwordEncoder.matches(decodedPassword,encodedPassword);
	}
}

package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.authentication.server.password.PasswordVerifyService;
import com.garralin.landteam.gas.servface.util.TimeMaskUtil;

import org.springframework.security.crypto.factory.PasswordEncoderFactories;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class Res3UserVerifyServiceImpl implements PasswordVerifyService {
	
	private PasswordEncoder passwordEncoder;
	
	{
		// The delegating encoder picks the algorithm from the stored hash's {id} prefix; a stored
		// hash without a known prefix fails to match.
		passwordEncoder= PasswordEncoderFactories.createDelegatingPasswordEncoder();
	}

	@Override
	public boolean verify(String rawPassword, String encodedPassword) {
		//客户端提交的是使用随机码加密过的密码
		String rawPassword2= TimeMaskUtil.decode(rawPassword);
		// Compares the unmasked plaintext, not the submitted value, against the stored hash.
		return passwordEncoder.matches(rawPassword2,encodedPassword);
	}
}

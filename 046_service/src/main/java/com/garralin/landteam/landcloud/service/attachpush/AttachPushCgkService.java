package com.garralin.landteam.landcloud.service.attachpush;

import cn.hutool.core.date.DateUtil;
import cn.hutool.crypto.SmUtil;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * Written from its callers: the check code (jym) of a photo pushed to the results library, which ties
 * the photo file to where, when, how and by whom it was taken.
 */
@Service
public class AttachPushCgkService {

    /** SM3 (hex, upper case) of the file's MD5, the shooting time, position, pitch, heading, roll and user. */
    public String generateJym(String fileMd5, Date time, BigDecimal lng, BigDecimal lat, Integer pitch, Integer azimuth, Integer roll, String userName) {
        String content = String.join(",", fileMd5, DateUtil.formatDateTime(time), lng.toPlainString(), lat.toPlainString(),
                String.valueOf(pitch), String.valueOf(azimuth), String.valueOf(roll), userName);
        return SmUtil.sm3(content).toUpperCase();
    }
}

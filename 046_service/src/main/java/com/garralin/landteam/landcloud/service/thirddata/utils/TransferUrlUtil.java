/*
 * Signs a request URL by appending appkey and a millisecond timestamp as query parameters. It
 * computes SignUtil's signature over the URL built so far with the app secret, then appends that
 * signature as sign.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import com.garralin.landteam.landcloud.model.datacq.entity.ConfigFiletransfer;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.Date;

public class TransferUrlUtil {
    private GiLoger logger = GwLoger.getLoger(TransferUrlUtil.class);
    public static String getSignUrl(String url, ConfigFiletransfer filetransfer){
        Date date = new Date();
        long time = date.getTime();
        // The separator keeps any existing query, so /p becomes /p?appkey=K&timestamp=T&sign=S,
        // while /p?x=1 continues with &appkey.
        if (url.contains("?")){
            url = url+"&";
        }else {
            url = url+"?";
        }
        url = url+"appkey="+filetransfer.getAppkey()+"&timestamp="+String.valueOf(time);
        String sign = SignUtil.getSign(url,filetransfer.getAppsecret());
        url = url+"&sign="+sign;
        return url;
    }



}

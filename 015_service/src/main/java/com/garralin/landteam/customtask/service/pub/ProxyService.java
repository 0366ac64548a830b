/*
 * Gets an access token from an external service with a password grant and caches it in the HTTP
 * session. The session's user name goes in as the user name, and the app's own session access
 * token goes in as the password. The client id, secret and host are public fields that this class
 * never sets.
 */
package com.garralin.landteam.customtask.service.pub;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.common.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;

@Service
public class ProxyService {

    public String client_id;
    public String client_secret;
    public String thirdHost;
    /**
     * 登录第三方接口，获取第三方的token
     * @param request
     * @return
     */
    public String getThirdToken(HttpServletRequest request){
        // A null host would give a URL starting with "null".
        String url = thirdHost+"/webapi/token";
        HttpRequest post = HttpUtil.createPost(url);
        String username = (String) request.getSession().getAttribute("username-appserver");
        String token = (String) request.getSession().getAttribute("access_token");
        post.form("client_id",client_id);
        post.form("client_secret",client_secret);
        post.form("grant_type","password");
        post.form("username",username);
        // The app's access token is sent as the password.
        post.form("password",token);
        post.contentType("application/x-www-form-urlencoded");
        List<MediaType> accept = new ArrayList();
        accept.add(MediaType.ALL);
        post.header("Accept",MediaType.toString(accept));
        HttpResponse response = post.execute();
        // Only status 200 is accepted; any other status throws.
        if (response.getStatus() == 200){
            JSONObject responseBody = JSONObject.parseObject(response.body());
            String access_token = responseBody.getString("access_token");
            String token_type = responseBody.getString("token_type");
            // Combines type and token, for example "Bearer abc", ready to use as an authorization
            // value.
            String thirdToken = token_type+" "+access_token;
            request.getSession().setAttribute("third_access_token",access_token);
            request.getSession().setAttribute("third_token_type",token_type);
            request.getSession().setAttribute("third_auth",thirdToken);
            return thirdToken;
        }else {
            throw new RuntimeException("登录第三方接口失败");
        }
    }
}

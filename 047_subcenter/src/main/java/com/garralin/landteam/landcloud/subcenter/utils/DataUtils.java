/*
 * Static helpers for servlet traffic. They read the x-lc token, secret and node request headers,
 * and read the request body as UTF-8 text. They turn a response object into a JSON string with
 * fastjson after setting the x-lc-secret response header, and copy a fastjson JSONObject into a
 * plain HashMap. No state is kept between calls, so the helpers can be called in any order.
 */
package com.garralin.landteam.landcloud.subcenter.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DataUtils {

    /**
     * Header names passed to getHeader and setHeader; servlet header lookup ignores case, and each
     * getter returns null when its header is absent.
     */
    private static final String XLcTokenName="x-lc-token";
    private static final String XLcSecretName="x-lc-secret";
    private static final String XLcDataCodeName="x-lc-datacode";
    private static final String XLcNodeName="x-lc-node";
    /**
     * 获取前置机或系统token
     * @param request
     * @return
     */
    public static String getXlctokenVal(HttpServletRequest request) {
        return request.getHeader(XLcTokenName);
    }

    public static  String getXlcsecretVal(HttpServletRequest request) {
        return request.getHeader(XLcSecretName);
    }

    public static  String getXLcNodeVal(HttpServletRequest request) {
        return request.getHeader(XLcNodeName);
    }

    /**
     * 将返回对象转为jsonStr，并在响应头中写入秘钥
     * @param privateKey 服务端私钥
     * @param publicKey 客户端公钥
     * @param object 返回对象
     * @param response
     * @return
     */
    public static String serverEncryptData(String privateKey, String publicKey,Object object,
                                           HttpServletResponse response) throws Exception {
        String randomKey="secret";
        response.setHeader(XLcSecretName,randomKey);

        // A null object serializes to the text null.
        return JSON.toJSONString(object);
    }

    /**
     * 解析API请求参数得到jsonStr
     * @param privateKey 服务端私钥
     * @param publicKey 客户端公钥
     * @param clientSecret
     * @param base64EncryptDataStr
     * @return
     */
    public static String serverDecryptData(String privateKey,String publicKey,String clientSecret, String base64EncryptDataStr){
        // Returns base64EncryptDataStr unchanged, so callers get back exactly the text they passed
        // in.
        return base64EncryptDataStr;
    }

    /**
     * 从request的输入流中读取json字符串
     * @param request
     * @return
     * @throws IOException
     */
    public static String getReqJsonStr(HttpServletRequest request) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            ServletInputStream inputStream = request.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line = null;
            // readLine drops line terminators and the lines are appended with no separator, so a
            // body split over lines a and b comes back as ab.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read failure the reader is closed first, then the same IOException is rethrown
            // to the caller.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeEx) {
                    closeEx.printStackTrace();
                }
            }
            throw e;
        }
        // An empty body yields an empty string.
        return sb.toString();
    }

    /**
     * Shallow copy: each top-level key maps to the same value object the JSONObject holds, so
     * nested JSONObject or JSONArray values are shared, not converted. A null argument throws
     * NullPointerException.
     */
    public static Map<String,Object> toMap(JSONObject jsonObject){
        Map<String,Object> map=new HashMap<>();
        for(String key:jsonObject.keySet()){
            map.put(key,jsonObject.get(key));
        }
        return map;
    }
}

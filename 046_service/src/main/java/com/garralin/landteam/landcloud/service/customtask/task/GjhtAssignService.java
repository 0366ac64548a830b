/*
 * Exchanges data with a remote data-exchange service through Hutool using SM2/SM4 hybrid
 * encryption, and stores incoming distribution records. Each outgoing call builds an SM2 object
 * from the configured key pair and switches it to plain encoding. It then generates a fresh SM4
 * key, signs a token with getToken, wraps the SM4 key with getSecret and encrypts the body with
 * getEncrypt. The token and the wrapped key travel in the x-lc-token and x-lc-secret headers.
 * Incoming ciphertext goes back through getDecrypt. saveData persists a TbGjhtAssign built from a
 * callback and reports the outcome to the service, while register and registerData enrol a service
 * address and data codes.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import cn.hutool.core.codec.Base64;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;
import cn.hutool.crypto.symmetric.SM4;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.model.giht.entity.TbGjhtAssign;
import com.garralin.landteam.landcloud.repository.gjht.TbGjhtAssignRepository;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilAssert;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class GjhtAssignService {

    private final GiLoger logger = GwLoger.getLoger(GjhtAssignService.class);
    /*************************************************Beginning Of Autowired***********************************/
    @Autowired
    TbGjhtAssignRepository tbGjhtAssignRepository;
    /**
     * The key pair is given as text that the Hutool SM2 constructor accepts; saveData, register
     * and registerData return early without any request when either key is blank.
     */
    @Value("${hbfzx.keyPublic}")//公钥
    protected String keyPublic;
    @Value("${hbfzx.keyPrivate}")//私钥
    protected String keyPrivate;
    //注册代码
    @Value("${hbfzx.certCode}")
    protected String certCode;
    /**
     * Base address of the exchange service; each method appends a /DataExchange/... path to it.
     */
    @Value("${hbfzx.gtUrl}")//数据交换服务地址
    protected String gtUrl;
    //服务地址
    @Value("${hbfzx.url}")
    private String url;
    /**
     * Read only through getGjObs; nothing else in this class uses it.
     */
    @Value("${gjgty.obs}")
    private String gjObs;

    public String getGjObs() {
        return gjObs;
    }

    /*************************************************Beginning Of Function Get Or Services***********************************/


    public boolean save(TbGjhtAssign tbGjhtAssign) {
        // Returns false for a null or empty entity, otherwise true only when the entity returned
        // by the repository has a non-blank id.
        boolean flag = false;
        if (ObjectUtils.isNotEmpty(tbGjhtAssign)) {
            TbGjhtAssign gjhtAssign = tbGjhtAssignRepository.save(tbGjhtAssign);
            if (StringUtils.isNotBlank(gjhtAssign.getId())) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 保存下发结果数据
     *
     * @param xLcSecret
     * @param xLcToken
     * @param parameter
     * @return
     */
    public JSONObject saveData(String xLcSecret, String xLcToken, JSONObject parameter) {
        // This object is both the method's return value and the payload reported back to the
        // exchange service.
        JSONObject returnJsonObject = new JSONObject();
        if (StringUtils.isBlank(keyPublic) || StringUtils.isBlank(keyPrivate) || StringUtils.isBlank(gtUrl) || StringUtils.isBlank(url)) {
            System.out.println("没有公钥或没有私钥或没有服务地址配置信息！");
            logger.info("没有公钥或没有私钥或没有服务地址配置信息！");
            returnJsonObject.put("code", "500");
            returnJsonObject.put("data", "");
            returnJsonObject.put("message", "失败");
            returnJsonObject.put("traceid", "xxx");
            return returnJsonObject;
        }
        // Here the SM2 object still has its default encoding when it decrypts the incoming secret;
        // plain encoding is switched on only later, before the token is signed.
        SM2 sm2 = new SM2(keyPrivate, keyPublic);
        String secretData = parameter.getString("data");
        // The data field is SM4 ciphertext whose key arrives SM2-wrapped in the x-lc-secret
        // header; blank data or secret yields an empty string.
        String data = this.getDecrypt(sm2, secretData, xLcSecret);
        JSONObject jsonObject = JSONObject.parseObject(data);//国家国土包解密后数据
        TbGjhtAssign tbGjhtAssign = new TbGjhtAssign();
        //获得返回参数集合
        String code = parameter.getString("code");
        // Every field from code through sign is checked with GutilAssert.state before the
        // repository save runs.
        GutilAssert.state(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNoneBlank(code), "code 不能为空!");
        tbGjhtAssign.setCode(code);
        //行政区代码
        String regioncode = parameter.getString("regioncode");
        GutilAssert.state(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNoneBlank(regioncode), "regioncode 不能为空!");
        tbGjhtAssign.setXzqdm(regioncode);
        //状态,暂时以该字段表示 版本
        Integer version = parameter.getInteger("version");
        GutilAssert.state(version != null, "parameter参数中version 不能为空!");
        tbGjhtAssign.setStatus(version);
        //数据包大小
        Integer size = parameter.getInteger("size");
        GutilAssert.state(size != null, "parameter参数中size 不能为空!");
        tbGjhtAssign.setZip_len(size);
        //记录数
        Integer count = parameter.getInteger("count");
        GutilAssert.state(count != null, "parameter参数中count 不能为空!");
        tbGjhtAssign.setNum(count);
        //影像个数
        Integer attachment_count = parameter.getInteger("attachment_count");
        GutilAssert.state(attachment_count != null, "parameter参数中attachment_count 不能为空!");
        tbGjhtAssign.setClgs(attachment_count);
        //文件类型 例如：.geodatabase
        String extension = parameter.getString("extension");
        GutilAssert.state(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNoneBlank(extension), "extension 不能为空!");
        tbGjhtAssign.setZip_res(extension);
        //压缩包解压密码
        String password = parameter.getString("password");
        GutilAssert.state(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNoneBlank(password), "password 不能为空!");
        tbGjhtAssign.setZip_pwd(password);
        //Md5值
        String hash = parameter.getString("hash");
        GutilAssert.state(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNoneBlank(hash), "hash 不能为空!");
        tbGjhtAssign.setMd5(hash);
        //时间戳
        Long timestamp = parameter.getLong("timestamp");
        GutilAssert.state(timestamp != null, "parameter参数中timestamp 不能为空!");
        // The timestamp is taken as epoch milliseconds, since java.util.Date counts milliseconds;
        // e.g. 1000 means one second after the epoch.
        Date timestampDate = new Date(timestamp);
        tbGjhtAssign.setXfsj(timestampDate);
        //下发的文件地址
        String url = parameter.getString("url");
        GutilAssert.state(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNoneBlank(url), "url 不能为空!");
        tbGjhtAssign.setUrl(url);
        //签名
        String sign = parameter.getString("sign");
        GutilAssert.state(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNoneBlank(sign), "sign 不能为空!");
        tbGjhtAssign.setSmc(sign);
        StringBuilder stringBuilder = new StringBuilder();
        if (ObjectUtils.isNotEmpty(tbGjhtAssign)) {
            // On a non-blank saved id the reply carries code 200, otherwise code 500 with empty
            // data.
            TbGjhtAssign gjhtAssign = tbGjhtAssignRepository.save(tbGjhtAssign);
            if (StringUtils.isNotBlank(gjhtAssign.getId())) {
                returnJsonObject.put("code", "200");
                returnJsonObject.put("data", 153);
                returnJsonObject.put("message", "成功");
                returnJsonObject.put("traceid", "xxx");
            } else {
                returnJsonObject.put("code", "500");
                returnJsonObject.put("data", "");
                returnJsonObject.put("message", "失败");
                returnJsonObject.put("traceid", "xxx");
            }
        }
        // Plain encoding is set before getToken so the token's signature is produced in that
        // encoding rather than the default one.
        sm2.usePlainEncoding();
        //生成SM4密钥
        byte[] sm4Key = SecureUtil.generateKey("SM4").getEncoded();
        //生成token
        String token = getToken(sm2);
        //根据公钥加密SM4密钥获取secret
        String secret = getSecret(sm2, sm4Key);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("x-lc-secret", secret);
        headerMap.put("x-lc-token", token);
        String returnJsonObjectData = returnJsonObject.toString();
        // Strips the outer braces before encryption and the body puts them back around the
        // ciphertext, e.g. {"code":"200",...} is encrypted as "code":"200",... and sent as
        // {<base64>}.
        returnJsonObjectData = returnJsonObjectData.substring(1, returnJsonObjectData.length() - 1);//去除最前和最后的{}
        String dataEncrypt = this.getEncrypt(returnJsonObjectData, sm4Key);
        HttpResponse httpResponse = HttpUtil.createPost(gtUrl + "/DataExchange/receiveDataPackage")
                .addHeaders(headerMap).body("{" + dataEncrypt + "}").execute();
        String result = httpResponse == null ? null : httpResponse.body();
        // && binds tighter than ||, so this fails when the body is blank or lacks both spellings
        // of a numeric code 200; on failure the returned object becomes code 500 even though the
        // record was saved.
        if (StringUtils.isBlank(result) || result.indexOf("\"code\": 200") == -1 && result.indexOf("\"code\":200") == -1) {
            logger.info("下发结果通知数据交换服务失败！");
            returnJsonObject.put("code", "500");
            returnJsonObject.put("data", "");
            returnJsonObject.put("message", "失败");
        }
        return returnJsonObject;

    }

    /**
     * 注册服务
     *
     * @param regioncode
     * @param serviceurl
     * @param contacts
     * @param phone
     * @return
     */
    public JSONObject register(String regioncode, String serviceurl, String contacts, String phone) throws Exception {
        // All four inputs and all four configuration values must be non-blank; otherwise null is
        // returned and no request is sent.
        JSONObject dataJson = new JSONObject();
        if (StringUtils.isBlank(regioncode) || StringUtils.isBlank(serviceurl) || StringUtils.isBlank(contacts) || StringUtils.isBlank(phone)) {
            System.out.println("数据信息不完整！");
            logger.info("数据信息不完整！");
            return null;
        }
        if (StringUtils.isBlank(keyPublic) || StringUtils.isBlank(keyPrivate) || StringUtils.isBlank(gtUrl) || StringUtils.isBlank(url)) {
            System.out.println("没有公钥或没有私钥或没有服务地址配置信息！");
            logger.info("没有公钥或没有私钥或没有服务地址配置信息！");
            return null;
        }
        //组装服务地址
        serviceurl = url + serviceurl;
        // Key setup and token signing follow the same order as in saveData: plain encoding first,
        // then a fresh SM4 key.
        SM2 sm2 = new SM2(keyPrivate, keyPublic);
        //生成SM4密钥
        sm2.usePlainEncoding();
        byte[] sm4Key = SecureUtil.generateKey("SM4").getEncoded();
        //生成token
        String token = getToken(sm2);
        // A blank token or secret means a precondition inside getToken or getSecret was not met,
        // so nothing is sent.
        if (StringUtils.isBlank(token)) {
            return null;
        }
        //根据公钥加密SM4密钥获取secret
        String secret = getSecret(sm2, sm4Key);
        if(StringUtils.isBlank(secret)){
            return null;
        }
        dataJson.put("regioncode", regioncode);
        dataJson.put("serviceurl", serviceurl);
        dataJson.put("contacts", contacts);
        dataJson.put("phone", phone);
        System.out.println(" dataJson = " + dataJson.toString());
        //自身sm4加密数据
        String dataEncrypt2 = this.getEncrypt(dataJson.toJSONString(), sm4Key);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("x-lc-secret", secret);
        headerMap.put("x-lc-token", token);
        HttpResponse httpResponse = HttpUtil.createPost(gtUrl + "/DataExchange/RegistService").contentType("application/json")
                .addHeaders(headerMap).body(dataEncrypt2).execute();
        if (ObjectUtils.isEmpty(httpResponse)) {
            return null;
        }
        String result = httpResponse.body();
        System.out.println(" result : " + result);
        // The service's reply carries its own SM2-wrapped SM4 key in this header, which is used
        // below to decrypt the data field.
        String xLcSecret = httpResponse.header("x-lc-secret");
        System.out.println(" xLcSecret : " + xLcSecret);
        //解密result返回的结果
        if (StringUtils.isBlank(result) || result.indexOf("\"code\": 200") == -1 && result.indexOf("\"code\":200") == -1) {
            return null;
        }
        JSONObject resultJsonObject = JSONObject.parseObject(result);
        String rssultSecretData = "";
        // data is taken only when the parsed code reads "200" as text and data is non-empty;
        // otherwise the parsed response is returned with its data untouched.
        if (ObjectUtils.isNotEmpty(resultJsonObject) && ObjectUtils.isNotEmpty(resultJsonObject.get("code"))
                && resultJsonObject.get("code").toString().equals("200") && ObjectUtils.isNotEmpty(resultJsonObject.get("data"))) {
            rssultSecretData = resultJsonObject.get("data").toString();
        }
        if (StringUtils.isNotBlank(xLcSecret) && StringUtils.isNotBlank(rssultSecretData)) {
            String data = this.getDecrypt(sm2, rssultSecretData, xLcSecret);
            if (StringUtils.isNotBlank(xLcSecret)) {
                // The decrypted text is stored as a string with braces added around it, not as a
                // parsed object.
                resultJsonObject.put("data", "{" + data + "}");
            }
        }
        return resultJsonObject;
    }

    /**
     * 注册数据代码
     *
     * @param registerCode   注册代码
     * @param includeXzqdms  纳入行政区
     * @param excludeXzqdms  排除行政区
     * @return
     */
    public JSONObject registerData(String registerCode, String[] includeXzqdms, String[] excludeXzqdms) throws Exception {
        // Only registerCode is required, and the service base address is not checked, since this
        // call does not use it.
        JSONObject dataJson = new JSONObject();
        if (StringUtils.isBlank(registerCode)) {
            System.out.println("数据信息不完整！");
            logger.info("数据信息不完整！");
            return null;
        }
        if (StringUtils.isBlank(keyPublic) || StringUtils.isBlank(keyPrivate) || StringUtils.isBlank(gtUrl)) {
            System.out.println("没有公钥或没有私钥或没有服务地址配置信息！");
            logger.info("没有公钥或没有私钥或没有服务地址配置信息！");
            return null;
        }
        SM2 sm2 = new SM2(keyPrivate, keyPublic);
        //生成SM4密钥
        sm2.usePlainEncoding();
        byte[] sm4Key = SecureUtil.generateKey("SM4").getEncoded();
        //生成token
        String token = getToken(sm2);
        if (StringUtils.isBlank(token)) {
            return null;
        }
        //根据公钥加密SM4密钥获取secret
        String secret = getSecret(sm2, sm4Key);
        if(StringUtils.isBlank(secret)){
            return null;
        }
        // The body is built by hand as JSON members without outer braces, e.g. code R1 and
        // includes {A,B} give "code":"R1","include_xzqdms":["A","B"]; values are not escaped, so
        // codes must not contain quotes.
        StringBuilder dataBuilder = new StringBuilder();
        //必传参数
        dataBuilder.append("\"code\"").append(":").append("\"").append(registerCode + "\"");
        dataJson.put("code", registerCode);
        if (ObjectUtils.isNotEmpty(includeXzqdms) && includeXzqdms.length > 0) {
            String inXzqdms = getXzqdmsData(includeXzqdms);
            dataBuilder.append(",").append("\"include_xzqdms\"").append(":").append("[").append(inXzqdms).append("]");
            dataJson.put("include_xzqdms", inXzqdms);
        }
        if (ObjectUtils.isNotEmpty(excludeXzqdms) && excludeXzqdms.length > 0) {
            String exXzqdms = getXzqdmsData(excludeXzqdms);
            dataBuilder.append(",").append("\"exclude_xzqdms\"").append(":").append("[").append(exXzqdms).append("]");
            dataJson.put("exclude_xzqdms", exXzqdms);
        }

        //自身sm4加密数据
        String dataEncrypt1 = this.getEncrypt(dataBuilder.toString(), sm4Key);
        String dataEncrypt2 = this.getEncrypt(dataJson.toJSONString(), sm4Key);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("x-lc-secret", secret);
        headerMap.put("x-lc-token", token);
        // The body sent is dataEncrypt1, the ciphertext of the hand-built string, wrapped in
        // braces.
        HttpResponse httpResponse = HttpUtil.createPost(gtUrl + "/DataExchange/RegistDataCode").addHeaders(headerMap)
                .body("{" + dataEncrypt1 + "}").execute();
        if (ObjectUtils.isEmpty(httpResponse)) {
            return null;
        }
        String result = httpResponse.body();
        String xLcSecret = httpResponse.header("x-lc-secret");
        // Unlike register, the raw text is not tested for code 200 before parsing, and the
        // decrypted data replaces the field without added braces.
        JSONObject resultJsonObject = JSONObject.parseObject(result);
        String rssultSecretData = "";
        if (ObjectUtils.isNotEmpty(resultJsonObject) && ObjectUtils.isNotEmpty(resultJsonObject.get("code"))
                && resultJsonObject.get("code").toString().equals("200") && ObjectUtils.isNotEmpty(resultJsonObject.get("data"))) {
            rssultSecretData = resultJsonObject.get("data").toString();
        }
        if (StringUtils.isNotBlank(xLcSecret) && StringUtils.isNotBlank(rssultSecretData)) {
            String data = this.getDecrypt(sm2, rssultSecretData, xLcSecret);
            if (StringUtils.isNotBlank(xLcSecret)) {
                resultJsonObject.put("data", data);
            }
        }
        return resultJsonObject;
    }

    //获取token
    public String getToken(SM2 sm2) {
        String token = "";
        if (!ObjectUtils.isEmpty(sm2) && !StringUtils.isBlank(certCode)
                && !StringUtils.isBlank(keyPublic) && !StringUtils.isBlank(keyPrivate)) {
            //获取签名
            long timestamp = System.currentTimeMillis();//时间戳
            String needSignData = certCode + timestamp;
            byte[] needSignDataByte = needSignData.getBytes(StandardCharsets.UTF_8);
            byte[] signData = sm2.sign(needSignDataByte);   //签名
            String signDataBase64 = Base64.encode(signData);
            token = certCode + "." + timestamp + "." + signDataBase64;
            return token;
        }

        // Reached when sm2 is empty or certCode or either key is blank; callers treat the blank
        // result as failure.
        logger.info("token 生成失败！");
        return "";
    }

    //获取secret
    public String getSecret(SM2 sm2, byte[] sm4Key) {
        String secret = "";
        if (!ObjectUtils.isEmpty(sm2) && !ObjectUtils.isEmpty(sm4Key) && !StringUtils.isBlank(keyPublic)) {
            //使用公钥加密SM4密钥

            byte[] sm2EncryptDataByte = sm2.encrypt(sm4Key, KeyType.PublicKey);
            System.out.println("SM2 encrypt Base64:" + Base64.encode(sm2EncryptDataByte));
            secret = Base64.encode(sm2EncryptDataByte);
            return secret;
        }
        return "";
    }

    //sm4加密返回base64数据
    public String getEncrypt(String data, byte[] sm4Key) {
        String encryptData = "";
        if (StringUtils.isBlank(data) || ObjectUtils.isEmpty(sm4Key)) {
            return "";
        }
        SM4 sm4 = new SM4(sm4Key);
        byte[] dataByte = data.getBytes(StandardCharsets.UTF_8);
        byte[] sm4EncryptDataByte = sm4.encrypt(dataByte);
        System.out.println("SM4 encrypt Base64:" + Base64.encode(sm4EncryptDataByte));
        encryptData = Base64.encode(sm4EncryptDataByte);
        return encryptData;
    }

    //sm2解密secret得到sm4密钥，再sm4解密返回string数据
    public String getDecrypt(SM2 sm2, String base64Data, String base64Secret) {
        String data = "";
        if (ObjectUtils.isEmpty(sm2) || StringUtils.isBlank(base64Data) || StringUtils.isBlank(base64Secret)) {
            return "";
        }
        byte[] sm2EncryptDataByte = Base64.decode(base64Secret);
        byte[] sm4KeyByte = sm2.decrypt(sm2EncryptDataByte, KeyType.PrivateKey);

        byte[] encryptDataByte = Base64.decode(base64Data);
        cn.hutool.crypto.symmetric.SM4 sm4Me = new SM4(sm4KeyByte);
        byte[] sm4DataByteMe = sm4Me.decrypt(encryptDataByte);
        if (ObjectUtils.isNotEmpty(sm4DataByteMe)) {
            data = new String(sm4DataByteMe, StandardCharsets.UTF_8);
        }
        return data;
    }


    /**
     * Quotes each code and joins them with commas, then deletes the trailing comma, e.g. {A,B}
     * gives "A","B"; a null or empty array returns early, since deleteCharAt on an empty builder
     * would throw.
     */
    private String getXzqdmsData(String[] xzqdms) {
        if (ObjectUtils.isEmpty(xzqdms)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < xzqdms.length; i++) {
            builder.append("\"").append(xzqdms[i]).append("\",");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * These getters return an empty string instead of a null or blank configuration value.
     */
    public String getKeyPublic() {
        if (StringUtils.isNotBlank(keyPublic)) {
            return keyPublic;
        } else {
            return "";
        }
    }

    public String getKeyPrivate() {
        if (StringUtils.isNotBlank(keyPrivate)) {
            return keyPrivate;
        } else {
            return "";
        }
    }

    public String getGtUrl() {
        if (StringUtils.isNotBlank(gtUrl)) {
            return gtUrl;
        } else {
            return "";
        }
    }

    public String getUrl() {
        if (StringUtils.isNotBlank(url)) {
            return url;
        } else {
            return "";
        }
    }

    public String getCertCode() {
        if (StringUtils.isNotBlank(certCode)) {
            return certCode;
        } else {
            return "";
        }
    }
    /*************************************************End Of Function Get Or Services***********************************/
}

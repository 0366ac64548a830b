/*
 * Logs in to the service's cloudapp API with a user name and password and keeps the returned token
 * in a static field that the folder and link utilities read on every request.
 */
package com.garralin.landteam.landcloud.common.support.jfunboxUtils;

import com.gw.base.json.GwJSON;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

/**
 * 功能描述：盒子登录
 */
public class JFunBoxLoginUtil {

    /**
     * Shared by all callers and overwritten on each successful login; null until login first
     * succeeds.
     */
    public static String token;
	/**
	 * 功能描述: 登录cloudapp
	 *
	 * @param loginName 用户名
	 * @param password 密码
	 * @return json 包含token
	 */
	public static String login(String loginName, String password) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			String url = "http://pan.jfunbox.com:8081/cloudapp/api/v2/login";

			// An empty token is passed because no session exists yet; fixed device and client
			// headers are then added.
			HttpPost httpPost = JFunBoxCommonUtil.buildJFunBoxHttpPost(url, "");

			httpPost.addHeader("x-device-sn", "device0123456789");
			httpPost.addHeader("x-device-type", "web");
			httpPost.addHeader("x-device-os", "win7");
			httpPost.addHeader("x-device-name", "machinec00000001");
			httpPost.addHeader("x-client-version", "6.1.11");

			String bodyFormat = "{\n" +
					"\t\"loginName\":\"%s\",\n" +
					"\t\"password\":\"%s\"\n" +
					"}";
			String body = String.format(bodyFormat, JFunBoxShareUtil.escapeJson(loginName), JFunBoxShareUtil.escapeJson(password));

			StringEntity entity = new StringEntity(body, "UTF-8");
			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);

			int statusCode = response.getStatusLine().getStatusCode();

			// Stricter than the other utilities: any status other than exactly 200, including 201
			// or 204, counts as a failed login.
			if (statusCode != 200) {
				String failString = "登录失败: " + response.getStatusLine().getReasonPhrase();
				throw new RuntimeException(failString);
			}

			result = EntityUtils.toString(response.getEntity(),"utf-8");

			// The token comes from the top-level token field of the reply; if the status check
			// throws first, the previous token stays in place.
			token = (String) GwJSON.toJson(result).getByPath("token", String.class);
		} catch (RuntimeException e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}

		return result;
	}

}

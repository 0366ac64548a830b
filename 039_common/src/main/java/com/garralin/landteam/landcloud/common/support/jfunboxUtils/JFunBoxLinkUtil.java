/*
 * Creates, reads, updates and deletes share links on files or folders through the same remote HTTP
 * API, each static method sending one request with a fresh client and returning the raw JSON
 * reply. Owner-scoped calls put ownerId and the node id in the path and, for an existing link, the
 * link code in a linkCode query parameter; they authenticate with the static
 * JFunBoxLoginUtil.token, so login must come first. The two getLinkObject methods use only a link
 * code, sending "link," followed by that code instead of the login token. Status 300 or above
 * throws, and the client is closed in finally.
 */
package com.garralin.landteam.landcloud.common.support.jfunboxUtils;

import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.gw.base.Gw;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

/**
 * 功能描述：盒子文件/文件夹链接操作
 */
public class JFunBoxLinkUtil {

	/**
	 * 功能描述: 创建文件/文件夹链接
	 *
	 * @param ownerId 盒子ID
	 * @param fileOrFolderId 文件或文件夹 id
	 * @param access 访问类型
	 * @param accessCodeMode 密码访问方式
	 * @param plainAccessCode 访问密码，为空时不发送
	 * @param role 角色
	 * @return json 链接信息
	 */
	public static String createLink(long ownerId, long fileOrFolderId, String access, String accessCodeMode, String plainAccessCode, String role) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			// The link is created on the node given by fileOrFolderId; no link code exists yet, so
			// none is sent.
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/links/" + ownerId + "/" + fileOrFolderId;

			HttpPost httpPost = JFunBoxCommonUtil.buildJFunBoxHttpPost(url, JFunBoxLoginUtil.token);

			// Starts empty so the field is left out of the body when no access code is given; the
			// same isNotBlank test picks the format arguments below, which keeps the placeholder
			// count and argument count in step.
			String plainAccessCodePattern = "";

			if (StringUtils.isNotBlank(plainAccessCode)) {
				plainAccessCodePattern = plainAccessCodePattern + "\n" +
						"\t\"plainAccessCode\":\"%s\",";
			}

			// With plainAccessCode abc the format has four %s and yields access, accessCodeMode,
			// plainAccessCode and role; with a blank code it has three and no plainAccessCode
			// line, and the comma after accessCodeMode stays valid because role always follows.
			// Every value here goes through escapeJson.
			String bodyFormat = "{\n" +
					"\t\"access\":\"%s\",\n" +
					"\t\"accessCodeMode\":\"%s\"," + plainAccessCodePattern + "\n" +
					"\t\"role\":\"%s\"\n" +
					"}";

			// 无密码时格式串只有三个占位符，参数需与之对应
			String body = StringUtils.isNotBlank(plainAccessCode)
					? String.format(bodyFormat, JFunBoxShareUtil.escapeJson(access), JFunBoxShareUtil.escapeJson(accessCodeMode), JFunBoxShareUtil.escapeJson(plainAccessCode), JFunBoxShareUtil.escapeJson(role))
					: String.format(bodyFormat, JFunBoxShareUtil.escapeJson(access), JFunBoxShareUtil.escapeJson(accessCodeMode), JFunBoxShareUtil.escapeJson(role));

			StringEntity entity = new StringEntity(body, "UTF-8");
			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);

			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode >= 300) {
				String failString = "操作失败: " + response.getStatusLine().getReasonPhrase();
				throw new RuntimeException(failString);
			}

			result = EntityUtils.toString(response.getEntity(), "UTF-8");

			System.out.println(result);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}

		return result;
	}

	/**
	 * 功能描述: 获取文件/文件夹链接
	 *
	 * @param ownerId 盒子ID
	 * @param fileOrFolderId 文件或文件夹 id
	 * @param linkCode 文件/文件夹链接代码
	 * @return json 链接信息
	 */
	public static String getLink(long ownerId, long fileOrFolderId, String linkCode) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			// linkCode is appended to the query as given, so code abc gives a URL ending in
			// /{ownerId}/{fileOrFolderId}?linkCode=abc; updateLink and deleteLink build the same
			// URL.
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/links/" + ownerId + "/" + fileOrFolderId + "?" +
					"linkCode=" + linkCode;

			HttpGet httpGet = JFunBoxCommonUtil.buildJFunBoxHttpGet(url, JFunBoxLoginUtil.token);

			HttpResponse response = httpClient.execute(httpGet);

			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode >= 300) {
				String failString = "操作失败: " + response.getStatusLine().getReasonPhrase();
				throw new RuntimeException(failString);
			}

			result = EntityUtils.toString(response.getEntity(), "UTF-8");

			System.out.println(result);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}

		return result;
	}
	/**
	 * 功能描述: 获取关于链接的基本信息
	 *
	 * @param linkCode 文件/文件夹链接代码
	 * @return json 链接信息
	 */
	public static String getLinkObject(String linkCode) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			// The links/node path carries no ids; the link code is what identifies the link.
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/links/node";

			// Passes "link," plus the code where other methods pass the login token, so code abc
			// becomes link,abc; this call does not read JFunBoxLoginUtil.token.
			HttpGet httpGet = JFunBoxCommonUtil.buildJFunBoxHttpGet(url, "link,"  + linkCode);

			HttpResponse response = httpClient.execute(httpGet);

			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode >= 300) {
				String failString = "操作失败: " + response.getStatusLine().getReasonPhrase();
				throw new RuntimeException(failString);
			}

			result = EntityUtils.toString(response.getEntity(), "UTF-8");

			System.out.println(result);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}

		return result;
	}

	/**
	 * 功能描述: 获取关于链接的基本信息（直接设置请求头）
	 *
	 * @param linkCode 文件/文件夹链接代码
	 * @return json 链接信息
	 */
	public static String getLinkObject2(String linkCode) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/links/node";

			// Builds the GET directly instead of through JFunBoxCommonUtil and sets all four
			// headers itself.
			HttpGet httpGet = new HttpGet(url);
			// ACCESS_ID and ACCESS_CODE take the values Gw.property.getProperty returns for the
			// two keys, fetched on each call; Authorization carries the same link-prefixed string
			// that getLinkObject hands to the builder.
			httpGet.addHeader("ACCESS_ID", Gw.property.getProperty("jfunbox.accessId"));
			httpGet.addHeader("ACCESS_CODE", Gw.property.getProperty("jfunbox.secretKey"));
			httpGet.addHeader("Content-Type", "application/json");
			httpGet.addHeader("Authorization", "link,"  + linkCode);

			HttpResponse response = httpClient.execute(httpGet);

			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode >= 300) {
				String failString = "操作失败: " + response.getStatusLine().getReasonPhrase();
				throw new RuntimeException(failString);
			}

			result = EntityUtils.toString(response.getEntity(), "UTF-8");

			System.out.println(result);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}

		return result;
	}

	/**
	 * 功能描述: 更新文件/文件夹链接
	 *
	 * @param ownerId 盒子ID
	 * @param fileOrFolderId 文件或文件夹 id
	 * @param linkCode 文件/文件夹链接代码
	 * @param access 访问类型
	 * @param accessCodeMode 密码访问方式
	 * @param plainAccessCode 访问密码
	 * @param role 角色
	 * @return json 链接信息
	 */
	public static String updateLink(long ownerId, long fileOrFolderId, String linkCode, String access, String accessCodeMode, String plainAccessCode, String role) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/links/" + ownerId + "/" + fileOrFolderId + "?" +
					"linkCode=" + linkCode;

			HttpPut httpPut = JFunBoxCommonUtil.buildJFunBoxHttpPut(url, JFunBoxLoginUtil.token);

			String bodyFormat = "{\n" +
					"\t\"access\":\"%s\",\n" +
					"\t\"accessCodeMode\":\"%s\",\n" +
					"\t\"plainAccessCode\":\"%s\",\n" +
					"\t\"role\":\"%s\"\n" +
					"}";
			// Unlike createLink, plainAccessCode is always written into the body, so a blank value
			// is sent as an empty string instead of being left out; all four values go through
			// escapeJson.
			String body = String.format(bodyFormat, JFunBoxShareUtil.escapeJson(access), JFunBoxShareUtil.escapeJson(accessCodeMode), JFunBoxShareUtil.escapeJson(plainAccessCode), JFunBoxShareUtil.escapeJson(role));

			StringEntity entity = new StringEntity(body, "UTF-8");
			httpPut.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPut);

			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode >= 300) {
				String failString = "操作失败: " + response.getStatusLine().getReasonPhrase();
				throw new RuntimeException(failString);
			}

			result = EntityUtils.toString(response.getEntity(), "UTF-8");

			System.out.println(result);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}

		return result;
	}

	/**
	 * 功能描述: 删除文件/文件夹链接
	 *
	 * @param ownerId 盒子ID
	 * @param fileOrFolderId 文件或文件夹 id
	 * @param linkCode 文件/文件夹链接代码
	 * @return json 响应结果
	 */
	public static String deleteLink(long ownerId, long fileOrFolderId, String linkCode) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/links/" + ownerId + "/" + fileOrFolderId + "?" +
					"linkCode=" + linkCode;

			// DELETE with the same linkCode query URL as getLink and updateLink, authenticated by
			// the login token.
			HttpDelete httpDelete = JFunBoxCommonUtil.buildJFunBoxHttpDelete(url, JFunBoxLoginUtil.token);

			HttpResponse response = httpClient.execute(httpDelete);

			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode >= 300) {
				String failString = "操作失败: " + response.getStatusLine().getReasonPhrase();
				throw new RuntimeException(failString);
			}

			result = EntityUtils.toString(response.getEntity(), "UTF-8");

			System.out.println(result);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}

		return result;
	}

}

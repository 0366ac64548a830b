/*
 * Wraps the remote service's sharing calls: adding a user to an item's shares, listing an item's
 * shares, cancelling sharing of an item, and listing items shared with or by the current user.
 * Each of the six public methods follows one flow. It creates a client, gets a request from
 * JFunBoxCommonUtil carrying the static token from JFunBoxLoginUtil, and attaches a hand-built
 * JSON body where needed. It then sends the request, throws on status 300 or above, and prints and
 * returns the body text. The three per-item methods use the same owner/item path and differ only
 * in HTTP verb.
 */
package com.garralin.landteam.landcloud.common.support.jfunboxUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

public class JFunBoxShareUtil {

	static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 为目标文件/文件夹添加新的共享用户
	 * 
	 * @param ownerId         需要设置为管理员/Owner的ID
	 * @param fileOrFolderId  文件或文件夹的ID
	 * @param shareId         分享对象（用户）的ID
	 * @param roleName        共享用户的权限（"viewer"表示只读
	 *                        "previewer"表示预览权限，"downloader";"uploader";"co-owner";）
	 */
	public static String share(long ownerId, long fileOrFolderId, String roleName, long shareId)
			throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			httpClient = HttpClientBuilder.create().build();
			// 创建HTTP请求
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/shareships/" + ownerId + "/" + fileOrFolderId;
			// A PUT on the owner/item path adds a share, and listAllShares and cancelShare hit the
			// same path with GET and DELETE, so the verb alone selects the operation.
			HttpPut httpPut = JFunBoxCommonUtil.buildJFunBoxHttpPut(uri, JFunBoxLoginUtil.token);

			// 设置JSON请求参数
			String json = "{\r\n" + "	\"roleName\":\"%s\",\r\n" + "    \"sharedUser\":\r\n" + "    {\r\n"
					+ "    	\"id\":\"%d\",\r\n" + "        \"type\":\"user\"\r\n" + "    }\r\n" + "}";
			// shareId fills a %d that sits inside quotes, so id 42 is sent as the string "42". The
			// member type is fixed to user, and roleName is escaped before insertion.
			json = String.format(json, escapeJson(roleName), shareId);
			StringEntity requestEntity = new StringEntity(json, "UTF-8");
			httpPut.setEntity(requestEntity);

			// 执行HTTP请求
			HttpResponse response = httpClient.execute(httpPut);
			// 获取响应码
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				// A status of 300 or more ends the call here with the reason phrase, before the
				// body is read.
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			}
			responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
			// The raw response text is printed to standard output and then returned unparsed.
			System.out.println(responseStr);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return responseStr;
	}

	/**
	 * 列出目标文件/文件夹的当前的共享用户
	 * 
	 * @param ownerId        需要设置为管理员/Owner的ID
	 * @param fileOrFolderId 文件或文件夹的ID
	 */
	public static String listAllShares(long ownerId, long fileOrFolderId) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			httpClient = HttpClientBuilder.create().build();
			// 创建HTTP请求
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/shareships/" + ownerId + "/" + fileOrFolderId;
			// The GET carries no body; the item is identified by the owner and item ids in the
			// path alone.
			HttpGet httpGet = JFunBoxCommonUtil.buildJFunBoxHttpGet(uri, JFunBoxLoginUtil.token);

			// 执行HTTP请求
			HttpResponse response = httpClient.execute(httpGet);
			// 获取响应码
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			}
			responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
			System.out.println(responseStr);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return responseStr;
	}

	/**
	 * 取消分享目标文件/文件夹
	 * 
	 * @param ownerId         需要设置为管理员/Owner的ID
	 * @param fileOrFolderId  文件或文件夹的ID
	 */
	public static String cancelShare(long ownerId, long fileOrFolderId) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			httpClient = HttpClientBuilder.create().build();
			// 创建HTTP请求
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/shareships/" + ownerId +
					"/" + fileOrFolderId;
			// The DELETE names only the owner and the item, with no user id, so the request does
			// not single out one shared user.
			HttpDelete httpDelete = JFunBoxCommonUtil.buildJFunBoxHttpDelete(uri, JFunBoxLoginUtil.token);

			// 执行HTTP请求
			HttpResponse response = httpClient.execute(httpDelete);
			// 获取响应码
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			}
			responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
			System.out.println(responseStr);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return responseStr;
	}

	/**
	 * 列出当前用户收到的所有共享文件/文件夹
	 * 
	 * @param keyword    搜索关键字 
	 */
	public static String listSharesIReceived(String keyword) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			httpClient = HttpClientBuilder.create().build();
			// 创建HTTP请求
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/shares/received";
			HttpPost httpPost = JFunBoxCommonUtil.buildJFunBoxHttpPost(uri, JFunBoxLoginUtil.token);


			// 设置JSON请求参数
			String json = "{\r\n" + "	\"keyword\":\"%s\",\r\n" + "	\"limit\":100,\r\n" + "    \"offset\":0,\r\n"
					+ "    \"order\":\r\n" + "    [\r\n" + "	    {\r\n" + "	    	\"field\":\"name\",\r\n"
					+ "	        \"direction\":\"asc\"\r\n" + "	    }\r\n" + "	]\r\n" + "}";
			// Only keyword varies in this body. Paging is fixed at 100 records from offset 0,
			// sorted by name ascending, so at most the first 100 matches in name order are
			// requested.
			json = String.format(json, escapeJson(keyword));
			StringEntity requestEntity = new StringEntity(json, "UTF-8");
			httpPost.setEntity(requestEntity);

			// 执行HTTP请求
			HttpResponse response = httpClient.execute(httpPost);
			// 获取响应码
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			}
			responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
			System.out.println(responseStr);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return responseStr;
	}
	
	/**
	 * 列出当前用户分享出去的所有文件/文件夹
	 * 
	 * @param keyword    搜索关键字 
	 */
	public static String listSharesIDistribute(String keyword) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			httpClient = HttpClientBuilder.create().build();
			// 创建HTTP请求
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/shares/distributed";
			HttpPost httpPost = JFunBoxCommonUtil.buildJFunBoxHttpPost(uri, JFunBoxLoginUtil.token);
			// 设置JSON请求参数
			String json = "{\r\n" + "	\"keyword\":\"%s\",\r\n" + "	\"limit\":100,\r\n" + "    \"offset\":0,\r\n"
					+ "    \"order\":\r\n" + "    [\r\n" + "	    {\r\n" + "	    	\"field\":\"name\",\r\n"
					+ "	        \"direction\":\"asc\"\r\n" + "	    }\r\n" + "	]\r\n" + "}";
			// Same fixed paging and name sort as listSharesIReceived; only the endpoint path
			// differs.
			json = String.format(json, escapeJson(keyword));
			StringEntity requestEntity = new StringEntity(json, "UTF-8");
			httpPost.setEntity(requestEntity);

			// 执行HTTP请求
			HttpResponse response = httpClient.execute(httpPost);
			// 获取响应码
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			}
			responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
			System.out.println(responseStr);
		} catch (Exception e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return responseStr;
	}

}

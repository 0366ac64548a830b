/*
 * Wraps three recycle-bin calls on a remote file service over HTTP: listing trashed items,
 * restoring one item, and deleting one item for good. Each public method builds its own client and
 * gets a request from JFunBoxCommonUtil that carries the shared static token from
 * JFunBoxLoginUtil. It sends an optional hand-built JSON body and returns the response text. Any
 * status of 300 or above becomes a RuntimeException with the reason phrase, and the finally block
 * closes the client whether the call succeeds or throws.
 */
package com.garralin.landteam.landcloud.common.support.jfunboxUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

public class JFunBoxRecycleBinUtil {

	private static String escapeJson(String value) {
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
	 * 获取已删除的文件和文件夹列表
	 * 
	 * @param ownerId   需要设置为管理员/Owner的ID
	 * @param limit     返回的记录数
	 * @param offset    偏移量，从0开始
	 * @param field     排序字段名
	 * @param direction 排序方式
	 */
	public static String list(long ownerId, int limit, int offset, String field, String direction) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			httpClient = HttpClientBuilder.create().build();
			// 创建HTTP请求
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/trash/" + ownerId;
			// The token is read from the shared static field on each call, so the request carries
			// whatever value that field holds at that moment.
			HttpPost httpPost = JFunBoxCommonUtil.buildJFunBoxHttpPost(uri, JFunBoxLoginUtil.token);

			// 设置JSON请求参数
			String json = "{\r\n" + "	\"limit\":%d,\r\n" + "    \"offset\":%d,\r\n" + "    \"order\":\r\n" + "    [\r\n"
					+ "	    {\r\n" + "	    	\"field\":\"%s\",\r\n" + "	        \"direction\":\"%s\"\r\n"
					+ "	    }\r\n" + "	]\r\n" + "}";
			// limit and offset fill the %d slots as bare JSON numbers, while field and direction
			// are escaped and placed inside quotes; for example limit 20 and offset 40 produce
			// "limit":20 and "offset":40.
			json = String.format(json, limit, offset, escapeJson(field), escapeJson(direction));
			StringEntity requestEntity = new StringEntity(json, "UTF-8");
			httpPost.setEntity(requestEntity);

			// 执行HTTP请求
			HttpResponse response = httpClient.execute(httpPost);
			// 获取响应码
			int statusCode = response.getStatusLine().getStatusCode();
			// Any status from 300 upward, such as 404, throws with the server's reason phrase, so
			// the body is read only for responses below 300.
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			}
			responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
			System.out.println(responseStr);
		} catch (Exception e) {
			throw e;
		} finally {
			// Runs after success and after any exception, so each call's client is released once
			// its single request is done.
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return responseStr;
	}

	/**
	 * 从回收站恢复文件或文件夹
	 * 
	 * @param ownerId    需要设置为管理员/Owner的ID
	 * @param trashId    要恢复的文件或文件夹ID
	 * @param toFolderId 要恢复到的父文件夹ID
	 * @param isRename   如果为true，则在恢复过程中创建一份目标文档的副本；如果为false，则返回错误
	 */
	public static String recover(long ownerId, long trashId, long toFolderId, String isRename) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			httpClient = HttpClientBuilder.create().build();
			// 创建HTTP请求
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/trash/" + ownerId + "/" + trashId;
			HttpPut httpPut = JFunBoxCommonUtil.buildJFunBoxHttpPut(uri, JFunBoxLoginUtil.token);

			// 设置JSON请求参数
			String json = "{\r\n" + "	\"destFolderId\":%d,\r\n" + "    \"autoRename\":\"%s\"\r\n" + "}";
			// isRename is placed inside quotes, so passing "true" sends the JSON string "true"
			// rather than a boolean, while toFolderId is written as a bare number.
			json = String.format(json, toFolderId, escapeJson(isRename));
			StringEntity requestEntity = new StringEntity(json, "UTF-8");
			httpPut.setEntity(requestEntity);

			// 执行HTTP请求
			HttpResponse response = httpClient.execute(httpPut);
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
	 * 从回收站永久删除文件或文件夹
	 * 
	 * @param ownerId 需要设置为管理员/Owner的ID
	 * @param trashId 要删除的文件或文件夹ID
	 */
	public static String shiftDelete(long ownerId, long trashId) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			httpClient = HttpClientBuilder.create().build();
			// 创建HTTP请求
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/trash/" + ownerId + "/" + trashId;
			// Deletion sends no body; the owner id and trash id in the path alone pick the item.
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

}

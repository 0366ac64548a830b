/*
 * Wraps folder calls of a remote storage HTTP API as static methods; each one builds its own
 * client, sends one request and returns the raw JSON reply as text. Every method follows the same
 * path: build the client, form the URL from the owner and folder ids, get a request from
 * JFunBoxCommonUtil carrying the shared JFunBoxLoginUtil.token, attach a JSON body made with
 * String.format where the call has one, then check the status and read the body. The token is read
 * from that static field at call time, so JFunBoxLoginUtil.login must have succeeded first. Any
 * status of 300 or above becomes a RuntimeException with the reason phrase, and the client is
 * closed in finally either way.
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

/**
 * 功能描述：盒子文件夹操作
 */
public class JFunBoxFolderUtil {

	/**
	 * 功能描述: 新建文件夹
	 *
	 * @param ownerId 盒子ID
	 * @param parent 新文件夹所在父文件夹的 id
	 * @param name 新文件夹名称
	 * @param autoMerge 重名处理方式
	 * @return json 文件夹信息
	 */
	public static String makeDir(long ownerId, long parent, String name, String autoMerge) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			// Each call builds its own client and closes it in finally, so no client state carries
			// over between calls or methods.
			httpClient = HttpClientBuilder.create().build();

			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/folders/" + ownerId;

			// The token is read here, at request time; if login has never set it, the static field
			// is still null and null is what gets passed.
			HttpPost httpPost = JFunBoxCommonUtil.buildJFunBoxHttpPost(url, JFunBoxLoginUtil.token);

			String bodyFormat = "{\n" +
					"\t\"parent\":%d,\n" +
					"\t\"name\":\"%s\",\n" +
					"\t\"autoMerge\":\"%s\"\n" +
					"}";
			// Only name goes through escapeJson; parent is written by %d as a plain decimal and
			// autoMerge goes between quotes as given, so parent 7, name docs and autoMerge rename
			// give {"parent":7,"name":"docs","autoMerge":"rename"} apart from whitespace.
			String body = String.format(bodyFormat, parent, JFunBoxShareUtil.escapeJson(name), autoMerge);

			// The explicit UTF-8 charset keeps non-ASCII folder names intact in the request bytes.
			StringEntity entity = new StringEntity(body, "UTF-8");
			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);

			int statusCode = response.getStatusLine().getStatusCode();

			// Only codes from 300 up fail here, so any 2xx reply counts as success and its body is
			// returned; the reason phrase is the only detail kept in the exception.
			if (statusCode >= 300) {
				String failString = "操作失败: " + response.getStatusLine().getReasonPhrase();
				throw new RuntimeException(failString);
			}

			// The entity is read fully here, inside try, because the client is closed in finally
			// before the method returns.
			result = EntityUtils.toString(response.getEntity(), "UTF-8");

			System.out.println(result);
		} catch (Exception e) {
			// Rethrows the same exception unchanged, so callers get the RuntimeException above or
			// any I/O exception from execute as it was thrown.
			throw e;
		} finally {
			// Runs on success and on failure; httpClient is still null here if build() itself
			// threw.
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}

		return result;
	}

	/**
	 * 功能描述: 获取文件夹详情
	 *
	 * @param ownerId 盒子ID
	 * @param folderId 需要获取详情的文件夹 id
	 * @return json 文件夹信息
	 */
	public static String getFolder(long ownerId, long folderId) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			// GET with no body; ownerId 3 and folderId 42 give a path ending in folders/3/42.
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/folders/" + ownerId + "/" + folderId;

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
	 * 功能描述: 重命名文件夹
	 *
	 * @param ownerId 盒子ID
	 * @param folderId 需要重命名的文件夹 id
	 * @param name 文件夹新名称
	 * @param syncStatus 同步状态
	 * @return json 文件夹信息
	 */
	public static String renameFolder(long ownerId, long folderId, String name, String syncStatus) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			// Same path as getFolder and deleteFolder; the HTTP method, PUT here, selects the
			// operation.
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/folders/" + ownerId + "/" + folderId;

			HttpPut httpPut = JFunBoxCommonUtil.buildJFunBoxHttpPut(url, JFunBoxLoginUtil.token);

			String bodyFormat = "{\n" +
					"\t\"name\":\"%s\",\n" +
					"\t\"syncStatus\":\"%s\"\n" +
					"}";
			// name is escaped but syncStatus is inserted between quotes as given, so it is always
			// sent as a JSON string.
			String body = String.format(bodyFormat, JFunBoxShareUtil.escapeJson(name), syncStatus);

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
	 * 功能描述: 删除文件夹
	 *
	 * @param ownerId 盒子ID
	 * @param folderId 需要删除的文件夹 id
	 * @return json 响应结果
	 */
	public static String deleteFolder(long ownerId, long folderId) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/folders/" + ownerId + "/" + folderId;

			// DELETE on the same folders/{ownerId}/{folderId} path used by getFolder and
			// renameFolder.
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
	/**
	 * 功能描述: 文件夹列表
	 *
	 * @param ownerId 盒子ID
	 * @param folderId 需要列表的文件夹 id
	 * @param limit 查询数量
	 * @param offset 查询偏移
	 * @param field 排序字段
	 * @param direction 排序方向
	 * @return json 文件夹内容列表
	 */
	public static String listFolder(long ownerId, long folderId, int limit, int offset, String field, String direction) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			// Listing appends /items and uses POST, so paging and sort options travel in the body
			// rather than the query string.
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/folders/" + ownerId + "/" + folderId + "/items";

			HttpPost httpPost = JFunBoxCommonUtil.buildJFunBoxHttpPost(url, JFunBoxLoginUtil.token);

			String bodyFormat = "{\r\n" +
					"\t\"limit\":%d,\r\n" +
					"    \"offset\":%d,\r\n" +
					"    \"order\":\r\n" +
					"    [\r\n" +
					"\t    {\r\n" +
					"\t    \t\"field\":\"%s\",\r\n" +
					"\t        \"direction\":\"%s\"\r\n" +
					"\t    }\r\n" +
					"\t]\r\n" +
					"}";
			// limit and offset go in as numbers, field and direction as quoted strings without
			// escapeJson; limit 50, offset 100, field name and direction asc give
			// "limit":50,"offset":100 and one order entry {"field":"name","direction":"asc"}. The
			// \r\n and spaces in the format only affect layout.
			String body = String.format(bodyFormat, limit, offset, field, direction);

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
	 * 功能描述: 文件夹复制
	 *
	 * @param ownerId 盒子ID
	 * @param folderId 需要复制的文件夹 id
	 * @param destOwnerId 目标盒子ID
	 * @param destParent 目标父文件夹 id
	 * @param autoRename 是否自动重命名
	 * @return json 文件夹信息
	 */
	public static String copyFolder(long ownerId, long folderId, long destOwnerId, long destParent, String autoRename) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			// The /copy suffix is the only difference from moveFolder, which sends the same PUT
			// body to /move.
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/folders/" + ownerId + "/" + folderId + "/copy";

			HttpPut httpPut = JFunBoxCommonUtil.buildJFunBoxHttpPut(url, JFunBoxLoginUtil.token);

			String bodyFormat = "{\r\n" +
					"\t\"destOwnerId\":%d,\r\n" +
					"    \"destParent\":%d,\r\n" +
					"    \"autoRename\":\"%s\"\r\n" +
					"}";
			// autoRename is a String placed inside quotes, so passing true yields
			// "autoRename":"true", a JSON string rather than a boolean.
			String body = String.format(bodyFormat, destOwnerId, destParent, autoRename);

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
	 * 功能描述: 文件夹移动
	 *
	 * @param ownerId 盒子ID
	 * @param folderId 需要移动的文件夹 id
	 * @param destOwnerId 目标盒子ID
	 * @param destParent 目标父文件夹 id
	 * @param autoRename 是否自动重命名
	 * @return json 文件夹信息
	 */
	public static String moveFolder(long ownerId, long folderId, long destOwnerId, long destParent, String autoRename) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			// Same request shape as copyFolder; only the /move suffix differs.
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/folders/" + ownerId + "/" + folderId + "/move";

			HttpPut httpPut = JFunBoxCommonUtil.buildJFunBoxHttpPut(url, JFunBoxLoginUtil.token);

			String bodyFormat = "{\r\n" +
					"\t\"destOwnerId\":%d,\r\n" +
					"    \"destParent\":%d,\r\n" +
					"    \"autoRename\":\"%s\"\r\n" +
					"}";
			String body = String.format(bodyFormat, destOwnerId, destParent, autoRename);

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
	 * 功能描述: 高级搜索，根据文件名称等条件搜索文件或文件夹
	 *
	 * @param ownerId 盒子ID
	 * @param name 目标文件名
	 * @param withPath 是否返回被搜索对象的路径信息
	 * @param limit 查询数量
	 * @param offset 查询偏移
	 * @param field 排序字段
	 * @param direction 排序方向
	 * @return json 搜索结果
	 */
	public static String searchFileOrFolder(long ownerId, String name, String withPath, int limit, int offset, String field, String direction) throws Exception {
		String result = null;
		CloseableHttpClient httpClient = null;

		try {
			httpClient = HttpClientBuilder.create().build();

			// Search uses the nodes path instead of folders and is scoped by ownerId alone; no
			// folder id is sent.
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/nodes/" + ownerId + "/search";

			HttpPost httpPost = JFunBoxCommonUtil.buildJFunBoxHttpPost(url, JFunBoxLoginUtil.token);

			String bodyFormat = "{\r\n" +
					"\t\"name\":\"%s\",\r\n" +
					"\t\"withPath\":\"%s\",\r\n" +
					"\t\"limit\":%d,\r\n" +
					"    \"offset\":%d,\r\n" +
					"    \"order\":\r\n" +
					"    [\r\n" +
					"\t    {\r\n" +
					"\t    \t\"field\":\"%s\",\r\n" +
					"\t        \"direction\":\"%s\"\r\n" +
					"\t    }\r\n" +
					"\t]\r\n" +
					"}";
			// Arguments follow placeholder order: escaped name, withPath as a quoted string, limit
			// and offset as numbers, then field and direction unescaped; reordering the format
			// without the arguments would misplace values or throw
			// IllegalFormatConversionException when a String meets %d.
			String body = String.format(bodyFormat, JFunBoxShareUtil.escapeJson(name), withPath, limit, offset, field, direction);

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
}

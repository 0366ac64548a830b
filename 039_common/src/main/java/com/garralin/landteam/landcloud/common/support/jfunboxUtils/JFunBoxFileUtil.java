/*
 * Calls a remote file service's REST API at a fixed host. Each method builds a fresh Apache
 * HttpClient, sends a request made by JFunBoxCommonUtil with the static JFunBoxLoginUtil.token as
 * Authorization, and returns the raw response body as a string. Request bodies are JSON built from
 * format templates, with string values passed through escapeJson. Every method except upload
 * treats a status of 300 or more as failure, throws, and closes its client in finally. upload
 * instead posts the file bytes as multipart form data through OkHttp and returns the body without
 * checking the status.
 */
package com.garralin.landteam.landcloud.common.support.jfunboxUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

public class JFunBoxFileUtil {
	
	// Escapes a value for use inside a JSON string literal; null is passed through unchanged
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are replaced first so that the backslashes added for quotes are not doubled
		// again: the input a"b\c becomes a\"b\\c. Control characters other than newline, carriage
		// return and tab pass through unchanged.
		return value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
	}
	
	/**
	 * Registers a file with the given name and byte size under parent for owner ownerId, using a
	 * PUT to /files/{ownerId}, and returns the service's reply text.
	 */
	public static String preUpload(long ownerId,long parent,String name,long size) throws Exception {    
		CloseableHttpClient httpClient = null;
        String result = null;	
        try {
			httpClient = HttpClientBuilder.create().build();			
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/files/"+ownerId;			
			HttpPut httpPut = JFunBoxCommonUtil.buildJFunBoxHttpPut(url,JFunBoxLoginUtil.token);		
			String json = "{\n" + 
					"\t\"parent\":%d,\n" + 
					"\t\"name\":\"%s\",\n" + 
					"\t\"size\":%d\n" + 
					"}";
			// %d takes the longs directly. For example, parent 12, name report.pdf and size 2048
			// give {"parent":12,"name":"report.pdf","size":2048} apart from whitespace. A null
			// name becomes the literal text null inside the quotes.
			json =  String.format(json, parent,escapeJson(name),size);
	        // Encoding the entity as UTF-8 keeps non-ASCII names intact; the content type itself
	        // comes from the shared JSON header.
	        StringEntity raw = new StringEntity(json, "UTF-8");	
	        httpPut.setEntity(raw);	        
			HttpResponse response = httpClient.execute(httpPut);
			int statusCode = response.getStatusLine().getStatusCode();
			// Any status of 300 or more, including redirects, throws with the reason phrase, and
			// the body is then never read.
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			} else {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				System.out.println(result);
			}
		} catch (Exception e) {
			throw e;
		}finally {
			// Runs on both success and failure, so the per-call client is always closed.
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return result;
	}
	
	/**
	 * Sends the file as the form field file under its own name and appends its byte count as
	 * objectLength: a 5120-byte file posts to uploadUrl?objectLength=5120. Because of this,
	 * uploadUrl must not already contain a query string. No credential headers are added here.
	 */
	public static String upload(String uploadUrl,File file)
			throws Exception {
		// Each 30-second timeout bounds a separate phase: connecting, writing the body and reading
		// the reply.
		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
		RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", file.getName(), fileBody).build();

		Request request = new Request.Builder().url(uploadUrl+"?objectLength="+file.length())
				.post(requestBody).build();

		Response response = client.newCall(request).execute();
		// The body is returned whatever the status code, so an error reply comes back as an
		// ordinary string.
		String result = response.body().string();
		System.out.println(result);
		return result;
	}
	
	/**
	 * A GET on /files/{ownerId}/{FileId} returns the file's record as reply text.
	 */
	public static String getFile(long ownerId,long FileId) throws Exception {    
		CloseableHttpClient httpClient = null;
        String result = null;	
        try {
			httpClient = HttpClientBuilder.create().build();			
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/files/"+ownerId+"/"+FileId;			
			HttpGet httpGet = JFunBoxCommonUtil.buildJFunBoxHttpGet(url,JFunBoxLoginUtil.token);		
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			} else {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				System.out.println(result);
			}
		} catch (Exception e) {
			throw e;
		}finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return result;
	}
		
	/**
	 * A PUT to the file's own URL with the new name; escaping keeps any quotes in the name from
	 * breaking the JSON.
	 */
	public static String renameFile(long ownerId,long FileId,String name) throws Exception {    
		CloseableHttpClient httpClient = null;
        String result = null;	
        try {
			httpClient = HttpClientBuilder.create().build();			
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/files/"+ownerId+"/"+FileId;			
			HttpPut httpPut = JFunBoxCommonUtil.buildJFunBoxHttpPut(url,JFunBoxLoginUtil.token);		
			String json = "{\n" + 
					"\t\"name\":\"%s\",\n" + 
					"\t\"syncStatus\":\"\"\n" + 
					"}";
			json =  String.format(json,escapeJson(name));
	        StringEntity raw = new StringEntity(json, "UTF-8");	
	        httpPut.setEntity(raw);	        
			HttpResponse response = httpClient.execute(httpPut);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			} else {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				System.out.println(result);
			}
		} catch (Exception e) {
			throw e;
		}finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return result;
	}	
	
	
	/**
	 * A DELETE on the same URL that getFile reads; the reply body is returned as is.
	 */
	public static String deleteFile(long ownerId,long FileId) throws Exception {    
		CloseableHttpClient httpClient = null;
        String result = null;	
        try {
			httpClient = HttpClientBuilder.create().build();			
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/files/"+ownerId+"/"+FileId;			
			HttpDelete httpDelete = JFunBoxCommonUtil.buildJFunBoxHttpDelete(url,JFunBoxLoginUtil.token);		
			HttpResponse response = httpClient.execute(httpDelete);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			} else {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				System.out.println(result);
			}
		} catch (Exception e) {
			throw e;
		}finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return result;
	}	
	
	
	/**
	 * Same request shape as getFile, with /versions appended to the path.
	 */
	public static String getFileVersions(long ownerId,long FileId) throws Exception {    
		CloseableHttpClient httpClient = null;
        String result = null;	
        try {
			httpClient = HttpClientBuilder.create().build();			
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/files/"+ownerId+"/"+FileId+"/versions";			
			HttpGet httpGet = JFunBoxCommonUtil.buildJFunBoxHttpGet(url,JFunBoxLoginUtil.token);		
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			} else {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				System.out.println(result);
			}
		} catch (Exception e) {
			throw e;
		}finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return result;
	}		
	
	
	/**
	 * A PUT to .../copy. autoRename goes into the JSON as a quoted string, not a boolean, so the
	 * caller supplies the exact text the service expects.
	 */
	public static String copyFile(long ownerId,long fileId,long destOwnerId,long destParent,String autoRename) throws Exception {
		CloseableHttpClient httpClient = null;
        String result = null;	
        try {
			httpClient = HttpClientBuilder.create().build();			
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/files/"+ownerId+"/"+fileId+"/copy";			
			HttpPut httpPut = JFunBoxCommonUtil.buildJFunBoxHttpPut(url,JFunBoxLoginUtil.token);		
			String json = "{\r\n" + 
					"\t\"destOwnerId\":%d,\r\n" + 
					"    \"destParent\":%d,\r\n" + 
					"    \"autoRename\":\"%s\"\r\n" + 
					"}";
			// For example, destOwnerId 7, destParent 0 and autoRename true give
			// {"destOwnerId":7,"destParent":0,"autoRename":"true"} apart from whitespace.
			json =  String.format(json,destOwnerId,destParent,escapeJson(autoRename));
	        StringEntity raw = new StringEntity(json, "UTF-8");	
	        httpPut.setEntity(raw);	        
			HttpResponse response = httpClient.execute(httpPut);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			} else {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				System.out.println(result);
			}
		} catch (Exception e) {
			throw e;
		}finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return result;
	}	
	
	/**
	 * Same as copyFile, except that the path ends in /move.
	 */
	public static String moveFile(long ownerId,long fileId,long destOwnerId,long destParent,String autoRename) throws Exception {
		CloseableHttpClient httpClient = null;
        String result = null;	
        try {
			httpClient = HttpClientBuilder.create().build();			
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/files/"+ownerId+"/"+fileId+"/move";			
			HttpPut httpPut = JFunBoxCommonUtil.buildJFunBoxHttpPut(url,JFunBoxLoginUtil.token);		
			String json = "{\r\n" + 
					"\t\"destOwnerId\":%d,\r\n" + 
					"    \"destParent\":%d,\r\n" + 
					"    \"autoRename\":\"%s\"\r\n" + 
					"}";
			json =  String.format(json,destOwnerId,destParent,escapeJson(autoRename));
	        StringEntity raw = new StringEntity(json, "UTF-8");	
	        httpPut.setEntity(raw);	        
			HttpResponse response = httpClient.execute(httpPut);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			} else {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				System.out.println(result);
			}
		} catch (Exception e) {
			throw e;
		}finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return result;
	}	
	
	/**
	 * Returns the reply body of /url unparsed; extracting anything from it is left to the caller.
	 */
	public static String getDownloadUrl(long ownerId,long fileId) throws Exception {    
		CloseableHttpClient httpClient = null;
        String result = null;	
        try {
			httpClient = HttpClientBuilder.create().build();			
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/files/"+ownerId+"/"+fileId+"/url";			
			HttpGet httpGet = JFunBoxCommonUtil.buildJFunBoxHttpGet(url,JFunBoxLoginUtil.token);		
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			} else {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				System.out.println(result);
			}
		} catch (Exception e) {
			throw e;
		}finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return result;
	}	
	
	public static String getThumbnailUrl(long ownerId,long fileId,int width,int height) throws Exception {    
		CloseableHttpClient httpClient = null;
        String result = null;	
        try {
			httpClient = HttpClientBuilder.create().build();			
			// Width and height go straight into the query: 200 and 100 give
			// .../thumbUrl?width=200&height=100. No range check is made, so zero or negative
			// values reach the service unchanged.
			String url = "http://pan.jfunbox.com:8081/ufm/api/v2/files/"+ownerId+"/"+fileId+"/thumbUrl?width="+width+"&height="+height;			
			HttpGet httpGet = JFunBoxCommonUtil.buildJFunBoxHttpGet(url,JFunBoxLoginUtil.token);		
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode >= 300) {
				throw new RuntimeException("操作失败: " + response.getStatusLine().getReasonPhrase());
			} else {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				System.out.println(result);
			}
		} catch (Exception e) {
			throw e;
		}finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
		return result;
	}	
	
}

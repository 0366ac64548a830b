/*
 * Builds Apache HttpClient requests that carry the ACCESS_ID and ACCESS_CODE headers, a JSON
 * content type and an optional Authorization token, and closes clients quietly. The two
 * credentials are shared static fields. They are filled either by setAccessIdAndCode or, on the
 * first buildJFunBoxHttpPost that finds one missing, from the jfunbox.accessId and
 * jfunbox.secretKey properties.
 */
package com.garralin.landteam.landcloud.common.support.jfunboxUtils;

import com.gw.base.Gw;
import com.gw.base.util.GutilStr;

import java.io.IOException;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.CloseableHttpClient;

public class JFunBoxCommonUtil {
	/**
	 * Static and shared by every caller and thread; both fields are null until they are set or
	 * loaded.
	 */
	static String ACCESS_ID = null;
	static String ACCESS_CODE = null;
	public static void setAccessIdAndCode(String ACCESS_ID,String ACCESS_CODE) {
		JFunBoxCommonUtil.ACCESS_ID = ACCESS_ID;
		JFunBoxCommonUtil.ACCESS_CODE = ACCESS_CODE;
	}

	public static HttpPost buildJFunBoxHttpPost(String url,String token) {
		HttpPost httpPost = new HttpPost(url);
		// If either field is missing, both are reloaded from properties, which overwrites the one
		// that had been set.
		if(ACCESS_ID == null || ACCESS_CODE == null) {
			ACCESS_ID = Gw.property.getProperty("jfunbox.accessId");
			ACCESS_CODE = Gw.property.getProperty("jfunbox.secretKey");
		}
		httpPost.addHeader("ACCESS_ID", ACCESS_ID);
		httpPost.addHeader("ACCESS_CODE", ACCESS_CODE);
		httpPost.addHeader("Content-Type", "application/json");
		// A blank or null token leaves out the Authorization header instead of sending an empty
		// one.
		if(GutilStr.isNotBlank(token)) {
			httpPost.addHeader("Authorization", token);
		} 
		return httpPost;
	}
	/**
	 * Sends ACCESS_ID and ACCESS_CODE as they stand. Unlike the POST builder, it never reads
	 * properties, so the credentials must already be set; the PUT and DELETE builders below behave
	 * the same way.
	 */
	public static HttpGet buildJFunBoxHttpGet(String url,String token) {
		HttpGet httpGet = new HttpGet(url);
		httpGet.addHeader("ACCESS_ID", ACCESS_ID);
		httpGet.addHeader("ACCESS_CODE", ACCESS_CODE);
		httpGet.addHeader("Content-Type", "application/json");
		if(GutilStr.isNotBlank(token)) {
			httpGet.addHeader("Authorization", token);
		}		
		return httpGet;
	}
	public static HttpPut buildJFunBoxHttpPut(String url,String token) {
		HttpPut httpPut = new HttpPut(url);
		httpPut.addHeader("ACCESS_ID", ACCESS_ID);
		httpPut.addHeader("ACCESS_CODE", ACCESS_CODE);
		httpPut.addHeader("Content-Type", "application/json");
		if(GutilStr.isNotBlank(token)) {
			httpPut.addHeader("Authorization", token);
		}	
		return httpPut;
	}	
	public static HttpDelete buildJFunBoxHttpDelete(String url,String token) {
		HttpDelete httpDelete = new HttpDelete(url);
		httpDelete.addHeader("ACCESS_ID", ACCESS_ID);
		httpDelete.addHeader("ACCESS_CODE", ACCESS_CODE);
		httpDelete.addHeader("Content-Type", "application/json");
		if(GutilStr.isNotBlank(token)) {
			httpDelete.addHeader("Authorization", token);
		}	
		return httpDelete;
	}		
	
	/**
	 * A null client is skipped and a close failure is only printed, so this can sit in a finally
	 * block without hiding the original exception.
	 */
	public static void closeHttpClient(CloseableHttpClient httpClient) {
		try {
			if (httpClient != null) {
				httpClient.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	
}

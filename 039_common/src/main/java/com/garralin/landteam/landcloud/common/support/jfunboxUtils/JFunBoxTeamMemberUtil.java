/*
 * Wraps team-space membership calls on the remote service: adding a member, listing members by
 * team role, fetching the membership for one cloud user, changing a member's roles, and removing a
 * member. Each public method builds its own client and gets a request from JFunBoxCommonUtil
 * carrying the static token from JFunBoxLoginUtil. It sends a hand-built JSON body when there is
 * one, then prints the response text and returns it. A status of 300 or more throws a
 * RuntimeException with the reason phrase. The return sits inside the try, and the finally block
 * still closes the client after it, on success and on failure.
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

public class JFunBoxTeamMemberUtil {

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
	 * 添加用户
	 * @param teamId 团队id
	 * @param teamRole 团队角色
	 * @param role 权限
	 * @param memberId 人id
	 * @param loginName 登录名
	 * @param type 类型（用户/app/组）
	 * @param name 用户名称
	 * @param description 描述
	 */
	public static String addTeamMember(long teamId,String teamRole,String role, long memberId,
			String loginName,String type,String name,String description) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			// Members are added by POST to the team's memberships collection; updateUserRole and
			// deleteUser use the same path with a membership id appended.
			String uriAdd = "http://pan.jfunbox.com:8081/ufm/api/v2/teamspaces/" + teamId
					+ "/memberships";

			// 创建HTTP Post请求
			httpClient = HttpClientBuilder.create().build();
			HttpPost addPost = JFunBoxCommonUtil.buildJFunBoxHttpPost(uriAdd,JFunBoxLoginUtil.token);

			// 设置请求体参数
			String json = "{\n" + "	\"teamRole\":\"%s\",\n" + "	\"role\":\"%s\",\n" + "	\"member\":\n"
					+ "	{\n" + "		\"id\":%d,\n" + "		\"loginName\":\"%s\",\n"
					+ "		\"type\":\"%s\",\n" + "		\"name\":\"%s\",\n" + "		\"description\":\"%s\"\n"
					+ "	}\n" + "}";
			// Seven values fill the template in order. memberId goes unquoted as a JSON number,
			// and the six strings are escaped and quoted, so a null name is sent as "name":"null".
			json = String.format(json, escapeJson(teamRole), escapeJson(role), memberId, escapeJson(loginName),
					escapeJson(type), escapeJson(name), escapeJson(description));
			StringEntity requestEntity = new StringEntity(json, "UTF-8");
			addPost.setEntity(requestEntity);

			// 执行HTTP请求
			HttpResponse addPostResponse = httpClient.execute(addPost);
			int addStatus = addPostResponse.getStatusLine().getStatusCode();
			if (addStatus >= 300) {
				throw new RuntimeException("操作失败: " + addPostResponse.getStatusLine().getReasonPhrase());
			}
			// The lower-case charset name is equivalent to "UTF-8", since Java charset lookup
			// ignores case.
			responseStr = EntityUtils.toString(addPostResponse.getEntity(), "utf-8");
			System.out.println(responseStr);
			return responseStr;
		} catch (RuntimeException e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
	}
	
	/**
	 * 获取所有团队成员
	 * @param teamId 团队id
	 * @param teamRole 团队角色
	 */
	public static String getTeamMembers(long teamId,String teamRole) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/teamspaces/" + teamId
					+ "/memberships/items";

			// 创建HTTP Post请求
			httpClient = HttpClientBuilder.create().build();
			// Listing uses POST so the teamRole filter can travel in a JSON body, and that body
			// carries only this one field.
			HttpPost post = JFunBoxCommonUtil.buildJFunBoxHttpPost(uri,JFunBoxLoginUtil.token);

			// 设置请求体参数
			String json = "{\n" + "	\"teamRole\":\"%s\"" + "}";
			json = String.format(json,escapeJson(teamRole));
			StringEntity requestEntity = new StringEntity(json, "UTF-8");
			post.setEntity(requestEntity);

			// 执行HTTP请求
			HttpResponse postResponse = httpClient.execute(post);
			int addStatus = postResponse.getStatusLine().getStatusCode();
			if (addStatus >= 300) {
				throw new RuntimeException("操作失败: " + postResponse.getStatusLine().getReasonPhrase());
			}
			responseStr = EntityUtils.toString(postResponse.getEntity(), "utf-8");
			System.out.println(responseStr);
			return responseStr;
		} catch (RuntimeException e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
	}
	
	/**
	 * 根据云用户id获取团队成员
	 * @param teamId 团队id
	 * @param cloudUserId 云用户id
	 */
	public static String getTeamMembersByCloudUserId(long teamId,long cloudUserId) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/teamspaces/" + teamId
					+ "/memberships/withuser/"+cloudUserId;
			
			// 创建HTTP Get请求
			httpClient = HttpClientBuilder.create().build();
			// A GET with the cloud user id in the path; unlike the other member calls, it sends no
			// body.
			HttpGet get = JFunBoxCommonUtil.buildJFunBoxHttpGet(uri,JFunBoxLoginUtil.token);
			
			// 执行HTTP请求
			HttpResponse postResponse = httpClient.execute(get);
			int addStatus = postResponse.getStatusLine().getStatusCode();
			if (addStatus >= 300) {
				throw new RuntimeException("操作失败: " + postResponse.getStatusLine().getReasonPhrase());
			}
			responseStr = EntityUtils.toString(postResponse.getEntity(), "utf-8");
			System.out.println(responseStr);
			return responseStr;
		} catch (RuntimeException e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
	}
	
	/**
	 * 更改用户权限
	 * @param teamId 团队id
	 * @param memberOfTeamId 成员id 
	 * @param teamRole 团队角色
	 * @param role 权限
	 */
	public static String updateUserRole(long teamId, long memberOfTeamId, String teamRole, String role) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/teamspaces/" + teamId
					+ "/memberships/"+memberOfTeamId;
			
			// 创建HTTP Put请求
			httpClient = HttpClientBuilder.create().build();
			// teamRole and role are always sent together in one PUT body to the memberships path
			// that ends in memberOfTeamId.
			HttpPut put = JFunBoxCommonUtil.buildJFunBoxHttpPut(uri,JFunBoxLoginUtil.token);
			// 设置请求体参数
			String json = "{\n" + "	\"teamRole\":\"%s\",\n" + "	\"role\":\"%s\"\n" + "}";
			json = String.format(json,escapeJson(teamRole),escapeJson(role));
			StringEntity requestEntity = new StringEntity(json, "UTF-8");
			put.setEntity(requestEntity);
			
			// 执行HTTP请求
			HttpResponse postResponse = httpClient.execute(put);
			int addStatus = postResponse.getStatusLine().getStatusCode();
			if (addStatus >= 300) {
				throw new RuntimeException("操作失败: " + postResponse.getStatusLine().getReasonPhrase());
			}
			responseStr = EntityUtils.toString(postResponse.getEntity(), "utf-8");
			System.out.println(responseStr);
			return responseStr;
		} catch (RuntimeException e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
	}
	
	/**
	 * 删除成员
	 * @param teamId 团队id
	 * @param memberOfTeamId 成员id 
	 */
	public static String deleteUser(long teamId, long memberOfTeamId) throws Exception {
		String responseStr = null;
		CloseableHttpClient httpClient = null;
		try {
			String uri = "http://pan.jfunbox.com:8081/ufm/api/v2/teamspaces/" + teamId
					+ "/memberships/"+memberOfTeamId;
			
			// 创建HTTP Delete请求
			httpClient = HttpClientBuilder.create().build();
			// A DELETE on the same path that updateUserRole uses, with no body.
			HttpDelete delete = JFunBoxCommonUtil.buildJFunBoxHttpDelete(uri,JFunBoxLoginUtil.token);
			// 执行HTTP请求
			HttpResponse postResponse = httpClient.execute(delete);
			int addStatus = postResponse.getStatusLine().getStatusCode();
			if (addStatus >= 300) {
				throw new RuntimeException("操作失败: " + postResponse.getStatusLine().getReasonPhrase());
			}
			responseStr = EntityUtils.toString(postResponse.getEntity(), "utf-8");
			System.out.println(responseStr);
			return responseStr;
		} catch (RuntimeException e) {
			throw e;
		} finally {
			JFunBoxCommonUtil.closeHttpClient(httpClient);
		}
	}

}

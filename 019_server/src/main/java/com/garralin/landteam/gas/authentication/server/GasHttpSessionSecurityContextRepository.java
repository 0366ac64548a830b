/*
 * Stores and loads the Spring Security context in the HTTP session by delegating each call to a
 * plain HttpSessionSecurityContextRepository chosen per group ID. Delegates are created lazily and
 * cached in a map. getGroupId returns the same value for every request, so all traffic shares one
 * delegate. The setters push their value into delegates that already exist. A new delegate starts
 * with the fixed key SPRING_SECURITY_CONTEXT and the current trustResolver.
 */
package com.garralin.landteam.gas.authentication.server;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.AuthenticationTrustResolver;
import org.springframework.security.authentication.AuthenticationTrustResolverImpl;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.web.context.HttpRequestResponseHolder;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.security.web.context.SecurityContextRepository;
import org.springframework.util.Assert;

/**
 * 
 * 用于保存和加载来自HttpSession的SecurityContext。
 * 如果在请求中找不到会话，则会返回一个新的SecurityContext实例。
 * 按groupId分别委托给不同的SecurityContextRepository
 */
public class GasHttpSessionSecurityContextRepository extends HttpSessionSecurityContextRepository {

	/**
	 * Kept in a field so delegates created after setTrustResolver still receive the resolver that
	 * was set.
	 */
	private AuthenticationTrustResolver trustResolver = new AuthenticationTrustResolverImpl();
	/**
	 * Maps each group ID to its delegate repository; an entry is added the first time a group is
	 * used.
	 */
	private Map<String,HttpSessionSecurityContextRepository> contextRepositories = new HashMap<String,HttpSessionSecurityContextRepository>();
    
    /**
     * 获取groupId对应的SecurityContextRepository，不存在时创建
     * @param groupId
     * @return
     */
    private SecurityContextRepository getSecurityContextRepository(String groupId){
    	// Lookup-or-create: the first call for a group builds and stores a delegate, and later
    	// calls reuse it, so one group's context is always handled by the same repository.
    	if(!contextRepositories.containsKey(groupId)){
    		HttpSessionSecurityContextRepository res = new HttpSessionSecurityContextRepository();
    		res.setSpringSecurityContextKey("SPRING_SECURITY_CONTEXT");
    		res.setTrustResolver(trustResolver);
    		contextRepositories.put(groupId, res);
    	}
    	return contextRepositories.get(groupId);
    }
    
    /**
     * 获取groupId（目前固定返回同一分组）
     * @param request
     * @param flag
     * @return
     */
    private String getGroupId(HttpServletRequest request, String flag) {
    	// The request and the flag are both ignored, and every call maps to group "cq".
    	return "cq";
    }

    @Override
    public SecurityContext loadContext(HttpRequestResponseHolder requestResponseHolder) {
        HttpServletRequest request = requestResponseHolder.getRequest();
        // Load, save and contains all resolve the group the same way, so a context saved for a
        // request is read back by the same delegate.
        String groupId = getGroupId(request, "loadContext");
        SecurityContextRepository res = getSecurityContextRepository(groupId);
        return res.loadContext(requestResponseHolder);
    }

    @Override
    public void saveContext(SecurityContext context, HttpServletRequest request, HttpServletResponse response) {
        String groupId = getGroupId(request, "saveContext");
        SecurityContextRepository res = getSecurityContextRepository(groupId);
        res.saveContext(context, request, response);
    }

    @Override
    public boolean containsContext(HttpServletRequest request) {
    	String groupId = getGroupId(request, "containsContext");
        SecurityContextRepository res = getSecurityContextRepository(groupId);
        return res.containsContext(request);
    }

    /**
     * 如果为true，如果不存在，则如果需要，将创建一个session来存储安全上下文。
     * 如果为false，则如果不存在HttpSession，则不会创建一个新的HttpSession，并且在请求结束时不存储任何值。
     * 只作用于已创建的SecurityContextRepository。
     * @param allowSessionCreation
     */
    @Override
    public void setAllowSessionCreation(boolean allowSessionCreation) {
        // If the map is still empty here, for example before any request has been handled, the
        // value reaches no delegate and is not applied to delegates created later.
        this.contextRepositories.values().forEach(item->{
        	item.setAllowSessionCreation(allowSessionCreation);
        });
    }

    /**
     * 设置为true时，将确保在加载或保存HttpSession时，不应将session id添加到URL中。
     * 只作用于已创建的SecurityContextRepository。
     * @param disableUrlRewriting
     */
    @Override
    public void setDisableUrlRewriting(boolean disableUrlRewriting) {
    	contextRepositories.values().forEach(item->{
        	item.setDisableUrlRewriting(disableUrlRewriting);
        });
    }

    @Override
    public void setSpringSecurityContextKey(String springSecurityContextKey) {
        Assert.hasText(springSecurityContextKey, "springSecurityContextKey cannot be empty");
        contextRepositories.values().forEach(item->{
        	item.setSpringSecurityContextKey(springSecurityContextKey);
        });
    }

    @Override
    public void setTrustResolver(AuthenticationTrustResolver trustResolver) {
        Assert.notNull(trustResolver, "trustResolver cannot be null");
        // Stored before it is pushed to the delegates, so it also applies to delegates created in
        // the future.
        this.trustResolver = trustResolver;
        this.contextRepositories.values().forEach(item->{
        	item.setTrustResolver(trustResolver);
        });
    }
}

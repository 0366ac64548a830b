/*
 * Resolves login tokens kept in Redis to users and builds the menus those users may see. A token
 * counts as valid only while its key exists in Redis, and the value stored under that key is the
 * user id. Menus are collected from the user's roles, filtered to one systemId and sorted. They
 * can then be folded into a tree whose roots are the menus at the smallest level present. The
 * token-based menu methods chain querySysUserByToken, then queryUserMenuByUser, then optionally
 * constructMenuTree.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.onemap.model.base.BaseService;
import com.garralin.landteam.onemap.model.entity.system.SimpleRole;
import com.garralin.landteam.onemap.model.entity.system.SysMenu;
import com.garralin.landteam.onemap.model.entity.system.SysRole2;
import com.garralin.landteam.onemap.model.entity.system.SysUser;
import com.garralin.landteam.onemap.model.exception.TokenInvalidException;
import com.garralin.landteam.onemap.repository.system.SysMenu2RoleRepository;
import com.garralin.landteam.onemap.repository.system.SysMenuRepository2;
import com.garralin.landteam.onemap.repository.system.SysRoleRepository2;
import com.garralin.landteam.onemap.repository.system.SysUserRepository2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MyTokenService extends BaseService{
	
	@Autowired
	RedisTemplate<String,String> redisTemplate;
	
	@Autowired
	SysUserRepository2 sysUserDao;
	@Autowired
    SysRoleRepository2 sysRoleDao;
	@Autowired
    SysMenu2RoleRepository sysMenu2RoleDao;
	@Autowired
    SysMenuRepository2 sysMenuDao;
	
	/**
	 * 通过token,取出其中的用户id
	 * @param token
	 */
	public String queryUserIdByToken(String token) {
		// A token with no Redis key yields an empty string rather than an exception; otherwise the
		// user id stored under it is returned.
		boolean isNotExpire = redisTemplate.hasKey(token);
		if(!isNotExpire) {
			return "";
		}
		String userId = redisTemplate.opsForValue().get(token);
		return userId;
	}
	
	/**
	 * 通过token, 从数据库查询出用户信息(无需登录verify即可调用)
	 * @param token
	 * @throws TokenInvalidException
	 */
	public SysUser querySysUserByToken(String token) throws TokenInvalidException{
		// A null token and a token no longer in Redis both throw TokenInvalidException; a valid
		// token whose user row is gone returns null.
		if(token == null){
			throw new TokenInvalidException();
		}
		boolean isNotExpire = redisTemplate.hasKey(token);
		if(!isNotExpire) {
			throw new TokenInvalidException();
		}
		
		String userId = redisTemplate.opsForValue().get(token);
		return sysUserDao.findById(userId).orElse(null);
	}
	
	
	/**
	 * 查询用户信息(须先调用verify进行校验)
	 * @param token
	 * @param userId
	 * @throws Exception
	 */
	public SysUser querySysUserById(String token, String userId) throws Exception {
		
		if(token == null){
			throw new TokenInvalidException();
		}
		boolean isNotExpire = redisTemplate.hasKey(token);
		if(!isNotExpire) {
			throw new TokenInvalidException();
		}
		// The token is only checked for existence; the user loaded is the one named by the userId
		// argument, not the id stored under the token.
		return sysUserDao.findById(userId).orElse(null);
	}
	
	public List<SysMenu> queryUserMenuByUser(SysUser user,int systemId) {
		Set<SimpleRole> roles = user.getRoles();
        List<SysMenu> menus = new ArrayList<SysMenu>();
        //遍历角色, 查找出其中包含的菜单
        SysRole2 sysRole2 = null;
        Set<SysMenu> subMenuSet = null;
        Set<SysMenu> menuSets = new HashSet<SysMenu>();
        // A role whose level is not 0 adds the menus of its SysRole2 record; a level 0 role adds
        // every menu and ends the loop, since all menus are already in the set. The HashSet
        // removes duplicates across roles.
        for (SimpleRole role : roles) {

            if (role.getLevel().intValue()!=0) {
            	sysRole2 = sysRoleDao.findById(role.getId()).orElse(null);
                subMenuSet = sysRole2.getMenus();
                if (subMenuSet != null) {
                	menuSets.addAll(subMenuSet);
                }
            }else{
                Iterable<SysMenu> itMenu = sysMenuDao.findAll();
                for (SysMenu menu : itMenu) {
                	menuSets.add(menu);
                }
                break;
            }
        }
        
        for (SysMenu menu : menuSets) {
            // Only menus whose systemId equals the argument are kept; they are then ordered by
            // SysMenu's own natural ordering.
            if(menu.getSystemId().intValue()==systemId){
               menus.add(menu);
            }
            
        }
        Collections.sort(menus);
		return menus;
	}
	
	public List<SysMenu> queryUserMenuTreeByUser(SysUser user,int systemId){
		List<SysMenu> menus = queryUserMenuByUser(user,systemId);
		List<SysMenu> menuTrees = constructMenuTree(menus);
		return menuTrees;
	}
	
	/**
	 * 因为前端，路由到其它系统时使用浏览器的打开功能，此处加上一级节点信息
	 * @param menuSets
	 * @return
	 */
	private List<SysMenu> constructMenuTree(List<SysMenu> menuSets) {
		// 找到数据的最小一级
		int minLevel = 99;
		// Groups menus by pid, skipping empty and -1 pids, and tracks the smallest level seen,
		// starting from 99; an empty input returns an empty list. Each child list keeps the
		// input's sorted order.
		Map<String, List<SysMenu>> mapParam = new HashMap<>();
		String key = null;
		for (SysMenu menu : menuSets) {
			key = menu.getPid();
			if(!StringUtils.isEmpty(key) && !key.equals("-1")) {
				if(mapParam.containsKey(key)) {
					mapParam.get(key).add(menu);
				}
				else {
					List<SysMenu> initMenus = new ArrayList<>();
					initMenus.add(menu);
					mapParam.put(key, initMenus);
				}
			}
			if (menu.getLevel() < minLevel) {
				minLevel = menu.getLevel();
			}
		}
		
		for(String tmpKey:mapParam.keySet()) {
			List list = mapParam.get(tmpKey);
		}
		
		// 根据Pid，找到对应的数据列表
		
		List<SysMenu> results = new ArrayList<>();
		// Each menu whose id appears as a pid receives that group as its children, so nesting
		// reaches any depth; a menu whose parent is absent from the input is returned only if it
		// sits at the minimum level.
		for (SysMenu menu : menuSets) {
			key = menu.getId();
			if (!StringUtils.isEmpty(key)) {
				if (mapParam.containsKey(key)) {
					menu.setChildren(mapParam.get(key));
				}
			}
		}
		// Roots are the menus at the minimum level: with levels 1, 2 and 3 present, only level 1
		// menus are returned, each carrying its subtree.
		for (SysMenu menu : menuSets) {
			if (menu.getLevel() == minLevel) {
				results.add(menu);
			}
		}
		
		return results;
	}
	
	
	public List<SysMenu> queryUserMenuByToken(String token,int systemId) {
		List<SysMenu> menus = null;
		// An invalid token propagates TokenInvalidException to the caller before any menu work.
		SysUser user = querySysUserByToken(token);
		menus = queryUserMenuByUser(user,systemId);
		return menus;
	}
	
	public List<SysMenu> queryUserMenuTreeByTokenAndSystem(String token,int systemId){
		List<SysMenu> menus = null;
		SysUser user = querySysUserByToken(token);
		menus = queryUserMenuByUser(user,systemId);
		List<SysMenu> menuTrees = constructMenuTree(menus);
		return menuTrees;
	}
	
}

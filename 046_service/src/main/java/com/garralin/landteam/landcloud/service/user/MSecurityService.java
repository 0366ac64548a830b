/*
 * Serves user operations: building a profile view of one user as seen by another, refreshing a
 * user's messaging token through CloudMsgUtil, and checking a verification code held in the HTTP
 * session. The profile view takes its base fields from LandUserService, the messaging account id
 * from YXUserRepository and the friendship flag from FriendsServiceImpl. The token refresh reads
 * the YX record, asks the cloud message service for a new token, parses the JSON reply and saves
 * the token back.
 */
package com.garralin.landteam.landcloud.service.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.cloudquery.repository.pub.RoleCloudQueryRelRepository;
import com.garralin.landteam.landcloud.core.model.pub.dto.UserSimpleInfo;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.model.user.entity.YXUser;
import com.garralin.landteam.landcloud.core.repository.base.RegionRepository;
import com.garralin.landteam.landcloud.core.repository.pub.AvalUserRepository;
import com.garralin.landteam.landcloud.core.repository.pub.CloudDiskOfOrgRepository;
import com.garralin.landteam.landcloud.core.repository.pub.UserCloudAreaRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandRegUserRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.repository.user.UserRoleInfoRepository;
import com.garralin.landteam.landcloud.core.repository.user.YXUserRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.core.service.user.FriendsServiceImpl;
import com.garralin.landteam.landcloud.core.service.user.VertifyServiceImpl;
import com.garralin.landteam.landcloud.core.service.util.CloudMsgUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Rollback applies to any Exception, checked ones included, so repository writes made during a
 * failing call are undone.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MSecurityService
{

    @Autowired
    LandUserService landUserService;
    @Autowired
    YXUserRepository yxUserRepository;
    @Autowired
    FriendsServiceImpl friendsService;
    @Autowired
    LandRegUserRepository landRegUserRepository;
    @Autowired
    UserRoleInfoRepository userRoleInfoRepository;
    @Autowired
    VertifyServiceImpl vertifyService;
    @Autowired
    RegionService regionService;
    @Autowired
    RegionRepository regionRepository;

    @Autowired
    LandUserRepository landUserRepository;

    @Autowired
    AvalUserRepository avalUserRepository;

    @Autowired
    CloudDiskOfOrgRepository cloudDiskOfOrgDao;

    @Autowired
    UserCloudAreaRepository userCloudAreaDao;

    @Autowired
    RoleCloudQueryRelRepository roleCloudQueryRelRepository;

    @Autowired
    SysConfigService sysConfigService;

    public UserSimpleInfo getUserInfo(Long ownerId,String userId) throws Exception
    {
        UserSimpleInfo userSimpleInfo = new UserSimpleInfo();
        // The id arrives as a string; a null or non-numeric value makes Long.valueOf throw
        // NumberFormatException before any lookup.
        Long userIdL = Long.valueOf(userId);
        LandUser landUser = landUserService.queryUserById(userIdL);
        if (landUser == null)
        {
            // An unknown user yields null rather than an empty info object, so callers must check
            // for null.
            return null;
        }
        userSimpleInfo.setUserId(landUser.getId());
        userSimpleInfo.setUserRefName(landUser.getRname());
        userSimpleInfo.setGender(landUser.getSex());
        userSimpleInfo.setCompany(landUser.getDepId());
        userSimpleInfo.setPost(landUser.getPost());
        userSimpleInfo.setPhoneNumber(landUser.getPhone());
        userSimpleInfo.setDesc(landUser.getDesc());
        userSimpleInfo.setBusiness(landUser.getBusiness());
        userSimpleInfo.setImgUrl(landUser.getImgUrl());
        // The YX record is looked up using the land user's id as its key; when there is none,
        // accid stays unset.
        YXUser yxUser = yxUserRepository.findById(landUser.getId()).orElse(null);
        if (yxUser != null)
        {
            userSimpleInfo.setAccid(yxUser.getAccid());
        }
        // The flag is from the owner's side: true only if userId is in ownerId's friend list.
        userSimpleInfo.setMyFriend(isMyFriend(ownerId,userIdL));
        return userSimpleInfo;
    }

    private boolean isMyFriend(Long ownerId,Long userId) throws Exception
    {
        List<LandUser> friends =friendsService.getMyFriends(ownerId);
        if (friends.isEmpty())
            return false;
        // The scan compares Long values with equals, so boxed ids match by value; for example,
        // friends with ids 5 and 9 and a userId of 9 return true on the second entry.
        for (LandUser myFriend : friends)
        {
            if(myFriend.getId().equals(userId))
                return true;
        }
        return false;
    }

    public void updateToken(Long userId)
    {
        // Users without a YX record are skipped without calling the cloud message service.
        YXUser yxUser = yxUserRepository.findOneByUserId(userId);
        if (yxUser != null)
        {
            String result = CloudMsgUtil.refreshToken(yxUser.getAccid());
            // The reply must be a JSON object whose info member holds a token string, such as
            // {"info":{"token":"t"}}; the cast assumes this shape.
            Map<String,Map<String,String>> map =(Map<String,Map<String,String>>) JSON.parse(result, new Feature[0]);
            String newToken = map.get("info").get("token");
            yxUser.setToken(newToken);
            yxUserRepository.save(yxUser);
        }
    }

    public Boolean checkVerifySession(HttpServletRequest request, String verifyCode, String key)
    {
        //从session中获取随机数
        Object smsCodeObj = request.getSession().getAttribute(key);
        JSONObject smsCodeJson = null;
        if (smsCodeObj != null)
        {
            // The session attribute is JSON text with a verifyCode field, and the comparison
            // ignores case, so abc matches ABC.
            smsCodeJson = JSON.parseObject(smsCodeObj.toString());
            return verifyCode.equalsIgnoreCase(smsCodeJson.getString("verifyCode"));
        }
        else
        {
            return false;
        }
    }


}

package com.garralin.landteam.gus.servface.user;

import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectDto;
import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectInfoDto;
import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.garralin.landteam.gus.model.user.seo.EpaUserSubjectSeo;

import java.util.List;

/**
 * Update methods take the user id plus the new value and return nothing. Passwords have two
 * setters: updatePassword takes a plain password, while updateEncryptionPassword takes an already
 * encrypted one.
 */
public interface EpaUserSubjectService {

    /**
     * All search criteria arrive in a single seo object.
     */
    List<EpaUserSubjectDto> searchEpaUserSubjectDtoList(EpaUserSubjectSeo seo);

    EpaUserSubjectInfoDto getDtoById(String userId);

    /**
     * Registration takes the persistence entity itself rather than a DTO, and returns a String.
     */
    String registerUser(EpaUserSubjectPo epaUserSubjectPo);

    String registerUser(EpaUserSubjectPo epaUserSubjectPo, boolean isSyncData);

    /**
     * 冻结或激活用户
     *
     * @param id
     * @param state
     */
    void updateStateActive(String id, Integer state);

    void updateStateActive(String id, Integer state, boolean isSyncData);

    /**
     * 修改用户密码
     *
     * @param id
     * @param password
     */
    void updatePassword(String id, String password);

    /**
     * 修改用户密码
     *
     * @param id
     * @param password
     * @param isSyncData
     * @param isEncrypt password 是否已是加密密码
     */
    void updatePassword(String id, String password, boolean isSyncData, boolean isEncrypt);

    /**
     * 修改用户加密密码
     *
     * @param id
     * @param encryptionPassword
     */
    void updateEncryptionPassword(String id, String encryptionPassword);

    /**
     * 修改用户真实姓名
     *
     * @param id
     * @param realName
     */
    void updateUserRealName(String id, String realName);

    void updateUserRealName(String id, String realName, boolean isSyncData);

    /**
     * 修改用户头像
     *
     * @param id
     * @param headSculpture
     */
    void updateMyHeadSculpture(String id, String headSculpture);

    void updateMyHeadSculpture(String id, String headSculpture, boolean isSyncData);

    /**
     * 修改用户 - 我的信息
     *
     * @param id
     * @param phone
     * @param email
     * @param idCard
     * @param realName
     * @param portrait
     * @param gender
     */
    void updateUserInfo(String id, String phone, String email, String idCard, String realName, String portrait, String gender);

    void updateUserInfo(String id, String phone, String email, String idCard, String realName, String portrait, String gender, boolean isSyncData);

    /**
     * 修改用户 - 性别
     *
     * @param id
     * @param gender
     */
    void updateUserGender(String id, String gender);

    void updateUserGender(String id, String gender, boolean isSyncData);

    /**
     * 根据用户id获取用户名称
     * @param userId
     * @return 用户名称
     */
    String getUserNameById(String userId);
}

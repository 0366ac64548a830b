/*
 * Manages user accounts kept as a subject record plus optional real-name, portrait and gender
 * records that share the same user id. Registration requires a username or phone number, refuses
 * one already taken, marks the account active and inserts it. Updates build a fresh entity holding
 * only the id and the changed fields and pass it to a selective update, while side records are
 * inserted when absent and updated otherwise. getDtoById merges all four records into one DTO.
 * Overloads without isSyncData pass true, and since the class is transactional, an exception rolls
 * back every write made in the same call.
 */
package com.garralin.landteam.gus.service.user;

import com.garralin.landteam.gus.dao.user.EpaUserGenderDao;
import com.garralin.landteam.gus.dao.user.EpaUserPortraitDao;
import com.garralin.landteam.gus.dao.user.EpaUserRealNameDao;
import com.garralin.landteam.gus.dao.user.EpaUserSubjectDao;
import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectDto;
import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectInfoDto;
import com.garralin.landteam.gus.model.user.enm.EpaUserGenderEnum;
import com.garralin.landteam.gus.model.user.entity.EpaUserGenderPo;
import com.garralin.landteam.gus.model.user.entity.EpaUserPortraitPo;
import com.garralin.landteam.gus.model.user.entity.EpaUserRealNamePo;
import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.garralin.landteam.gus.model.user.seo.EpaUserSubjectSeo;
import com.garralin.landteam.gus.servface.password.EpaPasswordEncoder;
import com.garralin.landteam.gus.servface.user.EpaUserSubjectService;
import com.gw.base.Gw;
import com.gw.base.data.GwValidateException;
import com.gw.base.data.common.GemStatus;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class EpaUserSubjectServiceImpl implements EpaUserSubjectService {

    private final static GiLoger loger= GwLoger.getLoger(EpaUserSubjectServiceImpl.class);

    @Autowired
    private EpaUserSubjectDao epaUserSubjectDao;

    @Autowired
    private EpaUserRealNameDao epaUserRealNameDao;

    @Autowired
    private EpaUserPortraitDao epaUserPortraitDao;

    @Autowired
    private EpaPasswordEncoder epaPasswordEncoder;

    /**
     * Optional injection: Spring leaves this field null when no such bean exists.
     */
    @Autowired(required = false)
    private EpaUserGenderDao epaUserGenderDao;

    @Override
    public List<EpaUserSubjectDto> searchEpaUserSubjectDtoList(EpaUserSubjectSeo epaUserSubjectSeo) {
        // All filtering is done by the DAO from the fields of the search object.
        return epaUserSubjectDao.searchList(epaUserSubjectSeo);
    }

    @Override
    public EpaUserSubjectInfoDto getDtoById(String userId) {
        EpaUserSubjectPo po = epaUserSubjectDao.gwSearchByPK(userId);
        if (po != null) {
            EpaUserSubjectInfoDto res = new EpaUserSubjectInfoDto();
            // The subject is mapped first, then real name, portrait and gender onto the same DTO;
            // a missing side record is simply skipped.
            Gw.beanMapper.mapping(po, res);

            EpaUserRealNamePo nPo = epaUserRealNameDao.gwSearchByPK(userId);
            if (nPo != null) {
                Gw.beanMapper.mapping(nPo, res);
            }
            EpaUserPortraitPo pPo = epaUserPortraitDao.gwSearchByPK(userId);
            if (pPo != null) {
                Gw.beanMapper.mapping(pPo, res);
            }
            EpaUserGenderPo gPo = epaUserGenderDao.gwSearchByPK(userId);
            if (gPo != null) {
                Gw.beanMapper.mapping(gPo, res);
            }
            return res;
        } else {
            // No subject record means null, even when side records exist for this id.
            return null;
        }
    }

    @Override
    public String registerUser(EpaUserSubjectPo epaUserSubjectPo) {
        return registerUser(epaUserSubjectPo, true);
    }


    @Override
    public String registerUser(EpaUserSubjectPo epaUserSubjectPo, boolean isSyncData) {
        // Becomes true once either identifier has text; e.g. a blank username with a phone number
        // still passes, and only the phone is checked for duplicates.
        boolean allowNew = false;
        if (GutilStr.hasText(epaUserSubjectPo.getUserName())) {
            if (epaUserSubjectDao.existWithUsername(epaUserSubjectPo.getUserName())) {
                // A duplicate username fails before anything is inserted.
                throw new GwValidateException("已经包含用户名为{}的用户", epaUserSubjectPo.getUserName());
            }
            allowNew = true;
        }

        // The phone is checked on its own, so when both are given, both must be unused.
        if (GutilStr.hasText(epaUserSubjectPo.getPhoneNumber())) {
            if (epaUserSubjectDao.existWithUserphone(epaUserSubjectPo.getPhoneNumber())) {
                throw new GwValidateException("已经包含手机号码为{}的用户", epaUserSubjectPo.getPhoneNumber());
            }
            allowNew = true;
        }

        // Refuses when username and phone are both null, empty or whitespace only.
        if (!allowNew) {
            throw new GwValidateException("用户名和手机号必须有一个才能创建用户");
        }

        // New accounts always start enabled, replacing any state the caller set.
        epaUserSubjectPo.setStateActive(GemStatus.启用.value());

        // Returns the id string the DAO gives back from the insert.
        String userId = epaUserSubjectDao.gwAccessSelective(epaUserSubjectPo);
        return userId;
    }


    @Override
    public void updateStateActive(String userId, Integer state) {
        updateStateActive(userId, state, true);
    }

    @Override
    public void updateStateActive(String userId, Integer state, boolean isSyncData) {
        // The entity carries only the id and state, so the selective update leaves the other
        // columns as they are.
        EpaUserSubjectPo update = new EpaUserSubjectPo(userId);
        update.setStateActive(state);
        epaUserSubjectDao.gwUpdateByPKSelective(update);
    }


    @Override
    public void updatePassword(String userId, String password) {
        // Plain-text path: isEncrypt false makes the four-argument method run the value through
        // the encoder.
        updatePassword(userId, password, true, false);
    }


    @Override
    public void updateEncryptionPassword(String userId, String encryptionPassword) {
        // Already-encoded path: isEncrypt true stores the value verbatim, so it must already be in
        // the encoder's format for matches to succeed later.
        updatePassword(userId, encryptionPassword, true, true);
    }

    @Override
    public void updatePassword(String userId, String password, boolean isSyncData, boolean isEncrypt) {
        EpaUserSubjectPo update = new EpaUserSubjectPo(userId);
        // isEncrypt describes the incoming value: true means it is already encoded and must not be
        // encoded a second time.
        if (isEncrypt) {
            update.setUserPassword(password);
        } else {
            update.setUserPassword(epaPasswordEncoder.encode(password));
        }

        epaUserSubjectDao.gwUpdateByPKSelective(update);
    }



    @Override
    public void updateUserRealName(String userId, String realName) {
        updateUserRealName(userId, realName, true);
    }

    @Override
    public void updateMyHeadSculpture(String midUserid, String portrait) {
        updateMyHeadSculpture(midUserid, portrait, true);
    }

    @Override
    public void updateUserInfo(String userId, String phone, String email, String idCard, String realName, String portrait, String gender) {
        updateUserInfo(userId, phone, email, idCard, realName, portrait, gender, true);
    }



    @Override
    public void updateUserGender(String midUserid, String gender) {
        updateUserGender(midUserid, gender, true);
    }

    @Override
    public String getUserNameById(String midUserid) {
        // An unknown id yields an empty string rather than null.
        String userName = "";
        EpaUserSubjectPo po = epaUserSubjectDao.gwSearchByPK(midUserid);
        if (po != null) {
            userName = po.getUserName();
            // 有真实姓名时优先返回真实姓名
            EpaUserRealNamePo nPo = epaUserRealNameDao.gwSearchByPK(midUserid);
            if (nPo != null) {
                // The real name wins whenever a real-name record exists, even if its name is empty
                // or null.
                userName = nPo.getRealName();
            }
        }
        return userName;
    }



    /**
     * 更新用户信息
     * @param userId  用户id !!! 必选参数
     * @param phone  手机号码
     * @param email 邮箱
     * @param idCard 身份证号
     * @param realName 真名
     * @param portrait  头像路径
     * @param gender 性别
     * @param isSyncData
     */
    @Override
    public void updateUserInfo(String userId, String phone, String email, String idCard, String realName, String portrait, String gender, boolean isSyncData) {
        // The user must exist before anything is written; side records are then handled through
        // the two-argument overloads in the order real name, portrait, gender.
        boolean hasPo = epaUserSubjectDao.gwExistsWithPK(userId);
        if (!hasPo) {
            throw new GwValidateException("用户ID为:{} 的用户不存在", userId);
        }
        // A phone number another user holds is refused, as at registration.
        if (GutilStr.hasText(phone) && !phone.equals(epaUserSubjectDao.gwSearchByPK(userId).getPhoneNumber())
                && epaUserSubjectDao.existWithUserphone(phone)) {
            throw new GwValidateException("已经包含手机号码为{}的用户", phone);
        }
        EpaUserSubjectPo update = new EpaUserSubjectPo(userId);
        // Empty values are skipped rather than cleared.
        if (GutilStr.isNotEmpty(phone) || GutilStr.isNotEmpty(email) || GutilStr.isNotEmpty(idCard)) {
            // Each of the three stays null when empty, so that column is left out; e.g. phone and
            // email given with an empty idCard updates just two columns.
            update.setPhoneNumber(GutilStr.isNotEmpty(phone) ? phone : null);
            update.setEmail(GutilStr.isNotEmpty(email) ? email : null);
            update.setIdcard(GutilStr.isNotEmpty(idCard) ? idCard : null);
            // The subject row is written only when at least one of phone, email or idCard has a
            // value.
            epaUserSubjectDao.gwUpdateByPKSelective(update);
        }
        // Goes through updateUserRealName, which checks the user again and then inserts or updates
        // the real-name record.
        if (GutilStr.isNotEmpty(realName)) {
            updateUserRealName(userId, realName);
        }
        if (GutilStr.isNotEmpty(portrait)) {
            updateMyHeadSculpture(userId, portrait);
        }
        // Gender is validated last, so an invalid code throws after the earlier writes, and the
        // transaction rolls those back.
        if (GutilStr.isNotEmpty(gender)) {
            updateUserGender(userId, gender);
        }
    }

    /**
     * 更新用户头像
     * @param midUserid  !!! 必选参数
     * @param portrait  !!! 必选参数
     * @param isSyncData
     */
    @Override
    public void updateMyHeadSculpture(String midUserid, String portrait, boolean isSyncData) {
        // Inserts when the user has no portrait record yet, otherwise updates it; both paths build
        // an entity holding just the id and the portrait path.
        EpaUserPortraitPo epaUserPortraitPo = epaUserPortraitDao.gwSearchByPK(midUserid);
        if (epaUserPortraitPo == null) {
            EpaUserPortraitPo addPortraitPo = new EpaUserPortraitPo();
            addPortraitPo.setUserId(midUserid);
            addPortraitPo.setPortrait(portrait);
            epaUserPortraitDao.gwAccessSelective(addPortraitPo);
        }else{
            EpaUserPortraitPo updatePortraitPo = new EpaUserPortraitPo();
            updatePortraitPo.setUserId(midUserid);
            updatePortraitPo.setPortrait(portrait);
            epaUserPortraitDao.gwUpdateByPKSelective(updatePortraitPo);
        }
    }

    /**
     * 更新用户性别
     * @param midUserid !!! 必选参数
     * @param gender 性别
     * @param isSyncData
     */
    @Override
    public void updateUserGender(String midUserid, String gender, boolean isSyncData) {
        EpaUserGenderPo po = epaUserGenderDao.gwSearchByPK(midUserid);
        // A null or empty id is refused before anything is written.
        if (GutilStr.isEmpty(midUserid)) {
            throw new GwValidateException("请传递参数统一用户ID");
        }
        // An empty gender passes; any other value must equal the code of one of the two enum
        // constants, so an unknown code throws.
        if (GutilStr.isNotEmpty(gender) && !gender.equals(EpaUserGenderEnum.男.getCode()) && !gender.equals(EpaUserGenderEnum.女.getCode())) {
            throw new GwValidateException("请传递有效的性别参数!");
        }
        EpaUserGenderPo editPo = new EpaUserGenderPo();
        editPo.setUserId(midUserid);
        editPo.setGender(gender);
        // Insert or update depends on the lookup made at the start of the method.
        if (po == null) {
            epaUserGenderDao.gwAccessSelective(editPo);
        } else {
            epaUserGenderDao.gwUpdateByPKSelective(editPo);
        }
    }



    /**
     * 更新用户真实姓名
     * @param userId !!! 必选参数
     * @param realName !!! 必选参数
     * @param isSyncData
     */
    @Override
    public void updateUserRealName(String userId, String realName, boolean isSyncData) {
        // This method refuses ids that have no subject record.
        boolean hasPo = epaUserSubjectDao.gwExistsWithPK(userId);
        if (!hasPo) {
            throw new GwValidateException("用户ID为:{} 的用户不存在", userId);
        }
        boolean hasRealName = epaUserRealNameDao.gwExistsWithPK(userId);
        // An existing record is updated in place; otherwise a new one is inserted with the user id
        // as its key.
        if (hasRealName) {
            EpaUserRealNamePo update = new EpaUserRealNamePo();
            update.setUserId(userId);
            update.setRealName(realName);
            epaUserRealNameDao.gwUpdateByPKSelective(update);
        }else{
            EpaUserRealNamePo add = new EpaUserRealNamePo();
            add.setUserId(userId);
            add.setRealName(realName);
            epaUserRealNameDao.gwAccessSelective(add);
        }
    }
}

/*
 * Answers read-only user queries: single users by name, id or phone, several users by names, and a
 * user's password, portrait, gender and combined info. Each method does one DAO or service lookup
 * and copies the found record into a response with the bean mapper. A missing user gives null for
 * the object lookups, an empty string for portrait and gender, and an exception only for the
 * password lookup. No transaction is declared here.
 */
package com.garralin.landteam.gus.res3.impl.user;

import com.garralin.landteam.gus.dao.user.EpaUserGenderDao;
import com.garralin.landteam.gus.dao.user.EpaUserPortraitDao;
import com.garralin.landteam.gus.dao.user.EpaUserSubjectDao;
import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectInfoDto;
import com.garralin.landteam.gus.model.user.entity.EpaUserGenderPo;
import com.garralin.landteam.gus.model.user.entity.EpaUserPortraitPo;
import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserSelectRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotFoundRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserInfoReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.garralin.landteam.gus.servface.user.EpaUserSubjectService;
import com.gw.base.Gw;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class EpaUserSelectRes3ServiceImpl implements EpaUserSelectRes3Service {

    private static final GiLoger logger = GwLoger.getLoger(EpaUserSelectRes3ServiceImpl.class);

    @Autowired
    private EpaUserSubjectDao epaUserSubjectDao;
    /**
     * Injected only when such a bean exists; otherwise the field stays null.
     */
    @Autowired(required = false)
    private EpaUserGenderDao epaUserGenderDao;
    @Autowired
    private EpaUserPortraitDao epaUserPortraitDao;

    @Autowired
    private EpaUserSubjectService epaUserSubjectService;

    @Override
    public EpaUserReso getUserByUsername(String username) {
        // Null when no user has that name; the same holds for the id and phone lookups below.
        EpaUserSubjectPo po = epaUserSubjectDao.getUserByUsername(username);
        if (po == null) {
            return null;
        } else {
            EpaUserReso apo = new EpaUserReso();
            Gw.beanMapper.mapping(po, apo);

            return apo;
        }
    }

    @Override
    public EpaUserReso getUserByUserId(String userId) {
        EpaUserSubjectPo po = epaUserSubjectDao.gwSearchByPK(userId);
        if (po == null) {
            return null;
        } else {
            EpaUserReso apo = new EpaUserReso();
            Gw.beanMapper.mapping(po, apo);
            return apo;
        }
    }

    @Override
    public EpaUserReso getUserByUserphone(String userphone) {
        EpaUserSubjectPo po = epaUserSubjectDao.getUserByUserphone(userphone);
        if (po == null) {
            return null;
        } else {
            EpaUserReso apo = new EpaUserReso();
            Gw.beanMapper.mapping(po, apo);
            return apo;
        }
    }

    @Override
    public List<EpaUserReso> getUserByUsernames(String[] names) {

        // When the DAO returns null, null is returned rather than an empty list; an empty DAO list
        // maps to an empty list.
        List<EpaUserSubjectPo> list = epaUserSubjectDao.getUserByUsernames(names);

        if (list != null) {
            return list.stream().map(po -> {
                EpaUserReso apo = new EpaUserReso();
                Gw.beanMapper.mapping(po, apo);
                return apo;
            }).collect(Collectors.toList());
        }

        return null;
    }

    @Override
    public String getUserpasswordByUserId(String userId) throws EpaUserNotFoundRes3Exception {

        EpaUserSubjectPo po = epaUserSubjectDao.gwSearchByPK(userId);

        if (po == null) {
            // The {} placeholder is filled with userId; unlike the other lookups, this one throws
            // instead of returning null.
            throw new EpaUserNotFoundRes3Exception("找不到userId为：{} 的用户", userId);
        }

        // Returns the stored password field unchanged; the verify service passes this same field
        // to the encoder as the encoded value.
        return po.getUserPassword();
    }

    @Override
    public String getPortraitByUserId(String userId) {
        // Starts as an empty string so that callers get "" rather than null when no portrait
        // record exists.
        String portrait = "";

        EpaUserPortraitPo po = epaUserPortraitDao.gwSearchByPK(userId);

        if (po != null) {
            portrait = po.getPortrait();
        }
        return portrait;

    }

    @Override
    public String getGenderByUserId(String userId) {
        // An empty string is returned both when the record is missing and when its gender is null
        // or empty.
        String gender = "";
        EpaUserGenderPo po = epaUserGenderDao.gwSearchByPK(userId);

        if (po != null && GutilStr.isNotEmpty(po.getGender())) {
            gender = po.getGender();
        }
        return gender;
    }

    @Override
    public EpaUserInfoReso getUserInfoByUserId(String userId) {
        // The service assembles the combined user info; a null from it means no such user and is
        // passed on as null.
        EpaUserSubjectInfoDto dto = epaUserSubjectService.getDtoById(userId);
        if (dto == null) {
            return null;
        }

        EpaUserInfoReso reso = new EpaUserInfoReso();
        Gw.beanMapper.mapping(dto, reso);

        return reso;
    }
}

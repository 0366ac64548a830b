/*
 * Keeps each OAuth2 client's login-page settings, including three image URLs and timestamps, in
 * one table keyed by app id. Adding and updating upload any supplied images to file storage under
 * a folder named from the current millisecond, write the returned URLs onto the record and then
 * persist it. Updating first loads the stored row by client id and merges the incoming fields onto
 * it. Syncing is an upsert by app id that uploads nothing, and the finders simply delegate to the
 * DAO.
 */
package com.garralin.landteam.gas.service.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientLoginInfoDao;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginInfoPo;
import com.garralin.landteam.gas.servface.filestore.FileStorageBucketEnum;
import com.garralin.landteam.gas.servface.filestore.FileStorageService;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientLoginInfoService;

import java.sql.Timestamp;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
@Transactional(rollbackFor = Exception.class)
public class Oauth2ClientLoginInfoServiceImpl implements Oauth2ClientLoginInfoService {
    @Autowired
    private Oauth2ClientDao oauth2ClientDao;
    @Autowired
    private Oauth2ClientLoginInfoDao oauth2ClientLoginInfoDao;
    @Resource
    FileStorageService fileStorageService;

    @Override
    public Oauth2ClientLoginInfoPo addOauth2ClientLoginInfo(Oauth2ClientLoginInfoPo record, MultipartFile logfile, MultipartFile loginfile,
                                                            MultipartFile backgroundfile) {
        // All images of one call share this folder, e.g. at millisecond 12345 the path is
        // "gacoauth2/12345", with no trailing slash.
        String ossPath = "gacoauth2/".concat(System.currentTimeMillis()+"");
        // A null file leaves the matching URL field exactly as the caller set it.
        if (logfile != null) {
            String logfileupload = fileStorageService.saveFile(logfile, ossPath, FileStorageBucketEnum.认证图标);
            record.setAppLogUrl(logfileupload);
        }
        if (loginfile != null) {
            String loginfileupload = fileStorageService.saveFile(loginfile, ossPath, FileStorageBucketEnum.认证图标);
            record.setAppLoginUrl(loginfileupload);
        }
        if (backgroundfile != null) {
            String backgroundfileupload = fileStorageService.saveFile(backgroundfile, ossPath, FileStorageBucketEnum.认证图标);
            record.setAppBackgroundUrl(backgroundfileupload);
        }
        // The creation time is always set here, replacing any value the caller supplied, before
        // the record is inserted.
        record.setCreateTime(new Timestamp(System.currentTimeMillis()));
        oauth2ClientLoginInfoDao.gwAccessSelective(record);
        return record;
    }

    @Override
    public Oauth2ClientLoginInfoPo syncOauth2ClientLoginInfo(Oauth2ClientLoginInfoPo record) {
        // This path uploads no files and stamps a fresh creation time on the given record; the app's
        // settings are updated when it has some, else added.
        record.setCreateTime(new Timestamp(System.currentTimeMillis()));
        // Existence is decided by app id as the primary key, so a record whose app id has no
        // stored row is inserted instead of updated.
        if (oauth2ClientLoginInfoDao.gwExistsWithPK(record.getAppId())) {
            oauth2ClientLoginInfoDao.gwUpdateByPKSelective(record);
        } else {
            oauth2ClientLoginInfoDao.gwAccessSelective(record);
        }
        return record;
    }

    @Override
    public Oauth2ClientLoginInfoPo updateOauth2ClientLoginInfo(Oauth2ClientLoginInfoPo record, MultipartFile logfile, MultipartFile loginfile, MultipartFile backgroundfile) {
        // A stored row for this client id must exist, since Spring's copyProperties rejects a null
        // target with an exception that rolls the transaction back.
        Oauth2ClientLoginInfoPo clientLoginInfoPo = oauth2ClientLoginInfoDao.findAppLoginInfoByClientId(record.getClientId());
        // Keep identity and creation time of the stored record
        BeanUtils.copyProperties(record, clientLoginInfoPo, "appId", "clientId", "createTime");

        // This path ends with a slash, e.g. "gacoauth2/12345/" at millisecond 12345.
        String ossPath = "gacoauth2/".concat(System.currentTimeMillis() + "").concat("/");
        if (logfile != null) {
            String logfileupload = fileStorageService.saveFile(logfile, ossPath, FileStorageBucketEnum.认证图标);
            clientLoginInfoPo.setAppLogUrl(logfileupload);
        }
        if (loginfile != null) {
            String logfileupload = fileStorageService.saveFile(loginfile, ossPath, FileStorageBucketEnum.认证图标);
            clientLoginInfoPo.setAppLoginUrl(logfileupload);
        }
        if (backgroundfile != null) {
            String logfileupload = fileStorageService.saveFile(backgroundfile, ossPath, FileStorageBucketEnum.认证图标);
            clientLoginInfoPo.setAppBackgroundUrl(logfileupload);
        }
        // Set after the copy so the server time wins over any update time sent by the caller.
        clientLoginInfoPo.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        // The update is keyed by the loaded row's app id, which the copy kept, not by the incoming
        // one.
        oauth2ClientLoginInfoDao.gwUpdateByPKSelective(clientLoginInfoPo);
        return clientLoginInfoPo;
    }

    @Override
    public Oauth2ClientLoginInfoPo findAppLoginInfoByAppId(String appId) {
        return oauth2ClientLoginInfoDao.findAppLoginInfoByAppId(appId);
    }

    @Override
    public Oauth2ClientLoginInfoPo findAppLoginInfoByClientId(String clientId) {
        return oauth2ClientLoginInfoDao.findAppLoginInfoByClientId(clientId);
    }
}

/*
 * Read-only business-apps service that returns the approval records for one app by passing its ID
 * straight to the DAO.
 */
package com.garralin.landteam.landcloud.service.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusAppsApproveRecordDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsApproveRecordDto;
import com.garralin.landteam.landcloud.servface.businessapps.BusAppsApproveService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * rollbackFor Exception makes checked exceptions roll back as well as unchecked ones.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class BusAppsApproveServiceImpl implements BusAppsApproveService {

    @Autowired
    private BusAppsApproveRecordDao busAppsApproveRecordDao;

    @Override
    public List<BusAppsApproveRecordDto> findApproveRecords(String appsId){
        return busAppsApproveRecordDao.findApproveRecords(appsId);
    }
}

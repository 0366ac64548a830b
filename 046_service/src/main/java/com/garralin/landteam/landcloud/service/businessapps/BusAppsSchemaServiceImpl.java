/*
 * Empty transactional service bean that implements the business-apps schema interface and declares
 * no members of its own.
 */
package com.garralin.landteam.landcloud.service.businessapps;

import com.garralin.landteam.landcloud.servface.businessapps.BusAppsSchemaService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class BusAppsSchemaServiceImpl implements BusAppsSchemaService {
}

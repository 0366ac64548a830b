/*
 * Manages cloud query configurations together with their child rows, which are codes typed GL or
 * DL and region ids, all keyed by the config's id. addCloudQuery saves a config and splits its
 * comma-separated highquery, lowerquery and queryareas strings into child rows. findCloudQueryById
 * reverses this, joining the child rows back into those strings and attaching the role. deleteOne
 * refuses to remove a config that is still linked to users. The class is transactional with
 * rollback on any exception, so a failure partway through a save or delete undoes the earlier
 * writes of that call.
 */
package com.garralin.landteam.cloudquery.service.pub.impl;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryConfigDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryConfigEnmuDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryConfigRegionDao;
import com.garralin.landteam.cloudquery.dao.pub.UserCloudConfigDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfig;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfigEnum;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfigRegion;
import com.garralin.landteam.cloudquery.model.pub.entity.UserCloudConfig;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryConfigService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.core.model.user.entity.SysRoleInfo;
import com.garralin.landteam.landcloud.core.repository.pub.SysRoleInfoRepository;
import com.gw.base.data.GwValidateException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 云查询配置服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CloudQueryConfigServiceImpl implements CloudQueryConfigService {

    @Autowired
    private CloudQueryConfigDao cloudQueryConfigDao;
    @Autowired
    private CloudQueryConfigEnmuDao cloudQueryConfigEnmuDao;
    @Autowired
    private CloudQueryConfigRegionDao cloudQueryConfigRegionDao;
    @Autowired
    private UserCloudConfigDao userCloudConfigDao;
    @Autowired
    private SysRoleInfoRepository sysRoleDao;

    /**
     * start goes to PageRequest.of as a zero-based page index, not a row offset, and limit as the
     * page size. QuerySpecification turns the filter string into query criteria and
     * parseSortParams turns the sort string into an order.
     */
    public Page<CloudQueryConfig> queryByFilter(String filterParam, String sortParam, int start, int limit) {
        Page<CloudQueryConfig> result = cloudQueryConfigDao.findAll(
                new QuerySpecification(filterParam),
                PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam))
        );
        return result;
    }

    public CloudQueryConfig findByRoleId(Long roleId, Integer type) {
        return cloudQueryConfigDao.findByRoleId(roleId,type);
    }

    public CloudQueryConfig findByRoleIds(List<Long> roleIds, Integer type) {
        return cloudQueryConfigDao.findByRoleIds(roleIds,type);
    }

    public CloudQueryConfig findCloudQueryById(String id) {
        CloudQueryConfig config= cloudQueryConfigDao.gwSearchByPK(id);
        if(config!=null){
            // The role is looked up by the string form of roleId; if no role is found, the role is
            // set to null rather than failing.
            SysRoleInfo role= sysRoleDao.findById(String.valueOf(config.getRoleId())).orElse(null);
            config.setRole(role);
            List<CloudQueryConfigEnum> enums=  cloudQueryConfigEnmuDao.findByCloudQueryConfigId(config.getId());
            List<String> dls=new ArrayList<>();
            List<String> gls=new ArrayList<>();
            // Codes typed GL go to highquery and every other type, not only DL, goes to
            // lowerquery; rows (A,GL), (B,DL), (C,GL) put A and C in the highquery list and B in
            // the lowerquery list.
            for(CloudQueryConfigEnum code:enums){
                if("GL".equals(code.getType())){
                    gls.add(code.getCode());
                }else {
                    dls.add(code.getCode());
                }
            }
            config.setLowerquery(StringUtils.join(dls, ","));
            config.setHighquery(StringUtils.join(gls, ","));

            // Region ids are joined with commas into queryareas, the same format addCloudQuery
            // splits.
            List<CloudQueryConfigRegion>  regions= cloudQueryConfigRegionDao.findByCloudQueryConfigId(config.getId());

            List<String> areas=new ArrayList<>();
            for(CloudQueryConfigRegion r:regions){
                areas.add(r.getRegionId());
            }
            config.setQueryareas(StringUtils.join(areas, ","));
        }
        return config;
    }

    public List<String> queryIdByRoleIdAndType(Long roleId, Integer type) {
        return cloudQueryConfigDao.queryIdByRoleIdAndType(roleId, type);
    }

    public List<String> queryIdByNameAndType(String name,Integer type) {
        return cloudQueryConfigDao.queryIdByNameAndType(name, type);
    }

    public int queryCountByRoleIdAndType(Long roleId, Integer type) {
        return cloudQueryConfigDao.queryCountByRoleIdAndType(roleId, type);
    }

    /**
     * 删除一个云查询配置
     */
    @Transactional
    public void deleteOne(String id) throws Exception {
        // The link check comes first, so a config that users still reference is never removed; the
        // exception stops the call before any row changes, while a null or empty list lets the
        // delete go ahead.
        List<UserCloudConfig> list = userCloudConfigDao.findByConfigId(id);
        if (null != list && list.size() > 0) {
            throw new GwValidateException("该云查询配置已经和用户关联，不能被删除");
        }
        // The config row and its region and code rows are removed in one transaction, so a failure
        // in any of them rolls back the others.
        cloudQueryConfigDao.gwDeleteByPK(id);
        deleteByConfigId(id);
    }

    /**
     * Removes every region and code row keyed to configId; deleteOne uses it, and addCloudQuery
     * uses it to clear old children before writing new ones.
     */
    private void deleteByConfigId(String configId) {
        cloudQueryConfigRegionDao.deleteByCloudQueryConfigId(configId);
        cloudQueryConfigEnmuDao.deleteByCloudQueryConfigId(configId);
    }

    public void addCloudQuery(CloudQueryConfig cloudQueryConfig) {
        // A non-blank id means an existing config is being saved again, so the rows built below
        // replace its old children instead of adding duplicates; a blank id skips the clearing.
        if( StringUtils.isNotBlank(cloudQueryConfig.getId())){
            deleteByConfigId(cloudQueryConfig.getId());// 先删除配置关联的区域和编码
        }
        // A new config gets its generated id when saved, before the child rows below take it as
        // their foreign key.
        cloudQueryConfigDao.gwAccess(cloudQueryConfig);

        // Each comma-separated value becomes one GL code row and blank entries are skipped, so
        // "A,,B" yields rows for A and B; values are not trimmed, so " B" is stored with its
        // space.
        if (StringUtils.isNotBlank(cloudQueryConfig.getHighquery())) {
            String[] harr = cloudQueryConfig.getHighquery().split(",");
            for (String code : harr) {
                if(StringUtils.isNotBlank(code)){
                    CloudQueryConfigEnum ce = new CloudQueryConfigEnum();
                    ce.setCloudQueryConfigId(cloudQueryConfig.getId());
                    ce.setCode(code);
                    ce.setType("GL");
                    cloudQueryConfigEnmuDao.gwAccess(ce);
                }
            }
        }
        // Same splitting as above, but each value becomes a DL code row, which findCloudQueryById
        // reads back into lowerquery.
        if (StringUtils.isNotBlank(cloudQueryConfig.getLowerquery())) {
            String[] larr = cloudQueryConfig.getLowerquery().split(",");
            for (String code : larr) {
                if(StringUtils.isNotBlank(code)){
                    CloudQueryConfigEnum ce = new CloudQueryConfigEnum();
                    ce.setCloudQueryConfigId(cloudQueryConfig.getId());
                    ce.setCode(code);
                    ce.setType("DL");
                    cloudQueryConfigEnmuDao.gwAccess(ce);
                }
            }
        }
        if (StringUtils.isNotBlank(cloudQueryConfig.getQueryareas())) {
            String[] areas = cloudQueryConfig.getQueryareas().split(",");
            for (String code : areas) {
                if(StringUtils.isNotBlank(code)) {
                    CloudQueryConfigRegion cr = new CloudQueryConfigRegion();
                    cr.setCloudQueryConfigId(cloudQueryConfig.getId());
                    cr.setRegionId(code);
                    cloudQueryConfigRegionDao.gwAccess(cr);
                }
            }
        }
    }

    /**
     * Returns the configs whose state equals the fixed value 1.
     */
    public List<CloudQueryConfig> findAllByState() {
        return cloudQueryConfigDao.findByState(1);
    }

}

/*
 * Serves photo groups by delegating to two repositories: AppBasicRepository for the group rows and
 * AppMediaRepository for the photos of a group. Detail lookups first load the group through
 * findOne and only then attach its photos, so a missing group yields null without querying the
 * photos. Deletion is a soft delete through markDeleted. All the other interface methods throw
 * UnsupportedOperationException.
 */
package com.garralin.landteam.landcloud.service.base;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.core.model.base.entity.AppBasic;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.pub.dto.BasicIdInfo;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.repository.base.AppBasicRepository;
import com.garralin.landteam.landcloud.servface.base.AppBasicService;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

/**
 * The photo groups (tb_app_basic) with their photos (tb_app_media, f_galleryid = group id). Only the
 * members the services call do work; the others have no caller.
 */
@Service
public class AppBasicServiceImpl implements AppBasicService {
    /**
     * Used both for the plain row operations and for the soft delete.
     */
    @Autowired
    private AppBasicRepository appBasicRepository;
    /**
     * Read only through queryByGid, which fetches the photos of one group id.
     */
    @Autowired
    private AppMediaRepository appMediaRepository;

    @Override
    public void save(AppBasic basic) {
        // Passes the entity straight to the repository, with no checks before saving.
        appBasicRepository.save(basic);
    }

    @Override
    public AppBasic findOne(String id) {
        // Turns the Optional into null when the id is unknown; getDetailById relies on that null.
        // A null id makes Spring Data's findById throw.
        return appBasicRepository.findById(id).orElse(null);
    }

    @Override
    public boolean exist(String id) {
        // Existence check by key only; soft-deleted groups still count as existing.
        return appBasicRepository.existsById(id);
    }

    @Override
    public void saveAll(List<AppBasic> basics) {
        appBasicRepository.saveAll(basics);
    }

    /**
     * The camman and caliberation arguments are ignored, so the result matches the two-argument
     * call.
     */
    @Override
    public AppBasic getDetailById(String id, String measuretype, String camman, String caliberation) {
        return getDetailById(id, measuretype);
    }

    /**
     * The group with its photos, null when there is no such group.
     */
    @Override
    public AppBasic getDetailById(String id, String measuretype) {
        // Loads the group first; a missing group skips the photo query.
        AppBasic basic = findOne(id);
        if (basic != null) {
            // Replaces the group's list with the photos whose group id matches, possibly an empty
            // list.
            basic.setList(appMediaRepository.queryByGid(id));
        }
        return basic;
    }

    @Override
    public AppBasic getDetailById(String id) throws Exception {
        // Passes a null measuretype, which the two-argument method never reads anyway.
        return getDetailById(id, null);
    }

    /**
     * Splits the comma-separated ids and returns the number of rows marked. For example, "a,b,a"
     * with both rows present gives 2, because each matching row is updated once. Spaces are kept,
     * so "a, b" looks for " b", and a null string throws.
     */
    @Override
    public int deleteByIds(String ids) {
        return appBasicRepository.markDeleted(Arrays.asList(ids.split(",")));
    }

    @Override
    public void deleteByIds(List<String> idList) {
        // Same soft delete as the string form, but the count of updated rows is discarded.
        appBasicRepository.markDeleted(idList);
    }

    /**
     * This method and the four upload variants below throw UnsupportedOperationException, so no
     * group can be created from a request here.
     */
    @Override
    public void add(HttpServletRequest request, Long userId, boolean needCheck) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addOfRestructure(HttpServletRequest request, Long userId, boolean needCheck) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<BasicIdInfo> add2OfRestructure(HttpServletRequest request, Long userId, boolean needCheck) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<BasicIdInfo> add2OfRestructureBySc(HttpServletRequest request, Long userId, boolean needCheck, String sckey) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<BasicIdInfo> add2(HttpServletRequest request, Long userId, boolean needCheck) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws on every call, like the extent query below, so groups cannot be listed by filter or
     * by map extent through this class.
     */
    @Override
    public Page<AppBasic> getPageByFilter(String keywords, String areacode, int page, Integer size) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List getBasicListByExtent(String extent, Float minLng, Float minLat, Float maxLng, Float maxLat) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws instead of deleting, unlike deleteByIds, which soft-deletes.
     */
    @Override
    public void deleteBasics(List<AppBasic> basics) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws on every call, as do the photo lookup, photo count and collect methods that follow
     * it.
     */
    @Override
    public AppBasic uploadMyCloudId(String id, String cloud_id, String userId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AppMedia getFirstPhont(String id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long queryOfPhotoCount(String id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void doCollect(List ids, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<AppBasic> getAppBasicByCollect(int collectType, Long userId) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws; only deleteByIds removes groups here, and only softly.
     */
    @Override
    public AppBasic deleteOne(String id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateServerPath() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws, as does recoverAll, so groups marked deleted cannot be restored through this class.
     */
    @Override
    public int recoverByIds(String ids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void recoverAll(Long userId) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws, so this class never removes a group row from the table.
     */
    @Override
    public int shiftDeleteByIds(String ids) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws on every call, like the owner-checked and shared detail lookups that follow.
     */
    @Override
    public Page<AppBasic> getMyOrgList(Long userId, int page, int size, String filter, String ordername, String ordertyep) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AppBasic getDetailByIdAndOwnerId(Long userId, String resourceId, String measuretype, String camman, String caliberation) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AppBasic getMyShareDetail(String id, Long userId, String fecthType) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws; single groups are read through findOne or getDetailById instead.
     */
    @Override
    public List<AppBasic> getBasicListByIds(List ids, long userId) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws on every call; no JSON parameter object is built here.
     */
    @Override
    public JSONObject buildJSONParam(String ids, String zoom) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws, so coordinates are never updated through this class.
     */
    @Override
    public boolean updateLonLatById(String id) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Tracks which layers each user follows. Each save builds a new user–layer row, and lookups go by
 * user alone or by user and layer together. An update call hands a layer id and a user id to the
 * repository, and rows are deleted by id.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.entity.catalog.BizLayerCollect;
import com.garralin.landteam.onemap.repository.catalog.BizLayerCollectRepository;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LayerCollectService {
    private GiLoger logger = GwLoger.getLoger(LayerCollectService.class);

    @Autowired
    BizLayerCollectRepository layerCollectDao;

    /**
     * 新增用户关注图层
     * @param userId
     * @param layerId
     * @return
     */
    public BizLayerCollect save(String userId, String layerId) {
        // A fresh entity with no id is built on each call, and no existing row for the pair is
        // looked up first.
        BizLayerCollect temp = new BizLayerCollect();
        temp.setUserId(userId);
        temp.setLayerId(layerId);
        return layerCollectDao.save(temp);

    }


    /**
     * 根据用户id和关注的图层查询
     * @param userId
     * @param layerId
     * @return
     */
    public BizLayerCollect findByUserIdAndLayerId(String userId, String layerId) {
        BizLayerCollect layer = null;
        // A blank user id returns null without querying the repository.
        if(StringUtils.isNotBlank(userId))
            layer = layerCollectDao.queryByUserIdAndLayerId(userId, layerId);
        return layer;
    }
    
    /**
     * 修改用户关注图层
     * @param userId
     * @param layerId
     * @return
     */
    public int updateLayerId(String userId, String layerId) {
        // The layer id goes to the repository first and the user id second; its int result is
        // returned unchanged.
        return layerCollectDao.updateLayerIdByUserId(layerId, userId);
    }

    /**
     * 根据用户查询关注的图层
     * @param userId
     * @return
     */
    public List<BizLayerCollect> findCollectLayerList(String userId) {
        // A null userId is joined into the filter as the text "null".
        String filterParam = "Q_userId_S_EQ="+userId;
        return layerCollectDao.findAll(new QuerySpecification(filterParam));
    }

    /**
     * 根据id删除关注的图层
     * @param id
     */
    public void deleteById(String id) {
        layerCollectDao.deleteById(id);
    }

}

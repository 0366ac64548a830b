/*
 * Stores multi-map configurations and assembles them with the layers that carry their id.
 * deleteConfig removes a configuration and its layers in one transaction, and it is the only
 * method here marked transactional. Detail lookups fetch the configuration first and attach layers
 * only when it exists; the key-based lookup keeps only layers whose disabled flag is null or 0.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.onemap.model.entity.multimap.MultiMapConfig2;
import com.garralin.landteam.onemap.model.entity.multimap.MultiMapLayer2;
import com.garralin.landteam.onemap.repository.MultiMapConfigRepository;
import com.garralin.landteam.onemap.repository.MultiMapLayerRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MultiMapConfigService2 {
    @Autowired
    private MultiMapConfigRepository multiMapConfigDao;

    @Autowired
    private MultiMapLayerRepository multiMapLayerDao;

    public MultiMapConfig2 save(MultiMapConfig2 config) {
        return (MultiMapConfig2)this.multiMapConfigDao.save(config);
    }

    @Transactional
    public void deleteConfig(String id) {
        this.multiMapConfigDao.deleteById(id);
        this.multiMapLayerDao.deleteByConfigId(id);
    }

    public List<MultiMapConfig2> findAll() {
        return this.multiMapConfigDao.findAll();
    }

    /**
     * Returns true only when id is empty and no configuration already uses key; any non-empty id
     * yields false whether or not the key is used, and the key query runs in every case.
     */
    public Boolean checkKeyExist(String key, String id) {
        List<MultiMapConfig2> allByKey = this.multiMapConfigDao.findAllByKey(key);
        if (StringUtils.isNotEmpty(id)) {
            return Boolean.valueOf(false);
        }
        if (allByKey != null && allByKey.size() > 0) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }
    
    public MultiMapConfig2 getDetail(String id){
    	MultiMapConfig2 one = multiMapConfigDao.findById(id).orElse(null);
    	if(one==null){
    		return null;
    	}
    	// All layers with this configId are attached, disabled ones included.
    	List<MultiMapLayer2> layers = this.multiMapLayerDao.findAllByConfigId(id);
    	one.setLayers(layers);
    	return one;
    }
    
    
    public MultiMapConfig2 getDetailByKey(String key){
    	// When several configurations share the key only the one returned first is used; an
    	// unknown key returns null with no layer query.
    	MultiMapConfig2 one = multiMapConfigDao.findFirstByKey(key);
    	if(one!=null){
    		List<MultiMapLayer2> layers = this.multiMapLayerDao.findAllByConfigId(one.getId());
    		// A null layer list leaves the configuration's layers unset rather than empty.
    		if(layers!=null){
    			List<MultiMapLayer2> collect = layers.stream()
    					.filter(r->r.getDisabled() == null||r.getDisabled().intValue()==0)
    					.collect(Collectors.toList());
    			one.setLayers(collect);
    		}
    	}
    	return one;
    }
}

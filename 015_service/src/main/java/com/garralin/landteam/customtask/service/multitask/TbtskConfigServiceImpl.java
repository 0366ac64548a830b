/*
 * Looks up TbtskConfig entities through TbtskConfigRepository inside class-level transactions.
 * Each single-result lookup asks the repository for a list and returns its first element, or null
 * when the list is empty, so extra matches are ignored. getList turns a filter string into a JPA
 * Specification, while findAll returns every stored config.
 */
package com.garralin.landteam.customtask.service.multitask;

import com.garralin.landteam.customtask.repository.task.TbtskConfigRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.servface.multitask.TbtskConfigService;
import com.garralin.landteam.customtask.task.entity.TbtskConfig;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TbtskConfigServiceImpl implements TbtskConfigService {
    @Autowired
    TbtskConfigRepository tbtskConfigRepository;
    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;
    @Override
    public TbtskConfig getDefaultConfig() {
        // When several configs are marked as default, the first in the repository's order wins.
        List<TbtskConfig> list = tbtskConfigRepository.getDefaultConfig();
        if(list != null && list.size() >= 1){
            return list.get(0);
        }else{
            return null;
        }
    }

    @Override
    public List<TbtskConfig> getList(String filter) {
        // QuerySpecification builds the query from the filter string. The raw cast lets it pass as
        // the Specification that findAll expects.
        return tbtskConfigRepository.findAll((Specification) new QuerySpecification(filter));
    }

    @Override
    public TbtskConfig findById(String bizid){
        // The id lookup returns a list, so a null or empty result gives null and a duplicate id
        // gives the first match.
        List<TbtskConfig> tbtskConfigs = tbtskConfigRepository.findbyId(bizid);
        if(tbtskConfigs != null && tbtskConfigs.size() >= 1){
            return tbtskConfigs.get(0);
        }
        return null;
    }

    @Override
    public TbtskConfig findByObjectId(String objectid){
        List<TbtskConfig> tbtskConfigs = tbtskConfigRepository.findByObjectId(objectid);
        if(tbtskConfigs != null && tbtskConfigs.size() >= 1){
            return tbtskConfigs.get(0);
        }
        return null;
    }

    @Override
    public List<TbtskConfig> findAll() {
        return tbtskConfigRepository.findAll();
    }

    @Override
    public TbtskConfig findByName(String name) {
        // Unlike the other lookups, the list is used without a null check, so an empty list gives
        // null.
        List<TbtskConfig> configs = tbtskConfigRepository.findByName(name);
        if(configs.size() >= 1){
            return configs.get(0);
        }else{
            return null;
        }
    }


}

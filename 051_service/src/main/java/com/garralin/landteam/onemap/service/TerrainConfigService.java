/*
 * Manages terrain configurations, their terrain types and one global terrain setting, all inside
 * Spring transactions. Configurations belong to a type and carry a sort value; queryAllConfig
 * groups them under their types, and sort renumbers one type's configurations to move a single
 * entry. Default flags are set either by clearing every row and then marking one, or by loading
 * every configuration and rewriting its flag. The global setting is stored as JSON in a
 * system-config row keyed by the setting class's simple name.
 */
package com.garralin.landteam.onemap.service;

import com.alibaba.fastjson.JSON;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.entity.SysConfig2;
import com.garralin.landteam.onemap.model.entity.multimap.TerrainCfgSetting;
import com.garralin.landteam.onemap.model.entity.multimap.TerrainConfig;
import com.garralin.landteam.onemap.model.entity.multimap.TerrainType;
import com.garralin.landteam.onemap.repository.SysConfigRepository2;
import com.garralin.landteam.onemap.repository.TerrainConfigRepository;
import com.garralin.landteam.onemap.repository.TerrainTypeRepository;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TerrainConfigService {
    @Autowired
    TerrainConfigRepository  terrainConfigDao;

    @Autowired
    SysConfigRepository2 sysConfigDao;
    @Autowired
    TerrainTypeRepository terrainTypeDao;

    public void setDefaultType(String id){
        // The reset has to run before the update to 1, or it would clear the type just chosen.
        this.terrainTypeDao.resetDefault(0);
        this.terrainTypeDao.updateDefaultById(1, id);
    }

    public void setDefaultState(String id){
        TerrainConfig tConfig = this.terrainConfigDao.findById(id).orElse(null);
        if (tConfig == null) {
            return;
        }
        // The state is cleared only for configurations of the same type as the chosen one, so each
        // type keeps its own active entry.
        this.terrainConfigDao.updateAllStateByType(0, tConfig.getType());
        this.terrainConfigDao.updateState(id, 1);
    }

    public void setDefault(String id){
        // Every configuration is loaded and rewritten, not only the old and new default; the flag
        // is set to 1 only where the id matches, so an unknown id leaves none marked.
        List<TerrainConfig> lists=terrainConfigDao.findAll(new QuerySpecification(""),
                QueryParamUtil.parseSortParams("SORT_sort_ASC"));
        for (TerrainConfig config : lists) {
            config.setIsDefault(0);
            if (id.equals(config.getId())){
                config.setIsDefault(1);
            }
        }
        terrainConfigDao.saveAll(lists);
    }

    public void updateState(String id, int state){
        this.terrainConfigDao.updateState(id, state);
    }


    /**
     * One query per type fetches that type's configurations, matched on the type's name and
     * ordered by sort; each list is attached to its type, and the types come back in their own
     * sort order.
     */
    public List<TerrainType> queryAllConfig(){
        List<TerrainType> lists=terrainTypeDao.findAll(new QuerySpecification(""),
                QueryParamUtil.parseSortParams("SORT_sort_ASC"));

        String filterParam="";
        for(TerrainType dataType:lists){
            filterParam="Q_type_S_EQ="+dataType.getName();
            List<TerrainConfig> listConfigs=terrainConfigDao.findAll(new QuerySpecification(filterParam),
                    QueryParamUtil.parseSortParams("SORT_sort_ASC"));
            dataType.setChidren(listConfigs);
        }
        return lists;
    }

    public TerrainConfig saveOneCfg(TerrainConfig terrainConfig){
        if(StringUtils.isBlank(terrainConfig.getId())){
            // Only new configurations, those with a blank id, get a sort value: one above the
            // current maximum, or 1 when the table is empty. Edits keep the sort they were sent
            // with.
            Integer maxSort=terrainConfigDao.queryMaxSort();
            if(maxSort==null)
                maxSort=0;

            terrainConfig.setSort(maxSort+1);
        }
        return terrainConfigDao.save(terrainConfig);
    }

    public TerrainConfig findOneCfg(String id){
        TerrainConfig tConfig = terrainConfigDao.findById(id).orElse(null);
        return tConfig;
    }

    public void deleteOneCfg(String id){
        this.terrainConfigDao.deleteById(id);
    }

    /**
     * sortType 0 moves to the top, 1 moves up one, 2 moves down one, and any other value moves to
     * the bottom. Only configurations of the same type are reordered, and the whole list is saved
     * at the end.
     */
    public void sort(String id,int sortType){
        TerrainConfig sortConfig= this.terrainConfigDao.findById(id).orElse(null);
        if (sortConfig == null)
            return;
        String filterParam="Q_type_S_EQ="+sortConfig.getType();
        List<TerrainConfig> sortConfigs = terrainConfigDao.findAll(new QuerySpecification(filterParam),
                QueryParamUtil.parseSortParams("SORT_sort_ASC"));
        if(null==sortConfigs || sortConfigs.size()==0)
            return;

        // indexOf finds the loaded entity by equality within the fetched list; when it is not
        // there, nothing is saved.
        int index=sortConfigs.indexOf(sortConfig);
        if(-1==index)
            return;

        int size=sortConfigs.size();
        int icount=0;
        // Renumbering from 1 closes gaps between sort values, but these values are replaced by the
        // zero-based numbering below before the save.
        for(TerrainConfig config: sortConfigs){
            icount++;
            config.setSort(icount);
        }

        // Moving the first entry to the top or up, or the last entry down or to the bottom,
        // returns before the save.
        if(index==0 && (sortType==0 ||sortType==1))
            return;

        if(index ==size-1 && (sortType==3 ||sortType==2))
            return;

        if(0 ==sortType){
            //置顶
            int sortIndex=0;
            sortConfig.setSort(sortIndex++);
            for(int i=0;i<size;i++){
                if (i!=index){
                    TerrainConfig scatalog=sortConfigs.get(i);
                    scatalog.setSort(sortIndex++);
                }
            }
        }else if(1 ==sortType){
            //上移
            int sortIndex=0;
            // Entries before the target get 0 to index-1. The target takes index-1 and its
            // predecessor takes index, which swaps them: for [A,B,C], moving C up gives A=0, C=1,
            // B=2.
            for(int i=0;i<size;i++){
                TerrainConfig sConfig =sortConfigs.get(i);
                if(i==index){
                    sConfig.setSort(sortIndex-1);
                    sConfig=sortConfigs.get(i-1);
                }
                sConfig.setSort(sortIndex++);
            }
        }else if(2 ==sortType){
            //下移
            int sortIndex=0;
            // The target takes index+1, the following entry is given index with sortIndex-2, and
            // the rest carry on from index+2: for [A,B,C], moving A down gives B=0, A=1, C=2.
            for(int i=0;i<size;i++){
                TerrainConfig sConfig =sortConfigs.get(i);
                if(i==index) {
                    sortIndex++;
                }else if(i ==index+1){
                    sConfig.setSort(sortIndex-2);
                    continue;
                }
                sConfig.setSort(sortIndex++);
            }
        }
        else{
            //置底
            int sortIndex=0;
            // Every other entry is numbered from 0 in its current order, and the target gets the
            // next value, which is size-1.
            for(int i=0;i<size;i++){
                if (i!=index){
                    TerrainConfig sConfig =sortConfigs.get(i);
                    sConfig.setSort(sortIndex++);
                }
            }
            sortConfig.setSort(sortIndex++);
        }

        terrainConfigDao.saveAll(sortConfigs);
    }

    public void settingCfg(TerrainCfgSetting terrainCfgSetting){
        // The simple class name is the key of the system-config row, so there is one stored
        // setting for the whole system.
        String key = TerrainCfgSetting.class.getSimpleName();
        SysConfig2 sysConfig = this.sysConfigDao.queryByKey(key);
        String jsonVal = JSON.toJSONString(terrainCfgSetting);
        if(sysConfig == null){
            sysConfig = new SysConfig2();
            // A new row's id is the current maximum id plus one, turned into a string.
            String addId=Long.toString(sysConfigDao.queryMaxId()+1);
            sysConfig.setId(addId);
            sysConfig.setKey(key);
            sysConfig.setValue(jsonVal);
            sysConfig.setDesc("地形全局配置");
            sysConfig.setType(1);
        }else{
            sysConfig.setValue(jsonVal);
        }
        sysConfigDao.save(sysConfig);
    }

    public TerrainCfgSetting findSettingCfg(){
        TerrainCfgSetting settingCfg = null;
        String key = TerrainCfgSetting.class.getSimpleName();
        SysConfig2 sysConfig = this.sysConfigDao.queryByKey(key);
        // With no stored row, a new default setting object is returned instead of null.
        if(sysConfig == null){
            settingCfg = new TerrainCfgSetting();
        }else{
            String jsonValue = sysConfig.getValue();
            settingCfg = JSON.parseObject(jsonValue, TerrainCfgSetting.class);
        }
        return settingCfg;
    }

}

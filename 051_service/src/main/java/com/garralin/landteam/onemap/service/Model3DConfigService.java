/*
 * Keeps one flat, sort-ordered list of 3D model configurations, with one of them marked as the
 * default. Sort numbers and moves span all records: queryAllConfig returns every row ordered by
 * sort ascending, and sort reuses that list as its move list. All public methods share the
 * class-level transaction.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.entity.multimap.Model3DConfig;
import com.garralin.landteam.onemap.repository.Model3DConfigRepository;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Model3DConfigService {
    @Autowired
	Model3DConfigRepository model3DConfigDao;

    /**
     * Resets isDefault to 0 on every configuration and sets 1 only on the id match, saving the
     * whole list; no match leaves none marked default.
     */
    public void setDefault(String id) {

		List<Model3DConfig> lists = model3DConfigDao.findAll(new QuerySpecification(""), QueryParamUtil.parseSortParams("SORT_sort_ASC"));
		for (Model3DConfig config : lists) {
			config.setIsDefault(0);
			if (id.equals(config.getId())) {
				config.setIsDefault(1);
			}
		}
		model3DConfigDao.saveAll(lists);
	}

	public List<Model3DConfig> queryAllConfig() {
		return model3DConfigDao.findAll(new QuerySpecification(""), QueryParamUtil.parseSortParams("SORT_sort_ASC"));
	}

	public Model3DConfig saveOneCfg(Model3DConfig config3D) {
		// New records (blank id) are appended after the highest sort across all configurations, or
		// get 1 when none exist; no id is generated here, and existing records keep the sort they
		// carry.
		if (StringUtils.isBlank(config3D.getId())) {
			Integer maxSort = model3DConfigDao.queryMaxSort();
			if (maxSort == null) {
				maxSort = 0;
			}
			config3D.setSort(maxSort + 1);
		}
		return model3DConfigDao.save(config3D);
	}

    public Model3DConfig findOneCfg(String id) {
		return model3DConfigDao.findById(id).orElse(null);
	}

    
    public void deleteOneCfg(String id) {
    	model3DConfigDao.deleteById(id);
    }
    
    
    /**
     * Moves one configuration within the full list: 0 to the top, 1 up one, 2 down one, any other
     * value to the bottom. The id is looked up first and then located in queryAllConfig by
     * indexOf; when it is not in that list the method returns without change.
     */
    public void sort(String id, int sortType) {
		Model3DConfig sortConfig = model3DConfigDao.findById(id).orElse(null);
		List<Model3DConfig> sortConfigs = queryAllConfig();
		if (null == sortConfigs || sortConfigs.size() == 0) {
			return;
		}
		int index = sortConfigs.indexOf(sortConfig);
		if (-1 == index) {
			return;
		}
		int size = sortConfigs.size();
		
		
		// Renumbers 1..size before the move; the chosen branch then overwrites all sorts 0-based,
		// so the first entry ends at 0.
		int icount = 0;
		for (Model3DConfig config : sortConfigs) {
			config.setSort(++icount);
		}
		
		// The first entry moving up or the last entry moving down exits before saveAll.
		if (index == 0 && (sortType == 0 || sortType == 1)) {
			return;
			
		}
		if (index == size - 1 && (sortType == 3 || sortType == 2)) {
			return;
		}
		// 置顶 上移
		if (0 == sortType) {
			int sortIndex = 0;
			sortConfig.setSort(sortIndex++);
			for (int i = 0; i < size; i++) {
				if (i == index) {
					continue;
				}
				Model3DConfig scatalog = sortConfigs.get(i);
				scatalog.setSort(sortIndex++);
			}
		} else if (1 == sortType) {
			int sortIndex = 0;
			for (int i = 0; i < size; i++) {
				Model3DConfig sConfig = sortConfigs.get(i);
				// Swap with the previous entry: the moved entry gets index-1 and the previous one
				// gets index.
				if (i == index) {
					sConfig.setSort(sortIndex - 1);
					sConfig = sortConfigs.get(i - 1);
				}
				sConfig.setSort(sortIndex++);
			}
		} 
		// 下移
		else if (2 == sortType) {
			int sortIndex = 0;
			for (int i = 0; i < size; i++) {
				Model3DConfig sConfig = sortConfigs.get(i);
				// Skipping one slot gives the moved entry index+1; the next entry then gets index
				// from sortIndex-2 without advancing the counter.
				if (i == index) {
					sortIndex++;
				} else if (i == index +1) {
					sConfig.setSort(sortIndex - 2);
					continue;
				}
				sConfig.setSort(sortIndex++);
			}
			
        } // 置底
        else {
			int sortIndex = 0;
			for (int i = 0; i < size; i++) {
				if (i == index) {
					continue;
				}
				Model3DConfig sConfig = sortConfigs.get(i);
				sConfig.setSort(sortIndex++);
			}
			sortConfig.setSort(sortIndex++);
		}
		model3DConfigDao.saveAll(sortConfigs);
	}

}

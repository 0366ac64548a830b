/*
 * Manages 3D map data types and the map configurations grouped under them, backed by two
 * repositories. The query methods load every data type ordered by its sort field. They then run
 * one more query per type to attach its configurations, either all of them or only those with a
 * topbuttom value of 1 or 2. Writes do one of three things: move the single default flag among
 * data types, give a new configuration the next sort number within its type, or renumber all
 * configurations of one type when one of them is moved. Every public method runs inside the
 * class-level transaction.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.entity.multimap.MapConfig3D;
import com.garralin.landteam.onemap.model.entity.multimap.MapDataType3D;
import com.garralin.landteam.onemap.repository.MapConfig3DRepository;
import com.garralin.landteam.onemap.repository.MapDataType3DRepository;

import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MapConfig3DService {
	@Autowired
	MapDataType3DRepository mapDataType3dDao;

	@Autowired
	MapConfig3DRepository mapConfig3dDao;

	/**
	 * Clears isDefault on every data type, sets it to 1 only on the one whose id equals the
	 * argument, then saves the whole list; an id that matches nothing leaves no default, and a
	 * null id throws NullPointerException at id.equals.
	 */
	public void setDefaultMapType(String id) {

		List<MapDataType3D> lists = mapDataType3dDao.findAll(new QuerySpecification(""),
				QueryParamUtil.parseSortParams("SORT_sort_ASC"));
		for (MapDataType3D dataType : lists) {
			dataType.setIsDefault(0);
			if (id.equals(dataType.getId())) {
				dataType.setIsDefault(1);
			}
		}
		mapDataType3dDao.saveAll(lists);
	}

	public List<MapDataType3D> queryAllConfig() {
		List<MapDataType3D> lists = mapDataType3dDao.findAll(new QuerySpecification(""),
				QueryParamUtil.parseSortParams("SORT_sort_ASC"));
		String filterParam = "";
		for (MapDataType3D dataType : lists) {
			// Configurations are matched to a data type by the type's name rather than its id,
			// with one query issued per data type.
			filterParam = "Q_type_S_EQ=" + dataType.getName();
			List<MapConfig3D> listConfigs = mapConfig3dDao.findAll(new QuerySpecification(filterParam),
					QueryParamUtil.parseSortParams("SORT_sort_ASC"));
			dataType.setChidren(listConfigs);
		}
		return lists;
	}

	public List<MapDataType3D> queryTopMap() {
		List<MapDataType3D> lists = mapDataType3dDao.findAll(new QuerySpecification(""),
				QueryParamUtil.parseSortParams("SORT_sort_ASC"));

		String filterParam = "";
		for (MapDataType3D dataType : lists) {
			// Same per-type lookup as queryAllConfig, narrowed to configurations whose topbuttom
			// is 1; every data type is still returned whether or not it has matches.
			filterParam = "Q_type_S_EQ=" + dataType.getName() + ";Q_topbuttom_N_EQ=1";
			List<MapConfig3D> listConfigs = mapConfig3dDao.findAll(new QuerySpecification(filterParam),
					QueryParamUtil.parseSortParams("SORT_sort_ASC"));
			dataType.setChidren(listConfigs);
		}
		return lists;
	}

	public List<MapDataType3D> queryButtomMap() {
		List<MapDataType3D> lists = mapDataType3dDao.findAll(new QuerySpecification(""),
				QueryParamUtil.parseSortParams("SORT_sort_ASC"));

		String filterParam = "";
		for (MapDataType3D dataType : lists) {
			// Mirror of queryTopMap with topbuttom 2.
			filterParam = "Q_type_S_EQ=" + dataType.getName() + ";Q_topbuttom_N_EQ=2";
			List<MapConfig3D> listConfigs = mapConfig3dDao.findAll(new QuerySpecification(filterParam),
					QueryParamUtil.parseSortParams("SORT_sort_ASC"));
			dataType.setChidren(listConfigs);
		}
		return lists;
	}

	public MapConfig3D saveOneCfg(MapConfig3D config3D) {
		// A blank id marks a new record: it gets the next sort number within its type (a max of 4
		// gives 5, no rows yet gives 1) and a random UUID as its id. An existing id is saved as
		// sent, keeping whatever sort it carries.
		if (StringUtils.isBlank(config3D.getId())) {
			Integer maxSort = mapConfig3dDao.queryMaxSortByType(config3D.getType());
			if (maxSort == null) {
				maxSort = 0;
			}
			config3D.setSort(maxSort + 1);

			config3D.setId(UUID.randomUUID().toString());

		}
		return (MapConfig3D) mapConfig3dDao.save(config3D);
	}

	public MapConfig3D findOneCfg(String id) {
		return mapConfig3dDao.findById(id).orElse(null);
	}

	public void deleteOneCfg(String id) {
		mapConfig3dDao.deleteById(id);
	}

	/**
	 * Moves one configuration within its type: sortType 0 puts it first, 1 swaps it with the one
	 * before, 2 swaps it with the one after, and any other value puts it last. Positions come from
	 * the order queryByType returns; an unknown id, an empty type or an entry that indexOf cannot
	 * find returns without change.
	 */
	public void sort(String id, int sortType) {
		MapConfig3D sortConfig = mapConfig3dDao.findById(id).orElse(null);
		if (null == sortConfig) {
			return;
		}
		List<MapConfig3D> sortConfigs = mapConfig3dDao.queryByType(sortConfig.getType());
		if (null == sortConfigs || sortConfigs.size() == 0) {
			return;
		}
		int index = sortConfigs.indexOf(sortConfig);
		if (-1 == index) {
			return;
		}
		int size = sortConfigs.size();

		// Renumbers the list 1..size in memory; the branch chosen below then rewrites every sort
		// 0-based, so after a move the type's sorts run 0..size-1.
		int icount = 0;
		for (MapConfig3D config : sortConfigs) {
			config.setSort(++icount);
		}

		// Already first and asked to go up, or already last and asked to go down, returns before
		// saveAll is called.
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
				MapConfig3D scatalog = sortConfigs.get(i);
				scatalog.setSort(sortIndex++);
			}
		} else if (1 == sortType) {
			int sortIndex = 0;
			for (int i = 0; i < size; i++) {
				MapConfig3D sConfig = sortConfigs.get(i);
				// Swap with the previous entry: the moved entry takes index-1 and the entry before
				// it takes index. With four entries and index 2, the list order gets sorts 0, 2,
				// 1, 3, so the moved entry now sorts second.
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
				MapConfig3D sConfig = sortConfigs.get(i);
				// At the moved entry sortIndex is bumped past one slot, so it gets index+1; the
				// following entry then takes index via sortIndex-2 and skips the increment. Index
				// 1 of four gives sorts 0, 2 (moved), 1, 3.
				if (i == index) {
					sortIndex++;
				} else if (i == index + 1) {
					sConfig.setSort(sortIndex - 2);
					continue;
				}
				sConfig.setSort(sortIndex++);
			}

		} // 置底
		else {
			// Every other entry keeps its relative order, numbered from 0, and the moved entry
			// takes size-1 after the loop.
			int sortIndex = 0;
			for (int i = 0; i < size; i++) {
				if (i == index) {
					continue;
				}
				MapConfig3D sConfig = sortConfigs.get(i);
				sConfig.setSort(sortIndex++);
			}
			sortConfig.setSort(sortIndex++);
		}
		mapConfig3dDao.saveAll(sortConfigs);
	}
}

/*
 * Persists the layers of a multi-map configuration and orders them within groups keyed by configId
 * and group. saveLayer sets the sort: a layer that stays in its configuration and group keeps its
 * old sort, and any other layer goes after the group's current maximum. exchangeSort reloads the
 * whole group through listByGroup, rewrites every member's sort to reflect one move, and saves
 * them all together.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.onemap.model.entity.multimap.MultiMapLayer2;
import com.garralin.landteam.onemap.repository.MultiMapLayerRepository;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 多图层网址服务
 */
@Service
public class MultiMapLayerService2 {

	@Autowired
	private MultiMapLayerRepository multiMapLayerDao;
	
	/**
	 * 保存图层信息
	 */
	public MultiMapLayer2 saveLayer(MultiMapLayer2 layer) {
		// A null id means a new layer and skips the lookup; an id that is not found is treated the
		// same as new.
		MultiMapLayer2 old = layer.getId() == null ? null : multiMapLayerDao.findById(layer.getId()).orElse(null);
		if (old != null && Objects.equals(old.getConfigId(), layer.getConfigId())
				&& Objects.equals(old.getGroup(), layer.getGroup())) {
			layer.setSort(old.getSort());
			return multiMapLayerDao.save(layer);
		}
		// New or regrouped layers go after the group's highest sort: a maximum of 3 gives 4, and
		// an empty group gives 0.
		Integer maxSort = multiMapLayerDao.getMaxSort(layer.getConfigId(), layer.getGroup());
		int sort=0;
		if(maxSort!=null) {
			sort = maxSort+1;
		}
		layer.setSort(sort);
		return multiMapLayerDao.save(layer);
	}
	
	/**
	 * 删除图层信息
	 * @param id
	 */
	public void deleteLayer(String id) {
		 multiMapLayerDao.deleteById(id);
	}
	
	/**
	 * 获取网址下的图层信息
	 * @param configId
	 * @return
	 */
	public List<MultiMapLayer2> getLayersByConfigId(String configId){
		return this.multiMapLayerDao.findAllByConfigId(configId);
	}
	
	/**
	 * 调整图层在同组内的顺序
	 * @param  id
	 * @param  sortType 0 置顶, 1 上移, 2 下移, 其它 置底
	 */
    public void exchangeSort(String id, Integer sortType)
    {
        MultiMapLayer2 findOne = this.multiMapLayerDao.findById(id).orElse(null);
        if (findOne == null) {
          return;
        }

        List<MultiMapLayer2> list = multiMapLayerDao.listByGroup(findOne.getConfigId(), findOne.getGroup());
        
        int size = list.size();

        // Here index is the layer's stored sort value, not its position in the list; the guards
        // compare it with the first listed layer's sort and with size-1.
        int index = findOne.getSort();
        
        int firstSort = list.get(0).getSort();
        
        // Top or up on a layer whose sort equals the first entry's sort returns without saving; so
        // does down or bottom (2 or 3) when its sort is size-1.
        if ((index == firstSort) && (
          (sortType.intValue() == 0) || (sortType.intValue() == 1))) {
          return;
        }
        if ((index == size - 1) && (
          (sortType.intValue() == 3) || (sortType.intValue() == 2))) {
          return;
        }
        if (0 == sortType.intValue())
        {
          // The moved layer gets 0 and the others get 1, 2, ... in list order.
          int sortIndex = 0;
          sortIndex++;
          for (int i = 0; i < size; i++) {
            MultiMapLayer2 layer = list.get(i);
            if(id.equals((list.get(i)).getId()))
            {
              layer.setSort(0);
            }
            else
            {
              layer.setSort(sortIndex);
              sortIndex++;
            }
          }
        }
        else if (1 == sortType.intValue())
        {
          int sortIndex = 0;
          for (int i = 0; i < size; i++) {
            MultiMapLayer2 layer = list.get(i);
            // The layer is found by id and swapped with the one before it: the moved layer gets
            // i-1 and the previous layer gets i.
            if (id.equals(layer.getId()))
            {
              layer.setSort(sortIndex - 1);
              layer = list.get(i - 1);
            }
            layer.setSort(sortIndex);
            sortIndex++;
          }
        }
        else if (2 == sortType.intValue())
        {
          int sortIndex = 0;
          for (int i = 0; i < size; i++) {
            MultiMapLayer2 layer = list.get(i);
            // The matching layer at position k gets k+1 and the counter jumps to k+2; the next
            // layer then satisfies i == sortIndex-1, takes k, and skips the increment. Position 1
            // of four gives 0, 2 (moved), 1, 3.
            if (id.equals(layer.getId()))
            {
              layer.setSort(sortIndex + 1);
              sortIndex++;
            } else {
              if (i == sortIndex - 1)
              {
                layer.setSort(sortIndex - 2);
                continue;
              }
              layer.setSort(sortIndex);
            }
            sortIndex++;
          }
        }
        else
        {
          int sortIndex = 0;
          for (int i = 0; i < size; i++) {
            MultiMapLayer2 layer = list.get(i);
            if (id.equals(layer.getId()))
            {
              // The moved layer takes size-1; the rest are numbered from 0 upward in list order.
              layer.setSort(size-1);
            }
            else
            {
              layer.setSort(sortIndex);
              sortIndex++;
            }
          }
        }
        this.multiMapLayerDao.saveAll(list);
    }
}

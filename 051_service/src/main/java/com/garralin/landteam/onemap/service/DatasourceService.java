/*
 * Manages stored data-source records and, for a chosen record, reaches into the geodatabase it
 * describes. Creating, updating, deleting and paged filtering of records go straight through the
 * repository. Each query method loads the record by id, asks the factory for the matching
 * IDatasource implementation and delegates to it. queryGdbItems also folds the flat item list
 * under its feature datasets. The class-level @Transactional wraps every public method in a
 * transaction.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.dto.datacenter.DataInfo;
import com.garralin.landteam.onemap.model.dto.datacenter.DataSourceFactory;
import com.garralin.landteam.onemap.model.dto.datacenter.GdbDatasource;
import com.garralin.landteam.onemap.model.dto.datacenter.GdbFeatureDataset;
import com.garralin.landteam.onemap.model.dto.datacenter.GdbField;
import com.garralin.landteam.onemap.model.dto.datacenter.GdbItem;
import com.garralin.landteam.onemap.model.dto.datacenter.IDatasource;
import com.garralin.landteam.onemap.model.entity.datacenter.MyDataSource;
import com.garralin.landteam.onemap.repository.datacenter.MyDataSourceRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DatasourceService {

  @Autowired
  MyDataSourceRepository MyDataSourceDao;

  @Autowired
  DataSourceFactory dataSourceFactory;
  
  /**
   * PageRequest.of takes a zero-based page number and a page size, so start is a page index, not a
   * row offset. QueryParamUtil turns the sort string into a Sort.
   */
  public Page<MyDataSource> querySimpleDataSourceByFilter(String filterParam, String sortParam, int start, int limit) {
    return MyDataSourceDao.findAll(
      new QuerySpecification(filterParam),
      PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam)));
  }

  public MyDataSource saveOne(MyDataSource dataSource)
  {
    // Only creation (blank or null id) checks for a name clash and stamps the creation time.
    if(StringUtils.isBlank(dataSource.getId())){
      String filterParam = "Q_name_S_EQ=" + dataSource.getName();
      long count = this.queryCount(filterParam);
      if(count>0){
        // The check counts stored records with an equal name, so any count above zero rejects the
        // call. A RuntimeException makes Spring roll the transaction back by default.
        throw new RuntimeException("已经存在名称为：【"+dataSource.getName()+"】的数据源");
      }
      dataSource.setCreatetime(new Date());
    } else {
      String dsId = dataSource.getId();
      // An update to an id that is not stored fails here and does not insert a new record.
      MyDataSource oldDataouce = MyDataSourceDao.findById(dsId).orElseThrow(
        () -> new RuntimeException("不存在id为：【"+dsId+"】的数据源"));
      // For an update every property of the input but the creation time, null ones included, is
      // copied onto the stored entity, and that stored entity is what gets saved.
      BeanUtils.copyProperties(dataSource, oldDataouce, "createtime");
      dataSource = oldDataouce;
    }
    return MyDataSourceDao.save(dataSource);
  }
  
  public Long queryCount(String filterParam) {
    return MyDataSourceDao.count(new QuerySpecification(filterParam));
  } 
  
  /**
   * Changes only the key of a record that already exists; an unknown id throws before anything is
   * saved.
   */
  public void updateDsKey(String id, String dsKey)
  {
    MyDataSource simpleDS = MyDataSourceDao.findById(id).orElseThrow(
      () -> new RuntimeException("不存在id为：【"+id+"】的数据源"));
    simpleDS.setDsKey(dsKey);
    MyDataSourceDao.save(simpleDS);
  }
   
  public MyDataSource findById(String id)
  {
    // Returns null, not an exception, when no record has this id.
    return MyDataSourceDao.findById(id).orElse(null);
  }

  public void deleteById(String id)
  {
    MyDataSourceDao.deleteById(id);
  }

  public List<DataInfo> findDataInfoByDatasourceId(String id)
  {
    // ds is null when the id is unknown, and it is handed to the factory and the chosen
    // implementation as it is.
    MyDataSource ds = MyDataSourceDao.findById(id).orElse(null);
    IDatasource dataSouceDao = dataSourceFactory.getDatasourceDao(ds);
    return dataSouceDao.getDataInfos(ds);
  }

  public List<GdbDatasource> queryGdbDatasource(String id)
  {
    MyDataSource ds = MyDataSourceDao.findById(id).orElse(null);
    IDatasource dataSouceDao = dataSourceFactory.getDatasourceDao(ds);
    return dataSouceDao.queryGdbDatasource(ds);
  }
 

  public List<GdbItem> queryGdbItems(String id)
  {
    // Builds a two-level list. For example, with dataset 10 and items A (dataset 10), B (null), C
    // (0) and D (7), the result is [folder 10 with children [A], B, C]. D names a dataset that is
    // not in the list, so it appears nowhere.
    MyDataSource ds = MyDataSourceDao.findById(id).orElse(null);
    IDatasource dataSouceDao = dataSourceFactory.getDatasourceDao(ds);
    List<GdbFeatureDataset> featureDatasets = dataSouceDao.queryGdbFeatureDataset(ds);
    List<GdbItem> gdbItems = dataSouceDao.queryGdbItems(ds);
    List<GdbItem> resultItems = null;
    List<GdbItem> childItems = null;
    if(featureDatasets!=null && featureDatasets.size()>0)
    {
      resultItems = new ArrayList<>();
      GdbItem pGdbItem = null;
      for(GdbFeatureDataset featureDataset:featureDatasets)
      {
        pGdbItem = new GdbItem();
        // Folder entries built from datasets get type 1; items taken from queryGdbItems keep the
        // type they came with.
        pGdbItem.setType(1);
        pGdbItem.setId(featureDataset.getId());
        pGdbItem.setTablename(featureDataset.getName());
        pGdbItem.setAliasname(featureDataset.getAliasname());

        childItems = new ArrayList<GdbItem>();
        // Each dataset rescans the whole item list, so the work grows as datasets × items.
        for(GdbItem gdbItem:gdbItems)
        {
          if(gdbItem.getFeaturedatasetid() !=null && gdbItem.getFeaturedatasetid().longValue() == featureDataset.getId())
          {
              childItems.add(gdbItem);
          }
        }
        pGdbItem.setChildren(childItems);
        resultItems.add(pGdbItem);
      }

      for(GdbItem gdbItem:gdbItems)
      {
        // Only items with no dataset (null or an id ≤ 0) are added at the top level; those with
        // positive ids were placed under folders above.
        if(gdbItem.getFeaturedatasetid() != null && gdbItem.getFeaturedatasetid() > 0)
          continue;
        resultItems.add(gdbItem);
      }
    }
    else
      resultItems = gdbItems;
    
    return resultItems;
  }

  public List<GdbField> queryGdbFields(String dsId, long datasetId)
  {
    MyDataSource ds = MyDataSourceDao.findById(dsId).orElse(null);
    IDatasource dataSouceDao = dataSourceFactory.getDatasourceDao(ds);
    return dataSouceDao.queryGdbField(ds, datasetId);
  }

  public GdbDatasource queryDatasource(String dsId)
  {
    MyDataSource ds = MyDataSourceDao.findById(dsId).orElse(null);
    IDatasource dataSouceDao = dataSourceFactory.getDatasourceDao(ds);
    GdbDatasource datasource = dataSouceDao.queryGdbDatasourceByKey(ds);
    return datasource;
  }
}

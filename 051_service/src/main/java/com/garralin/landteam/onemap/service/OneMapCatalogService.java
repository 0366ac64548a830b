package com.garralin.landteam.onemap.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.dto.CatalogLayerDto;
import com.garralin.landteam.onemap.model.dto.CatalogMapListDto;
import com.garralin.landteam.onemap.model.dto.CatalogMapserviceDto;
import com.garralin.landteam.onemap.model.dto.CatalogMetaDto;
import com.garralin.landteam.onemap.model.dto.datacenter.DataSourceFactory;
import com.garralin.landteam.onemap.model.dto.datacenter.DatasourceStorge;
import com.garralin.landteam.onemap.model.dto.datacenter.IDatasource;
import com.garralin.landteam.onemap.model.entity.Glfx;
import com.garralin.landteam.onemap.model.entity.Region2;
import com.garralin.landteam.onemap.model.entity.SysConfig2;
import com.garralin.landteam.onemap.model.entity.catalog.ChartCompass;
import com.garralin.landteam.onemap.model.entity.catalog.MapLegend;
import com.garralin.landteam.onemap.model.entity.catalog.MapRegion;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalog;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogDesc;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogFile;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogLayer;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogTable;
import com.garralin.landteam.onemap.model.entity.catalog.QueryService;
import com.garralin.landteam.onemap.model.entity.datacenter.MyDataSource;
import com.garralin.landteam.onemap.model.entity.file.File;
import com.garralin.landteam.onemap.model.entity.file.FileMeta;
import com.garralin.landteam.onemap.model.entity.table.TableD;
import com.garralin.landteam.onemap.model.entity.table.TableFields;
import com.garralin.landteam.onemap.model.entity.table.TableShow;
import com.garralin.landteam.onemap.model.entity.table.Tz;
import com.garralin.landteam.onemap.model.until.GeoUtil;
import com.garralin.landteam.onemap.model.until.RequestUtil;
import com.garralin.landteam.onemap.repository.BMapServiceRepository;
import com.garralin.landteam.onemap.repository.catalog.ChartCompassRepository;
import com.garralin.landteam.onemap.repository.catalog.GlfxRepository;
import com.garralin.landteam.onemap.repository.catalog.MapLegendRepository;
import com.garralin.landteam.onemap.repository.catalog.MapRegionRepository;
import com.garralin.landteam.onemap.repository.catalog.OneMapCatalogDescRepository;
import com.garralin.landteam.onemap.repository.catalog.OneMapCatalogFileRepository;
import com.garralin.landteam.onemap.repository.catalog.OneMapCatalogLayerRepository;
import com.garralin.landteam.onemap.repository.catalog.OneMapCatalogRepository;
import com.garralin.landteam.onemap.repository.catalog.OneMapCatalogTableRepository;
import com.garralin.landteam.onemap.repository.catalog.QueryServiceRepository;
import com.garralin.landteam.onemap.repository.datacenter.MyDataSourceRepository;
import com.garralin.landteam.onemap.repository.file.FileHeadRepository;
import com.garralin.landteam.onemap.repository.file.FileMetaRepository;
import com.garralin.landteam.onemap.repository.file.FileRepository;
import com.garralin.landteam.onemap.repository.table.TableFieldsRepository;
import com.garralin.landteam.onemap.repository.table.TableRepository;
import com.garralin.landteam.onemap.repository.table.TableShowRepository;
import com.garralin.landteam.onemap.repository.table.TzRepository;
import com.garralin.landteam.onemap.repository.table.TzShowRepository;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.Charset;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
@Transactional
public class OneMapCatalogService {

    private GiLoger logger = GwLoger.getLoger(OneMapCatalogService.class);

    @Value("${ftp.host:}")
    protected String host;
    @Value("${ftp.port:}")
    protected Integer port;
    @Value("${ftp.username:}")
    protected String username;
    @Value("${ftp.password:}")
    protected String password;
    @Value("${ftp.basepath:}")
    protected String basepath;

    @Autowired
    OneMapCatalogRepository oneMapCatalogDao;

    @Autowired
    OneMapCatalogLayerRepository oneMapCatalogLayerDao;

    @Autowired
    OneMapCatalogFileRepository oneMapCatalogFileDao;

    @Autowired
    OneMapCatalogTableRepository oneMapCatalogTableDao;

    @Autowired
    SysConfigServiceOneMap sysConfigService;

    @Autowired
    TzRepository tzDao;

    @Autowired
    TzShowRepository tzShowDao;

    @Autowired
    FileRepository fileDao;

    @Autowired
    FileHeadRepository fileHeadDao;

    @Autowired
    FileMetaRepository fileMetaDao;

    @Autowired
    TableShowRepository tableShowDao;

    @Autowired
    TableRepository tableDao;

    @Autowired
    TableFieldsRepository tableFieldsDao;

    /**
     * Turns a stored MyDataSource row into an IDatasource; every caller casts its getDaoObject
     * result to JdbcTemplate and runs the show or spatial SQL through it, so only JDBC-backed
     * datasources fit these paths.
     */
    @Autowired
    DataSourceFactory dataSourceFactory;

    @Autowired
    MyDataSourceRepository MyDataSourceDao;

    @Autowired
    BMapServiceRepository bizMapServiceDao;

    @Autowired
    RegionServiceOneMap regionService;

    @Autowired
    ChartCompassRepository chartCompassRep;

    @Autowired
    MapRegionRepository mapRegionRep;

    @Autowired
    GlfxRepository glfxRepository;

    @Autowired
    QueryServiceRepository queryServiceDao;

    @Autowired
    TableService tableService;

    /**
     * The application's default database, used only by getPlanTransmitList; the show and spatial
     * queries declare a local JdbcTemplate with the same name for the external datasource, which
     * hides this field inside those methods.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Base of the analysis HTTP service; the POST target is this value plus /SXCXService/ plus the
     * show's sql column, which for show type 2 holds a service path rather than SQL.
     */
    @Value("${analysis.url:}")
    protected String analysisUrl;

    @Autowired
    private MapLegendRepository mapLegendRepository;

    @Autowired
    private OneMapCatalogDescRepository catalogDescRepository;

    /**
     * Loaded lazily from the sys config key applicationGUID by the first call of
     * queryOneMapCatalogTable(String, String) or queryTableshows and kept from then on; as a field
     * of a singleton service it is shared by all requests, and a later config change is not picked
     * up once it is set.
     */
    private String applicationId;

    /**
     * Creates or updates a catalog entry. Only a new entry (blank id) gets its sort and level
     * assigned; an update keeps whatever sort and level the caller sends. Name uniqueness is then
     * checked among entries with the same pid, and a GwValidateException is thrown on a blank or
     * repeated name before anything is saved.
     */
    public OneMapCatalog saveCatalog(OneMapCatalog catalog) throws Exception {
        if (StringUtils.isBlank(catalog.getId())) {
            Integer maxSort = oneMapCatalogDao.queryMaxSortByParentId (catalog.getPid());
            // A parent with no children yields null, so the first child gets sort 1; with siblings
            // sorted 1 to 4 the new entry gets 5.
            if (maxSort == null) {
                maxSort = 0;
            }
            catalog.setSort(maxSort + 1);
            // Level starts at 1 and becomes parent level + 1 only when the pid resolves, so a pid
            // pointing at no stored row still produces a level-1 entry.
            catalog.setLevel(1);
            if (catalog.getPid() != null) {
                OneMapCatalog pCatalog = oneMapCatalogDao.findById(catalog.getPid()).orElse(null);
                if (pCatalog != null) {
                    catalog.setLevel(pCatalog.getLevel() + 1);
                }
            }
        }
        if (StringUtils.isBlank(catalog.getName())) {
            String message = "名称不能为空";
            throw new GwValidateException(message);
        }
        // Filter strings are semicolon-joined Q_..._EQ terms read by QuerySpecification, the same
        // form used throughout this class. Without a pid the count spans every entry with that
        // name, whatever its parent.
        String filterParam = "Q_name_S_EQ=" + catalog.getName();
        if (StringUtils.isNotBlank(catalog.getPid())) {
            filterParam += ";Q_pid_S_EQ=" + catalog.getPid();
        }
        long nameCount = oneMapCatalogDao.count(new QuerySpecification(filterParam));
        // On update, the stored row is discounted once when it is itself among the matches. One
        // other sibling with the same name still makes the check fail.
        if (StringUtils.isNotBlank(catalog.getId())) {
            OneMapCatalog stored = oneMapCatalogDao.findById(catalog.getId()).orElse(null);
            if (stored != null && catalog.getName().equals(stored.getName())
                    && (StringUtils.isBlank(catalog.getPid()) || catalog.getPid().equals(stored.getPid()))) {
                nameCount--;
            }
        }
        if (nameCount > 0) {
            String message = "同一级目录下名称不能重复，名称【" + catalog.getName() + "】已存在!";
            throw new GwValidateException(message);
        }
        return oneMapCatalogDao.save(catalog);
    }

    /**
     * A null flag is stored as 0.
     */
    public void saveCatalogCompare(String id, Integer isCompare){
        if(isCompare == null){
            isCompare = 0;
        }
        oneMapCatalogDao.setCompare(isCompare,id);
    }

    public OneMapCatalog findOne (String id) {
        return oneMapCatalogDao.findById(id).orElse(null);
    }

    /**
     * Removes the entry and its attachments: layers are keyed to the catalog by pid, files and
     * ledger tables by relid.
     */
    public void deleteOne(String id) {
        oneMapCatalogDao.deleteById(id);
        oneMapCatalogLayerDao.deleteByPid(id);
        oneMapCatalogFileDao.deleteByRelid(id);
        oneMapCatalogTableDao.deleteByRelid(id);
    }

    public Integer queryCatalogMaxSortByPid(String pid) {
        return oneMapCatalogDao.queryMaxSortByParentId(pid);
    }

    /**
     * Loads catalogs by filter and sort strings. For a level-3 region, entries are kept only when
     * authRegion is null or contains the region code, so a null authRegion means visible
     * everywhere; other regions and a null region see every entry. With constructTree the flat
     * list is turned into root nodes carrying their children.
     */
    public List<OneMapCatalog> queryOneMapCatalog(String filterParam, String sortParam, boolean constructTree, Region2 region) {
        List<OneMapCatalog> catalogs = oneMapCatalogDao.findAll(new QuerySpecification(filterParam), QueryParamUtil.parseSortParams(sortParam));
        if(region!=null&& region.getLevel()==3){
            catalogs = catalogs.stream().filter(map -> map.getAuthRegion() == null || map.getAuthRegion().contains(region.getCode())).collect(Collectors.toList());
        }
        return constructTree ? constructCatalogTree (catalogs) : catalogs;
    }


    /**
     * Builds the tree in memory: children are grouped by pid, each group is sorted with the
     * entity's own compareTo and attached to the entry whose id matches; because these are the
     * same list objects, grandchildren hang under children without recursion. Roots are the
     * entries at the smallest level present, not those lacking a parent, so a filtered list
     * holding only levels 2 and 3 returns the level-2 entries as roots. Roots keep the order of
     * the query result; an empty input returns an empty list.
     */
    private List<OneMapCatalog> constructCatalogTree(List<OneMapCatalog> catalogs) {
        // Sentinel above any real level; it stays unchanged only when the list is empty, in which
        // case no entry is compared against it.
        int minLevel = 999999;
        Map<String, List<OneMapCatalog>> mapParam = new HashMap<>();
        for (OneMapCatalog catalog : catalogs) {
            String key = catalog.getPid();
            // A pid that is empty or "-1" marks a top-level entry and opens no group.
            if (!StringUtils.isEmpty(key) && !key.equals("-1")) {
                if (mapParam.containsKey(key)) {
                    mapParam.get(key).add(catalog);
                } else {
                    List<OneMapCatalog> initCatalog = new ArrayList<>();
                    initCatalog.add(catalog);
                    mapParam.put(key, initCatalog);
                }
            }
            if (catalog.getLevel() < minLevel) {
                minLevel = catalog.getLevel();
            }
        }
        for (List<OneMapCatalog> myCatalogs : mapParam.values()) {
            if (myCatalogs != null) {
                Collections.sort(myCatalogs);
            }
        }

        List<OneMapCatalog> results = new ArrayList<>();
        for (OneMapCatalog catalog : catalogs) {
            String key = catalog.getId();
            if(!StringUtils.isEmpty(key) && mapParam.containsKey(key)){
                catalog.setChildren(mapParam.get(key));
            }
        }
        for (OneMapCatalog catalog : catalogs) {
            if (catalog.getLevel() == minLevel) {
                results.add(catalog);
            }
        }
        return results;
    }

    /**
     * 目录排序(同级排序)
     *
     * @param id 目录oneMapCatalog的主键Id
     * @param sortType 排序类型：0置顶，1上移，2下移，其他置底
     */
    public void sort(String id, int sortType) {
        // Siblings come from queryByParentId and their list order is taken as the current order;
        // indexOf relies on OneMapCatalog equality to find the moved entry, and the method returns
        // quietly when the entry, the list or the entry's position is missing.
        OneMapCatalog catalog = oneMapCatalogDao.findById(id).orElse(null);
        if (null == catalog) {
            return;
        }
        List<OneMapCatalog> sortCatalogs = oneMapCatalogDao. queryByParentId(catalog.getPid());
        if (null == sortCatalogs) {
            return;
        }
        int index = sortCatalogs.indexOf(catalog);
        if (-1 == index) {
            return;
        }
        // Every sibling is first renumbered 1..n in list order, which removes gaps and duplicates
        // before the move is applied.
        int size = sortCatalogs.size();
        int icount = 0;
        for (OneMapCatalog sortCatalog : sortCatalogs) {
            icount++;
            sortCatalog.setSort(icount);
        }

        // Moving the first entry up or to top, or the last entry down or to bottom (type 3),
        // changes nothing and returns before saveAll. Other types at the last index fall through
        // to the bottom branch, which leaves the entry last.
        if (index == 0 && (sortType == 0 || sortType == 1)) {
            return;
        }
        if (index == (size - 1) && (sortType == 3 || sortType == 2)) {
            return;
        }
        // Top: the moved entry gets 0 and the rest keep their relative order as 1..n-1.
        if (0 == sortType) {
            int sortIndex = 0;
            catalog.setSort(sortIndex++);
            for (int i = 0; i < size; i++) {
                if (i == index) {
                    continue;
                }
                OneMapCatalog scatalog = sortCatalogs.get(i);
                scatalog.setSort(sortIndex++);
            }
        } else if (1 == sortType) {
            int sortIndex = 0;
            for (int i = 0; i < size; i++) {
                OneMapCatalog scatalog = sortCatalogs.get(i);
                if (i == index) {
                    scatalog.setSort(sortIndex - 1);
                    scatalog = sortCatalogs.get(i - 1);
                }
                scatalog.setSort(sortIndex++);
            }
        } else if (2 == sortType) {
            int sortIndex = 0;
            for (int i = 0; i < size; i++) {
                OneMapCatalog scatalog = sortCatalogs.get(i);
                if (i == index) {
                    sortIndex++;
                } else if (i == index + 1) {
                    scatalog.setSort(sortIndex - 2);
                    continue;
                }
                scatalog.setSort(sortIndex++);
            }
        } else {
            int sortIndex = 0;
            for (int i = 0; i < size; i++) {
                if (i == index) {
                    continue;
                }
                OneMapCatalog scatalog = sortCatalogs.get(i);

                scatalog.setSort(sortIndex++);
            }
            catalog.setSort(sortIndex++);
        }
        // Writes every sibling, so all of them end with sorts starting at 0 even when only two
        // traded places.
        oneMapCatalogDao.saveAll(sortCatalogs);
    }

    public List<OneMapCatalogLayer> queryOneMapCatalogLayer(String filterParam, String sortParam) {
        List<OneMapCatalogLayer> catalogLayers = oneMapCatalogLayerDao.findAll(new QuerySpecification(filterParam), QueryParamUtil.parseSortParams(sortParam));
        return catalogLayers;
    }

    /**
     * Fills display fields of each catalog file from its File row and builds the download URL from
     * the ftp settings plus the relative url under basepath, the same relative path
     * uploadCatalogFile wrote to. Every fileid is expected to resolve to a File row.
     */
    public List<OneMapCatalogFile> queryOneMapCatalogFile(String layerId,String version) {
        List<OneMapCatalogFile> catalogFiles = oneMapCatalogFileDao.getCatalogFiles(layerId,version);
        catalogFiles.forEach(r -> {
            File file = fileDao.findById(r.getFileid()).orElse(null);
            r.setName(file.getName());
            r.setUrl("ftp://" + host + ":" + port + "/" + basepath + "/" + file.getUrl());
            r.setExt(file.getExt());
            r.setType(file.getType());
        });
        return catalogFiles;
    }

    public List<FileMeta> queryOneMapCatalogMeta(String layerId,String version) {
        return fileMetaDao.queryByRelidVersion(layerId,version);
    }

    /**
     * Returns ledger-table links with their title copied from the matching Tz row; a link whose
     * tzid has no Tz keeps its own title. A blank filter is passed on as an empty string.
     */
    public List<OneMapCatalogTable> queryOneMapCatalogTable(String filterParam) {
        if(StringUtils.isBlank(filterParam)){
            filterParam = "";
        }
        List<OneMapCatalogTable> catalogTables = oneMapCatalogTableDao.findAll(new QuerySpecification(filterParam), QueryParamUtil.parseSortParams(""));
        if(catalogTables != null){
            for(OneMapCatalogTable catalogTable : catalogTables){
               Tz tz = tzDao.findById(catalogTable.getTzid()).orElse(null);
               if(tz != null){
                   catalogTable.setTitle(tz.getTitle());
               }
            }
        }
        return catalogTables;
    }

    /**
     * Builds the JSON payload of ledgers for a catalog, ordered by sort ascending. Each link with
     * a resolvable Tz yields one object with tzid, title, mapservice, type and img; type-1 ledgers
     * add a shows array whose rows come from stored SQL or the analysis service, filtered by the
     * region code; type-2 ledgers with a file url add a per-region ftp download link. Failures
     * while building one ledger's shows or one show are logged and the loop moves on.
     */
    public JSONArray queryOneMapCatalogTable(String filterParam,String reigoncode) throws Exception {

        if(StringUtils.isBlank(applicationId)){
            SysConfig2 config = sysConfigService.findOne("applicationGUID");
            if (config != null) {
                applicationId = config.getValue();
            }
        }
        // Throws before any work when neither the cache nor the config supplies a GUID, because
        // every analysis-service request below carries it.
        if (StringUtils.isBlank(applicationId)) {
            throw new GwValidateException("applicationguid is null");
        }
        JSONArray jsonArr = new JSONArray();
        String sortParam = "SORT_sort_ASC";  //按照sort升序排序
        List<OneMapCatalogTable> catalogTables = oneMapCatalogTableDao.findAll(new QuerySpecification(filterParam), QueryParamUtil.parseSortParams(sortParam));
        if(catalogTables != null){
            for(OneMapCatalogTable catalogTable : catalogTables){
                if(StringUtils.isBlank(catalogTable.getTzid())){
                    continue;
                }
                Tz tz = tzDao.findById(catalogTable.getTzid()).orElse(null);

                if(tz != null){
                    JSONObject jsonObj =new JSONObject();
                    jsonObj.put("tzid", tz.getId());
                    jsonObj.put("title", tz.getTitle());
                    jsonObj.put("mapservice", tz.getService());
                    jsonObj.put("type", tz.getType());
                    jsonObj.put("img",tz.getImg());
                    if(tz.getType() == 1){
                        try {
                            //图表
                            List<String> tsIds = tzShowDao.getShowsidByTzid(tz.getId());
                            // This continue, like the one below, belongs to the loop over catalog
                            // tables, so a type-1 ledger without shows is left out of the result
                            // altogether rather than returned with an empty list.
                            if (tsIds == null || tsIds.size() == 0) {
                                continue;
                            }
                            List<TableShow> shows = tableShowDao.getShows(tsIds);
                            if (shows == null || shows.size() == 0) {
                                continue;
                            }

                            for (TableShow show : shows) {
                                try {
                                    // Show order follows the position of its id in tsIds as
                                    // returned by getShowsidByTzid; an id not found there would
                                    // give -1.
                                    show.setSort(tsIds.indexOf(show.getId()));
                                    // Show fields and table field names are upper-cased so they
                                    // match result keys, which transformUpperCase and jsonToMap
                                    // also upper-case.
                                    if(StringUtils.isNotBlank(show.getShowfields())){
                                        show.setShowfields(show.getShowfields().toUpperCase());
                                    }
                                    // A skipped show stays in the shows list and is still
                                    // returned, only without fields or results.
                                    if (StringUtils.isBlank(show.getRelid())){
                                        continue;
                                    }
                                    TableD table = tableDao.findById(show.getRelid()).orElse(null);
                                    if(table == null){
                                        continue;
                                    }

                                    String filter="Q_relid_S_EQ="+table.getId();
                                    List<TableFields> fields =tableFieldsDao.findAll(new QuerySpecification(filter), QueryParamUtil.parseSortParams(""));

                                    if(fields != null){
                                        for(TableFields field:fields){
                                            if(StringUtils.isNotBlank(field.getName())){
                                                //统一用大写
                                                field.setName(field.getName().toUpperCase());
                                            }
                                        }
                                    }
                                    show.setFields(fields);

                                    MyDataSource ds=null;
                                    IDatasource dataSouceDao= null;
                                    JdbcTemplate jdbcTemplate = null;
                                    // Type 1 runs the stored SQL on the table's datasource, type 2
                                    // posts to the analysis service; any other type returns the
                                    // show without results.
                                    switch (show.getType()){
                                        case 1:
                                            //数据库查询
                                            ds=MyDataSourceDao.findById(table.getDatasourceid()).orElse(null);
                                            if(ds != null){
                                                dataSouceDao= dataSourceFactory.getDatasourceDao(ds);
                                                jdbcTemplate = (JdbcTemplate) dataSouceDao.getDaoObject(ds);
                                                String sql=show.getSql();
                                                int rows=0;
                                                // Where-type 1 uses the SQL as stored; where-type 2
                                                // first substitutes the region code; other
                                                // where-types run nothing.
                                                switch (show.getWheretype()){
                                                    case 1:
                                                        // A paged show returns its first page here: with
                                                        // rows 10 the placeholders become offset 0, limit
                                                        // 10, begin 0, end 10, so the stored SQL may use
                                                        // either the offset/limit pair or the begin/end
                                                        // pair. The row count set next is then replaced by
                                                        // the total from totalsql.
                                                        if(show.getPage()==1){
                                                            rows=show.getRows();
                                                            sql=sql.replace("{offset}",String.valueOf(0));
                                                            sql=sql.replace("{limit}",String.valueOf(rows));
                                                            sql=sql.replace("{begin}",String.valueOf(0));
                                                            sql=sql.replace("{end}",String.valueOf(rows));
                                                            List<Map<String, Object>> map = jdbcTemplate.queryForList(sql);
                                                            if (map!=null) {
                                                                map = transformUpperCase(map);
                                                                show.setResults(map);
                                                                show.setResultTotalCount(map.size());
                                                            }

                                                            String totalsql = show.getTotalsql();
                                                            Map<String, Object> countMap = jdbcTemplate.queryForMap(totalsql);

                                                            // Each column of the total query overwrites the
                                                            // count, so totalsql must yield one row whose last
                                                            // column is the total; its text must parse as an
                                                            // int, or the show-level catch logs the error and
                                                            // the show keeps the rows already set.
                                                            for (String key : countMap.keySet()) {
                                                                show.setResultTotalCount(Integer.parseInt(countMap.get(key).toString()));
                                                            }
                                                        }else{
                                                            List<Map<String, Object>> map = jdbcTemplate.queryForList(sql);
                                                            map = transformUpperCase(map);
                                                            show.setResults(map);
                                                            show.setResultTotalCount(map.size());
                                                        }
                                                        break;
                                                    case 2:
                                                        // Single quotes in the region code are doubled
                                                        // before substitution, so the placeholder is
                                                        // expected inside a quoted literal in the stored
                                                        // SQL.
                                                        sql=sql.replace("{xzqdm}",escapeSqlLiteral(reigoncode));
                                                        if(show.getPage()==1){
                                                            rows=show.getRows();
                                                            sql=sql.replace("{offset}",String.valueOf(0));
                                                            sql=sql.replace("{limit}",String.valueOf(rows));
                                                            sql=sql.replace("{begin}",String.valueOf(0));
                                                            sql=sql.replace("{end}",String.valueOf(rows));
                                                            List<Map<String, Object>> map = jdbcTemplate.queryForList(sql);
                                                            if (map!=null) {
                                                                map = transformUpperCase(map);
                                                                show.setResults(map);
                                                                show.setResultTotalCount(map.size());
                                                            }

                                                            String totalsql=show.getTotalsql();
                                                            Map<String,Object> countMap= jdbcTemplate.queryForMap(totalsql);
                                                            if(countMap != null){
                                                                for (String key: countMap.keySet()){
                                                                    show.setResultTotalCount(Integer.parseInt(countMap.get(key).toString()));
                                                                }
                                                            }
                                                        }else{
                                                            List<Map<String,Object>> map=jdbcTemplate.queryForList(sql);
                                                            if (map!=null) {
                                                                map = transformUpperCase(map);
                                                                show.setResults(map);
                                                                show.setResultTotalCount(map.size());
                                                            }
                                                        }
                                                        break;
                                                }
                                            }
                                            break;
                                        case 2:
                                            //rpc query
                                            String url =analysisUrl+"/SXCXService/"+show.getSql();
                                            // A new client per show, closed in finally even when
                                            // execute or reading the body fails.
                                            CloseableHttpClient httpClient = HttpClientBuilder.create().build();
                                            HttpPost httpPost = new HttpPost();
                                            httpPost.setURI(URI.create(url));
                                            httpPost.addHeader("Content-Type", "application/json;charset=utf-8");
                                            httpPost.setHeader("Accept", "application/json");
                                            JSONObject jsonTerm = new JSONObject();
                                            // The filter value is sent as a quoted SQL literal,
                                            // e.g. region 3301 becomes '3301', matching the list
                                            // form that queryTableshows sends.
                                            jsonTerm.put("f_xzqdm","'"+escapeSqlLiteral(reigoncode)+"'");
                                            JSONObject jsonRoot=new JSONObject();
                                            jsonRoot.put("ApplicationGUID",applicationId);
                                            // A fresh random AnalysisID for every request.
                                            jsonRoot.put("AnalysisID", UUID.randomUUID().toString());
                                            jsonRoot.put("Filter", jsonTerm);
                                            String body=jsonRoot.toJSONString();
                                            httpPost.setEntity(new StringEntity(body, Charset.forName("UTF-8")));
                                            String httpEntityContent;
                                            try {
                                                HttpResponse response =httpClient.execute(httpPost);
                                                httpEntityContent = getHttpEntityContent(response);
                                            } finally {
                                                httpClient.close();
                                            }
                                            // A body without a non-empty Results array gives null
                                            // from jsonArrToList and leaves the show without
                                            // results.
                                            JSONObject jsonResult= JSONObject.parseObject(httpEntityContent);
                                            List<Map<String,Object>> map =jsonArrToList(jsonResult);
                                            if(map!=null){
                                                show.setResults(map);
                                                show.setResultTotalCount(map.size());
                                            }
                                    }

                                } catch (Exception ex) {
                                    logger.error(ex);
                                }
                            }

                            jsonObj.put("shows", shows);
                        }catch (Exception ex){
                            logger.error(ex);
                        }
                    }else if (tz.getType() == 2 && StringUtils.isNotBlank(tz.getFileurl())) {
                        //excel
                        try {
                            String path=basepath+"/"+tz.getFileurl();
                            boolean fileExist=false;

                            jsonObj.put("fileurl", "ftp://" + host + ":" + port + "/" + basepath + "/" + tz.getFileurl()+"/"+ reigoncode+"."+tz.getExt());
                        }catch (Exception ex){
                            logger.error(ex);
                        }
                    }
                    if(jsonObj != null){
                        jsonArr.add(jsonObj);
                    }
                }
            }
        }

        return jsonArr;
    }

    /**
     * Returns the WKT geometry and srid of the row in a spatial table whose relation field equals
     * relValue. The geometry column is the first field of type 4 and the relation column is the
     * field whose name matches spatialRelField ignoring case; null comes back when the table,
     * either field or the datasource is missing. The value is bound as a parameter, while table
     * and column names come from stored metadata and are formatted into the SQL.
     */
    public Map<String,String> getTableRowWkt(String relValue, String spatialTableId,String spatialRelField){
        String filter ="Q_relid_S_EQ = " +spatialTableId;
        TableD table = tableDao.findById(spatialTableId).orElse(null);
        if(table == null){
            return null;
        }
        List<TableFields> fields = tableFieldsDao.findAll(new QuerySpecification(filter), QueryParamUtil.parseSortParams(""));
        List<TableFields> geoFields = fields.stream().filter(t -> t.getType() == 4).collect(Collectors.toList());
        if(geoFields == null || geoFields.size() == 0){
            return null;
        }
        List<TableFields> relFields = fields.stream().filter(t -> t.getName().equalsIgnoreCase(spatialRelField)).collect(Collectors.toList());
        if(relFields == null || relFields.size() == 0){
            return null;
        }
        MyDataSource ds = MyDataSourceDao.findById(table.getDatasourceid()).orElse(null);
        if(ds == null){
            return null;
        }
        IDatasource dataSouceDao= dataSourceFactory.getDatasourceDao(ds);
        JdbcTemplate jdbcTemplate = (JdbcTemplate) dataSouceDao.getDaoObject(ds);
        String sql = "";
        // Oracle columns go through SDO_UTIL.TO_WKTGEOMETRY when GeoUtil reports an SDO_GEOMETRY
        // column and through sde.st_astext otherwise; PostgreSQL uses st_astext. Each query
        // aliases the text as f_wkt, which is read below.
        switch (ds.getType()){
            case DatasourceStorge.ORACLE:
                //oracle
                if(GeoUtil.isSdoGeometry(jdbcTemplate,table.getName(),geoFields.get(0).getName())) {
                    sql = String.format("select SDO_UTIL.TO_WKTGEOMETRY(%s) as f_wkt from %s where %s = ?",geoFields.get(0).getName(),table.getName(),relFields.get(0).getName());
                }else{
                    sql = String.format("select sde.st_astext(%s) as f_wkt from %s where %s = ?",geoFields.get(0).getName(),table.getName(),relFields.get(0).getName());
                }

                break;
            case DatasourceStorge.POSTGRESQL:
                //postgres
                sql = String.format("select st_astext(%s) as f_wkt from %s where %s = ?",geoFields.get(0).getName(),table.getName(),relFields.get(0).getName());
                break;
         }
        // Spring's queryForMap expects exactly one row and throws otherwise, so relValue should
        // identify a single row.
        Map<String,Object> map= jdbcTemplate.queryForMap(sql, relValue);

        Map<String,String> result = new HashMap<>();
        result.put("srid",table.getSrid().toString());
        result.put("wkt",map.get("f_wkt").toString());
        return result;
    }

    /**
     * Reloads one show with a requested page. Placeholders are derived from a 1-based page: page 3
     * with rows 20 gives offset 40, limit 20, begin 40, end 60. Unlike the ledger payload, result
     * keys are returned as the database reports them, not upper-cased, and null is returned when
     * the show, table or datasource is missing.
     */
    public TableShow getTablePageRows(String regioncode, String showid,Integer page,Integer rows){
        TableShow show = tableShowDao.findById(showid).orElse(null);
        if(show == null){
           return null;
        }
        TableD table = tableDao.findById(show.getRelid()).orElse(null);
        if(table == null){
            return null;
        }

        MyDataSource ds = MyDataSourceDao.findById(table.getDatasourceid()).orElse(null);
        if(ds == null){
            return null;
        }
        IDatasource dataSouceDao= dataSourceFactory.getDatasourceDao(ds);
        JdbcTemplate jdbcTemplate = (JdbcTemplate) dataSouceDao.getDaoObject(ds);
        String sql = show.getSql();

        // Where-types other than 1 and 2 return the show with no results.
        switch (show.getWheretype()){
            case 1:
                if(show.getPage() == 1){
                    sql = sql.replace("{offset}", String.valueOf((page - 1) * rows));
                    sql = sql.replace("{limit}", String.valueOf(rows));
                    sql = sql.replace("{begin}",  String.valueOf((page - 1) * rows));
                    sql = sql.replace("{end}", String.valueOf(page * rows));
                    List<Map<String, Object>> map = jdbcTemplate.queryForList(sql);
                    show.setResults(map);
                    String totalsql = show.getTotalsql();
                    Map<String, Object> countMap = jdbcTemplate.queryForMap(totalsql);
                    for (String key : countMap.keySet()) {
                        show.setResultTotalCount(Integer.parseInt(countMap.get(key).toString()));
                    }
                }
                else{
                    List<Map<String,Object>> map = jdbcTemplate.queryForList(sql);
                    show.setResults(map);
                    show.setResultTotalCount(map.size());
                }
                break;
            case 2:
                sql = sql.replace("{xzqdm}", escapeSqlLiteral(regioncode));
                if(show.getPage() == 1){
                    sql = sql.replace("{offset}", String.valueOf((page - 1) * rows));
                    sql = sql.replace("{limit}", String.valueOf(rows));
                    sql = sql.replace("{begin}", String.valueOf((page - 1) * rows));
                    sql = sql.replace("{end}", String.valueOf(page * rows));
                    List<Map<String,Object>> map = jdbcTemplate.queryForList(sql);
                    show.setResults(map);

                    String totalsql = show.getTotalsql();

                    Map<String,Object> countMap= jdbcTemplate.queryForMap( totalsql);
                    for (String key: countMap.keySet()){
                       show.setResultTotalCount(Integer.parseInt(countMap.get(key).toString()));
                    }
                }else {
                    List<Map<String,Object>> map=jdbcTemplate.queryForList(sql);
                    show.setResults(map);
                    show.setResultTotalCount(map.size());
                }
        }

        return show;
    }

    /**
     * A version may exist only once per parent, and on update the stored row is discounted when it
     * is itself among the matches. Returns false when the version is taken. A blank pid checks the version across all
     * layers.
     */
    public boolean validCatalogLayer(OneMapCatalogLayer catalogLayer) {
        String filterParam = "Q_version_S_EQ=" + catalogLayer.getVersion();
        if (StringUtils.isNotBlank(catalogLayer.getPid())) {
            filterParam += ";Q_pid_S_EQ=" + catalogLayer.getPid();
        }
        long versionCount = oneMapCatalogLayerDao.count(new QuerySpecification(filterParam));
        if (StringUtils.isNotBlank(catalogLayer.getId())) {
            OneMapCatalogLayer stored = oneMapCatalogLayerDao.findById(catalogLayer.getId()).orElse(null);
            if (stored != null && StringUtils.equals(catalogLayer.getVersion(), stored.getVersion())
                    && (StringUtils.isBlank(catalogLayer.getPid()) || catalogLayer.getPid().equals(stored.getPid()))) {
                versionCount--;
            }
        }
        if (versionCount > 0) {
            return false;
        }
        return true;
    }


    /**
     * Returns false when a catalog-file row exists whose own id equals the given fileid, true
     * otherwise.
     */
    public boolean validCatalogFile(OneMapCatalogFile catalogFile) {
        OneMapCatalogFile file = oneMapCatalogFileDao.findById(catalogFile.getFileid()).orElse(null);
        if (file != null) {
            return false;
        }
        return true;
    }

    /**
     * Validates the version, saves the layer, then refreshes the parent's years, which must run
     * after the save so the new version is included. A default layer also copies its version to
     * the parent, and the parent is marked enabled with the layer bit set.
     */
    public OneMapCatalogLayer saveCatalogLayer(OneMapCatalogLayer catalogLayer) throws Exception {
        boolean flag = validCatalogLayer(catalogLayer);
        if (!flag) {
            String message = "同一级目录下版本不能重复，版本【" + catalogLayer.getVersion() + "】已存在!";
            throw new GwValidateException(message);
        }
        OneMapCatalogLayer nLayer = oneMapCatalogLayerDao.save(catalogLayer);
        OneMapCatalog pCatalog = updateCatalogYears(nLayer.getPid()); //当前目录

        if (nLayer.getIsDefault() == 1) {
            if (!StringUtils.equals(pCatalog.getVersion(), nLayer.getVersion())) {
                pCatalog.setVersion(nLayer.getVersion());
            }
        }
        pCatalog.setEnable(1);
        // Bit 0 of attach marks layers, as in setCatalogAttach; null becomes 1 and otherwise the
        // bit is OR-ed in, e.g. 6 (files and tables) becomes 7 and 7 stays 7.
        Integer attach = pCatalog.getAttach();
        if (attach == null) {
            attach = 1;
        } else {
            int v = attach & 1;
            if (v != 1) {
                attach = attach | 1;
            }
        }
        pCatalog.setAttach(attach);
        oneMapCatalogDao.save(pCatalog);
        return nLayer;
    }

    /**
     * Validates every layer before saving any, collecting all taken versions into one message, so
     * a single duplicate stops the whole list. After saveAll, each distinct parent gets its years
     * refreshed and its enable flag and layer bit set; unlike saveCatalogLayer, a default flag on
     * an item does not update the parent's version here.
     */
    @Transactional
    public void saveCatalogLayerList(List<OneMapCatalogLayer> catalogLayers) throws Exception {
        boolean canSave = true;
        List<String> repeatVersions = new ArrayList<String>();
        List<String> pids = new ArrayList<>();
        for (OneMapCatalogLayer catalogLayer : catalogLayers) {
            canSave = validCatalogLayer(catalogLayer);
            if (!canSave) {
                repeatVersions.add(catalogLayer.getVersion());
            }
            // Distinct parent ids in first-seen order, so each parent is refreshed once.
            if(!pids.contains(catalogLayer.getPid())){
                pids.add(catalogLayer.getPid());
            }
        }
        if (repeatVersions.size() > 0) {
            String message = "同一级目录下版本不能重复，版本【" + StringUtils.join(repeatVersions, ",") + "】已存在！";
            throw new GwValidateException(message);
        } else {
            oneMapCatalogLayerDao.saveAll(catalogLayers);
            for (String pid : pids){
                updateCatalogYears(pid);
            }
            for (String pid : pids) {
                OneMapCatalog pCatalog = oneMapCatalogDao.findById(pid).orElse(null);

                pCatalog.setEnable(1);
                Integer attach = pCatalog.getAttach();
                if (attach == null) {
                    attach = 1;
                } else {
                    int v = attach & 1;
                    if (v != 1) {
                        attach = attach | 1;
                    }
                }
                pCatalog.setAttach(attach);
                oneMapCatalogDao.save(pCatalog);
            }
        }
    }

    @Transactional
    public void saveCatalogMetaList(List<FileMeta> catalogFileMetas) throws Exception {
        fileMetaDao.saveAll(catalogFileMetas);
    }



    /**
     * Requires a non-empty list whose items all point at one catalog, then appends them after the
     * current highest sort in list order: with a maximum of 3, two items get 4 and 5. The attach
     * bitmask is recomputed from fresh counts afterwards, so it reflects these rows.
     */
    @Transactional
    public void saveCatalogTableList(List<OneMapCatalogTable> catalogFileTables) throws Exception {
        if(catalogFileTables == null || catalogFileTables.size() == 0){
            throw new GwValidateException("目录文件台账为空");
        }
        List<String> relids = catalogFileTables.stream().map(OneMapCatalogTable::getRelid).distinct().collect(Collectors.toList());
        if(relids.size() > 1) {
            throw new GwValidateException("目录台账关联数据目录错误,不能关联多个数据目录");
        }
        OneMapCatalog catalog = oneMapCatalogDao.findById(relids.get(0)).orElse(null);

        Integer sort = oneMapCatalogTableDao.getMaxSort(catalog.getId());
        if(sort == null){
            sort = 0;
        }
        for(OneMapCatalogTable table : catalogFileTables){
            table.setSort(++sort);
            OneMapCatalogTable table1 = oneMapCatalogTableDao.save(table);
        }
        setCatalogAttach(catalog);
    }

    /**
     * Stores uploaded files for one catalog version. It does nothing for a request that is not
     * multipart; otherwise it requires at least one file, a catalogId that is both among the
     * parsed params and present as a request parameter, a non-blank version and an existing
     * catalog. Each file becomes a File row plus a catalog-file row appended after the files
     * already stored for that catalog and version.
     */
    public void uploadCatalogFile(HttpServletRequest request) throws Exception {

        if (ServletFileUpload.isMultipartContent(request)) {
            Map<String, MultipartFile> files = RequestUtil.parseParam2(request);
            Map param = RequestUtil.parseParam3(request);
            if (files == null || files.size() == 0) {
                throw new GwValidateException("未解析到上传文件");
            }
            if (param == null || !param.containsKey("catalogId")) {
                throw new GwValidateException("未解析到数据目录参数:catalogId");
            }
            String catalogId=request.getParameter("catalogId");
            if(StringUtils.isBlank(catalogId)){
                throw new GwValidateException("catalogId为空");
            }
            String version=request.getParameter("version");
            if(StringUtils.isBlank(version)){
                throw new GwValidateException("version为空");
            }
            OneMapCatalog catalog = oneMapCatalogDao.findById(catalogId).orElse(null);
            if(catalog == null){
                //数据目录错误
                throw new GwValidateException("目录文件关联数据目录错误");
            }
            List<File> saveFiles=new ArrayList<>();
            // 文件存于 ftp.basepath 下（File.url 为相对路径），并记为 File
            for (MultipartFile upload : files.values()) {
                File f = new File();
                f.setRelId(catalogId);
                f.setName(upload.getOriginalFilename());
                // The extension is the text after the last dot, e.g. a.tar.gz gives gz and a name
                // without a dot gives an empty string.
                f.setExt(StringUtils.substringAfterLast(f.getName(), "."));
                f.setSize(upload.getSize());
                f.setCreatetime(new Date());
                // Each upload gets its own random folder, so two files with the same original name
                // do not overwrite each other.
                f.setUrl("catalog/" + catalogId + "/" + version + "/" + UUID.randomUUID() + "/" + f.getName());
                java.io.File target = new java.io.File(basepath, f.getUrl());
                // Both paths are resolved to canonical form, and the upload is refused when the
                // target does not lie below basepath/catalog, as when ../ segments in the original
                // name, catalogId or version would lead out of it.
                if (!target.getCanonicalPath().startsWith(new java.io.File(basepath, "catalog").getCanonicalPath() + java.io.File.separator)) {
                    throw new GwValidateException("上传文件路径错误");
                }
                // Creates the folder chain before transferTo, which needs the parent directory to
                // exist.
                target.getParentFile().mkdirs();
                upload.transferTo(target);
                saveFiles.add(fileDao.save(f));
            }
            // Sort numbers continue after the existing files of this catalog and version: with 3
            // stored and 2 uploaded, the new ones get 4 and 5 in the iteration order of the parsed
            // file map.
            int count =oneMapCatalogFileDao.getCount(catalogId,version);
            List<OneMapCatalogFile>  fileList=new ArrayList<>();
            for(int i=0;i<saveFiles.size();i++){
                File f=saveFiles.get(i);
                OneMapCatalogFile catalogFile=new OneMapCatalogFile();
                catalogFile.setRelid(catalogId);
                catalogFile.setFileid(f.getId());
                catalogFile.setVersion(version);
                catalogFile.setSort(i+count+1);
                fileList.add(catalogFile);
            }
            oneMapCatalogFileDao.saveAll(fileList);
        }
    }

    public OneMapCatalogLayer findCatalogLayer(String id) {
        return oneMapCatalogLayerDao.findById(id).orElse(null);
    }

    /**
     * Returns counts in the fixed order layers, files, tables; setCatalogAttach reads them by
     * index.
     */
    public List<Integer> getAttachCount(String id) {
        Integer layerCount = oneMapCatalogLayerDao.getCount(id);
        Integer fileCount = oneMapCatalogFileDao.getCount(id);
        Integer tableCount = oneMapCatalogTableDao.getCount(id);
        List<Integer> count = new ArrayList<>();
        count.add(layerCount);
        count.add(fileCount);
        count.add(tableCount);
        return count;
    }

    /**
     * Reads the default flag before deleting, then refreshes years so the removed version drops
     * out. Deleting the default layer clears the parent's version to an empty string, and the
     * attach bitmask is recomputed last from fresh counts.
     */
    public void deleteCatalogLayer(String id) {
        OneMapCatalogLayer catalogLayer = oneMapCatalogLayerDao.findById(id).orElse(null);
        boolean isDefault = catalogLayer.getIsDefault() == 1;
        oneMapCatalogLayerDao.delete(catalogLayer);
        OneMapCatalog pCatalog = updateCatalogYears(catalogLayer.getPid());
        if(isDefault){
            pCatalog.setVersion("");
            oneMapCatalogDao.save(pCatalog);
        }
        setCatalogAttach(pCatalog);
    }

    /**
     * rollbackFor = Exception.class makes an IOException from deleting the file on disk roll back
     * the row deletions as well.
     */
    @Transactional(rollbackFor = Exception.class)
    public void deleteCatalogFile(String id) throws IOException {
        OneMapCatalogFile catalogFile = oneMapCatalogFileDao.findById(id).orElse(null);
        if(catalogFile != null){
            File f = fileDao.findById(catalogFile.getFileid()).orElse(null);
            if(f != null){
                String path = f.getUrl();
                String fileName =basepath+"/"+path;
                // The File row is deleted before the disk file, and a path with no file behind it
                // is not an error because of deleteIfExists.
                fileDao.deleteById(f.getId());
                java.nio.file.Files.deleteIfExists(java.nio.file.Paths.get(fileName));
            }
            oneMapCatalogFileDao.deleteById(id);
            //删除后，对应版本，比该记录sort大的记录sort都需要减一
            oneMapCatalogFileDao.updateSortAfterReduce(catalogFile.getSort(),
                    catalogFile.getVersion(),catalogFile.getRelid());
        }
    }


    /**
     * Removes only the link row; the parent's attach bitmask is then recomputed, and a parent that
     * is already gone is skipped.
     */
    public void deleteCatalogTable(String id) {
        OneMapCatalogTable table = oneMapCatalogTableDao.findById(id).orElse(null);
        if(table != null){
            oneMapCatalogTableDao.deleteById(id);
            OneMapCatalog pCatalog = oneMapCatalogDao.findById(table.getRelid()).orElse(null);
            if(pCatalog != null){
                setCatalogAttach(pCatalog);
            }
        }
    }

    /**
     * Clears the default flag on every layer of the parent before setting it on the chosen one; in
     * the reverse order the clearing would undo the new default. The parent's version then follows
     * the chosen layer.
     */
    public void setDefault(String id, String pid) {
        //将其他所有都设置为不是默认
        oneMapCatalogLayerDao.updateDefaultByPid(0,pid);
        oneMapCatalogLayerDao.updateDefaultById(1,id);

        OneMapCatalogLayer catalogLayer = oneMapCatalogLayerDao.findById(id).orElse(null);
        OneMapCatalog catalog = oneMapCatalogDao.findById(pid).orElse(null);

        catalog.setVersion(catalogLayer.getVersion());
        oneMapCatalogDao.save(catalog);
    }

    /**
     * Only the layer flag changes; the parent's version field keeps its value.
     */
    public void cancelDefault(String id){
        oneMapCatalogLayerDao.updateDefaultById(0,id);
    }

    /**
     * Matches on both version and pid. Spring Data's findOne throws when more than one row
     * matches, and validCatalogLayer keeps a version unique per parent on save.
     */
    public OneMapCatalogLayer findCatalogLayerByVersion(String version, String pid){
        String filterParam = "Q_version_S_EQ=" + version;
        filterParam += ";Q_pid_S_EQ=" + pid;

        OneMapCatalogLayer cataloglayer = oneMapCatalogLayerDao.findOne(new QuerySpecification<>(filterParam)).orElse(null);
        return cataloglayer;
    }
    public List<String> queryExistsVersions(String pid){
        List<String> versions = oneMapCatalogLayerDao.queryExistsVersions(pid);
        return versions;
    }

    public List<OneMapCatalog> findCatalogsByList(List<String> pids){
        List<OneMapCatalog> catalogs = oneMapCatalogDao.queryCatalogByArray(pids);
        return catalogs;
    }
    /**
     * Rewrites years as the parent's layer versions joined with commas, e.g. 2019 and 2020 give
     * "2019,2020" and no layers give an empty string, and returns the saved entry so callers can
     * keep editing it. The catalog must exist.
     */
    public OneMapCatalog updateCatalogYears(String catalogId){
        List<String> years = oneMapCatalogLayerDao.queryExistsVersions(catalogId);
        OneMapCatalog catalog = oneMapCatalogDao.findById(catalogId).orElse(null);
        catalog.setYears(StringUtils.join(years, ","));
        oneMapCatalogDao.save(catalog);
        return catalog;
    }

    /**
     * Reads the body as UTF-8 line by line, appending a newline after each line, so a non-empty
     * body always ends with one; a response without an entity yields an empty string.
     */
    private String getHttpEntityContent(HttpResponse response) throws Exception {

        HttpEntity entity = response.getEntity();

        if (entity != null) {

            // 按指定编码转换结果实体为String类型

            InputStream is = entity.getContent();

            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String line = br.readLine();

            StringBuilder sb = new StringBuilder();

            while (line != null) {

                sb.append(line + "\n");

                line = br.readLine();

            }

            br.close();

            is.close();

            return  sb.toString();
        }
        return "";

    }

    /**
     * Converts the Results array of an analysis-service reply into row maps with upper-cased keys;
     * it returns null, not an empty list, when the reply is null, has no Results or Results is
     * empty.
     */
    private List<Map<String,Object>> jsonArrToList(JSONObject json){
        List<Map<String,Object>> result = null;
        if(json != null){
            if(json.containsKey("Results")){
                JSONArray  arrs=json.getJSONArray("Results");
                if(arrs != null && arrs.size() > 0){
                    result=new ArrayList<>();
                    for(int i=0;i<arrs.size();i++){
                        result.add(jsonToMap(arrs.getJSONObject(i)));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Copies a JSON object into a new map with upper-cased keys, e.g. xzqmc becomes XZQMC. Keys
     * differing only in case collapse into one entry, and the one iterated last wins.
     */
    public static Map jsonToMap(JSONObject json) {
        Map map = new HashMap();
        for (Map.Entry ent : json.entrySet()) {
            map.put(ent.getKey().toString().toUpperCase(), ent.getValue());
        }
        return map;
    }

    /**
     * 大写字段
     */
    public static List<Map<String, Object>> transformUpperCase(List<Map<String, Object>> org) {
        // Always returns a new list, empty for null or empty input, so callers never get null
        // back.
        List<Map<String, Object>> result = new ArrayList<>();
        if(org != null && !org.isEmpty()) {
            org.forEach(t -> result.add(transformUpperCase(t)));
            return result;
        }else{
            return result;
        }
    }

    public static Map<String, Object> transformUpperCase(Map<String, Object> orgMap) {
        // Builds a HashMap, so the column order of the source row is not kept; as in jsonToMap,
        // keys differing only in case collapse into one.
        Map<String, Object> resultMap = new HashMap<>();
        if(orgMap != null && !orgMap.isEmpty()) {
            Set<String> keySet = orgMap.keySet();
            for (String key : keySet) {
                String newKey = key.toUpperCase();
                resultMap.put(newKey, orgMap.get(key));
            }
            return resultMap;
        }else{
            return resultMap;
        }
    }

    /**
     * Doubles each single quote so the value can sit inside a single-quoted SQL literal, e.g. a'b
     * becomes a''b; null is returned as null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Recomputes enable and attach from current counts: layers add 1, files 2, tables 4, e.g.
     * counts 0, 3, 1 give 0 + 2 + 4 = 6. When all counts are zero both enable and attach become 0.
     * Callers run it after their deletes or inserts so the counts include them.
     */
    private void setCatalogAttach(OneMapCatalog pCatalog) {
        List<Integer> attachCount = getAttachCount(pCatalog.getId());
        int sum =attachCount.stream().collect(Collectors.summingInt(t->t));
        if(sum > 0){
            pCatalog.setEnable(1);
            int layerCount = attachCount.get(0) > 0 ? 1: 0;
            int fileCount = attachCount.get(1) > 0 ? 1<<1: 0;
            int tableCount = attachCount.get(2) > 0? 1<<2: 0;
            pCatalog.setAttach(layerCount + fileCount + tableCount);
        }else{
            pCatalog.setEnable(0);
            pCatalog.setAttach(0);
        }
        oneMapCatalogDao.save(pCatalog);
    }

    /**
     * Swaps the sort numbers of two catalog files; both ids must exist.
     */
    public void exchangeCatalogFileSortById(String id1, String id2) {
        int sort1 = oneMapCatalogFileDao.findById(id1).orElse(null).getSort();
        int sort2 = oneMapCatalogFileDao.findById(id2).orElse(null).getSort();
        oneMapCatalogFileDao.updateSortById(sort1,id2);
        oneMapCatalogFileDao.updateSortById(sort2,id1);
    }

    /**
     * Shifts sibling files through updateSortBeforeAdd, keyed by this file's sort, version and
     * relid, then gives this file sort 0; the transaction makes both updates land together.
     */
    @Transactional(rollbackFor = Exception.class)
    public void exchangeCatalogFileToTop(String id) {
        OneMapCatalogFile catalogFile = oneMapCatalogFileDao.findById(id).orElse(null);
        oneMapCatalogFileDao.updateSortBeforeAdd(catalogFile.getSort(),
                catalogFile.getVersion(), catalogFile.getRelid());
        oneMapCatalogFileDao.updateSortById(0,id);
    }

    /**
     * Runs the same updateSortAfterReduce call that deleteCatalogFile uses after removing a row,
     * then gives this file the file count of its catalog and version as its sort, e.g. 5 when
     * there are five files.
     */
    public void exchangeCatalogFileToBottom(String id) {
        OneMapCatalogFile catalogFile = oneMapCatalogFileDao.findById(id).orElse(null);
        oneMapCatalogFileDao.updateSortAfterReduce(catalogFile.getSort(),
                catalogFile.getVersion(),catalogFile.getRelid());
        oneMapCatalogFileDao.updateSortById(
                oneMapCatalogFileDao.getCount(catalogFile.getRelid(),catalogFile.getVersion()),id);
    }

    /**
     * Swaps the sort numbers of two ledger-table links; both ids must exist.
     */
    public void exchangeCatalogTableSortById(String id1, String id2) {
        int sort1 = oneMapCatalogTableDao.findById(id1).orElse(null).getSort();
        int sort2 = oneMapCatalogTableDao.findById(id2).orElse(null).getSort();
        oneMapCatalogTableDao.updateSortById(sort1,id2);
        oneMapCatalogTableDao.updateSortById(sort2,id1);
    }

    /**
     * Takes every table of the same catalog with sort up to the target's and walks that list from
     * the end, swapping sorts and positions of neighbours, which carries the last element to the
     * front. With rows listed by ascending sort as A=1, B=2, T=3, the result is T=1, A=2, B=3: the
     * target takes the lowest number and the others move down one slot. Each row in the window is
     * then written back by id.
     */
    public void exchangeCatalogTableToTop(String id) {
        OneMapCatalogTable catalogTable = oneMapCatalogTableDao.findById(id).orElse(null);
        List<OneMapCatalogTable> list = oneMapCatalogTableDao.getCatalogTables(catalogTable.getRelid());
        List<OneMapCatalogTable> tempList = new ArrayList<>();
        for(OneMapCatalogTable ts : list){
            if(ts.getSort() <= catalogTable.getSort()){
                tempList.add(ts);
            }
        }
        if(tempList.size() > 0){
            for(int i = tempList.size()-1;i>0;i--){
                OneMapCatalogTable ms1 = tempList.get(i);
                OneMapCatalogTable ms2 = tempList.get(i-1);
                int sort1 = ms1.getSort();
                int sort2 = ms2.getSort();
                ms1.setSort(sort2);
                ms2.setSort(sort1);
                tempList.set(i,ms2);
                tempList.set(i-1,ms1);
            }
            for (OneMapCatalogTable ts : tempList){
                oneMapCatalogTableDao.updateSortById(ts.getSort(),ts.getId());
            }
        }
    }

    /**
     * Mirror of the move to top over rows with sort at or above the target, walked from the start:
     * with T=3, A=4, B=5 listed in that order the result is A=3, B=4, T=5.
     */
    public void exchangeCatalogTableToBottom(String id) {
        OneMapCatalogTable catalogTable = oneMapCatalogTableDao.findById(id).orElse(null);
        List<OneMapCatalogTable> list = oneMapCatalogTableDao.getCatalogTables(catalogTable.getRelid());
        List<OneMapCatalogTable> tempList = new ArrayList<>();

        for(OneMapCatalogTable ts : list){
            if(ts.getSort() >= catalogTable.getSort()){
                tempList.add(ts);
            }
        }
        if(tempList.size() > 0){
            for(int i = 0;i < tempList.size()-1; i++){
                OneMapCatalogTable ms1 = tempList.get(i);
                OneMapCatalogTable ms2 = tempList.get(i+1);
                int sort1 = ms1.getSort();
                int sort2 = ms2.getSort();
                ms1.setSort(sort2);
                ms2.setSort(sort1);
                tempList.set(i,ms2);
                tempList.set(i+1,ms1);
            }
            for (OneMapCatalogTable ts : tempList){
                oneMapCatalogTableDao.updateSortById(ts.getSort(),ts.getId());
            }
        }
    }

    /**
     * Builds export sheets for a ledger: one object per exportable show with its title as sheet
     * name, a header of the displayed fields with their aliases, and, for type-2 shows, the
     * analysis-service rows under column. The region filter covers the requested region and its
     * sub-regions at the show's level. Any exception discards the whole result and returns null
     * rather than a partial array.
     */
    public JSONArray queryTableshows(String tzid ,String reigoncode) throws  Exception {
        if(StringUtils.isBlank(applicationId)){
            SysConfig2 config = sysConfigService.findOne("applicationGUID");
            if (config != null) {
                applicationId = config.getValue();
            }
        }
        if (StringUtils.isBlank(applicationId)) {
            throw new GwValidateException("applicationguid is null");
        }

        JSONArray jsonArr = new JSONArray();
            try {
                List<String> tsIds = tzShowDao.getExportShowsidByTzid(tzid);
                if(tsIds.size()>0){
                    List<TableShow> shows = tableShowDao.getShows(tsIds);
                    if(shows.size()>0){
                        for (TableShow show : shows) {
                            //获取子区域
                            List<Region2> reigons = regionService.queryRegionCodes(reigoncode,show.getLevel());
                            StringBuilder reigoncodeSql = new StringBuilder("'"+escapeSqlLiteral(reigoncode)+"'");
                            for(Region2 reigon : reigons){
                                if(!reigoncode.equals(reigon.getCode())){
                                    reigoncodeSql.append(",'" + escapeSqlLiteral(reigon.getCode()) + "'");
                                }
                            }
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("sheet", show.getTitle());
                            if(StringUtils.isNotBlank(show.getShowfields())){
                                show.setShowfields(show.getShowfields().toUpperCase());
                            }
                            // Shows without a table are left out of the export; the object built
                            // so far is dropped.
                            if (StringUtils.isBlank(show.getRelid())){
                                continue;
                            }
                            TableD table = tableDao.findById(show.getRelid()).orElse(null);
                            if (table == null){
                                continue;
                            }

                            String filter = "Q_relid_S_EQ=" + table.getId();
                            List<TableFields> fields = tableFieldsDao.findAll(new QuerySpecification(filter), QueryParamUtil.parseSortParams("SORT_sort_ASC"));

                            JSONArray header = new JSONArray();
                            String[] showfields = show.getShowfields().split(",");
                            // Header order follows the table fields sorted by their sort column,
                            // not the order of names in showfields; the name match ignores case
                            // and keeps the spelling from showfields.
                            for (TableFields field: fields) {
                                for(String showfield : showfields){
                                    if (showfield.equalsIgnoreCase(field.getName())) {
                                        JSONObject head = new JSONObject();
                                        head.put("field", showfield);
                                        head.put("title", field.getAlias());
                                        header.add(head);
                                    }
                                }
                            }
                            jsonObj.put("header", header);

                            // Only type 2 fetches rows; other shows are exported with a header and
                            // no column entry.
                            switch (show.getType()) {
                                case 2:
                                    //rpc query
                                    String url =analysisUrl+"/SXCXService/"+show.getSql();
                                    CloseableHttpClient httpClient = HttpClientBuilder.create().build();

                                    HttpPost httpPost = new HttpPost();

                                    httpPost.setURI(URI.create(url));

                                    httpPost.addHeader("Content-Type", "application/json;charset=utf-8");

                                    httpPost.setHeader("Accept", "application/json");

                                    JSONObject jsonTerm = new JSONObject();
                                    jsonTerm.put("f_xzqdm", reigoncodeSql.toString());

                                    JSONObject jsonRoot=new JSONObject();

                                    jsonRoot.put("ApplicationGUID", applicationId);

                                    jsonRoot.put("AnalysisID", UUID.randomUUID().toString());

                                    jsonRoot.put("Filter",jsonTerm);
                                    String body=jsonRoot.toJSONString();

                                    httpPost.setEntity(new StringEntity(body, Charset.forName("UTF-8")));

                                    String httpEntityContent;
                                    try {
                                        HttpResponse response = httpClient.execute(httpPost);

                                        httpEntityContent = getHttpEntityContent(response);
                                    } finally {
                                        httpClient.close();
                                    }

                                    JSONObject jsonResult = JSONObject.parseObject(httpEntityContent);
                                    if (jsonResult != null && jsonResult.containsKey("Results")) {
                                        JSONArray arrs = jsonResult.getJSONArray("Results");
                                        // column is set only for a non-empty Results array.
                                        if (arrs.size() > 0) {
                                            jsonObj.put("column", arrs);
                                        }
                                    }

                            }
                            jsonArr.add(jsonObj);
                        }
                    }
                }
            }catch (Exception ex){
                jsonArr = null;
                logger.error(ex);
            }
        return jsonArr;
    }
    /**
     * 根据名称获取服务
     */
    public List<CatalogMapserviceDto> queryServiceBySvrNm(String name, Integer catalogType){
        String pid = oneMapCatalogDao.findId(name, catalogType);//查询目录id
        if(pid == null){
            return null;
        }
        List<OneMapCatalog> catalogList = oneMapCatalogDao.catalogList(pid);

        List<String> idList = catalogList.stream().map(mapp -> mapp.getId()).collect(Collectors.toList());
        List<OneMapCatalogLayer> mapLayerList =  new ArrayList<OneMapCatalogLayer>();
        if(idList.size() > 0){
            mapLayerList = oneMapCatalogLayerDao.mapLayerList(idList);
        }
        List<CatalogMapserviceDto> list = new ArrayList<CatalogMapserviceDto>();
        for(int i=0;i<catalogList.size();i++){
            CatalogMapserviceDto dto = new CatalogMapserviceDto();
            dto.setCatalog(catalogList.get(i));
            for(int j=0;j<mapLayerList.size();j++){
                if(mapLayerList.get(j).getPid().equals(catalogList.get(i).getId())){
                    dto.setMapLayer(mapLayerList.get(j));
                    break;
                }
            }
            list.add(dto);
        }
        return list;
    }

    /**
     * Same lookup as queryServiceBySvrNm, but each catalog carries every matching layer instead of
     * the first; a catalog with no layers gets an empty list.
     */
    public List<CatalogMapListDto> mapServiceList(String name, Integer catalogType) {
        String pid = oneMapCatalogDao.findId(name, catalogType);//查询目录id
        if (pid == null) {
            return null;
        }
        List<OneMapCatalog> catalogList = oneMapCatalogDao.catalogList(pid);

        List<String> idList = catalogList.stream().map(mapp -> mapp.getId()).collect(Collectors.toList());
        List<OneMapCatalogLayer> mapLayerList = new ArrayList<OneMapCatalogLayer>();
        if (idList.size() > 0) {
            mapLayerList = oneMapCatalogLayerDao.mapLayerList(idList);
        }
        List<CatalogMapListDto> list = new ArrayList<CatalogMapListDto>();

        for (int i = 0; i < catalogList.size(); i++) {
            CatalogMapListDto dto = new CatalogMapListDto();
            dto.setCatalog(catalogList.get(i));
            List<OneMapCatalogLayer> mapLayer = new ArrayList<>();
            for (int j = 0; j < mapLayerList.size(); j++) {
                if (mapLayerList.get(j).getPid().equals(catalogList.get(i).getId())) {
                    mapLayer.add(mapLayerList.get(j));
                }
            }
            dto.setMapLayer(mapLayer);
            list.add(dto);

        }
        return list;

    }

    /**
     * 根据名称模糊查询服务
     */
    public List<CatalogLayerDto> queryServiceByLikeNm(String name){

        List<OneMapCatalog> catalogList = oneMapCatalogDao.catalogListByNm("%"+name+"%");

        List<String> idList = catalogList.stream().map(mapp -> mapp.getId()).collect(Collectors.toList());
        List<OneMapCatalogLayer> mapLayerList =  new ArrayList<OneMapCatalogLayer>();
        if(idList.size() > 0){
            mapLayerList = oneMapCatalogLayerDao.mapLayerList(idList);
        }
        List<CatalogLayerDto> list = new ArrayList<CatalogLayerDto>();
        for(int i=0;i<catalogList.size();i++){
            CatalogLayerDto dto = new CatalogLayerDto();
            dto.setCatalog(catalogList.get(i));
            List<OneMapCatalogLayer> layers = new ArrayList<>();
            for(int j=0;j<mapLayerList.size();j++){
                if(mapLayerList.get(j).getPid().equals(catalogList.get(i).getId())){
                    layers.add(mapLayerList.get(j));
                }
            }
            dto.setMapLayer(layers);
            list.add(dto);
        }
        return list;
    }

    /**
     * The repository takes the legend value first and the id second.
     */
    public void updateImglegend(String id,String rtnMap){
        oneMapCatalogDao.updateImglegend(rtnMap,id);
    }

    public void deleteImglegend(String id){
        oneMapCatalogDao.deleteImglegend(id);
    }

    public List<ChartCompass> compassList(){
        return chartCompassRep.findAll();
    }

    public void addCompass(ChartCompass chartCompass){
        chartCompassRep.save(chartCompass);
    }

    public void deleteCompass(String id){
        chartCompassRep.deleteById(id);
    }

    public List<MapLegend> getLegends () {
        return mapLegendRepository.findAll();
    }

    public OneMapCatalogDesc getCatalogDesc(String catalogId, String version) {
        return catalogDescRepository.getCatalogDesc(catalogId, version);
    }

    public void saveDesc(OneMapCatalogDesc desc) {
        catalogDescRepository.save(desc);
    }

    /**
     * Collects the description html, the metadata items and the files for one catalog version;
     * file URLs are built as in queryOneMapCatalogFile but stay null when the stored url is null.
     * The description is left unset when none exists.
     */
    public CatalogMetaDto getCatalogMate(String catalogId, String version) {
        CatalogMetaDto res = new CatalogMetaDto();
        OneMapCatalogDesc catalogDesc = getCatalogDesc(catalogId, version);
        if(catalogDesc != null){
            res.setDesc(catalogDesc.getHtml());
        }
        res.setItems(queryOneMapCatalogMeta(catalogId, version));
        //目录文件
        List<OneMapCatalogFile> catalogFiles = oneMapCatalogFileDao.getCatalogFiles(catalogId, version);
        if(catalogFiles != null){
            for(OneMapCatalogFile catalogFile : catalogFiles){
                File one = fileDao.findById(catalogFile.getFileid()).orElse(null);
                catalogFile.setExt(one.getExt());
                catalogFile.setName(one.getName());
                catalogFile.setUrl(one.getUrl() == null ? null : "ftp://" + host + ":" + port + "/" + basepath + "/" + one.getUrl());
            }
            res.setCatalogFiles(catalogFiles);
        }
        return res;
    }

    /**
     * Attaches to each map region the catalog with its catalogId and a layer of that catalog;
     * since forEach keeps overwriting, the last matching layer in mapLayerList is the one kept.
     * Regions with a null catalogId get neither.
     */
    public List<MapRegion> getMapRegionList () {
        List<MapRegion> findAll = mapRegionRep.findAll();
        List<String> collect = findAll.stream().map(mapp -> mapp.getCatalogId()).collect(Collectors.toList());
        List<OneMapCatalog> catalogList = oneMapCatalogDao.queryCatalogByArray(collect);
        List<String> collect2 = catalogList.stream().map(mapp -> mapp.getId()).collect(Collectors.toList());
        List<OneMapCatalogLayer> mapLayerList = oneMapCatalogLayerDao.mapLayerList(collect2);
        findAll.forEach(map -> {
            catalogList.forEach(catalog -> {
                if(map.getCatalogId() != null && map.getCatalogId().equals(catalog.getId())){
                    map.setOneMapCatalog(catalog);
                }
            });
            mapLayerList.forEach(layer -> {
                if(map.getCatalogId() != null && map.getCatalogId().equals(layer.getPid())){
                    map.setOneMapCatalogLayer(layer);
                }
            });
        });

        return findAll;
    }


    /**
     * Reads plan-transmission indicators for one region from the default database, ordered by
     * f_indexid. The year is the latest one in the whole table, not per region, so a region
     * without rows for that year gets an empty list. The two dval columns are computed in SQL as
     * sj minus xj, e.g. 120 and 100 give 20.
     */
    public List<Map<String,Object>> getPlanTransmitList (String regioncode) {
        String sql = "select f_indexnm,f_year,f_unit,f_value,f_neartg_xj,f_neartg_sj,f_neartg_sj-f_neartg_xj as neardval," +
                "f_forwardtg_xj,f_forwardtg_sj,f_forwardtg_sj-f_forwardtg_xj as forwarddval from tb_biz_plan_transmit " +
                "where f_regioncode = ? and f_year = (select max(f_year) from tb_biz_plan_transmit) order by f_indexid";
        List<Map<String,Object>> fruits = jdbcTemplate.query(sql, new RowMapper<Map<String,Object>>(){
            @Override
            public Map<String, Object> mapRow(ResultSet rs, int rowNum)
                    throws SQLException {
                // getObject is checked first because getInt and getDouble return 0 for SQL NULL;
                // this keeps a missing value as null in the map.
                Map<String,Object> frult = new HashMap<>();
                frult.put("indexnm", rs.getObject("f_indexnm") == null ? null : rs.getString("f_indexnm"));
                frult.put("year", rs.getObject("f_year") == null ? null : rs.getInt("f_year"));
                frult.put("unit", rs.getObject("f_unit") == null ? null : rs.getString("f_unit"));
                frult.put("value", rs.getObject("f_value") == null ? null : rs.getDouble("f_value"));
                frult.put("neartgXj", rs.getObject("f_neartg_xj") == null ? null : rs.getDouble("f_neartg_xj"));
                frult.put("neartgSj", rs.getObject("f_neartg_sj") == null ? null : rs.getDouble("f_neartg_sj"));
                frult.put("nearDval", rs.getObject("neardval") == null ? null : rs.getDouble("neardval"));
                frult.put("forwardtgXj", rs.getObject("f_forwardtg_xj") == null ? null : rs.getDouble("f_forwardtg_xj"));
                frult.put("forwardtgSj", rs.getObject("f_forwardtg_sj") == null ? null : rs.getDouble("f_forwardtg_sj"));
                frult.put("forwardDval", rs.getObject("forwarddval") == null ? null : rs.getDouble("forwarddval"));
                return frult;
            }
        }, regioncode);
        return fruits;
    }

    public List<Glfx> getListByGlfxid(String glfxid){
        return glfxRepository.getListByGlfxid(glfxid);
    }

    public List<Glfx> getListByGlfxkey(String glfxkey){
        return glfxRepository.getListByGlfxkey(glfxkey);
    }

    /**
     * Enriches the glfx rows of one key with their catalog, the catalog's layers and the query
     * service named by cfgKey, the service carrying its table with fields when it has a tableid.
     * Where several catalogs or services match, the last one wins; layers are set only when at
     * least one layer was loaded for the whole set, otherwise the field is left as it was.
     */
    public List<Glfx> getGlfxDetailListByKey(String glfxkey){
        List<Glfx> list = glfxRepository.getListByGlfxkey(glfxkey);
        List<String> collect = list.stream().map(mapp -> mapp.getCatalogId()).collect(Collectors.toList());
        List<String> ids = list.stream().map(mapp -> mapp.getCfgKey()).collect(Collectors.toList());
        List<OneMapCatalog> catalogList = null;
        List<QueryService> serviceList = null;
        List<OneMapCatalogLayer> mapLayerList = null;
        if(collect.size() > 0){
            catalogList = oneMapCatalogDao.queryCatalogByArray(collect);
            mapLayerList = oneMapCatalogLayerDao.mapLayerList(collect);
        }
        if(ids.size() > 0){
            serviceList = queryServiceDao.findAllById(ids);
            for(int i=0;i<serviceList.size();i++){
                if(serviceList.get(i).getTableid() != null){
                    //表
                    TableD table = tableService.getTableWithFields(serviceList.get(i).getTableid());
                    serviceList.get(i).setTableD(table);
                }
            }
        }
        for(int i=0;i<list.size();i++){
            if(catalogList != null && catalogList.size() > 0){
                for(int j=0;j<catalogList.size();j++){
                    if(list.get(i).getCatalogId().equals(catalogList.get(j).getId())){
                        list.get(i).setCatalog(catalogList.get(j));
                    }
                }
            }
            if(mapLayerList != null && mapLayerList.size() > 0){
                List<OneMapCatalogLayer> layerList = new ArrayList<>();
                for(int j=0;j<mapLayerList.size();j++){
                    if(list.get(i).getCatalogId().equals(mapLayerList.get(j).getPid())){
                        layerList.add(mapLayerList.get(j));
                    }
                }
                list.get(i).setLayers(layerList);
            }
            if(serviceList != null && serviceList.size() > 0){
                for(int k=0;k<serviceList.size();k++){
                    if(list.get(i).getCfgKey().equals(serviceList.get(k).getId())){
                        list.get(i).setQueryService(serviceList.get(k));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Replaces a whole glfx group: rows of the first item's glfxId are deleted, then the list is
     * saved, inside the class-level transaction so both steps commit or roll back together. All
     * items are expected to share that glfxId; a null or empty list changes nothing.
     */
    public void saveGlfxList(List<Glfx> jsondata){
        if(jsondata != null && jsondata.size() > 0){
            //先删除原有记录
            glfxRepository.deleteByGlfxid(jsondata.get(0).getGlfxId());
            glfxRepository.saveAll(jsondata);
        }
    }
}

/*
 * Runs the onemap services end to end in the full application context, against its PostgreSQL
 * database, Redis and FTP directory. Each test seeds rows through JdbcTemplate or repositories,
 * calls a service, then checks both returned objects and stored rows. regions() runs before every
 * test and resets the three test regions. registerThisDatabase and regionShow let several tests
 * point a table definition back at the program's own database. The ledger test starts an HTTP
 * analysis server, and the perception test starts a small media server.
 */
package com.garralin.landteam.onemap.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.onemap.model.dto.MediaResultDTO;
import com.garralin.landteam.onemap.model.dto.RegionDTO;
import com.garralin.landteam.onemap.model.dto.TskPerceptionAchievementDto;
import com.garralin.landteam.onemap.model.dto.datacenter.DataSourceFactory;
import com.garralin.landteam.onemap.model.dto.datacenter.GdbItem;
import com.garralin.landteam.onemap.model.dto.datacenter.IDatasource;
import com.garralin.landteam.onemap.model.entity.BrowseBookMark;
import com.garralin.landteam.onemap.model.entity.Dict;
import com.garralin.landteam.onemap.model.entity.DictValue2;
import com.garralin.landteam.onemap.model.entity.Region2;
import com.garralin.landteam.onemap.model.entity.SysConfig2;
import com.garralin.landteam.onemap.model.entity.catalog.FieldAliases;
import com.garralin.landteam.onemap.model.entity.catalog.MapLegend;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalog;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogFile;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogLayer;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogTable;
import com.garralin.landteam.onemap.model.entity.datacenter.MyDataSource;
import com.garralin.landteam.onemap.model.entity.file.File;
import com.garralin.landteam.onemap.model.entity.multimap.MapConfig3D;
import com.garralin.landteam.onemap.model.entity.multimap.MapDataType3D;
import com.garralin.landteam.onemap.model.entity.multimap.MultiMapConfig2;
import com.garralin.landteam.onemap.model.entity.multimap.MultiMapLayer2;
import com.garralin.landteam.onemap.model.entity.multimap.TerrainCfgSetting;
import com.garralin.landteam.onemap.model.entity.multimap.TerrainConfig;
import com.garralin.landteam.onemap.model.entity.system.SysMenu;
import com.garralin.landteam.onemap.model.entity.system.SysParam;
import com.garralin.landteam.onemap.model.entity.table.TableD;
import com.garralin.landteam.onemap.model.entity.table.TableFields;
import com.garralin.landteam.onemap.model.entity.table.TableShow;
import com.garralin.landteam.onemap.model.entity.table.Tz;
import com.garralin.landteam.onemap.model.exception.TokenInvalidException;
import com.garralin.landteam.onemap.repository.MapDataType3DRepository;
import com.garralin.landteam.onemap.repository.catalog.MapLegendRepository;
import com.garralin.landteam.onemap.repository.file.FileRepository;
import com.garralin.landteam.onemap.repository.table.TableFieldsRepository;
import com.garralin.landteam.onemap.repository.table.TableRepository;
import com.garralin.landteam.onemap.repository.table.TableShowRepository;
import com.garralin.landteam.onemap.repository.table.TzShowRepository;
import com.gw.base.data.GwValidateException;

import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockMultipartHttpServletRequest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import standin.landcloud.StandinWeb;
import standin.landcloud.analysis.QueryAnalysisServer;

/**
 * The onemap jobs through the services as LandcloudApplication creates them. Test rows use the
 * region codes 99xxxx and names with a fresh suffix, so runs do not disturb each other.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class OneMapJobsTest {

    /** The port of the analysis service (stand-in of stubs/landcloud-servers) that the ledger test starts. */
    static final int ANALYSIS_PORT = StandinWeb.freePort();

    /**
     * This is registered before the context starts, so analysis.url already names ANALYSIS_PORT,
     * which is picked when the class loads. The server listens there only while ledgerExportToXlsx
     * keeps it open.
     */
    @DynamicPropertySource
    static void analysisUrl(DynamicPropertyRegistry registry) {
        registry.add("analysis.url", () -> "http://127.0.0.1:" + ANALYSIS_PORT);
    }

    /**
     * Services under test come from the same context the application builds, so their real
     * repositories and configuration are used.
     */
    @Autowired OneMapCatalogService catalogService;
    @Autowired TzService tzService;
    @Autowired RegionServiceOneMap regionService;
    @Autowired DatasourceService datasourceService;
    @Autowired DataSourceFactory dataSourceFactory;
    @Autowired DictService dictService;
    @Autowired ISysParamService sysParamService;
    @Autowired SysConfigServiceOneMap sysConfigService;
    @Autowired FieldAliasesService fieldAliasesService;
    @Autowired LayerCollectService layerCollectService;
    @Autowired BrowseBookMarkService bookMarkService;
    @Autowired MapConfig3DService mapConfig3DService;
    @Autowired Model3DConfigService model3DConfigService;
    @Autowired TerrainConfigService terrainConfigService;
    @Autowired MultiMapConfigService2 multiMapConfigService;
    @Autowired MultiMapLayerService2 multiMapLayerService;
    @Autowired TableService tableService;
    @Autowired MyTokenService tokenService;
    @Autowired PerceptionAchievementService perceptionService;

    /**
     * Repositories and templates seed and check rows directly, beside the services' own paths.
     */
    @Autowired FileRepository fileRepository;
    @Autowired MapLegendRepository legendRepository;
    @Autowired TableRepository tableRepository;
    @Autowired TableFieldsRepository tableFieldsRepository;
    @Autowired TableShowRepository tableShowRepository;
    @Autowired TzShowRepository tzShowRepository;
    @Autowired MapDataType3DRepository mapDataType3DRepository;
    @Autowired JdbcTemplate jdbcTemplate;
    @Autowired StringRedisTemplate redisTemplate;

    /**
     * The local directory where uploads are written; catalogTreeAndAttachments reads the stored
     * bytes back from it.
     */
    @Value("${ftp.basepath}")
    String ftpBasepath;
    /**
     * The program's own connection settings, reused to register the same database as an external
     * datasource and to point the analysis server at it.
     */
    @Value("${spring.datasource.url}")
    String datasourceUrl;
    @Value("${spring.datasource.username}")
    String datasourceUser;
    @Value("${spring.datasource.password}")
    String datasourcePassword;

    /**
     * Eight characters of a random UUID. JUnit Jupiter makes a new instance per test method by
     * default, so each test gets its own suffix for names, keys and ids.
     */
    String uid = UUID.randomUUID().toString().substring(0, 8);

    /** Province 990000 > city 990100 > county 990102, as squares in CGCS2000. */
    @BeforeEach
    void regions() {
        // Clears every 99 region first, so each test sees exactly these three rows whatever
        // earlier runs left behind.
        jdbcTemplate.update("delete from tbime_region where f_code like '99%'");
        // The squares nest: county 0.5 by 0.5 degrees inside city 1 by 1 inside province 2 by 2,
        // all sharing the corner 116 39. pcode -1 marks the top.
        insertRegion(990000, "测试省", "990000", "-1", 1, "POLYGON((116 39,118 39,118 41,116 41,116 39))");
        insertRegion(990100, "测试市", "990100", "990000", 2, "POLYGON((116 39,117 39,117 40,116 40,116 39))");
        insertRegion(990102, "测试县", "990102", "990100", 3, "POLYGON((116 39,116.5 39,116.5 39.5,116 39.5,116 39))");
    }

    /**
     * The same WKT fills three placeholders: the geometry, the thinned boundary as plain text, and
     * the area. st_area gives that area in square degrees for SRID 4490, for example 0.25 for the
     * county.
     */
    void insertRegion(int id, String name, String code, String pcode, int level, String wkt) {
        jdbcTemplate.update("insert into tbime_region (f_id, f_name, f_code, f_pcode, f_levels, shape, f_thinning_boundary, f_area) "
                + "values (?, ?, ?, ?, ?, st_geomfromtext(?, 4490), ?, st_area(st_geomfromtext(?, 4490)))",
                id, name, code, pcode, level, wkt, wkt, wkt);
    }

    /** This machine's PostgreSQL (the program's own database) as an external datasource. */
    MyDataSource registerThisDatabase() {
        MyDataSource ds = new MyDataSource();
        ds.setName("本机" + uid);
        ds.setType(2);
        ds.setDsKey("key" + uid);
        ds.setConnParams(datasourceUrl.substring("jdbc:postgresql://".length()));
        ds.setUsername(datasourceUser);
        ds.setPwd(datasourcePassword);
        return datasourceService.saveOne(ds);
    }

    /**
     * Describes tbime_region as a table of the given datasource with SRID 4490, two listed fields
     * and one paged show.
     */
    TableShow regionShow(MyDataSource ds) {
        TableD table = new TableD();
        table.setName("tbime_region");
        table.setDatasourceid(ds.getId());
        table.setSrid(4490);
        table = tableRepository.save(table);
        for (String[] f : new String[][] {{"f_code", "代码"}, {"f_name", "名称"}}) {
            TableFields field = new TableFields();
            field.setRelid(table.getId());
            field.setName(f[0]);
            field.setAlias(f[1]);
            field.setType(1);
            // f_code sorts first; tableMeta checks this order before swapping it.
            field.setSort(f[0].equals("f_code") ? 1 : 2);
            tableFieldsRepository.save(field);
        }
        TableShow show = new TableShow();
        show.setTitle("区划" + uid);
        show.setRelid(table.getId());
        show.setType(1);
        show.setWheretype(2);
        show.setPage(1);
        show.setRows(2);
        show.setLevel(3);
        show.setShowfields("f_code,f_name");
        // The braces are placeholders for the region code and paging. substr keeps the first two
        // characters, so 990102 matches every code like 99%. totalsql counts the three test
        // regions whatever region is asked for.
        show.setSql("select f_code, f_name from tbime_region where f_code like substr('{xzqdm}', 1, 2) || '%' order by f_code limit {limit} offset {offset}");
        show.setTotalsql("select count(1) from tbime_region where f_code like '99%'");
        return tableShowRepository.save(show);
    }

    @Test
    void catalogTreeAndAttachments() throws Exception {
        OneMapCatalog root = new OneMapCatalog();
        root.setName("根" + uid);
        root = catalogService.saveCatalog(root);
        OneMapCatalog child = new OneMapCatalog();
        child.setName("子" + uid);
        child.setPid(root.getId());
        child = catalogService.saveCatalog(child);
        // The child sits one level below the root, so its level 2 comes from its parent.
        assertEquals(2, child.getLevel());
        OneMapCatalog same = new OneMapCatalog();
        same.setName("子" + uid);
        same.setPid(root.getId());
        // A second child of the same name under the same parent is refused.
        assertThrows(GwValidateException.class, () -> catalogService.saveCatalog(same));
        OneMapCatalog sibling = new OneMapCatalog();
        sibling.setName("兄" + uid);
        sibling.setPid(root.getId());
        OneMapCatalog renamed = catalogService.saveCatalog(sibling);
        renamed.setName("子" + uid);
        // The uniqueness check also runs when a saved catalog is renamed to a sibling's name.
        assertThrows(GwValidateException.class, () -> catalogService.saveCatalog(renamed));

        OneMapCatalogLayer layer = new OneMapCatalogLayer();
        layer.setPid(child.getId());
        layer.setVersion("2020");
        layer.setIsDefault(1);
        // Saving a default layer copies its version into the catalog's version and years and sets
        // attach to 1, as the next lines read back.
        catalogService.saveCatalogLayer(layer);
        OneMapCatalog saved = catalogService.findOne(child.getId());
        assertEquals("2020", saved.getVersion());
        assertEquals("2020", saved.getYears());
        assertEquals(1, saved.getAttach());

        // The LK filter matches names containing uid, so only this run's root comes back, as a
        // tree of one root holding the child.
        List<OneMapCatalog> tree = catalogService.queryOneMapCatalog("Q_name_S_LK=" + uid, "SORT_sort_ASC", true, null);
        assertEquals(1, tree.size());
        assertEquals(child.getId(), tree.get(0).getChildren().get(0).getId());

        MockMultipartHttpServletRequest upload = new MockMultipartHttpServletRequest();
        upload.addFile(new MockMultipartFile("file", "说明.pdf", "application/pdf", ("%PDF " + uid).getBytes()));
        upload.addParameter("catalogId", child.getId());
        upload.addParameter("version", "2020");
        // The multipart request carries the file plus the catalogId and version fields that tie it
        // to the catalog.
        catalogService.uploadCatalogFile(upload);
        List<OneMapCatalogFile> files = catalogService.queryOneMapCatalogFile(child.getId(), "2020");
        assertEquals("说明.pdf", files.get(0).getName());
        assertEquals("pdf", files.get(0).getExt());
        File stored = fileRepository.findById(files.get(0).getFileid()).get();
        URI address = URI.create(files.get(0).getUrl());
        assertEquals("ftp://127.0.0.1:21", address.getScheme() + "://" + address.getHost() + ":" + address.getPort());
        assertTrue(address.getPath().endsWith(ftpBasepath + "/" + stored.getUrl()));
        assertEquals("%PDF " + uid, new String(Files.readAllBytes(Path.of(ftpBasepath, stored.getUrl()))));
        assertEquals(1, catalogService.getCatalogMate(child.getId(), "2020").getCatalogFiles().size());

        MapLegend legend = new MapLegend();
        legend.setName("图例" + uid);
        legendRepository.save(legend);
        assertTrue(catalogService.getLegends().stream().anyMatch(l -> l.getName().equals("图例" + uid)));

        TableShow show = regionShow(registerThisDatabase());
        // This asks for page 2 of 2 rows. The three 99 regions in f_code order are 990000, 990100
        // and 990102, so offset 2 leaves 990102 first. The total 3 comes from totalsql.
        TableShow rows = catalogService.getTablePageRows("990102", show.getId(), 2, 2);
        assertEquals(3, rows.getResultTotalCount());
        assertEquals("990102", rows.getResults().get(0).get("f_code"));

        catalogService.deleteCatalogLayer(catalogService.findCatalogLayerByVersion("2020", child.getId()).getId());
        // Deleting the catalog's only layer version resets its version to an empty string, not
        // null.
        assertEquals("", catalogService.findOne(child.getId()).getVersion());
    }

    /** The rows of one sheet, cells joined by blanks: the header, then the data rows sorted. */
    static List<String> sheetRows(byte[] xlsx, String name) throws Exception {
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            List<String> rows = new ArrayList<>();
            for (Row row : wb.getSheet(name)) {
                List<String> cells = new ArrayList<>();
                // Every cell is read as a string, so these checks also require the export to write
                // areas as text cells.
                row.forEach(cell -> cells.add(cell.getStringCellValue()));
                rows.add(String.join(" ", cells));
            }
            // Sorting the sublist sorts the backing list in place from row 1 on, so the header
            // stays first and data rows follow in String order. The sheet must exist and hold at
            // least the header row.
            Collections.sort(rows.subList(1, rows.size()));
            return rows;
        }
    }

    @Test
    void ledgerExportToXlsx() throws Exception {
        // Makes sure an applicationGUID config exists before any export, adding a random one only
        // when none is stored.
        if (sysConfigService.findOne("applicationGUID") == null) {
            SysConfig2 config = new SysConfig2();
            config.setKey("applicationGUID");
            config.setValue(UUID.randomUUID().toString());
            sysConfigService.addOrUpdate(config, null);
        }
        // the analysis tz_dl_test of the remote show: land areas per region and land type, summed from patches
        jdbcTemplate.execute("drop view if exists tz_dl_test");
        jdbcTemplate.execute("drop table if exists tz_dltb_test");
        jdbcTemplate.execute("create table tz_dltb_test (f_xzqdm varchar(12), f_dlmc varchar(20), f_area numeric)");
        // Through the view this gives 990102 耕地 1.5 + 2 = 3.5, 990102 林地 3 and 990100 耕地 4. The
        // 980102 row lies outside the 99 codes and never shows.
        jdbcTemplate.update("insert into tz_dltb_test values ('990102', '耕地', 1.5), ('990102', '耕地', 2), ('990102', '林地', 3), "
                + "('990100', '耕地', 4), ('980102', '耕地', 9)");
        jdbcTemplate.execute("create view tz_dl_test as select f_xzqdm, f_dlmc, sum(f_area) as f_area from tz_dltb_test group by f_xzqdm, f_dlmc");
        TableD table = new TableD();
        table.setName("tz_dl_test");
        table = tableRepository.save(table);
        String[][] columns = {{"f_xzqdm", "行政区代码"}, {"f_dlmc", "地类名称"}, {"f_area", "面积"}};
        for (int i = 0; i < columns.length; i++) {
            TableFields field = new TableFields();
            field.setRelid(table.getId());
            field.setName(columns[i][0]);
            field.setAlias(columns[i][1]);
            field.setType(1);
            field.setSort(i + 1);
            tableFieldsRepository.save(field);
        }
        TableShow remote = new TableShow();
        remote.setTitle("地类" + uid);
        remote.setRelid(table.getId());
        remote.setType(2);
        // For a type 2 show the sql field holds the analysis name, not SQL text.
        remote.setSql("tz_dl_test");
        remote.setShowfields("f_xzqdm,f_dlmc,f_area");
        remote.setLevel(3);
        remote = tableShowRepository.save(remote);
        remote.setIsexport("1");
        TableShow show = regionShow(registerThisDatabase());
        show.setIsexport("1");
        Tz tz = new Tz();
        tz.setTitle("台账" + uid);
        tz.setType(1);
        tz.setShows(Arrays.asList(show, remote));
        // saveTz returns the ledger with its generated id, which must match the row found by
        // title.
        String tzid = tzService.saveTz(tz).getId();
        assertEquals(tzid, jdbcTemplate.queryForObject("select f_id from tb_biz_tz where f_title = ?", String.class, "台账" + uid));

        // A one-sheet template workbook, whose path exportTz takes.
        Path template = Files.createTempFile("tz", ".xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(template.toFile())) {
            wb.createSheet("模板");
            wb.write(out);
        }
        // The analysis server reads the same database and stays up only inside this try, so the
        // later saveTz checks run without it.
        try (ConfigurableApplicationContext analysis = StandinWeb.builder(QueryAnalysisServer.class).run("--spring.config.name=analysis-standin",
                "--server.port=" + ANALYSIS_PORT, "--spring.main.banner-mode=off", "--standin.analysis.url=" + datasourceUrl,
                "--standin.analysis.username=" + datasourceUser, "--standin.analysis.password=" + datasourcePassword)) {
            // the filter is the region and every region of its province at the show's level 3 (here the county)
            byte[] province = tzService.exportTz("990000", tzid, template.toString());
            assertEquals(List.of("代码 名称"), sheetRows(province, "区划" + uid));
            // For the province only the level 3 county's rows appear; the city's own 990100 row is
            // left out. 林地 sorts before 耕地 in String order.
            assertEquals(List.of("行政区代码 地类名称 面积", "990102 林地 3", "990102 耕地 3.5"), sheetRows(province, "地类" + uid));
            byte[] city = tzService.exportTz("990100", tzid, template.toString());
            // For the city, its own row 990100 耕地 4 joins the county's rows.
            assertEquals(List.of("行政区代码 地类名称 面积", "990100 耕地 4", "990102 林地 3", "990102 耕地 3.5"), sheetRows(city, "地类" + uid));
            // An unknown ledger id gives null rather than a workbook.
            assertNull(tzService.exportTz("990000", "none" + uid, template.toString()));

            // the catalog's ledger table asks for the region alone
            OneMapCatalog catalog = new OneMapCatalog();
            catalog.setName("台账目录" + uid);
            catalog = catalogService.saveCatalog(catalog);
            OneMapCatalogTable link = new OneMapCatalogTable();
            link.setRelid(catalog.getId());
            link.setTzid(tzid);
            catalogService.saveCatalogTableList(Collections.singletonList(link));
            // With region 990100 the type 2 show returns only that region's single row. On this
            // path the result keys are upper-case column names.
            JSONArray view = catalogService.queryOneMapCatalogTable("Q_relid_S_EQ=" + catalog.getId(), "990100");
            @SuppressWarnings("unchecked")
            List<TableShow> shows = (List<TableShow>) view.getJSONObject(0).get("shows");
            List<Map<String, Object>> rows = shows.stream().filter(s -> s.getType() == 2).findFirst().get().getResults();
            assertEquals(1, rows.size());
            assertEquals("耕地", rows.get(0).get("F_DLMC"));
        }
        tz.setId(tzid);
        tz.setTitle("台账改" + uid);
        tz.setShows(null);
        // Saving an existing id with shows set to null leaves its two show links in place, as the
        // count shows.
        assertEquals(tzid, tzService.saveTz(tz).getId());
        assertEquals("台账改" + uid, tzService.findOne(tzid).getTitle());
        assertEquals(2, tzShowRepository.getCountByTzid(tzid));
        tz.setTitle("台账" + uid);
        // Renaming back to the original title on the same id passes, while a new ledger with that
        // title is refused. The title check skips the row itself.
        tzService.saveTz(tz);
        assertThrows(GwValidateException.class, () -> {
            Tz again = new Tz();
            again.setTitle("台账" + uid);
            tzService.saveTz(again);
        });
    }

    @Test
    void regionTreeAndShape() throws Exception {
        // Builds the tree under the province down to level 3: province, city, county.
        Region2 province = regionService.queryRegionTree("990000", 3, true);
        Region2 city = province.getChildrens().get(0);
        assertEquals("990100", city.getCode());
        assertEquals("990102", city.getChildrens().get(0).getCode());
        // 0.25 square degrees, the county's 0.5 by 0.5 square as st_area stored it at insert.
        assertEquals(0.25, regionService.queryShapeByCode("990102").getArea(), 1e-9);
        // 116.25 39.25 lies in all three squares; level 3 picks the county.
        assertEquals("990102", regionService.queryRegionByGeom(116.25, 39.25, 3).getRegion().getCode());
        // allName joins the ancestor names from the top down with slashes.
        assertEquals("测试省/测试市/测试县", regionService.queryByName("测试县").get(0).getAllName());
        RegionDTO county = regionService.queryAllSimpleShapeByCounty("990100").stream()
                .filter(r -> r.getCode().equals("990102")).findFirst().get();
        assertTrue(county.getGeoJson().contains("Polygon"));
        for (String code : Arrays.asList("990000", "990100", "990102")) {
            // For each of the three codes the tree has exactly one root, the region itself.
            assertEquals(List.of(code), regionService.querySsxTreeData(code).stream().map(Region2::getCode).collect(Collectors.toList()));
        }
        // The province root holds one child, the city.
        assertEquals(1, regionService.querySsxTreeData("990000").get(0).getChildrens().size());
    }

    @Test
    void externalDatasourceRegistry() throws Exception {
        MyDataSource ds = registerThisDatabase();
        // Listing the datasource's tables reads the live database, so the program's own
        // tbime_region appears.
        List<String> tables = datasourceService.findDataInfoByDatasourceId(ds.getId()).stream()
                .flatMap(d -> d.getTables().stream()).collect(Collectors.toList());
        assertTrue(tables.contains("tbime_region"));

        // Ids n, n+1 and n+2 are the clock times ten. A run at millisecond t uses 10t to 10t+2,
        // and one a millisecond later starts at 10t+10, so runs do not collide.
        long n = System.currentTimeMillis() * 10;
        jdbcTemplate.update("insert into tbgdb_featuredataset (f_id, f_name, f_aliasname, f_isexist, f_datasourcekey) values (?, 'fd', '数据集', 1, ?)", n, ds.getDsKey());
        jdbcTemplate.update("insert into tbdm_tables (f_id, f_name, f_aliasname, f_isexist, f_datasourcekey) values (?, 'in_set', '集内', 1, ?), (?, 'alone', '集外', 1, ?)", n + 1, ds.getDsKey(), n + 2, ds.getDsKey());
        // in_set's feature class points at dataset n and alone's at 0, so alone belongs to no
        // dataset.
        jdbcTemplate.update("insert into tbgdb_featureclasses (f_datasetid, f_featuretype, f_geometrytype, f_featuredatasetid) values (?, 1, 4, ?), (?, 1, 4, 0)", n + 1, n, n + 2);
        List<GdbItem> items = datasourceService.queryGdbItems(ds.getId());
        // Two top-level items come back: the dataset with in_set as its child, then alone.
        assertEquals(2, items.size());
        assertEquals("in_set", items.get(0).getChildren().get(0).getTablename());
        assertEquals("alone", items.get(1).getTablename());

        MyDataSource again = new MyDataSource();
        again.setName(ds.getName());
        // A second datasource with an existing name is refused.
        assertThrows(RuntimeException.class, () -> datasourceService.saveOne(again));
        MyDataSource sqlite = new MyDataSource();
        sqlite.setType(0);
        // Asking the factory for a type 0 dao throws.
        assertThrows(RuntimeException.class, () -> dataSourceFactory.getDatasourceDao(sqlite));

        // the area by ratio: 25 of 100 with 80 gives 20; a zero-area comparison fails, not 0
        IDatasource dao = dataSourceFactory.getDatasourceDao(ds);
        assertEquals(20.0, dao.GetArea(ds, "POLYGON((0 0,5 0,5 5,0 5,0 0))", "POLYGON((0 0,10 0,10 10,0 10,0 0))", 4490, 80), 1e-9);
        assertThrows(Exception.class, () -> dao.GetArea(ds, "POINT(1 1)", "POINT(1 1)", 4490, 80));

        // an edit that leaves the creation time unset keeps the stored one
        MyDataSource edit = new MyDataSource();
        edit.setId(ds.getId());
        edit.setName(ds.getName());
        edit.setRemark("改");
        datasourceService.saveOne(edit);
        assertNotNull(datasourceService.findById(ds.getId()).getCreatetime());
    }

    @Test
    void dictionariesParamsAndConfig() throws Exception {
        Dict dict = new Dict();
        dict.setKey("dict" + uid);
        dict.setName("字典");
        dict = dictService.addOneDict(dict);
        Dict again = new Dict();
        again.setKey("dict" + uid);
        // A second dictionary with the same key is refused.
        assertThrows(GwValidateException.class, () -> dictService.addOneDict(again));
        DictValue2 value = new DictValue2();
        value.setDictId(dict.getId());
        value.setItemText("甲");
        value.setItemValue("1");
        dictService.addOneDictValue(value);
        assertEquals("甲", dictService.queryDictValuesByDictKeys("dict" + uid).get(0).getValues().get(0).getItemText());
        dictService.deleteDict(dict.getId());
        // Deleting a dictionary also removes its values, so the value page is empty.
        assertEquals(0, dictService.queryDictValueByDictId(dict.getId(), 0, 10).getTotalElements());

        SysParam p1 = new SysParam();
        p1.setKey("p1" + uid);
        p1.setValue("v1");
        p1 = sysParamService.saveSysParam(p1);
        SysParam p2 = new SysParam();
        p2.setKey("p2" + uid);
        p2 = sysParamService.saveSysParam(p2);
        // Each new parameter takes the sort after the previous one, here p1's plus 1.
        assertEquals(p1.getSort() + 1, p2.getSort());
        assertEquals("v1", sysParamService.querySysParamValueByKey("p1" + uid));
        SysParam dup = new SysParam();
        dup.setKey("p1" + uid);
        assertThrows(GwValidateException.class, () -> sysParamService.saveSysParam(dup));
        Integer sort1 = p1.getSort();
        p1.setValue("v1改");
        // Updating a value keeps the stored sort.
        assertEquals(sort1, sysParamService.updateSysParam(p1).getSort());
        p2.setKey("p1" + uid);
        // clash is needed because p2 was reassigned above, and a lambda can capture only an
        // effectively final variable. Updating p2 to p1's key is refused.
        SysParam clash = p2;
        assertThrows(GwValidateException.class, () -> sysParamService.updateSysParam(clash));

        if (sysConfigService.findOne("ybMinGeometrySize") == null) {
            SysConfig2 config = new SysConfig2();
            config.setKey("ybMinGeometrySize");
            sysConfigService.addOrUpdate(config, null);
        }
        // The size arrives as text and reads back as the double 0.5.
        sysConfigService.editYbGeometrySize("0.5", null);
        assertEquals(0.5, sysConfigService.queryYbMinGeometrySize());

        TerrainCfgSetting setting = new TerrainCfgSetting();
        setting.setExaggeration(2d);
        terrainConfigService.settingCfg(setting);
        assertEquals(2d, terrainConfigService.findSettingCfg().getExaggeration());
    }

    @Test
    void aliasesCollectAndBookmarks() {
        String pid = "layer" + uid;
        for (String name : Arrays.asList("f_a", "f_b")) {
            FieldAliases alias = new FieldAliases();
            alias.setPid(pid);
            alias.setName(name);
            alias.setAliases(name.toUpperCase());
            fieldAliasesService.save(alias);
        }
        FieldAliases again = new FieldAliases();
        again.setPid(pid);
        again.setName("f_a");
        again.setAliases("重复");
        // Saving an alias for an existing pid and name keeps the stored alias F_A instead of 重复.
        fieldAliasesService.saveFieldAliases(Collections.singletonList(again));
        assertEquals("F_A", fieldAliasesService.queryForMapByFilter("Q_pid_S_EQ=" + pid, "").get("f_a"));
        String second = fieldAliasesService.queryAll("Q_pid_S_EQ=" + pid, "SORT_sort_ASC").get(1).getId();
        // Moving the second alias to position 0 puts f_b first.
        fieldAliasesService.sort(second, 0);
        assertEquals("f_b", fieldAliasesService.queryAll("Q_pid_S_EQ=" + pid, "SORT_sort_ASC").get(0).getName());

        layerCollectService.save("u" + uid, "l1");
        // Moves the user's collected layer from l1 to l2, reporting one changed row.
        assertEquals(1, layerCollectService.updateLayerId("u" + uid, "l2"));
        assertNotNull(layerCollectService.findByUserIdAndLayerId("u" + uid, "l2"));

        BrowseBookMark mark = new BrowseBookMark();
        mark.setUserId("u" + uid);
        mark.setName("书签");
        bookMarkService.save(mark);
        List<BrowseBookMark> marks = bookMarkService.list("u" + uid);
        assertEquals(1, marks.size());
        // Deleting the user's only bookmark leaves the list empty.
        bookMarkService.delete(marks.get(0).getId());
        assertTrue(bookMarkService.list("u" + uid).isEmpty());
    }

    @Test
    void threeDimensionAndMultiMapConfig() {
        MapDataType3D type = new MapDataType3D();
        type.setName("影像" + uid);
        type.setSort(1);
        type = mapDataType3DRepository.save(type);
        MapConfig3D first = new MapConfig3D();
        first.setType(type.getName());
        first.setName("一");
        first = mapConfig3DService.saveOneCfg(first);
        MapConfig3D second = new MapConfig3D();
        second.setType(type.getName());
        second.setName("二");
        second = mapConfig3DService.saveOneCfg(second);
        // Sorting the second config to position 0 lists 二 first within its type.
        mapConfig3DService.sort(second.getId(), 0);
        String typeName = type.getName();
        MapDataType3D listed = mapConfig3DService.queryAllConfig().stream().filter(t -> t.getName().equals(typeName)).findFirst().get();
        assertEquals("二", listed.getChidren().get(0).getName());

        TerrainConfig t1 = new TerrainConfig();
        t1.setType("dem" + uid);
        t1 = terrainConfigService.saveOneCfg(t1);
        TerrainConfig t2 = new TerrainConfig();
        t2.setType("dem" + uid);
        t2 = terrainConfigService.saveOneCfg(t2);
        // Both configs share one type, so making t2 the default clears t1's state to 0.
        terrainConfigService.setDefaultState(t2.getId());
        assertEquals(0, terrainConfigService.findOneCfg(t1.getId()).getState());
        assertEquals(1, terrainConfigService.findOneCfg(t2.getId()).getState());

        MultiMapConfig2 config = new MultiMapConfig2();
        config.setKey("mm" + uid);
        config = multiMapConfigService.save(config);
        assertEquals(false, multiMapConfigService.checkKeyExist("mm" + uid, null));
        for (int i = 0; i < 3; i++) {
            MultiMapLayer2 layer = new MultiMapLayer2();
            layer.setConfigId(config.getId());
            layer.setName("层" + i);
            // The third layer is disabled, and getDetailByKey later returns only the two enabled
            // ones.
            layer.setDisabled(i == 2 ? 1 : 0);
            multiMapLayerService.saveLayer(layer);
        }
        List<MultiMapLayer2> layers = multiMapLayerService.getLayersByConfigId(config.getId());
        // Direction 1 moves 层1 above 层0. Direction 2 on the same layer moves it back, restoring
        // sorts 0, 1 and 2.
        multiMapLayerService.exchangeSort(layers.get(1).getId(), 1);
        assertEquals("层1", multiMapLayerService.getLayersByConfigId(config.getId()).get(0).getName());
        multiMapLayerService.exchangeSort(layers.get(1).getId(), 2);
        MultiMapLayer2 edited = multiMapLayerService.getLayersByConfigId(config.getId()).get(0);
        edited.setName("层0改");
        // Saving an edited layer keeps its sort, as the name:sort list shows.
        multiMapLayerService.saveLayer(edited);
        assertEquals(List.of("层0改:0", "层1:1", "层2:2"), multiMapLayerService.getLayersByConfigId(config.getId()).stream()
                .map(l -> l.getName() + ":" + l.getSort()).collect(Collectors.toList()));
        assertEquals(2, multiMapConfigService.getDetailByKey("mm" + uid).getLayers().size());
        multiMapConfigService.deleteConfig(config.getId());
        // Deleting the config also removes its layers.
        assertTrue(multiMapLayerService.getLayersByConfigId(config.getId()).isEmpty());
    }

    @Test
    void tableMeta() {
        TableShow show = regionShow(registerThisDatabase());
        TableD table = tableService.getTableWithFields(show.getRelid());
        assertEquals(Arrays.asList("f_code", "f_name"), table.getFields().stream().map(TableFields::getName).collect(Collectors.toList()));
        TableFields shape = new TableFields();
        shape.setRelid(show.getRelid());
        shape.setName("shape");
        // A type 4 field named shape lets getTableRowWkt return the row's geometry as WKT,
        // together with the table's SRID.
        shape.setType(4);
        shape.setSort(3);
        tableFieldsRepository.save(shape);
        // F_CODE is the key column matched against 990102; the WKT comes back exactly as regions()
        // inserted it.
        Map<String, String> row = catalogService.getTableRowWkt("990102", show.getRelid(), "F_CODE");
        assertEquals("4490", row.get("srid"));
        assertEquals("POLYGON((116 39,116.5 39,116.5 39.5,116 39.5,116 39))", row.get("wkt"));
        // Swapping the sort of the two fields puts f_name first.
        tableService.exchangeFieldSortById(table.getFields().get(0).getId(), table.getFields().get(1).getId());
        assertEquals("f_name", tableService.getTableWithFields(show.getRelid()).getFields().get(0).getName());
        // An unknown table id gives null.
        assertNull(tableService.getTableWithFields("none"));
    }

    @Test
    void tokenToUserAndMenus() {
        String menu = "m" + uid;
        // Menus a and b, with b under a, belong to system 1 and c to system 2; the role grants all
        // three.
        jdbcTemplate.update("insert into tbsys_menu (f_id, f_name, f_level, f_pid, f_sort, f_systemid) values (?, '上级', 1, '-1', 1, 1), (?, '下级', 2, ?, 1, 1), (?, '他系统', 1, '-1', 1, 2)",
                menu + "a", menu + "b", menu + "a", menu + "c");
        jdbcTemplate.update("insert into tbsys_role (f_id, f_name, f_level) values (?, '角色', 1)", "r" + uid);
        jdbcTemplate.update("insert into tbsys_menu2role (f_id, f_roleid, f_menuid) values (?, ?, ?), (?, ?, ?), (?, ?, ?)",
                "x1" + uid, "r" + uid, menu + "a", "x2" + uid, "r" + uid, menu + "b", "x3" + uid, "r" + uid, menu + "c");
        jdbcTemplate.update("insert into tbsys_user_onemap (f_id, f_username) values (?, ?)", "u" + uid, "user" + uid);
        jdbcTemplate.update("insert into tbsys_user2role (f_userid, f_roleid) values (?, ?)", "u" + uid, "r" + uid);
        // The token maps to the user id in Redis. The finally deletes it so it never outlives the
        // test, which leaves the token invalid for the last check.
        redisTemplate.opsForValue().set("token" + uid, "u" + uid);
        try {
            assertEquals("user" + uid, tokenService.querySysUserByToken("token" + uid).getUserName());
            List<SysMenu> tree = tokenService.queryUserMenuTreeByTokenAndSystem("token" + uid, 1);
            // Only system 1 menus form the tree: one root a with child b.
            assertEquals(1, tree.size());
            assertEquals(menu + "b", tree.get(0).getChildren().get(0).getId());
        } finally {
            redisTemplate.delete("token" + uid);
        }
        assertThrows(TokenInvalidException.class, () -> tokenService.queryUserMenuByToken("token" + uid, 1));
    }

    @Test
    void perceptionAchievementImport() throws Exception {
        // Town and village squares nested inside the county, cleared first so only these two rows
        // carry 99 codes.
        jdbcTemplate.update("delete from tb_region_town where xzqdm like '99%'");
        jdbcTemplate.update("delete from tb_region_village where xzqdm like '99%'");
        jdbcTemplate.update("insert into tb_region_town (xzqdm, xzqmc, shape) values ('990102001', '测试镇', st_geomfromtext('POLYGON((116 39,116.2 39,116.2 39.2,116 39.2,116 39))', 4490))");
        jdbcTemplate.update("insert into tb_region_village (xzqdm, xzqmc, shape) values ('990102001001', '测试村', st_geomfromtext('POLYGON((116 39,116.1 39,116.1 39.1,116 39.1,116 39))', 4490))");
        byte[] photo = "photo".getBytes();
        // A local HTTP server on a free port answers every path with the bytes photo, so the
        // import can download the media URL locally.
        HttpServer media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/", ex -> {
            ex.sendResponseHeaders(200, photo.length);
            ex.getResponseBody().write(photo);
            ex.close();
        });
        media.start();
        try {
            TskPerceptionAchievementDto dto = new TskPerceptionAchievementDto();
            dto.setEventId("e" + uid);
            dto.setType("1");
            dto.setXzqdm("990102");
            dto.setBjsj("2024/05/01");
            dto.setWkt("POLYGON((116.01 39.01,116.02 39.01,116.02 39.02,116.01 39.02,116.01 39.01))");
            // The media point 116.015 39.015 lies inside the patch.
            MediaResultDTO photoUrl = new MediaResultDTO("http://127.0.0.1:" + media.getAddress().getPort() + "/a.jpg",
                    116.015, 39.015, null, null, null, null);
            dto.setSourceurls(Collections.singletonList(photoUrl));
            String clueId = "e" + uid + "-1";
            // The import maps the event id to the clue id, which is the event id plus -1.
            assertEquals(clueId, perceptionService.save(Collections.singletonList(dto)).get("e" + uid));

            Map<String, Object> clue = jdbcTemplate.queryForMap("select * from jc_clue_spjk_20230816105705661 where f_id = ?", clueId);
            // The patch, 116.01 to 116.02 by 39.01 to 39.02, lies inside both the village square
            // and the town square, so both codes are set.
            assertEquals("990102001001", clue.get("f_xzqdmvillage"));
            assertEquals("990102001", clue.get("f_xzqdmtown"));
            // 0.01 x 0.01 degrees at 39N: about 864 m x 1111 m, 1440 mu
            double mu = ((Number) clue.get("f_area")).doubleValue();
            assertTrue(mu > 1400 && mu < 1480, "area " + mu);
            String serverpath = jdbcTemplate.queryForObject("select f_serverpath from tb_app_media where f_galleryid = ?", String.class, clueId);
            // The downloaded media is recorded under a path containing gzcg/ and the clue id.
            assertTrue(serverpath.contains("gzcg/" + clueId));
        } finally {
            // Stops at once, without waiting for open exchanges.
            media.stop(0);
        }
    }
}

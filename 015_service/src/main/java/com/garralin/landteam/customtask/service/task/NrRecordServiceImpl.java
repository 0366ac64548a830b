/*
 * Imports a zipped pair of shapefiles into the tbjbxx and dkjbxx repositories, checks every
 * feature against its own fields and against a national area table, then rebuilds five related
 * tables from task-side SQL and publishes a per-BSM log spreadsheet to OSS. execute downloads and
 * unpacks the archive and hands the folder to dataImport, which runs the steps in a fixed order:
 * TB features first, then DK features, then the tables keyed by the collected F_TBIDs. The steps
 * share mutable state passed as arguments: the result log rows, the errorBsm list, the BSM-to-TBMJ
 * map and the national area map. A TBBSM found in errorBsm keeps its TB and DK records out of the
 * save. Each write deletes the matching rows in batches of 2000 and then saves the new ones.
 */
package com.garralin.landteam.customtask.service.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.garralin.landteam.customtask.entity.Dkdchsxx;
import com.garralin.landteam.customtask.entity.Dkfjjbxx;
import com.garralin.landteam.customtask.entity.Dkjbxx;
import com.garralin.landteam.customtask.entity.Dkpwjbxx;
import com.garralin.landteam.customtask.entity.Dkshxx;
import com.garralin.landteam.customtask.entity.Fj;
import com.garralin.landteam.customtask.entity.Tbjbxx;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.repository.task.NrRecordRepository;
import com.garralin.landteam.customtask.repository.wpzfhj.DkdchsxxRepository;
import com.garralin.landteam.customtask.repository.wpzfhj.DkfjjbxxRepository;
import com.garralin.landteam.customtask.repository.wpzfhj.DkjbxxRepository;
import com.garralin.landteam.customtask.repository.wpzfhj.DkpwjbxxRepository;
import com.garralin.landteam.customtask.repository.wpzfhj.DkshxxRepository;
import com.garralin.landteam.customtask.repository.wpzfhj.FjRepository;
import com.garralin.landteam.customtask.repository.wpzfhj.TbjbxxRepository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.task.NrRecordService;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.customtask.util.ExcelUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;
import org.geotools.data.FeatureSource;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NrRecordServiceImpl implements NrRecordService {

    @Value("${project.downloadDir}")
    String downloadDir;
    // 上传目录
    @Value("${project.uploadDir}")
    String uploadDir;

    @Autowired
    NrRecordRepository nrRecordRepository;

    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;


    @Autowired
    TbjbxxRepository tbjbxxRepository;

    @Autowired
    DkjbxxRepository dkjbxxRepository;

    @Autowired
    DkfjjbxxRepository dkfjjbxxRepository;

    @Autowired
    FjRepository fjRepository;


    @Autowired
    DkdchsxxRepository dkdchsxxRepository;

    @Autowired
    DkpwjbxxRepository dkpwjbxxRepository;

    @Autowired
    DkshxxRepository dkshxxRepository;

    @Autowired
    LandUserRepository landUserRepository;

    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;

    /**
     * Runs raw SQL text and returns each row as a Map keyed by column name; every national-table,
     * task-table and uniqueness lookup in this class goes through it.
     */
    @Autowired
    DataBizService dataBizService;

    /**
     * Parent task table that the attachment, survey, approval-document and review queries read
     * from; only rows with f_issplitted null are taken from it.
     */
    final String TABLE_NAME = "tbtsk_task_znglrw_20241128200519510";

    /**
     * Child task table read alongside TABLE_NAME; only rows with a non-null f_splitedid are taken,
     * and the two sets are joined with union all.
     */
    final String TABLE_NAME_CHILD = "tbtsk_task_znglrw_20241128200519510_child";

    /**
     * Task id that filters tbtsk_task_piwen and tbtsk_approve_record, so approval documents and
     * reviews of other tasks are never picked up.
     */
    final String TASKID = "6b496e7b-d668-4302-bb24-7179d42c3f4c";


    /**
     * Batch size for every delete and saveAll. A list of n items is cut into ceil(n / 2000)
     * slices, e.g. 4500 items give pages 1..3 holding 2000, 2000 and 500 items.
     */
    final int size = 2000;

    /**
     * Formats a number with at most four decimals and drops trailing zeros, so 2.0 becomes "2" and
     * 1.23456 becomes "1.2346"; checkTb compares area strings in this form.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.####");

    /**
     * Entry point for one task record: its param JSON must carry "dataurl", which is turned into a
     * signed URL and downloaded. Returns the OSS location of the generated log spreadsheet.
     * Temporary files (zip, unzip folder, spreadsheet) are deleted whether the import succeeds or
     * fails.
     */
    @Override
    public String execute(TaskRecord record) throws IOException, FactoryException {
        JSONObject object = JSONObject.parseObject(record.getParam());
        HttpURLConnection httpURLConnection = null;
        String dataurl = object.getString("dataurl");
        // The record's server id and the raw dataurl are exchanged for a temporary signed URL;
        // only that signed URL is opened, never dataurl itself.
        String uploadurl = temporarySignedUrlService.getTemporarySignedUrl(record.getServerId(), dataurl, null);
        URL url = new URL(uploadurl);
        //打开URL链接
        URLConnection urlConnection = url.openConnection();
        //使用HttpURLConnection打开连接
        httpURLConnection = (HttpURLConnection) urlConnection;
        //设置连接超时时间
        httpURLConnection.setConnectTimeout(10 * 60 * 1000);
        //以GET方式请求
        httpURLConnection.setRequestMethod("GET");
        // 设置请求头信息
        httpURLConnection.setRequestProperty("Charset", "UTF-8");
        httpURLConnection.connect();
        httpURLConnection.getContentLength();
        url.openConnection();
        File zipFile = null;
        //创建上传以及ZIP文件的临时目录
        uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
        File dir = new File(uploadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // createTempFile gives the zip a unique name inside dir, so concurrent imports do not
        // overwrite each other's archives.
        zipFile = File.createTempFile("tmp", ".zip", dir);
        FileUtils.copyInputStreamToFile(httpURLConnection.getInputStream(), zipFile);
        String zipName = zipFile.getAbsolutePath();
        // The unzip target is the zip path minus its extension, e.g. /up/tmp123.zip unpacks into
        // /up/tmp123.
        String unzipFileDir = zipName.substring(0, zipName.lastIndexOf("."));
        // An unzip failure is only printed; dataImport still runs on whatever the folder holds.
        try {
            Zip4jUtils.unzip(zipName, unzipFileDir, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Map<String, Object>> data;
        // If validation or import fails, the zip and the unpacked folder are removed before the
        // exception goes back to the caller, so no log file is produced in that case.
        try {
            data = dataImport(unzipFileDir);
        } catch (IOException | FactoryException | RuntimeException e) {
            zipFile.delete();
            deleteFolder(new File(unzipFileDir));
            throw e;
        }
        Long userid = record.getUserid();
        LandUser landUser = landUserRepository.queryUserById(userid);
        // Every log row gets the uploader's display name; the rows built during import leave
        // "user" null until this loop fills it.
        for (Map<String, Object> map : data) {
            map.put("user", landUser.getName());
        }
        // col lists the map keys to read from each row and header gives their column titles in the
        // same order, so the two strings must stay the same length and aligned.
        String col = "id,type,error,user,time";
        String header = "图斑标识码,上传状态,失败原因,上传人,上传时间";
        String filepath = null;
        String logpath = null;
        try {
            String uuid = UUID.randomUUID().toString();
            // The spreadsheet is named by a fresh UUID, and the same UUID names the OSS object
            // under nrlog/, so each run uploads a distinct log.
            filepath = ExcelUtil.CreateExcel(data, uploadDir, uuid + ".xls", col, header, "日志导出");
            String uploadPath = "nrlog/" + uuid + ".xls";
            logpath = defaultOssOperatorService.sendObject2Oss(uploadPath, filepath);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException("生成日志失败");
        }finally {
            // 删除临时文件
            if (filepath != null) {
                // Cleanup runs on both success and failure; the spreadsheet is deleted only if it
                // was created, while the zip and folder always exist by this point.
                new File(filepath).delete();
            }
            zipFile.delete();
            deleteFolder(new File(unzipFileDir));
        }
        return logpath;
    }

    /**
     * Deletes a file or a whole directory tree depth first: children are removed before their
     * directory, because a directory can only be deleted once it is empty. A null listing, e.g.
     * from an unreadable directory, is treated as no children.
     */
    public static void deleteFolder(File folder) {
        if(folder.isDirectory()) {
            File[] files = folder.listFiles();
            if(files != null) {
                for(File file : files) {
                    deleteFolder(file);
                }
            }
        }
        folder.delete();
    }


    /**
     * Looks only at the top level of the unpacked folder for files named exactly DKJBXX.shp and
     * TBJBXX.shp (case-sensitive). If both are present it runs the TB, DK and related-table steps
     * and returns their log rows; otherwise it returns a single row whose error says the archive
     * failed validation.
     */
    public List<Map<String, Object>> dataImport(String unzipPath) throws IOException, FactoryException {
        URL tb = null;
        URL dk = null;
        List<Map<String, Object>> result = new ArrayList<>();
        File file = new File(unzipPath);
        File[] content = file.listFiles();
        int ln = content.length;
        //1.找对应的图斑图斑地址
        for (int j = 0; j < ln; j++) {
            if (content[j].getName().equals("DKJBXX.shp")) {
                dk = content[j].toURI().toURL();
            }

            if (content[j].getName().equals("TBJBXX.shp")) {
                tb = content[j].toURI().toURL();
            }
        }
        //定义一级关联ID
        List<String> tbIds = new ArrayList<>();
        //定义错误的tbbsm
        List<String> errorBsm = new ArrayList<>();
        //tbbsm与dkjbxx dkmj之和比较
        Map bsmMj = new HashMap<>();
        //定义DKBH与F_TBID映射
        Map dkbhTbId = new HashMap<>();

        //定义国家坐标体系面积
        String sql = "select tbbsm,jctqmj,gdmj,qtnydmj,jsydmj,wlydmj from tb_wpzfndtb2024 where 1=1";
        // Loads the whole national area table into gjTbMj keyed by tbbsm; every later national
        // comparison looks up this map, and a BSM missing from it always counts as a mismatch.
        List<Map> mapList = dataBizService.queryDataBySql(sql);
        Map<String, Map> gjTbMj = new HashMap<>();
        for (Map map : mapList) {
            gjTbMj.put(map.get("tbbsm").toString(), map);
        }
        //定义所有DKBSJBXX TBBSM
        List<String> tbbsmList = new ArrayList<>();
        // The order of the steps matters: the TB step creates the result rows and fills bsmMj,
        // which the DK step then flags and compares against, and the DK step fills tbIds and
        // dkbhTbId, which the remaining five steps need.
        if (tb != null && dk != null) {
            List<Tbjbxx> tbjbxxes = dealTBInfo(tbbsmList, tb, result, errorBsm, bsmMj, gjTbMj);
            dealDKInfo(tbjbxxes, dk, tbbsmList, tbIds, dkbhTbId, errorBsm, bsmMj, gjTbMj, result);
            // tbIds holds only the F_TBIDs of DKs that were saved, i.e. whose TBBSM passed every
            // check; with no such DK each step below deletes nothing and its SQL matches only f_id
            // = ''.
            dealFjInfo(tbIds, dkbhTbId);
            dealDKFJJBXXInfo(tbIds);
            dealDKDCHSXXInfo(tbIds);
            dealDKPWJBXXInfo(tbIds);
            dealDkshxxInfo(tbIds);
            return result;
        } else {
            Map map = new HashMap<>();
            map.put("error", "压缩包校验未通过");
            result.add(map);
            return result;
        }
    }


    /**
     * Reads each TB feature into a Tbjbxx, updating an existing record when its BSM is already
     * stored and creating one otherwise, and writes one log row per feature. Every uploaded BSM
     * goes into allList, in upload order and including duplicates. Returns the entities that
     * passed their checks without saving them; dealDKInfo saves them after its own checks.
     */
    @Transactional(rollbackFor = Exception.class)
    public List<Tbjbxx> dealTBInfo(List<String> allList, URL url, List<Map<String, Object>> result, List<String> errorBsm,
                             Map bsmMj, Map gjTbMj) throws IOException, FactoryException {
        // Snapshot of all BSMs already stored; saveTbInfo uses it to choose between update and
        // insert.
        List<String> tbbsmList = tbjbxxRepository.findAll().stream().map(r -> r.getBsm()).collect(Collectors.toList());
        // The shapefile's declared charset is passed down to getStrValue so text attributes can be
        // re-decoded.
        ShapefileDataStore shpDataStore = new ShapefileDataStore(url);
        String chasetStr = shpDataStore.getCharset().toString();
        FeatureSource<SimpleFeatureType, SimpleFeature> featureSource
                = shpDataStore.getFeatureSource(shpDataStore.getTypeNames()[0]);
        // When the shapefile carries no CRS it is parsed from the sibling .prj file; the result
        // stays local to this method.
        CoordinateReferenceSystem sourceCRS = featureSource.getInfo().getCRS();
        if (sourceCRS == null) {
            sourceCRS = createCRSByPrjFile(FileUtils.toFile(url).getPath());
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        SimpleFeature sf = null;
        //查询所有对象
        FeatureCollection<SimpleFeatureType, SimpleFeature> collection = featureSource.getFeatures();
        //遍历所有要素对象
        FeatureIterator<SimpleFeature> iterator = collection.features();
        List<Tbjbxx> addList = new ArrayList<>();
        //需要删除的图斑编码
        List<String> delList = new ArrayList<>();
        // The iterator and the data store are released in finally, so the shapefile is closed even
        // when saveTbInfo throws.
        try {
            while (iterator.hasNext()) {
                sf = iterator.next();
                saveTbInfo(result, sf, addList, tbbsmList, allList, chasetStr, bsmMj, gjTbMj, date);
            }
        } finally {
            iterator.close();
            shpDataStore.dispose();
        }
        // Counts each uploaded BSM and adds those seen more than once to errorBsm, e.g. allList
        // [A, B, A] adds A. Each log row with that id is then marked 错误 and gets a duplicate-code
        // note.
        errorBsm.addAll(allList.stream().collect(Collectors.groupingBy(Function.identity(), Collectors.counting())).entrySet().stream().filter(entry -> entry.getValue() > 1).map(entry -> entry.getKey()).collect(Collectors.toList()));
        for (Map<String, Object> map : result) {
            if (errorBsm.contains(map.get("id"))) {
                map.put("type", "错误");
                map.put("error", map.get("error") + "出现重复标识码;");
            }
        }
        // Adds the id of every row already marked 错误, whether from field checks or duplicates, to
        // errorBsm, so these TBs and their DKs are kept out of the save.
        for (Map<String, Object> map : result) {
            if ("错误".equals(map.get("type")) && map.get("id") != null) {
                errorBsm.add(map.get("id").toString());
            }
        }
        for (String tbbsm : tbbsmList) {
            if (!allList.contains(tbbsm)) {
                delList.add(tbbsm);
                Map map = new HashMap<>();
                map.put("id", tbbsm);
                map.put("type", "删除");
                map.put("error", null);
                map.put("user", null);
                map.put("time", simpleDateFormat.format(date));
            }
        }
        if (!delList.isEmpty()) {
        }
        return addList;
    }

    /**
     * Reads each DK feature, then checks every TB against the DKs that reference it: the DK area
     * sum against TBMJ, F_TBID reuse across DKs, and the per-category sums against the national
     * data. It then replaces the stored DKs of the TBs that remain valid, saves the valid DKs and
     * TBs, and records each saved DK's F_TBID in tbIds.
     */
    public void dealDKInfo(List<Tbjbxx> tbjbxxList, URL url, List<String> tbbsmList, List<String> tbIds, Map dkbhTbIdMap,
                           List<String> errorBsm, Map bsmMj, Map gjTbMj, List<Map<String, Object>> result) throws IOException {
        ShapefileDataStore shpDataStore = new ShapefileDataStore(url);
        String chasetStr = shpDataStore.getCharset().toString();
        FeatureSource<SimpleFeatureType, SimpleFeature> featureSource
                = shpDataStore.getFeatureSource(shpDataStore.getTypeNames()[0]);
        CoordinateReferenceSystem sourceCRS = featureSource.getInfo().getCRS();
        if (sourceCRS == null) {
            sourceCRS = createCRSByPrjFile(FileUtils.toFile(url).getPath());
        }
        List<Dkjbxx> addList = new ArrayList<>();
        SimpleFeature sf = null;
        //查询所有对象
        FeatureCollection<SimpleFeatureType, SimpleFeature> collection = featureSource.getFeatures();
        //遍历所有要素对象
        FeatureIterator<SimpleFeature> iterator = collection.features();
        // Per-TBBSM running totals of DKMJ and of the four category areas, filled by createDkjbxx
        // as each DK feature is read.
        Map<String, Object> dkMj = new HashMap<>();
        Map<String, Object> dkGdmj = new HashMap<>();
        Map<String, Object> dkQtnydmj = new HashMap<>();
        Map<String, Object> dkJsydmj = new HashMap<>();
        Map<String, Object> dkWlydmj = new HashMap<>();
        //F_TBID与地块BSM映射，多个BSM以逗号分隔
        Map<String, String> tbIdBsmMap = new HashMap<>();
        try {
            while (iterator.hasNext()) {
                sf = iterator.next();
                saveDKInfo(sf, addList, chasetStr, dkbhTbIdMap, errorBsm, dkMj, dkGdmj, dkQtnydmj, dkJsydmj, dkWlydmj, result, tbIdBsmMap);
            }
        } finally {
            iterator.close();
            shpDataStore.dispose();
        }
        // 保留四位小数
        DecimalFormat decimalFormat = new DecimalFormat("#.####");
        // The DK area total of each TB is compared with that TB's TBMJ after both are parsed as
        // Float and rounded to four decimals. For example a DK sum of "1.50000" and a TBMJ of 1.5
        // both format as "1.5" and match. A mismatch marks the TB's log row and adds the TB to
        // errorBsm.
        for (String bsm : dkMj.keySet()) {
            if (bsmMj.containsKey(bsm)) {
                String format = decimalFormat.format(Float.valueOf(dkMj.get(bsm).toString()));
                String format1 = decimalFormat.format(Float.valueOf(bsmMj.get(bsm).toString()));
                if (!format.equals(format1)) {
                    errorBsm.add(bsm);
                    for (Map<String, Object> map : result) {
                        if (map.get("id").toString().equals(bsm)) {
                            map.put("type", "错误");
                            map.put("error", map.get("error") + "DMKJ和TBMJ不一致;");
                            errorBsm.add(bsm);
                        }
                    }
                }
            }
        }
        // tbIdBsmMap joins the DK BSMs that share one F_TBID with commas. A value such as "D1,D2"
        // splits into two entries, and the log row of the TB that each of those DKs points to is
        // marked 错误 for a repeated TBID.
        for (String tbId : tbIdBsmMap.keySet()) {
            String ids = tbIdBsmMap.get(tbId);
            String[] split = ids.split(",");
            if (split.length > 1) {
                for (String bsm : split) {
                    for (Dkjbxx dkjbxx : addList) {
                        if (dkjbxx.getBsm().equals(bsm)) {
                            for (Map<String, Object> map : result) {
                                if (map.get("id").toString().equals(dkjbxx.getTbbsm())) {
                                    map.put("type", "错误");
                                    map.put("error", map.get("error") + "TBID值重复;");
                                    errorBsm.add(bsm);
                                }
                            }
                        }
                    }
                }
            }
        }

        //校验地块各类面积之和与国家数据是否一致
        checkMj(gjTbMj, dkGdmj, dkQtnydmj, dkJsydmj, dkWlydmj, errorBsm, result);

        // Duplicates are removed so each failing BSM is taken out of tbbsmList once below.
        errorBsm = errorBsm.stream().distinct().collect(Collectors.toList());

        // tbbsmList is the allList from dealTBInfo, so after this loop it holds only the uploaded
        // BSMs that passed every check.
        for (String err : errorBsm) {
            tbbsmList.remove(err);
        }


        // Deletes the stored DKJBXX rows of every valid TB in batches of size, e.g. 4500 BSMs run
        // three deletes. Those DKs are then replaced by the uploaded set, while the DKs of failed
        // TBs are left as they are.
        int page = tbbsmList.size() % size == 0 ? tbbsmList.size() / size : tbbsmList.size() / size + 1;
        for (int i = 1; i <= page; i++) {
            dkjbxxRepository.deleteAllByTbbsm(tbbsmList.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
        }
        // A DK is saved only if its TBBSM is not in errorBsm. Its F_TBID, when not blank, is added
        // to tbIds, which the related-table steps use as their key.
        List<Dkjbxx> dealDkAddList = new ArrayList<>();
        if (!addList.isEmpty()) {
            for (Dkjbxx dkjbxx : addList) {
                if (!errorBsm.contains(dkjbxx.getTbbsm())) {
                    if (StringUtils.isNotBlank(dkjbxx.getF_tbid())) {
                        tbIds.add(dkjbxx.getF_tbid());
                    }
                    dealDkAddList.add(dkjbxx);
                }
            }


            if (!dealDkAddList.isEmpty()) {
                int pageCount = dealDkAddList.size() % size == 0 ? dealDkAddList.size() / size : dealDkAddList.size() / size + 1;
                for (int i = 1; i <= pageCount; i++) {
                    List<Dkjbxx> dkjbxxes = dealDkAddList.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList());
                    dkjbxxRepository.saveAll(dkjbxxes);
                }
            }
        }
        // TB entities are saved only after the DK checks, because those checks can still add a TB
        // to errorBsm and keep it from being saved.
        List<Tbjbxx> dealTbAddList = new ArrayList<>();
        if (!tbjbxxList.isEmpty()) {
            for (Tbjbxx tbjbxx : tbjbxxList) {
                if (!errorBsm.contains(tbjbxx.getBsm())) {
                    dealTbAddList.add(tbjbxx);
                }
            }
            if (!dealTbAddList.isEmpty()) {
                int pageCount = dealTbAddList.size() % size == 0 ? dealTbAddList.size() / size : dealTbAddList.size() / size + 1;
                for (int i = 1; i <= pageCount; i++) {
                    tbjbxxRepository.saveAll(dealTbAddList.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
                }
            }
        }
    }

    /**
     * Checks each of the four per-TBBSM DK totals (GDMJ, QTNYDMJ, JSYDMJ, WLYDMJ) against the
     * matching national column. Both sides are parsed as Float and compared exactly, with no
     * rounding. A TBBSM absent from gjTbMj fails just like a different value, and each failure
     * adds the BSM to errorBsm and appends a note to its log row.
     */
    public void checkMj(Map<String, Map> gjTbMj, Map<String, Object> dkGdmj, Map<String, Object> dkQtnydmj,
                        Map<String, Object> dkJsydmj, Map<String, Object> dkWlydmj, List<String> errorBsm, List<Map<String, Object>> result) {
        // Example: two DKs of TB T with GDMJ 1.2 and 0.3 give a total "1.5", which passes only if
        // T's national gdmj also parses to 1.5f.
        for (String bsm : dkGdmj.keySet()) {
            if (gjTbMj.containsKey(bsm)) {
                Float gjGdmj = Float.valueOf(gjTbMj.get(bsm).get("gdmj").toString());
                Float nrGdmj = Float.valueOf(dkGdmj.get(bsm).toString());
                if (!gjGdmj.equals(nrGdmj)) {
                    errorBsm.add(bsm);
                    for (Map<String, Object> map : result) {
                        if (map.get("id").toString().equals(bsm)) {
                            map.put("type", "错误");
                            map.put("error", map.get("error") + "GDMJ与国家数据检验不一致;");
                        }
                    }
                }
            } else {
                errorBsm.add(bsm);
                for (Map<String, Object> map : result) {
                    if (map.get("id").toString().equals(bsm)) {
                        map.put("type", "错误");
                        map.put("error", map.get("error") + "GDMJ与国家数据检验不一致;");
                    }
                }
            }
        }

        // Same rule as the GDMJ loop above, applied to the other-agricultural-land total against
        // the qtnydmj column.
        for (String bsm : dkQtnydmj.keySet()) {
            if (gjTbMj.containsKey(bsm)) {
                Float gjqtNydmj = Float.valueOf(gjTbMj.get(bsm).get("qtnydmj").toString());
                Float nrqtnydmj = Float.valueOf(dkQtnydmj.get(bsm).toString());
                if (!gjqtNydmj.equals(nrqtnydmj)) {
                    errorBsm.add(bsm);
                    for (Map<String, Object> map : result) {
                        if (map.get("id").toString().equals(bsm)) {
                            map.put("type", "错误");
                            map.put("error", map.get("error") + "QTNYDMJ与国家数据检验不一致;");
                        }
                    }
                }
            } else {
                errorBsm.add(bsm);
                for (Map<String, Object> map : result) {
                    if (map.get("id").toString().equals(bsm)) {
                        map.put("type", "错误");
                        map.put("error", map.get("error") + "QTNYDMJ与国家数据检验不一致;");
                    }
                }
            }
        }

        // Same rule applied to the construction-land total against the jsydmj column.
        for (String bsm : dkJsydmj.keySet()) {
            if (gjTbMj.containsKey(bsm)) {
                Float gjdkjsydmj = Float.valueOf(gjTbMj.get(bsm).get("jsydmj").toString());
                Float nrgjdkjsydmj = Float.valueOf(dkJsydmj.get(bsm).toString());
                if (!gjdkjsydmj.equals(nrgjdkjsydmj)) {
                    errorBsm.add(bsm);
                    for (Map<String, Object> map : result) {
                        if (map.get("id").toString().equals(bsm)) {
                            map.put("type", "错误");
                            map.put("error", map.get("error") + "JSYDMJ与国家数据检验不一致;");
                        }
                    }
                }
            } else {
                errorBsm.add(bsm);
                for (Map<String, Object> map : result) {
                    if (map.get("id").toString().equals(bsm)) {
                        map.put("type", "错误");
                        map.put("error", map.get("error") + "JSYDMJ与国家数据检验不一致;");
                    }
                }
            }
        }

        // Same rule applied to the unused-land total against the wlydmj column.
        for (String bsm : dkWlydmj.keySet()) {
            if (gjTbMj.containsKey(bsm)) {
                Float gjwlydmj = Float.valueOf(gjTbMj.get(bsm).get("wlydmj").toString());
                Float nrwlydmj = Float.valueOf(dkWlydmj.get(bsm).toString());
                if (!gjwlydmj.equals(nrwlydmj)) {
                    errorBsm.add(bsm);
                    for (Map<String, Object> map : result) {
                        if (map.get("id").toString().equals(bsm)) {
                            map.put("type", "错误");
                            map.put("error", map.get("error") + "WLYDMJ与国家数据检验不一致;");
                        }
                    }
                }
            } else {
                errorBsm.add(bsm);
                for (Map<String, Object> map : result) {
                    if (map.get("id").toString().equals(bsm)) {
                        map.put("type", "错误");
                        map.put("error", map.get("error") + "WLYDMJ与国家数据检验不一致;");
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the Fj rows for the given F_TBIDs: the source rows are read and converted first,
     * then the existing rows for those ids are deleted in batches, then the new rows are saved in
     * batches. If a conversion fails on a missing required column, nothing is deleted.
     */
    @Transactional(rollbackFor = Exception.class)
    public void dealFjInfo(List<String> tbIds, Map dkbhTbId) {
        List<Map> fjList = getFjList(tbIds, dkbhTbId);
        List<Fj> addList = new ArrayList<>();
        saveFjInfo(fjList, addList);
        //先删除现有附件信息
        int page = tbIds.size() % size == 0 ? tbIds.size() / size : tbIds.size() / size + 1;
        for (int i = 1; i <= page; i++) {
            fjRepository.deleteByGalleryIds(tbIds.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
        }
        //保存附件信息
        if (!addList.isEmpty()) {
            int pageCount = addList.size() % size == 0 ? addList.size() / size : addList.size() / size + 1;
            for (int i = 1; i <= pageCount; i++) {
                int curpage = i;
                fjRepository.saveAll(addList.stream().skip((curpage - 1) * size).limit(size).collect(Collectors.toList()));
            }
        }
    }

    /**
     * Same read, delete and save cycle for Dkfjjbxx. Building the rows also downloads every
     * attachment URL to hash it, so this step's run time grows with the total size of the files.
     */
    @Transactional(rollbackFor = Exception.class)
    public void dealDKFJJBXXInfo(List<String> tbIds) {
        List<Map> dkfjjbxxList = getDkfjjbxxList(tbIds);
        List<Dkfjjbxx> addList = new ArrayList<>();
        saveDkfjjbxxInfo(dkfjjbxxList, addList);
        //先删除现有地块附加基本信息
        int page = tbIds.size() % size == 0 ? tbIds.size() / size : tbIds.size() / size + 1;
        for (int i = 1; i <= page; i++) {
            dkfjjbxxRepository.deleteBytbIds(tbIds.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
        }
        //保存地块附加基本信息
        if (!addList.isEmpty()) {
            int pageCount = addList.size() % size == 0 ? addList.size() / size : addList.size() / size + 1;
            for (int i = 1; i <= pageCount; i++) {
                dkfjjbxxRepository.saveAll(addList.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
            }
        }
    }


    /**
     * Same cycle for Dkdchsxx, except that the source rows are converted after the delete, so a
     * conversion failure here comes after the old rows are already gone.
     */
    @Transactional(rollbackFor = Exception.class)
    public void dealDKDCHSXXInfo(List<String> tbIds) {
        List<Map> dkdchsxxList = getDkdchsxxList(tbIds);
        //先删除现有地块调查信息
        int page = tbIds.size() % size == 0 ? tbIds.size() / size : tbIds.size() / size + 1;
        for (int i = 1; i <= page; i++) {
            dkdchsxxRepository.deleteByIds(tbIds.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
        }
        //保存地块调查信息
        List<Dkdchsxx> addList = new ArrayList<>();
        saveDkdchsxxInfo(dkdchsxxList, addList);
        if (!addList.isEmpty()) {
            int pageCount = addList.size() % size == 0 ? addList.size() / size : addList.size() / size + 1;
            for (int i = 1; i <= pageCount; i++) {
                dkdchsxxRepository.saveAll(addList.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
            }
        }
    }

    /**
     * Same cycle for Dkpwjbxx, with conversion after the delete; the rows come only from approval
     * documents of TASKID.
     */
    @Transactional(rollbackFor = Exception.class)
    public void dealDKPWJBXXInfo(List<String> tbIds) {
        List<Map> dkpwjbxxList = getDkpwjbxxList(tbIds);
        //先删除现有地块批文基本信息
        int page = tbIds.size() % size == 0 ? tbIds.size() / size : tbIds.size() / size + 1;
        for (int i = 1; i <= page; i++) {
            dkpwjbxxRepository.deleteByIds(tbIds.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
        }
        //保存地块批文基本信息表
        List<Dkpwjbxx> addList = new ArrayList<>();
        saveDkpwjbxxInfo(dkpwjbxxList, addList);
        if (!addList.isEmpty()) {
            int pageCount = addList.size() % size == 0 ? addList.size() / size : addList.size() / size + 1;
            for (int i = 1; i <= pageCount; i++) {
                dkpwjbxxRepository.saveAll(addList.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
            }
        }
    }

    /**
     * Same cycle for Dkshxx, built from the newest review record of each F_TBID under TASKID, with
     * conversion after the delete.
     */
    @Transactional(rollbackFor = Exception.class)
    public void dealDkshxxInfo(List<String> tbIds) {
        List<Map> dkshxxList = getDkshxxList(tbIds);
        //先删除数据库存量的dkshxx数据
        int page = tbIds.size() % size == 0 ? tbIds.size() / size : tbIds.size() / size + 1;
        for (int i = 1; i <= page; i++) {
            dkshxxRepository.deleteByIds(tbIds.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
        }
        //保存地块审核信息
        List<Dkshxx> addList = new ArrayList<>();
        saveDkshxxInfo(dkshxxList, addList);
        if (!addList.isEmpty()) {
            int pageCount = addList.size() % size == 0 ? addList.size() / size : addList.size() / size + 1;
            for (int i = 1; i <= pageCount; i++) {
                dkshxxRepository.saveAll(addList.stream().skip((i - 1) * size).limit(size).collect(Collectors.toList()));
            }
        }
    }

    /**
     * Returns a list holding one task that yields null.
     */
    public List<Callable<Object>> execute() {
        List<Callable<Object>> tasks = new ArrayList<>();
        tasks.add(() -> {

            return null;
        });
        return tasks;
    }


    // 保存图斑Shp信息入口
    public void saveTbInfo(List<Map<String, Object>> result, SimpleFeature sf, List<Tbjbxx> addList, List<String> existsTbbsm,
                            List<String> allBsm,
                            String charset, Map bsmMj, Map<String, Map> gjTbMj, Date date) {
        //获取图斑BSM
        String bsm = sf.getAttribute("BSM").toString();
        // Each call creates its own SimpleDateFormat, and every row of one import is stamped with
        // the same Date passed in. The BSM is read before the try block, so a feature with no BSM
        // attribute throws here and aborts the whole TB step instead of becoming an error row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        allBsm.add(bsm);
        //接下来，更新或新增TBJBXX的基本情况
        if (existsTbbsm.contains(bsm)) {
            //获取现在正在操作的TBJBXX详细信息
            Tbjbxx tbjbxx = tbjbxxRepository.findById(bsm).get();
            if (tbjbxx != null) {
                try {
                    String errorMsg = createTbjbxx(sf, tbjbxx, charset, bsmMj, gjTbMj, date);
                    if (StringUtils.isBlank(errorMsg)) {
                        addList.add(tbjbxx);
                        Map map = new HashMap<>();
                        map.put("id", bsm);
                        map.put("type", "更新");
                        map.put("error", "");
                        map.put("user", null);
                        map.put("time", simpleDateFormat.format(date));
                        result.add(map);

                    } else {
                        Map map = new HashMap<>();
                        map.put("id", bsm);
                        map.put("type", "错误");
                        map.put("error", errorMsg);
                        map.put("user", null);
                        map.put("time", simpleDateFormat.format(date));
                        result.add(map);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Map map = new HashMap<>();
                    map.put("id", bsm);
                    map.put("type", "错误");
                    map.put("error", e.getMessage());
                    map.put("user", null);
                    map.put("time", simpleDateFormat.format(date));
                    result.add(map);
                }
            }
        } else {
            //新增tbjbxx数据
            Tbjbxx tbjbxx = new Tbjbxx();
            try {
                String errorMsg = createTbjbxx(sf, tbjbxx, charset, bsmMj, gjTbMj, date);
                if (StringUtils.isBlank(errorMsg)) {
                    addList.add(tbjbxx);
                    Map map = new HashMap<>();
                    map.put("id", bsm);
                    map.put("type", "新增");
                    map.put("error", "");
                    map.put("user", null);
                    map.put("time", simpleDateFormat.format(date));
                    result.add(map);
                } else {
                    Map map = new HashMap<>();
                    map.put("id", bsm);
                    map.put("type", "错误");
                    map.put("error", errorMsg);
                    map.put("user", null);
                    map.put("time", simpleDateFormat.format(date));
                    result.add(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Map map = new HashMap<>();
                map.put("id", bsm);
                map.put("type", "错误");
                map.put("error", e.getMessage());
                map.put("user", null);
                map.put("time", simpleDateFormat.format(date));
                result.add(map);
            }
        }


    }

    // 保存地块Shp信息入口
    public void saveDKInfo(SimpleFeature sf, List<Dkjbxx> addList,
                           String charset, Map dkbhTbIdMap, List<String> errorBsm, Map<String, Object> dkMj,
                           Map<String, Object> dkGdmj, Map<String, Object> dkQtnydmj, Map<String, Object> dkJsydmj,
                           Map<String, Object> dkWlydmj, List<Map<String, Object>> result, Map<String, String> tbIdBsmMap) {
        // Every DK feature is added to addList even when its checks fail; dealDKInfo later drops
        // the DKs whose TBBSM ended up in errorBsm.
        Dkjbxx dkjbxx = new Dkjbxx();
        createDkjbxx(sf, dkjbxx, charset, dkbhTbIdMap, errorBsm, result, dkMj, dkGdmj, dkQtnydmj, dkJsydmj, dkWlydmj, tbIdBsmMap);
        addList.add(dkjbxx);
    }

    // 保存附件数据
    public void saveFjInfo(List<Map> fjList, List<Fj> addList) {
        // Converts attachment query rows into Fj entities. bsm, dklx, dkbsm, zdkbh, xzqdm, fjmc,
        // fjlx, fjhxz, pssj and jym are read with toString and so must be non-null. Numeric fields
        // fall back to 0 or null when missing or blank, and angles are rounded to int, e.g. psfyj
        // "12.6" becomes 13.
        for (Map map : fjList) {
            Fj fj = new Fj();
            fj.setBsm(map.get("bsm").toString());
            fj.setDklx(map.get("dklx").toString());
            fj.setDkbsm(map.get("dkbsm").toString());
            // zdkbh is null in the SQL and only filled by getFjList when dkbhTbId holds the
            // gallery id, so its presence depends on that mapping.
            fj.setZdkbh(map.get("zdkbh").toString());
            fj.setXzqdm(map.get("xzqdm").toString());
            fj.setFjmc(map.get("fjmc").toString());
            fj.setFjlx(map.get("fjlx").toString());
            fj.setFjhxz(map.get("fjhxz").toString());
            fj.setPssj(map.get("pssj").toString());
            fj.setXdgd(map.get("xdgd") != null && StringUtils.isNotBlank(map.get("xdgd").toString()) ? Float.valueOf(map.get("xdgd").toString()) : null);
            fj.setJdgd(map.get("jdgd") != null && StringUtils.isNotBlank(map.get("jdgd").toString()) ? Float.valueOf(map.get("jdgd").toString()) : null);
            fj.setLongitude(map.get("longitude") != null && StringUtils.isNotBlank(map.get("longitude").toString()) ? Double.valueOf(map.get("longitude").toString()) : 0);
            fj.setLatitude(map.get("latitude") != null && StringUtils.isNotBlank(map.get("latitude").toString()) ? Double.valueOf(map.get("latitude").toString()) : 0);
            // The pitch, azimuth and roll angles default to 0, while focal length and pixel width
            // and height below default to null.
            fj.setPsfyj(map.get("psfyj") != null && StringUtils.isNotBlank(map.get("psfyj").toString()) ? (int) Math.round(Double.valueOf(map.get("psfyj").toString())) : 0);
            fj.setPsjd(map.get("psjd") != null && StringUtils.isNotBlank(map.get("psjd").toString()) ? (int) Math.round(Double.valueOf(map.get("psjd").toString())) : 0);
            fj.setPshgj(map.get("pshgj") != null && StringUtils.isNotBlank(map.get("pshgj").toString()) ? (int) Math.round(Double.valueOf(map.get("pshgj").toString())) : 0);
            fj.setPsjj(map.get("psjj") != null && StringUtils.isNotBlank(map.get("psjj").toString()) ? (int) Math.round(Double.valueOf(map.get("psjj").toString())) : null);
            fj.setFjyskd(map.get("fjyskd") != null && StringUtils.isNotBlank(map.get("fjyskd").toString()) ? (int) Math.round(Double.valueOf(map.get("fjyskd").toString())) : null);
            fj.setFjysgd(map.get("fjysgd") != null && StringUtils.isNotBlank(map.get("fjysgd").toString()) ? (int) Math.round(Double.valueOf(map.get("fjysgd").toString())) : null);
            fj.setPsry(map.get("psry") != null ? map.get("psry").toString() : "");
            fj.setSpkzxx(map.get("spkzxx") != null ? map.get("spkzxx").toString() : null);
            // A missing zsdm is replaced by a fixed default code.
            fj.setZsdm(map.get("zsdm") != null ? map.get("zsdm").toString()  : "1D5BC394E7454BB4B56D808911463460");
            fj.setJym(map.get("jym").toString());
            fj.setPsdxzxx(map.get("psdxzxx") != null ? map.get("psdxzxx").toString() : null);
            fj.setUrl(map.get("url") != null ? map.get("url").toString() : null);
            addList.add(fj);
        }
    }

    // 保存地块附加基本信息
    public void saveDkfjjbxxInfo(List<Map> dkfjjbxxList, List<Dkfjjbxx> addList) {
        // Converts attachment-info rows into Dkfjjbxx entities; bsm, dkbsm, xzqdm, fjmc, fjlx,
        // scsj, fjdx and url must be non-null. fjdx is parsed as a double and rounded, e.g.
        // "1023.5" becomes 1024, and a null hash becomes "".
        for (Map map : dkfjjbxxList) {
            Dkfjjbxx dkfjjbxx = new Dkfjjbxx();
            dkfjjbxx.setBsm(map.get("bsm").toString());
            dkfjjbxx.setDkbsm(map.get("dkbsm").toString());
            dkfjjbxx.setXzqdm(map.get("xzqdm").toString());
            dkfjjbxx.setFjmc(map.get("fjmc").toString());
            dkfjjbxx.setFjlx(map.get("fjlx").toString());
            dkfjjbxx.setScry(map.get("scry") != null ? map.get("scry").toString() : null);
            dkfjjbxx.setScsj(map.get("scsj").toString());
            dkfjjbxx.setFjdx((int) Math.round(Double.valueOf(map.get("fjdx").toString())));
            dkfjjbxx.setMd5(map.get("md5") != null ? map.get("md5").toString() : "");
            dkfjjbxx.setUrl(map.get("url").toString());
            addList.add(dkfjjbxx);
        }
    }

    // 保存地块调查信息
    public void saveDkdchsxxInfo(List<Map> dkdchsxxList, List<Dkdchsxx> addList) {
        // Converts survey rows into Dkdchsxx entities; only dkbsm is required, and kzxx is always
        // set to "" whatever the query returned.
        for (Map map : dkdchsxxList) {
            Dkdchsxx dkdchsxx = new Dkdchsxx();
            dkdchsxx.setDkbsm(map.get("dkbsm").toString());
            dkdchsxx.setDcry(map.get("dcry") != null ? map.get("dcry").toString() : null);
            dkdchsxx.setDcsj(map.get("dcsj") != null ? map.get("dcsj").toString() : null);
            dkdchsxx.setWyhsqk(map.get("wyhsqk") != null ? map.get("wyhsqk").toString() : null);
            dkdchsxx.setKzxx("");
            addList.add(dkdchsxx);
        }
    }

    // 保存地块批文基本信息
    public void saveDkpwjbxxInfo(List<Map> dkpwjbxxList, List<Dkpwjbxx> addList) {
        // Converts approval-document rows into Dkpwjbxx entities. bsm, dkbsm and xzqdm are
        // required. pwly must be integer text, and a missing pwly or area becomes 0. The md5
        // column holds the SM3 hash set by getDkpwjbxxList, or "" if that hash is null.
        for (Map map : dkpwjbxxList) {
            Dkpwjbxx dkpwjbxx = new Dkpwjbxx();
            dkpwjbxx.setBsm(map.get("bsm").toString());
            dkpwjbxx.setDkbsm(map.get("dkbsm").toString());
            dkpwjbxx.setXzqdm(map.get("xzqdm").toString());
            dkpwjbxx.setPzwh(map.get("pzwh") != null ? map.get("pzwh").toString() : null);
            dkpwjbxx.setPzwhlx(map.get("pzwhlx") != null ? map.get("pzwhlx").toString() : null);
            dkpwjbxx.setPzwhlxtwo(map.get("pzwhlxtwo") != null ? map.get("pzwhlxtwo").toString() : null);
            dkpwjbxx.setPzjg(map.get("pzjg") != null ? map.get("pzjg").toString() : null);
            dkpwjbxx.setPwly(map.get("pwly") != null ? Integer.valueOf(map.get("pwly").toString()) : 0);
            dkpwjbxx.setPzsj(map.get("pzsj") != null ? map.get("pzsj").toString() : null);
            dkpwjbxx.setPzmj(map.get("pzmj") != null ? Float.valueOf(map.get("pzmj").toString()) : 0);
            dkpwjbxx.setPzgdmj(map.get("pzgdmj") != null ? Float.valueOf(map.get("pzgdmj").toString()) : 0);
            dkpwjbxx.setPznydmj(map.get("pznydmj") != null ? Float.valueOf(map.get("pznydmj").toString()) : 0);
            dkpwjbxx.setPzyjjbntmj(map.get("pzyjjbntmj") != null ? Float.valueOf(map.get("pzyjjbntmj").toString()) : 0);
            dkpwjbxx.setYxqz(map.get("yxqz") != null ? map.get("yxqz").toString() : null);
            dkpwjbxx.setPwlb(map.get("pwlb") != null ? map.get("pwlb").toString() : null);
            dkpwjbxx.setXmmc(map.get("xmmc") != null ? map.get("xmmc").toString() : null);
            dkpwjbxx.setPzjsydmj(map.get("pzjsydmj") != null ? Float.valueOf(map.get("pzjsydmj").toString()) : 0);
            dkpwjbxx.setPzwlymj(map.get("pzwlymj") != null ? Float.valueOf(map.get("pzwlymj").toString()) : 0);
            dkpwjbxx.setFjurl(map.get("fjurl") != null ? map.get("fjurl").toString() : null);
            dkpwjbxx.setShpurl(map.get("shpurl") != null ? map.get("shpurl").toString() : null);
            dkpwjbxx.setMd5(map.get("md5") != null ? map.get("md5").toString() : "");
            dkpwjbxx.setReason(map.get("reason") != null ? map.get("reason").toString() : null);
            addList.add(dkpwjbxx);
        }
    }


    // 保存地块审核信息
    public void saveDkshxxInfo(List<Map> dkshxxList, List<Dkshxx> addList) {
        // Converts review rows into Dkshxx entities; bsm, dkbsm, dklx, xzqdm, shjd and shry must
        // be non-null. shjd can be "" when the step name matches none of the mapped levels.
        for (Map map : dkshxxList) {
            Dkshxx dkshxx = new Dkshxx();
            dkshxx.setBsm(map.get("bsm").toString());
            dkshxx.setDkbsm(map.get("dkbsm").toString());
            dkshxx.setDklx(map.get("dklx").toString());
            dkshxx.setXzqdm(map.get("xzqdm").toString());
            dkshxx.setShjd(map.get("shjd").toString());
            dkshxx.setShry(map.get("shry").toString());
            dkshxx.setShjg(map.get("shjg") != null ? map.get("shjg").toString() : null);
            dkshxx.setShsm(map.get("shsm") != null ? map.get("shsm").toString() : null);
            dkshxx.setShsj(map.get("shsj") != null ? map.get("shsj").toString() : null);
            addList.add(dkshxx);
        }
    }

    // 创建或者更新TBJBXX中的数据明细
    public String createTbjbxx(SimpleFeature sf, Tbjbxx tbjbxx, String charset, Map bsmMj, Map<String, Map> gjTbMj, Date date) throws Exception {
        // 获取图斑Shp面要素值
        Geometry geo = (Geometry) sf.getDefaultGeometry();
        // Fills a Tbjbxx from one TB feature and returns every problem found as one concatenated
        // message, where "" means valid. Geometry becomes WKT, and its centroid gives XZB and YZB.
        // The BSM is set only on a new entity. A missing TBMJ becomes 0, while a missing category
        // area is reported and its field keeps its earlier value. As a side effect, bsmMj records
        // the TBMJ per BSM for dealDKInfo. checkTb's findings are appended at the end.
        String errorMsg = "";
        if (tbjbxx.getBsm() == null) {
            if (sf.getAttribute("BSM") == null || StringUtils.isBlank(sf.getAttribute("BSM").toString())) {
                errorMsg += "标识码为空;";
            } else {
                tbjbxx.setBsm(getStrValue(sf.getAttribute("BSM"), charset));
            }
        }
        tbjbxx.setDkfw(geo.toText());
        tbjbxx.setHjzt(0);
        tbjbxx.setDklx(getStrValue(sf.getAttribute("DKLX"), charset));
        tbjbxx.setXzqdm(getStrValue(sf.getAttribute("XZQDM"), charset));
        tbjbxx.setXmc(getStrValue(sf.getAttribute("XMC"), charset));
        tbjbxx.setTbbh(getStrValue(sf.getAttribute("TBBH"), charset));
        tbjbxx.setSjdrly(getStrValue(sf.getAttribute("SJDRLY"), charset));
        tbjbxx.setTbmj(sf.getAttribute("TBMJ") != null ? Float.valueOf(sf.getAttribute("TBMJ").toString()) : 0);
        String sfbhzdk = getStrValue(sf.getAttribute("SFBHZDK"), charset);
        // getStrValue returns "" rather than null, so this equals check is null-safe, and any
        // value other than exactly "N" or "Y", including empty, is an error.
        if (sfbhzdk.equals("N") || sfbhzdk.equals("Y")) {
            tbjbxx.setSfbhzdk(getStrValue(sf.getAttribute("SFBHZDK"), charset));
        } else {
            errorMsg += "是否包含子地块数据异常;";
        }
        tbjbxx.setXzb(geo.getCentroid().getX());
        tbjbxx.setYzb(geo.getCentroid().getY());
        tbjbxx.setNrhjcsj(date);
        tbjbxx.setBz(getStrValue(sf.getAttribute("BZ"), charset));
        if (sf.getAttribute("GDMJ") == null) {
            errorMsg += "图斑GDMJ字段为空";
        } else {
            tbjbxx.setGdmj(Float.valueOf(sf.getAttribute("GDMJ").toString()));
        }
        if (sf.getAttribute("QTNYDMJ") == null) {
            errorMsg += "图斑QTNYDMJ字段为空";
        } else {
            tbjbxx.setQtnydmj(Float.valueOf(sf.getAttribute("QTNYDMJ").toString()));
        }
        if (sf.getAttribute("JSYDMJ") == null) {
            errorMsg += "图斑JSYDMJ字段为空";
        } else {
            tbjbxx.setJsydmj(Float.valueOf(sf.getAttribute("JSYDMJ").toString()));
        }
        tbjbxx.setKzxx(getTBKZXX(sf, charset));
        if (sf.getAttribute("WLYDMJ") == null) {
            errorMsg += "图斑WLYDMJ字段为空";
        } else {
            tbjbxx.setWlydmj(Float.valueOf(sf.getAttribute("WLYDMJ").toString()));
        }
        // bsmMj is filled even when errors were found, so dealDKInfo also compares the DK totals
        // of TBs that already failed.
        bsmMj.put(tbjbxx.getBsm(), tbjbxx.getTbmj());
        errorMsg += checkTb(tbjbxx, gjTbMj);
        return errorMsg;
    }

    /**
     * Returns every missing required field and every area mismatch as one string; an empty result
     * means the TB passes. TBMJ must equal the national jctqmj exactly as Float. The four category
     * areas are formatted to four decimals and compared with the national value's plain toString,
     * so both must render the same text. A BSM missing from gjTbMj fails each of these
     * comparisons.
     */
    public String checkTb(Tbjbxx tbjbxx, Map<String, Map> gjTbMj) {
        String error = "";
        if (StringUtils.isBlank(tbjbxx.getBsm())) {
            error += "BSM字段为空;";
        }
        if (StringUtils.isBlank(tbjbxx.getDklx())) {
            error += "DKLX字段为空;";
        }
        if (StringUtils.isBlank(tbjbxx.getXzqdm())) {
            error += "XXQDM字段为空;";
        }
        if (StringUtils.isBlank(tbjbxx.getXmc())) {
            error += "XMC字段为空;";
        }
        if (StringUtils.isBlank(tbjbxx.getTbbh())) {
            error += "TBBH字段为空;";
        }

        if (tbjbxx.getTbmj() == null) {
            error += "TBMJ字段为空;";
        } else {
            if (gjTbMj.containsKey(tbjbxx.getBsm())) {
                Map map = gjTbMj.get(tbjbxx.getBsm());
                Float gjmj = Float.valueOf(map.get("jctqmj").toString());
                Float tbmj = tbjbxx.getTbmj();
                if (!gjmj.equals(tbmj)) {
                    error += "与国家图斑面积校验不相等;";
                }
            } else {
                error += "与国家图斑面积校验不相等;";
            }
        }
        if (StringUtils.isBlank(tbjbxx.getSfbhzdk())) {
            error += "SFBHZDK字段为空;";
        }
        if (tbjbxx.getXzb() == null) {
            error += "XZB字段为空;";
        }
        if (tbjbxx.getYzb() == null) {
            error += "YZB字段为空;";
        }
        if (StringUtils.isBlank(tbjbxx.getSjdrly())) {
            error += "SJDRLY字段为空;";
        }

        if (tbjbxx.getGdmj() != null) {
            if (gjTbMj.containsKey(tbjbxx.getBsm())) {
                String gdmj = decimalFormat.format(tbjbxx.getGdmj());
                Map map = gjTbMj.get(tbjbxx.getBsm());
                String gjgdmj = map.get("gdmj").toString();
                if (!gdmj.equals(gjgdmj)) {
                    error += "GDMJ与国家GDMJ面积校验不相等;";
                }
            } else {
                error += "GDMJ与国家GDMJ面积校验不相等;";
            }
        }
        if (tbjbxx.getQtnydmj() != null) {
            if (gjTbMj.containsKey(tbjbxx.getBsm())) {
                String qtnydmj = decimalFormat.format(tbjbxx.getQtnydmj());
                Map map = gjTbMj.get(tbjbxx.getBsm());
                String gjqtnydmj = map.get("qtnydmj").toString();
                if (!qtnydmj.equals(gjqtnydmj)) {
                    error += "QTNYDMJ与国家QTNYDMJ面积校验不相等;";
                }
            } else {
                error += "QTNYDMJ与国家QTNYDMJ面积校验不相等;";
            }
        }
        if (tbjbxx.getJsydmj() != null) {
            if (gjTbMj.containsKey(tbjbxx.getBsm())) {
                String jsydmj = decimalFormat.format(tbjbxx.getJsydmj());
                Map map = gjTbMj.get(tbjbxx.getBsm());
                String gjjsydmj = map.get("jsydmj").toString();
                if (!jsydmj.equals(gjjsydmj)) {
                    error += "JSYDMJ与国家JSYDMJ面积校验不相等;";
                }
            } else {
                error += "JSYDMJ与国家JSYDMJ面积校验不相等;";
            }
        }
        if (tbjbxx.getWlydmj() != null) {
            if (gjTbMj.containsKey(tbjbxx.getBsm())) {
                String wlydmj = decimalFormat.format(tbjbxx.getWlydmj());
                Map map = gjTbMj.get(tbjbxx.getBsm());
                String gjwlydmj = map.get("wlydmj").toString();
                if (!wlydmj.equals(gjwlydmj)) {
                    error += "WLYDMJ与国家WLYDMJ面积校验不相等;";
                }
            } else {
                error += "WLYDMJ与国家WLYDMJ面积校验不相等;";
            }
        }

        // The four category areas must add up to TBMJ after four-decimal formatting, e.g. 1.2 +
        // 0.3 + 0 + 0 formats as "1.5", matching a TBMJ of 1.5. The check is skipped unless all
        // five values are present.
        if (tbjbxx.getTbmj() != null && tbjbxx.getGdmj() != null && tbjbxx.getJsydmj() != null
                && tbjbxx.getQtnydmj() != null && tbjbxx.getWlydmj() != null) {
            Float add = tbjbxx.getGdmj() + tbjbxx.getJsydmj() + tbjbxx.getQtnydmj() + tbjbxx.getWlydmj();
            if (!decimalFormat.format(add).equals(decimalFormat.format(tbjbxx.getTbmj()))) {
                error += "TBMJ与GDMJ+JSYDMJ+QTNYDMJ+WLYDMJ校验不相等;";
            }
        }
        return error;
    }


    /**
     * Validates one DK and returns the problems found, each prefixed with the DK's BSM; "" means
     * valid. Base fields are always required. A SFBGJSYD of "Y" adds the WF, NRHSQD, four-area and
     * PDLX requirements, and a PDLX of "WFYD" further requires F_TASKID and F_TBID and an exact
     * area sum.
     */
    public String checkDk(Dkjbxx dkjbxx) {
        String error = "";
        if (StringUtils.isBlank(dkjbxx.getBsm())) {
            error += "BSM字段为空;";
        }
        if (StringUtils.isNotBlank(dkjbxx.getF_tbid())) {
            // F_TBID must not already belong to another stored DK. Single quotes in both values
            // are doubled before they are put into the SQL text. The count is read from the
            // "count" key, which is the name PostgreSQL gives an unaliased count(1) column.
            String sql = "select count(1) from dkjbxx where f_tbid = '" + escapeSql(dkjbxx.getF_tbid()) + "' and bsm != '" + escapeSql(dkjbxx.getBsm()) + "'";
            List<Map> mapList = dataBizService.queryDataBySql(sql);
            if (!mapList.isEmpty()) {
                Integer count = Integer.valueOf(mapList.get(0).get("count").toString());
                if (count > 0) {
                    error += dkjbxx.getBsm() + "TBID字段值已存在;";
                }
            }
        }
        if (StringUtils.isBlank(dkjbxx.getTbbsm())) {
            error += dkjbxx.getBsm() + "TBBSM字段为空;";
        }
        if (StringUtils.isBlank(dkjbxx.getXzqdm())) {
            error += dkjbxx.getBsm() + "XZQDM字段为空;";
        }
        if (StringUtils.isBlank(dkjbxx.getDkbh())) {
            error += dkjbxx.getBsm() + "DKBH字段为空;";
        }
        if (dkjbxx.getDkmj() == null) {
            error += dkjbxx.getBsm() + "DKMJ字段为空;";
        }
        if (StringUtils.isBlank(dkjbxx.getSfbgjsyd())) {
            error += dkjbxx.getBsm() + "SFBGJSYD字段为空;";
        }
        if (StringUtils.isBlank(dkjbxx.getTydh())) {
            error += dkjbxx.getBsm() + "TYDH字段为空;";
        }
        if ("Y".equals(dkjbxx.getSfbgjsyd())) {
            if (StringUtils.isBlank(dkjbxx.getSfgdwf())) {
                error += dkjbxx.getBsm() + "SFGDWF字段为空;";
            }
            if (StringUtils.isBlank(dkjbxx.getSfnrhsqd())) {
                error += dkjbxx.getBsm() + "SFNRHSQD字段为空;";
            }
            if (dkjbxx.getGdmj() == null) {
                error += dkjbxx.getBsm() + "GDMJ字段为空;";
            }
            if (dkjbxx.getQtnydmj() == null) {
                error += dkjbxx.getBsm() + "QTNYDMJ字段为空;";
            }
            if (dkjbxx.getJsydmj() == null) {
                error += dkjbxx.getBsm() + "JSYDMJ字段为空;";
            }
            if (dkjbxx.getWlydmj() == null) {
                error += dkjbxx.getBsm() + "WLYDMJ字段为空;";
            }
            if (StringUtils.isBlank(dkjbxx.getPdlx())) {
                error += dkjbxx.getBsm() + "PDLX字段为空;";
            }
            if ("WFYD".equals(dkjbxx.getPdlx())) {
                if (StringUtils.isBlank(dkjbxx.getF_taskid())) {
                    error += dkjbxx.getBsm() + "F_TASKID字段为空;";
                }
                if (StringUtils.isBlank(dkjbxx.getF_tbid())) {
                    error += dkjbxx.getBsm() + "F_TBID字段为空;";
                }
                if (StringUtils.isBlank(dkjbxx.getDkbh())) {
                    error += dkjbxx.getBsm() + "F_TBID字段为空;";
                }
                // createDkjbxx defaults a missing area to 0, so these values are numbers. Going
                // through toString keeps the shortest decimal form, so 0.1 + 0.2 + 0 + 0 sums to
                // exactly 0.3, which matches a DKMJ of 0.3 after four-decimal formatting.
                BigDecimal gdmj = new BigDecimal(dkjbxx.getGdmj().toString());
                BigDecimal wlydmj = new BigDecimal(dkjbxx.getWlydmj().toString());
                BigDecimal qtnydmj = new BigDecimal(dkjbxx.getQtnydmj().toString());
                BigDecimal jsydmj = new BigDecimal(dkjbxx.getJsydmj().toString());
                BigDecimal add = gdmj.add(wlydmj).add(qtnydmj).add(jsydmj);
                DecimalFormat decimalFormat = new DecimalFormat("#.####");
                if (!decimalFormat.format(dkjbxx.getDkmj()).equals(decimalFormat.format(add))) {
                    error += dkjbxx.getBsm() + "DKMJ校验不通过";
                }
            }
        }
        return error;
    }

    /**
     * Fills a Dkjbxx from one DK feature and adds its areas to the per-TBBSM running totals used
     * by dealDKInfo and checkMj. It also records the F_TBID links used to detect reused ids and to
     * fill zdkbh. Any checkDk error adds the TBBSM to errorBsm and is appended to the TB's log
     * row, so a single bad DK keeps its whole TB from being saved.
     */
    public void createDkjbxx(SimpleFeature sf, Dkjbxx dkjbxx, String charset, Map dkbhTbIdMap,
                             List<String> errorBsm, List<Map<String, Object>> result, Map dkMj, Map dkGdmj,
                             Map dkQtnydmj, Map dkJsydmj, Map dkWlydmj, Map<String, String> tbIdBsmMap) {
        // 获取地块Shp面要素值
        Geometry geo = (Geometry) sf.getDefaultGeometry();
        dkjbxx.setBsm(getStrValue(sf.getAttribute("BSM"), charset));
        dkjbxx.setDkfw(geo.toText());
        dkjbxx.setTbbsm(getStrValue(sf.getAttribute("TBBSM"), charset));
        dkjbxx.setXzqdm(getStrValue(sf.getAttribute("XZQDM"), charset));
        dkjbxx.setXmc(getStrValue(sf.getAttribute("XMC"), charset));
        dkjbxx.setDkbh(getStrValue(sf.getAttribute("DKBH"), charset));
        dkjbxx.setDkmc(getStrValue(sf.getAttribute("DKMC"), charset));
        dkjbxx.setXzb(geo.getCentroid().getX());
        dkjbxx.setYzb(geo.getCentroid().getY());
        dkjbxx.setBz(getStrValue(sf.getAttribute("BZ"), charset));
        dkjbxx.setF_taskid(getStrValue(sf.getAttribute("F_TASKID"), charset));
        dkjbxx.setF_tbid(getStrValue(sf.getAttribute("F_TBID"), charset));
        //dkbh和TBID映射
        if (StringUtils.isNotBlank(getStrValue(sf.getAttribute("F_TBID"), charset))) {
            dkbhTbIdMap.put(dkjbxx.getF_tbid(), dkjbxx.getDkbh());
            if (!tbIdBsmMap.containsKey(dkjbxx.getF_tbid())) {
                tbIdBsmMap.put(dkjbxx.getF_tbid(), dkjbxx.getBsm());
            } else {
                Arrays.asList(tbIdBsmMap.get(dkjbxx.getF_tbid()).split(","));
                tbIdBsmMap.put(dkjbxx.getF_tbid(), tbIdBsmMap.get(dkjbxx.getF_tbid()) + "," + dkjbxx.getBsm());
            }
        }
        dkjbxx.setF_dkbh(getStrValue(sf.getAttribute("F_DKBH"), charset));
        dkjbxx.setTydh(getStrValue(sf.getAttribute("TYDH"), charset));
        dkjbxx.setKzxx(getDKKZXX(sf, charset));
        dkjbxx.setSfbgjsyd(getStrValue(sf.getAttribute("SFBGJSYD"), charset));
        dkjbxx.setSfgdwf(getStrValue(sf.getAttribute("SFGDWF"), charset));
        dkjbxx.setSfnrhsqd(getStrValue(sf.getAttribute("SFNRHSQD"), charset));
        dkjbxx.setGdmj(sf.getAttribute("GDMJ") != null ? Double.parseDouble(sf.getAttribute("GDMJ").toString()) : 0);
        // The first DK of a TB stores its area through Double.toString; later ones are added with
        // new BigDecimal(double), which uses the exact binary value. Example: GDMJ 0.5 then 0.25
        // stores "0.5" and then "0.75". A value such as 0.1 adds its full binary expansion, which
        // the Float parse in checkMj rounds away.
        if (dkGdmj.containsKey(dkjbxx.getTbbsm())) {
            BigDecimal bigDecimal = new BigDecimal(dkGdmj.get(dkjbxx.getTbbsm()).toString());
            BigDecimal bigDecimal1 = new BigDecimal(dkjbxx.getGdmj());
            BigDecimal add = bigDecimal.add(bigDecimal1);
            dkGdmj.put(dkjbxx.getTbbsm(), add.toString());
        } else {
            dkGdmj.put(dkjbxx.getTbbsm(), dkjbxx.getGdmj().toString());
        }
        dkjbxx.setQtnydmj(sf.getAttribute("QTNYDMJ") != null ? Double.parseDouble(sf.getAttribute("QTNYDMJ").toString()) : 0);
        if (dkQtnydmj.containsKey(dkjbxx.getTbbsm())) {
            BigDecimal bigDecimal = new BigDecimal(dkQtnydmj.get(dkjbxx.getTbbsm()).toString());
            BigDecimal bigDecimal1 = new BigDecimal(dkjbxx.getQtnydmj());
            BigDecimal add = bigDecimal.add(bigDecimal1);
            dkQtnydmj.put(dkjbxx.getTbbsm(), add.toString());
        } else {
            dkQtnydmj.put(dkjbxx.getTbbsm(), dkjbxx.getQtnydmj().toString());
        }
        dkjbxx.setJsydmj(sf.getAttribute("JSYDMJ") != null ? Double.parseDouble(sf.getAttribute("JSYDMJ").toString()) : 0);
        if (dkJsydmj.containsKey(dkjbxx.getTbbsm())) {
            BigDecimal bigDecimal = new BigDecimal(dkJsydmj.get(dkjbxx.getTbbsm()).toString());
            BigDecimal bigDecimal1 = new BigDecimal(dkjbxx.getJsydmj());
            BigDecimal add = bigDecimal.add(bigDecimal1);
            dkJsydmj.put(dkjbxx.getTbbsm(), add.toString());
        } else {
            dkJsydmj.put(dkjbxx.getTbbsm(), dkjbxx.getJsydmj().toString());
        }
        dkjbxx.setWlydmj(sf.getAttribute("WLYDMJ") != null ? Double.parseDouble(sf.getAttribute("WLYDMJ").toString()) : 0);
        if (dkWlydmj.containsKey(dkjbxx.getTbbsm())) {
            BigDecimal bigDecimal = new BigDecimal(dkWlydmj.get(dkjbxx.getTbbsm()).toString());
            BigDecimal bigDecimal1 = new BigDecimal(dkjbxx.getWlydmj());
            BigDecimal add = bigDecimal.add(bigDecimal1);
            dkWlydmj.put(dkjbxx.getTbbsm(), add.toString());
        } else {
            dkWlydmj.put(dkjbxx.getTbbsm(), dkjbxx.getWlydmj().toString());
        }


        dkjbxx.setPdlx(getStrValue(sf.getAttribute("PDLX"), charset));
        dkjbxx.setHf_jtqx1(getStrValue(sf.getAttribute("HF_JTQX1"), charset));
        dkjbxx.setHf_jtqx2(getStrValue(sf.getAttribute("HF_JTQX2"), charset));
        dkjbxx.setHf_sjyt(getStrValue(sf.getAttribute("HF_SJYT"), charset));
        dkjbxx.setHf_pdyjsm(getStrValue(sf.getAttribute("HF_PDYJSM"), charset));
        dkjbxx.setWf_wflx1(getStrValue(sf.getAttribute("WF_WFLX1"), charset));
        dkjbxx.setWf_wflx2(getStrValue(sf.getAttribute("WF_WFLX2"), charset));
        dkjbxx.setWf_sjyt(getStrValue(sf.getAttribute("WF_SJYT"), charset));
        dkjbxx.setSflzgdjf(getStrValue(sf.getAttribute("SFLZGDJF"), charset));
        dkjbxx.setSfwhzj(getStrValue(sf.getAttribute("SFWHZJ"), charset));
        dkjbxx.setSfdpf(getStrValue(sf.getAttribute("SFDPF"), charset));
        dkjbxx.setWf_pdyjsm(getStrValue(sf.getAttribute("WF_PDYJSM"), charset));
        dkjbxx.setXmmc(getStrValue(sf.getAttribute("XMMC"), charset));
        dkjbxx.setXmzt(getStrValue(sf.getAttribute("XMZT"), charset));
        dkjbxx.setXmlx(getStrValue(sf.getAttribute("XMLX"), charset));
        dkjbxx.setLxpzjg(getStrValue(sf.getAttribute("LXPZJG"), charset));
        dkjbxx.setLxpzwh(getStrValue(sf.getAttribute("LXPZWH"), charset));
        dkjbxx.setWf_sfla(getStrValue(sf.getAttribute("WF_SFLA"), charset));
        dkjbxx.setQt_jtqx1(getStrValue(sf.getAttribute("QT_JTQX1"), charset));
        dkjbxx.setQt_jtqx2(getStrValue(sf.getAttribute("QT_JTQX2"), charset));
        dkjbxx.setPwsj(getStrValue(sf.getAttribute("PWSJ"), charset));
        dkjbxx.setQt_pdyjsm(getStrValue(sf.getAttribute("QT_PDYJSM"), charset));
        dkjbxx.setDkmj(sf.getAttribute("DKMJ") != null ? Float.valueOf(sf.getAttribute("DKMJ").toString()) : 0);
        dkjbxx.setXzjd(getStrValue(sf.getAttribute("XZJD"), charset));
        dkjbxx.setCsmc(getStrValue(sf.getAttribute("CSMC"), charset));
        dkjbxx.setXxdz(getStrValue(sf.getAttribute("XXDZ"), charset));
        // The first DK of a TB stores its DKMJ as a Float and later ones as a BigDecimal;
        // dealDKInfo reads either one through toString and Float.valueOf.
        if (dkMj.containsKey(dkjbxx.getTbbsm())) {
            BigDecimal a = new BigDecimal(dkMj.get(dkjbxx.getTbbsm()).toString());
            BigDecimal b = new BigDecimal(dkjbxx.getDkmj().toString());
            BigDecimal add = a.add(b);
            dkMj.put(dkjbxx.getTbbsm(), add);
        } else {
            dkMj.put(dkjbxx.getTbbsm(), dkjbxx.getDkmj());
        }
        String errorMsg = checkDk(dkjbxx);
        if (StringUtils.isNotBlank(errorMsg)) {
            errorBsm.add(dkjbxx.getTbbsm());
            for (Map<String, Object> map : result) {
                // The DK's problems are appended to the log row of the TB it points to; a DK whose
                // TBBSM matches no TB row is still added to errorBsm but gets no log entry.
                if (map.get("id").equals(dkjbxx.getTbbsm())) {
                    map.put("type", "错误");
                    map.put("error", map.get("error") + errorMsg);
                }
            }
        }
    }

    /**
     * Builds the TB extension JSON from the four category areas, with a missing area written as 0;
     * WriteMapNullValue keeps keys whose value is null.
     */
    public String getTBKZXX(SimpleFeature sf, String charset) {
        JSONObject object = new JSONObject();
        object.put("GDMJ", sf.getAttribute("GDMJ") != null ? Double.valueOf(sf.getAttribute("GDMJ").toString()) : 0);
        object.put("JSYDMJ", sf.getAttribute("JSYDMJ") != null ? Double.valueOf(sf.getAttribute("JSYDMJ").toString()) : 0);
        object.put("QTNYDMJ", sf.getAttribute("QTNYDMJ") != null ? Double.valueOf(sf.getAttribute("QTNYDMJ").toString()) : 0);
        object.put("WLYDMJ", sf.getAttribute("WLYDMJ") != null ? Double.valueOf(sf.getAttribute("WLYDMJ").toString()) : 0);
        return JSON.toJSONString(object, SerializerFeature.WriteMapNullValue);
    }

    /**
     * Builds the DK extension JSON: text attributes that are null or blank are written as explicit
     * null, since WriteMapNullValue keeps null keys, and missing areas are written as 0.
     */
    public String getDKKZXX(SimpleFeature sf, String charset) {
        JSONObject object = new JSONObject();
        object.put("SFBGJSYD", sf.getAttribute("SFBGJSYD") != null && StringUtils.isNotBlank(sf.getAttribute("SFBGJSYD").toString()) ? getStrValue(sf.getAttribute("SFBGJSYD"), charset) : null);
        object.put("SFGDWF", sf.getAttribute("SFGDWF") != null && StringUtils.isNotBlank(sf.getAttribute("SFGDWF").toString()) ? getStrValue(sf.getAttribute("SFGDWF"), charset) : null);
        object.put("SFNRHSQD", sf.getAttribute("SFNRHSQD") != null && StringUtils.isNotBlank(sf.getAttribute("SFNRHSQD").toString()) ? getStrValue(sf.getAttribute("SFNRHSQD"), charset) : null);
        object.put("GDMJ", sf.getAttribute("GDMJ") != null ? Double.valueOf(sf.getAttribute("GDMJ").toString()) : 0);
        object.put("QTNYDMJ", sf.getAttribute("QTNYDMJ") != null ? Double.valueOf(sf.getAttribute("QTNYDMJ").toString()) : 0);
        object.put("JSYDMJ", sf.getAttribute("JSYDMJ") != null ? Double.valueOf(sf.getAttribute("JSYDMJ").toString()) : 0);
        object.put("WLYDMJ", sf.getAttribute("WLYDMJ") != null ? Double.valueOf(sf.getAttribute("WLYDMJ").toString()) : 0);
        object.put("PDLX", sf.getAttribute("PDLX") != null && StringUtils.isNotBlank(sf.getAttribute("PDLX").toString()) ? getStrValue(sf.getAttribute("PDLX"), charset) : null);
        object.put("HF_JTQX1", sf.getAttribute("HF_JTQX1") != null && StringUtils.isNotBlank(sf.getAttribute("HF_JTQX1").toString()) ? getStrValue(sf.getAttribute("HF_JTQX1"), charset) : null);
        object.put("HF_JTQX2", sf.getAttribute("HF_JTQX2") != null && StringUtils.isNotBlank(sf.getAttribute("HF_JTQX2").toString()) ? getStrValue(sf.getAttribute("HF_JTQX2"), charset) : null);
        object.put("HF_SJYT", sf.getAttribute("HF_SJYT") != null && StringUtils.isNotBlank(sf.getAttribute("HF_SJYT").toString()) ? getStrValue(sf.getAttribute("HF_SJYT"), charset) : null);
        object.put("HF_PDYJSM", sf.getAttribute("HF_PDYJSM") != null && StringUtils.isNotBlank(sf.getAttribute("HF_PDYJSM").toString()) ? getStrValue(sf.getAttribute("HF_PDYJSM"), charset) : null);
        object.put("WF_WFLX1", sf.getAttribute("WF_WFLX1") != null && StringUtils.isNotBlank(sf.getAttribute("WF_WFLX1").toString()) ? getStrValue(sf.getAttribute("WF_WFLX1"), charset) : null);
        object.put("WF_WFLX2", sf.getAttribute("WF_WFLX2") != null && StringUtils.isNotBlank(sf.getAttribute("WF_WFLX2").toString()) ? getStrValue(sf.getAttribute("WF_WFLX2"), charset) : null);
        object.put("WF_SJYT", sf.getAttribute("WF_SJYT") != null && StringUtils.isNotBlank(sf.getAttribute("WF_SJYT").toString()) ? getStrValue(sf.getAttribute("WF_SJYT"), charset) : null);
        object.put("SFLZGDJF", sf.getAttribute("SFLZGDJF") != null && StringUtils.isNotBlank(sf.getAttribute("SFLZGDJF").toString()) ? getStrValue(sf.getAttribute("SFLZGDJF"), charset) : null);
        object.put("SFWHZJ", sf.getAttribute("SFWHZJ") != null && StringUtils.isNotBlank(sf.getAttribute("SFWHZJ").toString()) ? getStrValue(sf.getAttribute("SFWHZJ"), charset) : null);
        object.put("SFDPF", sf.getAttribute("SFDPF") != null && StringUtils.isNotBlank(sf.getAttribute("SFDPF").toString()) ? getStrValue(sf.getAttribute("SFDPF"), charset) : null);
        object.put("WF_PDYJSM", sf.getAttribute("WF_PDYJSM") != null && StringUtils.isNotBlank(sf.getAttribute("WF_PDYJSM").toString()) ? getStrValue(sf.getAttribute("WF_PDYJSM"), charset) : null);
        object.put("XMMC", sf.getAttribute("XMMC") != null && StringUtils.isNotBlank(sf.getAttribute("XMMC").toString()) ? getStrValue(sf.getAttribute("XMMC"), charset) : null);
        object.put("XMZT", sf.getAttribute("XMZT") != null && StringUtils.isNotBlank(sf.getAttribute("XMZT").toString()) ? getStrValue(sf.getAttribute("XMZT"), charset) : null);
        object.put("XMLX", sf.getAttribute("XMLX") != null && StringUtils.isNotBlank(sf.getAttribute("XMLX").toString()) ? getStrValue(sf.getAttribute("XMLX"), charset) : null);
        object.put("LXPZJG", sf.getAttribute("LXPZJG") != null && StringUtils.isNotBlank(sf.getAttribute("LXPZJG").toString()) ? getStrValue(sf.getAttribute("LXPZJG"), charset) : null);
        object.put("LXPZWH", sf.getAttribute("LXPZWH") != null && StringUtils.isNotBlank(sf.getAttribute("LXPZWH").toString()) ? getStrValue(sf.getAttribute("LXPZWH"), charset) : null);
        object.put("WF_SFLA", sf.getAttribute("WF_SFLA") != null && StringUtils.isNotBlank(sf.getAttribute("WF_SFLA").toString()) ? getStrValue(sf.getAttribute("WF_SFLA"), charset) : null);
        object.put("QT_JTQX1", sf.getAttribute("QT_JTQX1") != null && StringUtils.isNotBlank(sf.getAttribute("QT_JTQX1").toString()) ? getStrValue(sf.getAttribute("QT_JTQX1"), charset) : null);
        object.put("QT_JTQX2", sf.getAttribute("QT_JTQX2") != null && StringUtils.isNotBlank(sf.getAttribute("QT_JTQX2").toString()) ? getStrValue(sf.getAttribute("QT_JTQX2"), charset) : null);
        object.put("PWSJ", sf.getAttribute("PWSJ") != null && StringUtils.isNotBlank(sf.getAttribute("PWSJ").toString()) ? getStrValue(sf.getAttribute("PWSJ"), charset) : null);
        object.put("QT_PDYJSM", sf.getAttribute("QT_PDYJSM") != null && StringUtils.isNotBlank(sf.getAttribute("QT_PDYJSM").toString()) ? getStrValue(sf.getAttribute("QT_PDYJSM"), charset) : null);
        object.put("XZJD", sf.getAttribute("XZJD") != null && StringUtils.isNotBlank(sf.getAttribute("XZJD").toString()) ? getStrValue(sf.getAttribute("XZJD"), charset) : null);
        object.put("CSMC", sf.getAttribute("CSMC") != null && StringUtils.isNotBlank(sf.getAttribute("CSMC").toString()) ? getStrValue(sf.getAttribute("CSMC"), charset) : null);
        object.put("XXDZ", sf.getAttribute("XXDZ") != null && StringUtils.isNotBlank(sf.getAttribute("XXDZ").toString()) ? getStrValue(sf.getAttribute("XXDZ"), charset) : null);
        return JSON.toJSONString(object, SerializerFeature.WriteMapNullValue);
    }


    /**
     * Re-decodes a shapefile text value: the string is turned back into bytes using the
     * shapefile's charset and read as UTF-8. If that produces replacement characters, the same
     * bytes are read as GBK instead. Null, an empty string, or any exception such as an unknown
     * charset name gives "".
     */
    private String getStrValue(Object obj, String chasetStr) {
        String val = "";
        try {
            if (obj != null && !"".equals(obj)) {
                String objStr = obj.toString();
                obj = new String(objStr.getBytes(chasetStr), StandardCharsets.UTF_8);
                if (obj != null && isMessyCode(obj.toString())) {
                    obj = new String(objStr.getBytes(chasetStr), "GBK");
                }
                val = String.valueOf(obj);
            }
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Reports whether the text contains char 65533, the Unicode replacement character a decoder
     * inserts for bytes it cannot map; getStrValue takes that as a sign of the wrong encoding.
     */
    private boolean isMessyCode(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == (char) 65533) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据prj文件生成坐标系
     *
     * @param filePath shp文件路径
     * @return 坐标系，解析失败时为null
     */
    private CoordinateReferenceSystem createCRSByPrjFile(String filePath) {
        // Every ".shp" in the path is replaced, not only the extension. The WKT is cleaned by
        // collapsing each run of apostrophes and commas into a single comma and then removing a
        // comma that directly precedes "]", so ",,]" ends up as "]". An unreadable or unparsable
        // file gives null.
        String prjFilePath = filePath.replace(".shp", ".prj");
        String wkt = txt2String(new File(prjFilePath));
        String cleanedWkt = wkt.replaceAll("[',']+", ",").replaceAll(",]", "]");
        CoordinateReferenceSystem sCRS = null;
        try {
            sCRS = CRS.parseWKT(cleanedWkt);
        } catch (FactoryException e) {
            e.printStackTrace();
        }
        return sCRS;
    }

    /**
     * 文本文件转换为字符串
     *
     * @param file txt文本文件
     * @return 字符串
     */
    private String txt2String(File file) {
        // Lines are joined with no separator, which suits single-line WKT. On a read error the
        // exception is printed and whatever text was read so far is returned.
        StringBuilder result = new StringBuilder();
        try {
            // 构造一个BufferedReader类来读取文件
            BufferedReader br = new BufferedReader(new FileReader(file));
            String s = null;
            // 使用readLine方法，一次读一行
            while ((s = br.readLine()) != null) {
                result.append(s);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    // 拼接SQL in条件中的值，单引号转义
    private String joinSqlValues(List<String> values) {
        // Joins the values for a quoted IN list after escaping each one, e.g. [a, b'c] gives
        // a','b''c, and the callers wrap it as ('a','b''c'). An empty list gives "", so the IN
        // clause becomes ('').
        return values.stream().map(this::escapeSql).collect(Collectors.joining("','"));
    }

    /**
     * Doubles every single quote so the value stays inside one SQL string literal; null becomes
     * "".
     */
    private String escapeSql(String value) {
        return value == null ? "" : value.replace("'", "''");
    }

    /**
     * Fetches the photo and video media of the given F_TBIDs as Fj rows. tmp holds the ids found
     * in either task table, with the region code cut to its first six characters, and media with
     * f_type 1, 2 or 3 and a non-null f_jym are joined to it. pssj reads the first ten characters
     * of f_time as epoch seconds. The rows are then post-processed in Java.
     */
    public List<Map> getFjList(List<String> tbIds, Map dkbhTbId) {

        String mediaSql = "with tmp as (select f_id,substr(f_xzqdm,1,6) f_xzqdm from " + TABLE_NAME + " where f_id in ('" + joinSqlValues(tbIds) + "') and f_issplitted is null " +
                " union all select f_id,substr(f_xzqdm,1,6) f_xzqdm from " + TABLE_NAME_CHILD + " where f_id in ('" + joinSqlValues(tbIds) + "') and f_splitedid is not null ) " +
                "select m.f_id bsm,'WPZFNDTB2024' dklx,f_galleryid dkbsm,null zdkbh,tmp.f_xzqdm xzqdm,null fjmc,f_device_source fjlx,null pstz,null fj,f_sm3 fjhxz," +
                "to_char(to_timestamp(substr(f_time,1,10)::numeric),'yyyy-MM-dd HH24:mi:ss') pssj,coalesce(f_psgd,0) xdgd,coalesce(f_jdgd,0) jdgd,coalesce(f_lon,0) longitude,coalesce(f_lat,0) latitude,coalesce(f_pitch,'0') psfyj," +
                "f_azimuth psjd,f_roll pshgj,round(coalesce(f_35mmfocal,0),2) psjj,coalesce(f_dimwidth,0) fjyskd,coalesce(f_dimheight,0) fjysgd,f_username psry,f_videorecord spkzxx,f_zsdm zsdm,f_jym jym,null psdxzxx,f_serverpath url from " +
                "tb_app_media m , tmp where tmp.f_id = m.f_galleryid and m.f_type in (1,2,3) and m.f_jym is not null ";

        List<Map> mapList = dataBizService.queryDataBySql(mediaSql);
        for (Map map : mapList) {
            // dkbsm is the media gallery id, which the SQL joins to the task f_id and hence to the
            // F_TBID keys of dkbhTbId, so zdkbh gets the DKBH that referenced that F_TBID.
            if (dkbhTbId.containsKey(map.get("dkbsm").toString())) {
                map.put("zdkbh", dkbhTbId.get(map.get("dkbsm").toString()));
            }
            // spkzxx is stored as JSON text, and only its "items" member is kept.
            if (map.get("spkzxx") != null && StringUtils.isNotBlank(map.get("spkzxx").toString())) {
                JSONObject object = JSONObject.parseObject(map.get("spkzxx").toString());
                map.put("spkzxx", object.get("items"));
            }
            // fjmc is the last path segment of the URL, e.g. a/b/c.jpg gives c.jpg; a URL with no
            // "/" is kept whole.
            if (map.get("url") != null && StringUtils.isNotBlank(map.get("url").toString())) {
                String serverpath = map.get("url").toString();
                map.put("fjmc", serverpath.substring(serverpath.lastIndexOf("/") + 1));
            }
        }
        return mapList;
    }


    /**
     * Fetches media with f_type 5 or higher for the given F_TBIDs as attachment-info rows. fjlx is
     * derived from the task's legality verdict: the three recognised verdicts map to their own
     * codes and anything else, including null, to FJZL. For each row with a URL, the file is
     * downloaded and its SM3 hash replaces md5, so an unreachable URL leaves md5 null.
     */
    public List<Map> getDkfjjbxxList(List<String> tbIds) {

        String sql = "with tmp as (select f_id dkbsm,substr(f_xzqdm,1,6) xzqdm,f_wyjl wyhsqk,f_submit_userid dcry, to_char(to_timestamp(substr(f_committime,1,10)::numeric),'yyyy-MM-dd HH24:mi:ss') dcsj,null kzxx,f_sjhfxpd from " + TABLE_NAME + " where f_id in ('" + joinSqlValues(tbIds) + "') and f_issplitted is null " +
                " union all select f_id dkbsm,substr(f_xzqdm,1,6) xzqdm,f_wyjl wyhsqk,f_submit_userid dcry, to_char(to_timestamp(substr(f_committime,1,10)::numeric),'yyyy-MM-dd HH24:mi:ss') dcsj,null kzxx,f_sjhfxpd  from " + TABLE_NAME_CHILD + " where f_id in ('" + joinSqlValues(tbIds) + "') and f_splitedid is not null ) " +
                "select  m.f_id bsm,f_galleryid dkbsm,tmp.xzqdm,null fjmc,case when f_sjhfxpd = '合法' then 'HFTBPDYJ' when f_sjhfxpd = '违法' then 'XZWFPDYJ' when f_sjhfxpd = '其他' then 'QTTBPDYJ' else 'FJZL' end as fjlx,f_username scry,to_char(to_timestamp(substr(f_time,1,10)::numeric),'yyyy-MM-dd HH24:mi:ss') scsj,coalesce(f_mediasize,0) fjdx,null md5,null fj,f_serverpath url from tmp,tb_app_media m " +
                "where m.f_galleryid = tmp.dkbsm and m.f_type >= 5 ";
        List<Map> mapList = dataBizService.queryDataBySql(sql);
        for (Map map : mapList) {
            if (map.get("url") != null && StringUtils.isNotBlank(map.get("url").toString())) {
                String serverpath = map.get("url").toString();
                map.put("fjmc", serverpath.substring(serverpath.lastIndexOf("/") + 1));
                System.out.println(map.get("bsm"));
                map.put("md5", getUrlMd5(map.get("url").toString()));
            }
        }
        return mapList;
    }


    /**
     * Returns the survey fields of the given F_TBIDs straight from both task tables, taking
     * f_committime's first ten characters as epoch seconds; no Java post-processing is applied.
     */
    public List<Map> getDkdchsxxList(List<String> tbIds) {
        String sql = "with tmp as (select f_id dkbsm,f_wyjl wyhsqk,f_submit_userid dcry, to_char(to_timestamp(substr(f_committime,1,10)::numeric),'yyyy-MM-dd HH24:mi:ss') dcsj,null kzxx from " + TABLE_NAME + " where f_id in ('" + joinSqlValues(tbIds) + "') " +
                "and f_issplitted is null " +
                " union all select f_id dkbsm,f_wyjl wyhsqk,f_submit_userid dcry, to_char(to_timestamp(substr(f_committime,1,10)::numeric),'yyyy-MM-dd HH24:mi:ss') dcsj,null kzxx  from " + TABLE_NAME_CHILD +
                " where f_id in ('" + joinSqlValues(tbIds) + "') and f_splitedid is not null  ) " +
                "select * from tmp";
        return dataBizService.queryDataBySql(sql);
    }


    /**
     * Fetches the approval documents of the given F_TBIDs under TASKID and maps the source type
     * codes and category labels to their export codes. Labels that are not mapped fall back to QT
     * for pzwhlx, to "" for pzwhlxtwo, and to null for pwlb. pwly swaps '2' and '3' and keeps
     * other values as they are, and areas are rounded to two decimals.
     */
    public List<Map> getDkpwjbxxList(List<String> tbIds) {
        String mediaSql = "with tmp as (select f_id,substr(f_xzqdm,1,6) f_xzqdm from " + TABLE_NAME + " where f_id in ('" + joinSqlValues(tbIds) + "') and f_issplitted is null " +
                " union all select f_id,substr(f_xzqdm,1,6) f_xzqdm from " + TABLE_NAME_CHILD + " where f_id in ('" + joinSqlValues(tbIds) + "') and f_splitedid is not null ) " +
                " select p.f_id bsm,f_dataid dkbsm,f_regioncode xzqdm,f_pzwh pzwh,case when f_type = '1' then 'NYDZY' when f_type = '2' then 'ZJJG' when f_type = '3' then 'GKFQD'" +
                "when f_type = '4' then 'XXYD' when f_type = '5' then 'BDCQZS' when f_type = '7' then 'TDGY' when f_type = '8' then 'SSNYD'" +
                "when f_type = '9' then 'LSYD' else 'QT' end as pzwhlx,case when f_tdgylx = '国务院批准' then 'GWYPZ' when  f_tdgylx = '省政府批准' then 'SZFPZ'" +
                " when f_tdgylx = '授权委托' then 'SQWT'when f_tdgylx = '供地' then 'GD' when f_tdgylx = '土地供应-供地' then 'TDGY_GD' when f_tdgylx = '分批次(国批)' then 'PD_FPC' " +
                "when f_tdgylx = '单独选址(国批)' then 'PD_DDXZ' when f_tdgylx = '实施方案(省批)' then 'PD_SSFA' when f_tdgylx = '授权委托(省批)' then 'PD_SQWT' when f_tdgylx = '城市用地(省批)' then 'PD_CSYD' when f_tdgylx = '报批' then 'BP' else '' end as pzwhlxtwo,f_pzjg pzjg," +
                "case when f_pwly = '2' then '3' when f_pwly = '3' then '2' else f_pwly end as pwly,f_pzrq pzsj,round(coalesce(f_pzmj,0),2) pzmj,round(coalesce(f_pzgdmj,0),2) pzgdmj," +
                "round(coalesce(f_pznydmj,0),2) pznydmj,round(coalesce(f_pzyjjbntmj,0),2) pzyjjbntmj,f_yxqz yxqz,case when f_pwlb = '农转用' then 'NYDZY' when f_pwlb = '土地供应' then 'TDGY' when f_pwlb = '国有建设用地' then 'GYJSTD' end as pwlb," +
                "f_xmmc xmmc,round(coalesce(f_pzjsydmj,0),2) pzjsydmj,round(coalesce(f_pzwlymj,0),2) pzwlymj,f_pwfj fjurl,f_pwplfj shpurl,null md5,f_wbayy reason " +
                "from tbtsk_task_piwen p,tmp where p.f_taskid = '" + TASKID + "' and p.f_dataid = tmp.f_id ";
        List<Map> mapList = dataBizService.queryDataBySql(mediaSql);
        SimpleDateFormat old = new SimpleDateFormat("yyyy/MM/dd");

        SimpleDateFormat newDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Map map : mapList) {
            String pzwh = map.get("pzwh") != null ? map.get("pzwh").toString() : "";
            String xmmc = map.get("xmmc") != null ? map.get("xmmc").toString() : "";
            String pzmj = map.get("pzmj") != null ? map.get("pzmj").toString() : "";
            String pwlx = map.get("pwlx") != null ? map.get("pwlx").toString() : "";
            String xzqdm = map.get("xzqdm") != null ? map.get("xzqdm").toString() : "";
            // The hash key joins pzwh, xmmc, pzmj, pwlx and xzqdm with a missing value taken as
            // "". The row's md5 is the SM3 hex of that key.
            String key = pzwh + xmmc + pzmj + pwlx + xzqdm;
            String md5 = null;
            // The hash is computed before the dates are parsed, so a ParseException still leaves
            // md5 set. Dates in yyyy/MM/dd form are rewritten as yyyy-MM-dd 00:00:00. A pzsj that
            // fails to parse also skips the yxqz rewrite, because both are in one try block.
            try {
                md5 = hashSm3(key);
                if (map.get("pzsj") != null) {
                    Date pzsj = old.parse(map.get("pzsj").toString());
                    map.put("pzsj", newDate.format(pzsj));
                }
                if (map.get("yxqz") != null) {
                    Date yxqz = old.parse(map.get("yxqz").toString());
                    map.put("yxqz", newDate.format(yxqz));
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            map.put("md5", md5);
        }
        return mapList;
    }

    /**
     * Fetches review records of the given F_TBIDs under TASKID, keeping a record only if no later
     * record exists for the same task and F_TBID; two records with the same latest time are both
     * kept. The review step name maps to levels 1, 2 and 4, or "" otherwise. Option 2 gives N and
     * any other value gives Y. shsj is the first 19 characters of the approval time's text.
     */
    public List<Map> getDkshxxList(List<String> tbIds) {
        // 每个图斑只取最新的一条审核记录
        String sql = "with tmp as (select f_id,substr(f_xzqdm,1,6) f_xzqdm from " + TABLE_NAME + " where f_id in ('" + joinSqlValues(tbIds) + "') and f_issplitted is null " +
                " union all select f_id,substr(f_xzqdm,1,6) f_xzqdm from " + TABLE_NAME_CHILD + " where f_id in ('" + joinSqlValues(tbIds) + "') and f_splitedid is not null ) " +
                "select r.f_id bsm,f_tbid dkbsm,'WPZFNDTB2024' dklx,tmp.f_xzqdm xzqdm,case when f_stepname = '县级审核' then '1' when f_stepname = '市级审核' then '2' when f_stepname = '省级审核' then '4' else '' end as shjd," +
                "f_approve_user shry,case when f_option = 1 then 'Y' when f_option = 2 then 'N' else 'Y' end as shjg," +
                "f_remark shsm,substr(f_approve_time::varchar,1,19) shsj from tbtsk_approve_record r,tmp where r.f_taskid = '" + TASKID + "' and r.f_tbid = tmp.f_id and not exists (select null from tbtsk_approve_record r1 " +
                "where r1.f_taskid = r.f_taskid and r1.f_tbid = r.f_tbid and r1.f_approve_time > r.f_approve_time) ";
        return dataBizService.queryDataBySql(sql);
    }

    /**
     * SM3 digest of the UTF-8 bytes of word, computed with a BouncyCastle provider instance
     * created for each call. The 32-byte digest comes back as 64 lowercase hex characters, and the
     * hex string is also printed.
     */
    public static String hashSm3(String word) throws NoSuchAlgorithmException {
        //获取BouncyCastle加密方法
        BouncyCastleProvider provider = new BouncyCastleProvider();
        //初始化MessageDigest
        MessageDigest digest = MessageDigest.getInstance("SM3", provider);
        //生成摘要
        word = bytesToHexString(digest.digest(word.getBytes(StandardCharsets.UTF_8)));
        System.out.println("SM3：" + word);
        return word;
    }

    /**
     * Lowercase hex with two characters per byte: & 0xFF turns a negative byte into 0..255, e.g.
     * -1 gives "ff", and single digits get a leading zero, e.g. 10 gives "0a". Null or empty input
     * gives null, not "".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }

        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }

            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    // 计算远程文件的SM3摘要
    public String getUrlMd5(String path) {
        // Streams the resource at path in 1024-byte chunks into an SM3 digest and returns it as
        // lowercase hex. Any IOException, including a malformed URL, is printed and gives null.
        // The stream is closed by try-with-resources.
        try {
            URL url = new URL(path);
            try (InputStream inputStream = url.openStream()) {
                SM3Digest digest = new SM3Digest();
                byte[] buffer = new byte[1024];
                for (int read = inputStream.read(buffer); read > 0; read = inputStream.read(buffer)) {
                    digest.update(buffer, 0, read);
                }

                byte[] hash = new byte[digest.getDigestSize()];
                digest.doFinal(hash, 0);
                return Hex.toHexString(hash);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}

/*
 * Imports perception results as clue records and serves paged media listings for them. save takes
 * up to 500 DTOs and checks each derived clue id against the clue table. It buffers inserts for
 * unseen ids and updates existing rows at once, computing area with getGeometryArea, numbering new
 * clues with getTbbh and looking up village and town through RegionService. Each non-blank source
 * URL is streamed into object storage and becomes an AppMedia row, and buffered clues, media and
 * one import-batch row are written after the loop. getList reads either the clue-to-media join or
 * the drone media table with optional type and age filters, replacing stored paths with temporary
 * signed URLs.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionTown;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionTownRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionVillageRepository;
import com.garralin.landteam.landcloud.core.servface.base.AppMediaService;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.multitask.mapper.pub.DataBizMapper;
import com.garralin.landteam.onemap.model.dto.MediaResultDTO;
import com.garralin.landteam.onemap.model.dto.TskPerceptionAchievementDto;
import com.gw.base.data.GwValidateException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.geotools.geometry.jts.JTS;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKTReader;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Collaborators are field-injected; save keeps its formatters and buffers as locals, so concurrent
 * calls share no mutable state in this class.
 */
@Service
public class PerceptionAchievementService {

    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;

    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    RegionService regionService;

    @Autowired
    RegionTownRepository regionTownRepository;

    @Autowired
    RegionVillageRepository regionVillageRepository;

    @Autowired
    DataBizMapper dataBizMapper;

    @Autowired
    AppMediaRepository appMediaRepository;

    @Autowired
    AppMediaService appMediaService;

    //任务id
    static final String CLUE_TASK_ID = "e69ccca1-ddce-42ed-ace7-445aeadad2af";

    /**
     * Clue table that every clue query, insert and update here targets; also stored on each
     * AppMedia as its table name, and its suffix matches the sequence read in getTbbh.
     */
    static final String CLUE_NAME = "jc_clue_spjk_20230816105705661";

    /**
     * Returns a map from event id to outcome: the clue id on success, ERROR-TIME or ERROR-WKT when
     * parsing fails, and a blank value when the WKT is missing; records with blank event id or
     * type get no entry. Existing clues are updated inside the loop, while new clues, media and
     * the batch record are written only after the loop, so an exception thrown midway leaves
     * earlier updates and uploads in place but inserts nothing.
     */
    public Map save(List<TskPerceptionAchievementDto> list) {


        // Larger lists are rejected whole before any work is done.
        if(list.size() > 500) {
            throw new GwValidateException("一次不能超过500条");
        }
        // One timestamp for the whole call: clues store it in seconds, media store it as a
        // millisecond string, and getList filters media f_time against milliseconds.
        long time = System.currentTimeMillis();
        Map map = new HashMap<>();
        List<AppMedia> appMediaArrayList = new ArrayList<>();
        Geometry geometry = null;
        WKTReader wktReader = new WKTReader();

        // Only checks that the report time parses with this pattern; the original string is stored
        // unchanged, and parsing stops after the date, so trailing text still passes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

        // Formats both the batch name and the batch f_jcsj field from the same instant.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //记录导入表对象
        Date now = new Date();

        // New clue rows, inserted together in one batch after the loop.
        List<Map<String,Object>> clueList = new ArrayList();

        // Batch id stamped on every new clue as f_import_recordid and used as the id of the import
        // record written at the end.
        String importId = UUID.randomUUID().toString();

        // Counts only newly inserted clues; updates don't raise it, and the batch record is
        // skipped while it stays zero.
        int pcCount = 0;
        String name = sf.format(now) + "批次";
        // Summed area of new clues only, stored as the batch's f_jcmj.
        Double mj = 0d;


        try{
            for (TskPerceptionAchievementDto tskPerceptionAchievement : list) {
                String wkt = tskPerceptionAchievement.getWkt();
                // A missing shape is reported with a blank value and the record is skipped
                // entirely, including its media.
                if(StringUtils.isBlank(wkt)) {
                    //空间信息为空
                    map.put(tskPerceptionAchievement.getEventId(), "");
                    continue;
                }

                // Checked after the WKT test, so a record with blank WKT and a blank event id
                // still gets an entry keyed by that blank id.
                if (StringUtils.isBlank(tskPerceptionAchievement.getEventId())
                        || StringUtils.isBlank(tskPerceptionAchievement.getType())) {
                    continue;
                }
                String eventId = tskPerceptionAchievement.getEventId();
                String type = tskPerceptionAchievement.getType();
                // Clue id is the event id joined with the type, e.g. event E1 of type 2 gives
                // E1-2, so one event reported under two types yields two clues.
                String cludId = getUnionKey(eventId, type);

                String sql = " select count(1)  from " + CLUE_NAME + " where f_id = ?";
                // The count decides the branch: zero inserts a new row, any other count updates
                // the existing one.
                Integer count = jdbcTemplate.queryForObject(sql, Integer.class, cludId);

                //不存在保存
                if(count == 0) {
                    Map<String, Object> clueMap = new HashMap<>();
                    clueMap.put("f_id", cludId);
                    //线索来源为任务的id
                    clueMap.put("f_sourceid", CLUE_TASK_ID);
                    // Seconds since epoch by integer division, e.g. 1700000000123 ms becomes
                    // 1700000000.
                    clueMap.put("f_createtime", time / 1000);
                    clueMap.put("f_shape", wkt);
                    clueMap.put("f_state", "0");
                    clueMap.put("f_status", "0");
                    clueMap.put("f_analysis", "0");
                    clueMap.put("f_stage", "1");
                    clueMap.put("f_import_recordid", importId);
                    clueMap.put("f_bjlx", tskPerceptionAchievement.getBjlx());
                    //地址
                    clueMap.put("f_sbwz",tskPerceptionAchievement.getAddr());
                    //时间
                    try{
                        // A failed parse marks the event ERROR-TIME and skips its clue and its
                        // media.
                        simpleDateFormat.parse(tskPerceptionAchievement.getBjsj());
                    }catch (ParseException e) {
                        map.put(eventId, "ERROR-TIME");
                        continue;
                    }

                    clueMap.put("f_bjsj", tskPerceptionAchievement.getBjsj());
                    clueMap.put("f_sbbm", tskPerceptionAchievement.getDeviceid());


                    //图斑编号、图斑面积 需要计算
                    String xzqdm = tskPerceptionAchievement.getXzqdm();

                    // Draws the next sequence value even if the record later fails WKT parsing, so
                    // stored numbers can have gaps.
                    String tbbh = getTbbh(xzqdm);
                    clueMap.put("f_tbbh", tbbh);
                    clueMap.put("f_xzqdmcounty",xzqdm);
                    // City code is the first four digits plus 00, e.g. 123456 gives 123400; a code
                    // shorter than four characters throws.
                    String substring = xzqdm.substring(0, 4) + "00";
                    clueMap.put("f_xzqdmcity",substring);
                    //面积计算
                    try{
                        geometry = wktReader.read(wkt);
                        // Area in mu from the projected geometry; CRS errors raised here mark the
                        // record ERROR-WKT just like parse errors.
                        double area = getGeometryArea(geometry);
                        mj += area;
                        clueMap.put("f_tbmjm", area);
                        clueMap.put("f_area", area);
                        // Village and town are looked up independently; either may be absent, and
                        // then its fields are simply not set.
                        RegionVillage regionVillage = regionService.queryVillageCotain(geometry, xzqdm);
                        com.garralin.landteam.landcloud.core.model.base.entity.RegionTown regionTown = regionService.queryRegionTownCotain1(geometry, xzqdm);
                        if(regionVillage != null){
                            clueMap.put("f_xzqdmvillage",regionVillage.getCode());
                            clueMap.put("f_xzqdm",regionVillage.getCode());
                            clueMap.put("f_xzqmc",regionVillage.getName());
                        }

                        if(regionTown != null) {
                            clueMap.put("f_xzqdmtown",regionTown.getCode());
                        }
                    } catch (org.locationtech.jts.io.ParseException e) {
                        map.put(eventId, "ERROR-WKT");
                        continue;
                    } catch (FactoryException e) {
                        map.put(eventId, "ERROR-WKT");
                        continue;
                    } catch (TransformException e) {
                        map.put(eventId, "ERROR-WKT");
                        continue;
                    }
                    // Counted and buffered only after every check passed, so failed records never
                    // reach the batch insert.
                    pcCount ++;
                    clueList.add(clueMap);
                }
                //更新不保存
                else {
                    // Existing clue: only report fields, location and region fields are rewritten;
                    // id, source, state, stage, shape, tbbh and batch id keep their stored values.
                    Map clueMap = new HashMap<>();

                    clueMap.put("f_bjlx", tskPerceptionAchievement.getBjlx());
                    //时间
                    try{
                        simpleDateFormat.parse(tskPerceptionAchievement.getBjsj());
                    }catch (ParseException e) {
                        map.put(eventId, "ERROR-TIME");
                        continue;
                    }

                    clueMap.put("f_bjsj", tskPerceptionAchievement.getBjsj());
                    clueMap.put("f_sbbm", tskPerceptionAchievement.getDeviceid());
                    //图斑编号、图斑面积 需要计算
                    String xzqdm = tskPerceptionAchievement.getXzqdm();
                    clueMap.put("f_xzqdmcounty",xzqdm);
                    String substring = xzqdm.substring(0, 4) + "00";
                    clueMap.put("f_xzqdmcity",substring);
                    clueMap.put("f_sbwz",tskPerceptionAchievement.getAddr());
                    try{
                    // Only a WKT parse error skips the record here; CRS failures are printed and
                    // the update still runs with area and region fields left out.
                    geometry = wktReader.read(wkt);
                    double area = getGeometryArea(geometry);
                        clueMap.put("f_tbmjm", area);
                        clueMap.put("f_area", area);
                        RegionVillage regionVillage = regionService.queryVillageCotain(geometry, xzqdm);
                        com.garralin.landteam.landcloud.core.model.base.entity.RegionTown regionTown = regionService.queryRegionTownCotain1(geometry, xzqdm);
                        if(regionVillage != null){
                            clueMap.put("f_xzqdmvillage",regionVillage.getCode());
                            clueMap.put("f_xzqdm",regionVillage.getCode());
                            clueMap.put("f_xzqmc",regionVillage.getName());
                        }

                        if(regionTown != null) {
                            clueMap.put("f_xzqdmtown",regionTown.getCode());
                        }
                    } catch (org.locationtech.jts.io.ParseException e) {
                        map.put(eventId, "ERROR-WKT");
                        continue;

                    } catch (FactoryException e) {
                        e.printStackTrace();
                    } catch (TransformException e) {
                        e.printStackTrace();
                    }

                    // Applied immediately, unlike inserts; quotes in the clue id are doubled
                    // before it is embedded in the condition.
                    dataBizMapper.update(CLUE_NAME, clueMap, " f_id = '"+ cludId.replace("'", "''")+"'");
                }

                // Media are handled for both new and updated clues, once per URL; blank URLs are
                // passed over.
                List<MediaResultDTO> sourceurls = tskPerceptionAchievement.getSourceurls();
                for (MediaResultDTO mediaResultDTO : sourceurls) {
                    String tempUrl = mediaResultDTO.getSourceurl();

                    if(StringUtils.isNotBlank(tempUrl)) {
                        URL url = new URL(tempUrl);
                        // 打开连接
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        // Only the connect timeout is set; the stream is opened later, after the
                        // file type check.
                        connection.setConnectTimeout(2000);

                        //判断是什么类型的文件
                        String end = "";
                        String mediaType = "";
                        String source = "";
                        // Device source follows the report type: 1 maps to 3, 2 maps to 1,
                        // anything else leaves it unset; getList's type 1 branch queries source 3.
                        if(tskPerceptionAchievement.getType().equals("1")){
                            source = "3";
                        } else if (tskPerceptionAchievement.getType().equals("2")) {
                            source = "1";
                        }

                        if(StringUtils.isNotBlank(tempUrl)){
                            // The kind comes from the first matching substring anywhere in the
                            // URL, checked in the order png, jpg, mp4; images get media type 1 and
                            // videos 2.
                            if(mediaResultDTO.getSourceurl().contains(".png")) {
                                end = ".png";
                                mediaType = "1";
                            } else if(mediaResultDTO.getSourceurl().contains(".jpg")) {
                                end = ".jpg";
                                mediaType = "1";
                            } else if(mediaResultDTO.getSourceurl().contains(".mp4")) {
                                end = ".mp4";
                                mediaType = "2";
                            }

                            if(StringUtils.isBlank(end)) {
                                // Any other extension aborts the whole call before the batch
                                // insert, leaving earlier updates and uploads in place.
                                throw new GwValidateException("未知附件类型");
                            }
                            long l = System.currentTimeMillis();
                            // Object key combines clue id, current millis and extension, e.g.
                            // gzcg/E1-2-1700000000123.jpg, so repeated uploads for one clue differ
                            // by the millisecond part.
                            String path = "gzcg/"+cludId+"-"+l+end;
                            InputStream inputStream = connection.getInputStream();
                            // The returned server path is what getList later turns into a signed
                            // URL.
                            String serverpath = defaultOssOperatorService.sendObject2Oss(path, inputStream);
                            AppMedia appMedia = new AppMedia();
                            appMedia.setId(UUID.randomUUID().toString());
                            // Every media row uses the fixed task id as business id and links to
                            // its clue through galleryid, which getList joins on.
                            appMedia.setBizId(CLUE_TASK_ID);
                            appMedia.setType(Integer.valueOf(mediaType));
                            appMedia.setServerpath(serverpath);
                            appMedia.setLon(mediaResultDTO.getLon());
                            appMedia.setLat(mediaResultDTO.getLat());
                            //绝对高度
                            appMedia.setJdgd(StringUtils.isBlank(mediaResultDTO.getJdgd())?null:Double.valueOf(mediaResultDTO.getJdgd()));
                            //拍摄高度
                            appMedia.setPsgd(StringUtils.isBlank(mediaResultDTO.getPsgd())?null:Double.valueOf(mediaResultDTO.getPsgd()));
                            appMedia.setAzimuth(mediaResultDTO.getAzimuth());
                            appMedia.setPitch(mediaResultDTO.getPitch());
                            appMedia.setTableName(CLUE_NAME);
                            appMedia.setGalleryid(cludId);
                            // Milliseconds as a string; getList's age filter compares f_time
                            // against this form.
                            appMedia.setTime(time+"");
                            appMedia.setShape(wkt);
                            appMedia.setXzqdm(tskPerceptionAchievement.getXzqdm());

                            if(StringUtils.isNotBlank(source)) {
                                appMedia.setDeviceSource(Integer.valueOf(source));
                            }
                            appMediaArrayList.add(appMedia);
                        }else {
                            throw new GwValidateException("源url地址不能为空");
                        }
                    }
                }

                // Reached only when no check skipped the record.
                map.put(tskPerceptionAchievement.getEventId(), cludId);
            }

            if(!clueList.isEmpty()){
                // One batch insert after the loop; f_shape is handed to the mapper as a separate
                // argument alongside the rows.
                dataBizMapper.insertBatch(CLUE_NAME, clueList, "f_shape");
            }


            if(!appMediaArrayList.isEmpty()) {
                appMediaRepository.saveAll(appMediaArrayList);
            }
            //保存导入批次
            if(pcCount != 0){
                Map jcClueImport = new HashMap<>();
                jcClueImport.put("f_id", importId);
                jcClueImport.put("f_sourceid", CLUE_TASK_ID);
                jcClueImport.put("f_name",name);
                // A Date here, unlike the seconds value written on clue rows.
                jcClueImport.put("f_createtime", now);
                jcClueImport.put("f_count", pcCount);
                jcClueImport.put("f_jcsj", sf.format(now));
                jcClueImport.put("f_jcmj", mj);
                dataBizMapper.insert("jc_clue_import_record", jcClueImport,null);
            }
        } catch (IOException e) {
            // Network or upload failures are rethrown unchecked; the buffered inserts are then
            // never written.
            throw new java.io.UncheckedIOException(e);
        }

        return map;
    }



    /**
     * Returns the page list and total. Type 1 reads clue-linked media, type 2 reads drone media,
     * and any other type yields a null list and total 0. filterTime 1, 2 or 3 keeps items from the
     * last month, six months or year; other values apply no age filter.
     */
    public Map getList(String type, String mediaType, String filterTime, int page, int rows) {
        Map result = new HashMap<>();
        List<Map<String,Object>> maps = null;
        int count = 0;
        String time = "";
        // Starts at now and is moved back only for the recognised filter values.
        Calendar calendar = Calendar.getInstance();

        if(StringUtils.isNotBlank(filterTime)) {
            if(filterTime.equals("1")) {
                calendar.add(Calendar.MONTH, -1);
            } else if (filterTime.equals("2")) {
                calendar.add(Calendar.MONTH, -6);
            } else if(filterTime.equals("3")){
                calendar.add(Calendar.YEAR, -1);
            }
        }

        if(type.equals("1")) {
            String sql = "select a.f_id id,a.f_lon lon,a.f_type mediaType,t.f_sbbm deviceid,a.f_serverpath url,a.f_lat lat,a.f_azimuth azimuth,t.f_sbwz as location from "+CLUE_NAME + " t , tb_app_media a where a.f_galleryid = t.f_id and a.f_serverpath is not null and a.f_serverpath != ''";
            String countsql = "select count(1) from "+ CLUE_NAME+" t , tb_app_media a where a.f_galleryid = t.f_id and a.f_serverpath is not null and a.f_serverpath != ''";

            // Inside this branch type is always 1, so it becomes 3 and the device-source filter
            // always applies with that value, matching what save stores for type 1 reports.
            if(type.equals("1")) {
                type = "3";
            }
            if(StringUtils.isNotBlank(type)) {
                sql += " and a.f_device_source = '"+type+"'";
                countsql += " and a.f_device_source = '"+type+"'";
            }


            if (StringUtils.isNotBlank(mediaType)){
                //比如1 为照片
                String safeMediaType = mediaType.replace("'", "''");
                sql += " and a.f_type = '"+ safeMediaType+ "'";
                countsql += " and a.f_type = '"+ safeMediaType+ "'";
            }

            if (StringUtils.isNotBlank(filterTime) && (filterTime.equals("1") || filterTime.equals("2") ||  filterTime.equals("3"))) {
                // Cutoff in epoch milliseconds, matching the media time string written by save.
                sql += " and f_time >= '" +calendar.getTimeInMillis() + "' ";
                countsql += " and f_time >= '" +calendar.getTimeInMillis() + "' ";
            }

            // Page is 1-based: page 3 with 20 rows gives limit 20 offset 40; the count query
            // carries no paging.
            sql += " limit "+rows +" offset "+(page - 1) * rows;

            maps = jdbcTemplate.queryForList(sql);
            count = jdbcTemplate.queryForObject(countsql, Integer.class);
            for (Map<String, Object> map : maps) {
                // The stored object path is replaced by a temporary signed URL for the client.
                map.put("url", temporarySignedUrlService.getTemporarySignedUrl("",map.get("url").toString(),null));
            }

        } else if (type.equals("2")) {
            //无人机
            String sql = " select * from tb_drone_user_media where f_type = 0 ";
            String countsql = " select count(1) from tb_drone_user_media where f_type = 0  ";
            //照片对应f_mediatype=1 视频对应f_mediatype=2
            if (StringUtils.isNotBlank(mediaType) && (mediaType.equals("1") || mediaType.equals("2"))) {
                sql += " and f_mediatype = '"+mediaType+"'";
                countsql += " and f_mediatype = '"+mediaType+"'";
            }
            if (StringUtils.isNotBlank(filterTime) && (filterTime.equals("1") || filterTime.equals("2") ||  filterTime.equals("3"))) {
                // Cutoff formatted with milliseconds to match the stored creation-time text.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                //比如这种2023-08-15 18:15:04.883
                Date time1 = calendar.getTime();
                String filter = sf.format(time1);
                sql  += " and f_createtime >= '" + filter +"'";
                countsql  += " and f_createtime >= '" + filter +"'";
            }

            sql += " limit "+rows +" offset "+(page - 1) * rows;

            maps = jdbcTemplate.queryForList(sql);
            for (Map<String, Object> map : maps) {
                map.put("f_url", temporarySignedUrlService.getTemporarySignedUrl("",map.get("f_url").toString(),null));
            }
            count = jdbcTemplate.queryForObject(countsql, Integer.class);

        }



        result.put("list", maps);
        result.put("total", count);

        return result;
    }

    //拼接线索id
    public String getUnionKey(String eventId, String type) {
        // Must stay in step with f_id values already stored, since save finds existing clues by
        // this key.
        return eventId + "-" + type;
    }

    //图斑编号
    public String getTbbh(String regionCode) {

        // Draws one value per call from a database sequence, so numbers are unique across calls
        // and each call consumes one.
        String sql = "select nextval(\'seq_jc_clue_spjk_20230816105705661\')";
        Integer count = jdbcTemplate.queryForObject(sql, Integer.class);

        // Zero-padded to five digits, e.g. 42 becomes 00042; larger values keep all their digits.
        String num = String.format("%05d", count);
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        String dateString = sf.format(new Date());
        // Six-digit region prefix, the current day as yyyyMMdd, XC and the number, e.g. region
        // 123456 and sequence 42 give 123456, then eight date digits, then XC00042; a code shorter
        // than six characters throws.
        String clueNum = regionCode.substring(0, 6) + dateString + "XC" + num;

        return clueNum;
    }

    //根据投影面积计算地理面积
    public Double getGeometryArea(Geometry geometry) throws FactoryException, TransformException {
// 定义原坐标系（这里使用国家大地坐标系）
        CoordinateReferenceSystem sourceCRS = CRS.decode("EPSG:4490");

// 计算地理范围
        ReferencedEnvelope bounds = JTS.bounds(geometry, CRS.decode("EPSG:4490"));

// 计算中经度
        Double contentX = (bounds.getMinX() + bounds.getMaxX()) / 2d;

// 计算投影带号
        int daihao = ((int) (contentX + 1.5) / 3);

// 对应到国家投影坐标系
        int epsg = 4534;
        // Picks a projected CRS from the 3-degree band of the bounding box's centre longitude:
        // (int)(113.2 + 1.5) = 114, 114 / 3 = 38, so EPSG 4534 + 13 = 4547. Bands 25 to 45 map to
        // 4534 to 4554; outside that range 4534 is used unchanged.
        if(daihao >= 25 && daihao <= 45) {
            epsg = epsg + (daihao - 25);
        }

// 定义目标坐标系
        CoordinateReferenceSystem targetCRS = CRS.decode("EPSG:" + epsg);

// 创建坐标系转换对象
        MathTransform transform = CRS.findMathTransform(sourceCRS, targetCRS, false);

        // Area is measured in the projected CRS and then converted by the factor below; only the
        // longitude extent chooses the band.
        Geometry geometryMercator = JTS.transform(geometry, transform);
        // Area and perimeter are printed to standard output on every call.
        System.out.println(geometryMercator.getArea());//输出面积
        System.out.println(geometryMercator.getLength());//输出周长
        // 平方米换算为亩
        return geometryMercator.getArea() * 0.0015d;
    }



}

/*
 * Builds PostgreSQL/PostGIS SQL over a set of per-task data tables, picked by a name prefix or a
 * season list, and runs it through JdbcTemplate for map clustering, region counts, paged filtered
 * listings, bulk downloads and field-work progress statistics. Table lists come from
 * objectinfoRepository or from a join of tbtsk_objectinfo and tbtsk_task_biz. Most queries join
 * one SELECT per table with UNION ALL, then wrap that union as a subquery to filter, count, group
 * or page it. Filter values are inlined through literal, which writes them as escaped E'...'
 * strings, and getINsql builds IN lists the same way. The statistics methods merge several grouped
 * result sets into per-region Wyjd records in a shared map before getPercent computes their
 * percentages.
 */
package com.garralin.landteam.landcloud.service.statistics.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.servface.pub.DataDownloadDailyTaskService;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.dto.EasyUIResponse;
import com.garralin.landteam.landcloud.model.statistics.dto.CommonNum;
import com.garralin.landteam.landcloud.model.statistics.dto.Gztj;
import com.garralin.landteam.landcloud.model.statistics.dto.HeatMap;
import com.garralin.landteam.landcloud.model.statistics.dto.Wyjd;
import com.garralin.landteam.landcloud.service.statistics.CgjcService;
import com.garralin.landteam.landcloud.service.util.ShapeFile2Geo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * Spring service whose only fields are injected collaborators, uploadDir and a constant, so each
 * call builds its SQL from its own arguments alone.
 */
@Service
public class CgjcServiceImpl implements CgjcService {

    /**
     * Directory for temporary copies of uploaded files; it is passed to ShapeFile2Geo, and
     * parseExcel creates it when it is missing.
     */
    @Value("${project.uploadDir}")
    protected String uploadDir;

    /**
     * Runs every hand-built query; only getBizAndTables and getSignField pass bound parameters
     * instead of inlined text.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;
    /**
     * Resolves table metadata, by name prefix in getTables and by season list in
     * getTablesBySeasons.
     */
    @Autowired
    private TbtskObjectinfoRepository objectinfoRepository;
    /**
     * Supplies the latest season for getLastSeasion and biz records by name for getCyry.
     */
    @Autowired
    private TskTaskBizRepository tbTaskBizRepository;

    /**
     * Receives the comma-joined record ids that downloadAll collects.
     */
    @Autowired
    DataDownloadDailyTaskService dataDownloadDailyTaskService;


    /**
     * Business code that restricts the season lookups in getTablesBySeasons and getCyry2.
     */
    static final String busicode ="CGJC_JDJC";


    /**
     * Returns clustered heat-map points, or null when no table matches the name prefix. Points are
     * filtered by polygon or by box, a cluster count is chosen from their total, PostGIS k-means
     * assigns a cluster id to every point, and each cluster collapses to its mean position
     * weighted by its member count.
     */
    @Override
    public List<HeatMap> getByWkt(String name, String wkt, Integer num, Double xmin, Double xmax, Double ymin, Double ymax, String isYswt) {
        List<TbtskObjectinfo> tableList = getTables(name);
        if(tableList.isEmpty()){
            return null;
        }

        // 获取点数据
        String queryFieldSql=" f_id,st_geomfromtext('POINT(' || f_lon || ' ' || f_lat || ')') as f_shape,f_lon,f_lat";
        // Every SELECT in the union builds f_shape as a point from f_lon and f_lat, and both the
        // polygon test and the clustering below read that column.
        String datasql = getTableSql(tableList,queryFieldSql,null);
        // isYswt must not be null, since equals is called on it directly.
        if(isYswt.equals("1")){
            datasql+="  where f_yswt = '1' ";
        }
        // With a WKT, a point is kept when the polygon contains it. Otherwise the bounds form an
        // open box in which f_lon is compared with ymin/ymax and f_lat with xmin/xmax; the strict
        // inequalities drop points lying on an edge.
        if(!StringUtils.isEmpty(wkt)){
            datasql="select * from ("+datasql+") w";
            datasql+=" where ST_Contains( ST_GeometryFromText("+literal(wkt)+"), f_shape)";
        }else{
            datasql="select * from ("+datasql+") w";
            datasql+=" where f_lon > "+ymin+" and f_lon < "+ymax+" and f_lat > "+xmin+" and f_lat < "+xmax;
        }
        // The number of matching points drives the cluster count.
        Long count =  getCount(datasql);
        // 聚类处理：根据数量确定聚类个数
        Integer clusterNum=100;
        // The caller's num wins only when at least that many points exist. Otherwise: 10 points or
        // fewer gives one cluster per point, under 50 gives 10, under 150 gives 30, under 250
        // gives 50, else the default 100. Examples: count 120 and num null gives 30; count 120 and
        // num 80 gives 80; count 5 and num 80 gives 5; count 300 and num 500 gives 100.
        if(null!=num&&count>=num){
            clusterNum=num;
        }else{
            if(count<=10L){
                // count is at most 10 here, so converting it through its string form cannot
                // overflow an Integer.
                clusterNum=Integer.valueOf(count.toString());
            }else{
                if(count<50L){
                    clusterNum=10;
                }else if(count<150L){
                    clusterNum=30;
                }else if(count<250L){
                    clusterNum=50;
                }
            }
        }
        // "over ()" makes the window span the whole result, so all points are clustered together
        // and each row gets the cid of its cluster.
        datasql ="SELECT f_lon,f_lat,ST_ClusterKMeans(t1.f_shape, "+clusterNum+") over () AS cid from ("+datasql+") t1";
        List<Map<String, Object>> list = jdbcTemplate.queryForList(datasql);
        Map<Integer, List<HeatMap>> dataMap = new HashMap<>();
        for(int i=0;i<list.size();i++){
            Map<String, Object> obj = list.get(i);
            // These casts require cid to come back as an integer and the coordinates as numeric;
            // any other column type raises ClassCastException.
            Integer cid = (Integer)obj.get("cid");
            BigDecimal lon = (BigDecimal)obj.get("f_lon");
            BigDecimal lat = (BigDecimal)obj.get("f_lat");
            // The count slot is 0 on these per-point objects; only their coordinates are read
            // below.
            HeatMap heatMap = new HeatMap(lon, lat,0);
            // Groups the points by cluster id.
            if(dataMap.containsKey(cid)){
                dataMap.get(cid).add(heatMap);
            }else{
                List<HeatMap> tempList = new ArrayList<>();
                tempList.add(heatMap);
                dataMap.put(cid, tempList);
            }
        }
        List<HeatMap> result = new ArrayList<>();
        // Each cluster becomes one point at the mean of its members. For example, members (106.1,
        // 29.5) and (106.3, 29.7) give (106.2, 29.6) with weight 2. Output order follows HashMap
        // iteration, not cid.
        for (Map.Entry<Integer,List<HeatMap>> entry : dataMap.entrySet()){
            List<HeatMap> clusterPoints = entry.getValue();
            Integer size = clusterPoints.size();
            BigDecimal lon = new BigDecimal(0);
            BigDecimal lat = new BigDecimal(0);
            for(int j=0;j<clusterPoints.size();j++){
                lon = lon.add(clusterPoints.get(j).getLon());
                lat = lat.add(clusterPoints.get(j).getLat());
            }
            // size is at least 1, because every list is created holding a point, so the division
            // cannot hit zero; results are truncated to 8 decimals.
            lon = lon.divide(new BigDecimal(size), 8, RoundingMode.DOWN);
            lat = lat.divide(new BigDecimal(size), 8, RoundingMode.DOWN);
            HeatMap heatMap = new HeatMap(lon, lat,size);
            result.add(heatMap);
        }

        return result;
    }

    /**
     * Counts rows per region-code prefix and returns a code-to-count map, or null when no table
     * matches the name prefix.
     */
    @Override
    public Map<String, Long> getStatisticsByLevel(String name, Integer level, String isYswt) {
        List<TbtskObjectinfo> tableList = getTables(name);
        if(tableList.isEmpty()){
            return null;
        }
        String queryFieldSql =" f_xzqdmsys ";
        String datasql = getTableSql(tableList,queryFieldSql,null);
        if(isYswt.equals("1")){
            datasql+="  where f_yswt = '1' ";
        }
        // level must not be null, since it is unboxed for the comparison. In PostgreSQL, substring
        // starting at position 0 yields one character fewer than the length, so length 7 keeps the
        // first 6 characters and length 10 keeps the first 9; "123456789012" groups as "123456" at
        // level 1 and "123456789" at level 2.
        String length = "7";
        if(level==2){
            length = "10";
        }
        datasql="select substring(f_xzqdmsys, 0,  " + length + ") as code,count(*) as codecount from (" +
                datasql +
                ") t GROUP BY substring(f_xzqdmsys, 0, " + length + ")";
        List<Map<String, Object>> dataList = jdbcTemplate.queryForList(datasql);
        Map<String, Long> result = new HashMap<>();
        for (int i = 0; i < dataList.size(); i++) {
            String code = (String) dataList.get(i).get("code");
            // count(*) comes back as bigint, hence Long.
            Long count = (Long) dataList.get(i).get("codecount");
            result.put(code, count);
        }
        return result;
    }

    /**
     * Returns one EasyUI page of filtered records across the tables of the matching biz records,
     * or an empty page when there are none. An uploaded shapefile replaces wkt, uploaded
     * spreadsheets supply tbbh values, and getSql builds the filtered union with media flags. The
     * query is counted, then paged, and when shp is true the page is queried again to add
     * geometry.
     */
    @Override
    public EasyUIResponse getStatisticsByPage(HttpServletRequest request, String name, Integer page, Integer pageSize, Boolean shp,
                                              String tbbh, String xzqmc, String bhlx, String jzqk, String wkt, String ztfx, String zdgkq, String sxws, String xzmc) {
        List<Map<String, Object>> tableList = getBizAndTables(name);
        if(tableList.isEmpty()){
            EasyUIResponse response = new EasyUIResponse();
            response.setTotal(0L);
            response.setRows(new ArrayList<>());
            return response;
        }
        // The request's shapefile polygon, when parsing yields one, takes precedence over the wkt
        // argument.
        ShapeFile2Geo shapeFile2Geo = new ShapeFile2Geo(uploadDir);
        Map<String, Object> map = shapeFile2Geo.parsingShapeFile(request);
        if(map.get("shpfile")!=null){
            wkt = map.get("shpfile").toString();
        }

        // Every uploaded file whose name contains "xls" adds the non-blank first-column values of
        // its first sheet.
        List<String> tbbhs = parseExcel(request);
        String sql = getSql(tbbh, xzqmc, bhlx, jzqk, wkt, ztfx,zdgkq, sxws, tableList, tbbhs, true,xzmc);

        // The total is counted over the unpaged query, so the grid shows the full number of
        // matches.
        Long count = getCount(sql);

        // page is 1-based and neither argument may be null: page 1 gives offset 0, and page 3 with
        // pageSize 20 gives offset 40.
        Integer offset = pageSize * (page-1);

        String datasql="select * from ("+sql+")t limit " + pageSize + " offset " + offset;
        List<Map<String, Object>> dataList = jdbcTemplate.queryForList(datasql);
        // With shp set, the page's f_id values are quoted into one IN list and every table is
        // queried for them, because one page can mix rows from several tables. The new rows, which
        // add the WKT shape, replace the page, so their columns and order come from this second
        // query.
        if(null!=shp&&shp&&!dataList.isEmpty()){
            String sql2="";
            String ids="";
            for(int i=0;i<dataList.size();i++){
                ids+="'"+dataList.get(i).get("f_id").toString()+"'";
                if(i!=dataList.size()-1){
                    ids+=",";
                }
            }

            for(int i=0;i<tableList.size();i++){
                String tablename = (String) tableList.get(i).get("f_tablename");
                String biz = (String) tableList.get(i).get("f_id");
                // photo, video and audio test tb_app_media rows of types 1, 2 and 3; dronev and
                // dronep test tb_drone rows of format jpg and mp4.
                sql2 +=" SELECT f_tbbh,f_xzqmc1 as f_xzqmc,f_bhlx,f_committime,f_id,f_yswf,f_status,'"+biz+"' as bizid" +
                        ", st_astext(f_shape) as shape "+ ", '"+tablename+"' as tablename " +
                        " ,EXISTS (SELECT null from tb_app_media m WHERE t.f_id=m.f_galleryid and f_type=1) as photo" +
                        ",EXISTS (SELECT null from tb_app_media m WHERE t.f_id=m.f_galleryid and f_type=2) as video" +
                        ",EXISTS (SELECT null from tb_app_media m WHERE t.f_id=m.f_galleryid and f_type=3) as audio" +
                        ",EXISTS (SELECT null from tb_drone d WHERE t.f_id=d.f_jctbid and d.f_format='jpg') as dronev" +
                        ", EXISTS (SELECT null from tb_drone d WHERE t.f_id=d.f_jctbid and d.f_format='mp4') as dronep ";
                sql2 +=" FROM "+tablename+" t";
                sql2+=" where f_id in ("+ids+") ";
                if(i!=tableList.size()-1){
                    sql2+=" UNION ALL ";
                }
            }
            dataList = jdbcTemplate.queryForList(sql2);
        }

        EasyUIResponse response = new EasyUIResponse();
        response.setTotal(count);
        response.setRows(dataList);
        return response;
    }

    /**
     * Same flow as getStatisticsByPage, but getYswtSql restricts rows to f_yswt = '1' and adds the
     * wtfl bit filter. The shp requery adds area columns and f_xzmc instead of media flags.
     */
    @Override
    public EasyUIResponse getYswtStatisticsByPage(HttpServletRequest request, String name, Integer page, Integer pageSize,
                                                  Boolean shp, String tbbh, String xzqmc, String bhlx, String jzqk, String wkt,
                                                  String ztfx, String zdgkq, String sxws, Integer wtfl, String xzmc) {
        List<Map<String, Object>> tableList = getBizAndTables(name);
        if(tableList.isEmpty()){
            EasyUIResponse response = new EasyUIResponse();
            response.setTotal(0L);
            response.setRows(new ArrayList<>());
            return response;
        }
        ShapeFile2Geo shapeFile2Geo = new ShapeFile2Geo(uploadDir);
        Map<String, Object> map = shapeFile2Geo.parsingShapeFile(request);
        if(map.get("shpfile")!=null){
            wkt = map.get("shpfile").toString();
        }

        List<String> tbbhs = parseExcel(request);
        String sql = getYswtSql(tbbh, xzqmc, bhlx, jzqk, wkt, ztfx,zdgkq, sxws, tableList, tbbhs,wtfl,xzmc);

        Long count = getCount(sql);

        Integer offset = pageSize * (page-1);

        String datasql="select * from ("+sql+")t limit " + pageSize + " offset " + offset;
        List<Map<String, Object>> dataList = jdbcTemplate.queryForList(datasql);
        if(null!=shp&&shp&&!dataList.isEmpty()){
            String sql2="";
            String ids="";
            for(int i=0;i<dataList.size();i++){
                ids+="'"+dataList.get(i).get("f_id").toString()+"'";
                if(i!=dataList.size()-1){
                    ids+=",";
                }
            }

            for(int i=0;i<tableList.size();i++){
                String tablename = (String) tableList.get(i).get("f_tablename");
                String biz = (String) tableList.get(i).get("f_id");
                sql2 +=" SELECT f_tbbh,f_xzqmc1 as f_xzqmc,f_bhlx,f_committime,f_id,f_yswf,f_status" +
                        ",f_jbntmj,f_sthxzymj,f_zrbhdmj,f_zygdmj,f_xzmc" +
                        ",'"+biz+"' as bizid" +
                        ", st_astext(f_shape) as shape "+ ", '"+tablename+"' as tablename ";
                sql2 +=" FROM "+tablename+" t";
                sql2+=" where f_id in ("+ids+") ";
                if(i!=tableList.size()-1){
                    sql2+=" UNION ALL ";
                }
            }
            dataList = jdbcTemplate.queryForList(sql2);
        }

        EasyUIResponse response = new EasyUIResponse();
        response.setTotal(count);
        response.setRows(dataList);
        return response;
    }

    /**
     * Collects first-column values from uploaded spreadsheets. Each file whose original name
     * contains "xls" is copied to a temp file in uploadDir, and its first sheet is read from row
     * index 1 on, so row 0 is treated as a header. Any failure is printed and the values gathered
     * so far are returned; a non-multipart request gives an empty list.
     */
    private List<String> parseExcel(HttpServletRequest request){
        List<String> tbbhs = new ArrayList<>();
        try {
            CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver(
                    request.getSession().getServletContext());
            if (multipartResolver.isMultipart(request)) {
                // 转换成多部分request
                MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
                // 取得request中的所有文件名
                Iterator<String> iter = multiRequest.getFileNames();
                while (iter.hasNext()) {
                    // 取得上传文件
                    MultipartFile multipartFile = multiRequest.getFile(iter.next());
                    // The substring test accepts .xls, .xlsx and .xlsm names alike.
                    if (multipartFile != null&&multipartFile.getOriginalFilename().contains("xls")) {
                        File excelFile = null;
                        File dir = new File(uploadDir);
                        if (!dir.exists() && !dir.isDirectory()) {
                            dir.mkdirs();
                        }
                        // The .xlsm suffix does not matter for reading, because WorkbookFactory
                        // detects the format from the stream content.
                        excelFile = File.createTempFile("tmp", ".xlsm", dir);//获得一个tmp的临时文件
                        FileUtils.copyInputStreamToFile(multipartFile.getInputStream(), excelFile);

                        Workbook workbook = null;
                        OutputStream out;
                        InputStream is = null;
                        File file = new File(excelFile.getAbsolutePath());
                        InputStream inputStream = new FileInputStream(file);
                        File parentFile = file.getParentFile();
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        // The input stream is closed right after loading; the workbook then lives
                        // in memory.
                        workbook = WorkbookFactory.create(inputStream);
                        inputStream.close();

                        Sheet sheet = workbook.getSheetAt(0);
                        Row row = sheet.getRow(0);

                        // getPhysicalNumberOfRows counts only rows that exist, so gaps shorten the
                        // loop: with rows 0, 1 and 3 present the count is 3, the loop reads
                        // indexes 1 and 2, and row 3 is not read.
                        int rowCount = sheet.getPhysicalNumberOfRows();
                        for (int i = 1; i < rowCount; i++) {
                            row = sheet.getRow(i);
                            if (row != null) {
                                // A missing cell or a non-string cell throws here; the per-row
                                // catch skips that row and parsing continues.
                                try {
                                    Cell cell = row.getCell(0);
                                    String cellValue = cell.getStringCellValue();
                                    if (StringUtils.isNotBlank(cellValue)) {
                                        tbbhs.add(cellValue);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The loaded workbook is written back over the temp file, which is deleted
                        // next; the collected values do not depend on this write.
                        out = new FileOutputStream(file);
                        workbook.write(out);

                        out.flush();
                        out.close();
                        try {
                            // A failed delete is ignored.
                            if (excelFile.exists()) {
                                excelFile.delete();
                            }
                        } catch (Exception e) {}
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure ends parsing for all remaining files, but the values already
            // collected are still returned.
            e.printStackTrace();
        }

        return tbbhs;
    }

    /**
     * Returns each record of the matching biz tables with its WKT shape, tbbh, area, status, biz
     * id, biz name and table name, limited to the polygon when wkt is non-empty, or null when no
     * biz matches.
     */
    @Override
    public List<Map<String, Object>> getDataByWkt(String name, String wkt) {
        List<Map<String, Object>> tableList = getBizAndTables(name);
        if(tableList.isEmpty()){
            return null;
        }

        String sql = "";
        for (int i=0;i<tableList.size();i++){
            String tablename = (String) tableList.get(i).get("f_tablename");
            String biz = (String) tableList.get(i).get("f_id");
            String bizname = (String) tableList.get(i).get("f_name");

            sql+=" SELECT f_id as id,st_astext(f_shape) as shape, f_tbbh, f_tbmj, f_status,'"+biz+"' as bizid" +
                    ", '"+bizname+"' as name " + ", '"+tablename+"' as tablename ";
            sql +=" FROM "+tablename;
            if(!StringUtils.isEmpty(wkt)){
                // Each table carries its own polygon filter, because the union is not wrapped
                // here.
                sql +=" where st_contains(ST_GeomFromText("+literal(wkt)+"),f_shape)";
            }
            if(i!=tableList.size()-1){
                sql+=" UNION ALL ";
            }
        }

        return jdbcTemplate.queryForList(sql);
    }

    @Override
    public String getLastSeasion() {
        String lastSeasion = tbTaskBizRepository.getLastSeasion();
        return lastSeasion!=null?lastSeasion:"";
    }

    /**
     * Collects the ids of all records matching the listing filters, without the media flags and
     * without reading a shapefile from the request, and passes them to downloadGeometry. It
     * returns silently when no biz matches and throws before queuing anything when 1000 or more
     * records match.
     */
    @Override
    public void downloadAll(HttpServletRequest request, String name, String tbbh, String xzqmc, String bhlx, String jzqk,
                            String wkt, String ztfx, String zdgkq, String sxws,Long userId) throws Exception {
        List<Map<String, Object>> tableList = getBizAndTables(name);
        if(tableList.isEmpty()){
            return;
        }
        List<String> tbbhs = parseExcel(request);

        //只用第一条数据的bizid
        String bizid = (String) tableList.get(0).get("f_id");

        String sql = getSql(tbbh, xzqmc, bhlx, jzqk, wkt, ztfx,zdgkq, sxws, tableList, tbbhs, false,null);
        List<Map<String, Object>> dataList = jdbcTemplate.queryForList(sql);

        //下载图斑数目达到1000时不下载
        if (dataList.size()>=1000){
            throw new Exception("不支持大于1000个图斑的成果下载，请联系管理员");
        }

        String tbIds = "";
        for(int i=0;i<dataList.size();i++){
            Map<String, Object> obj = dataList.get(i);
            String tbid = (String) obj.get("f_id");
            tbIds+=tbid;
            if(i!=dataList.size()-1){
                tbIds+=",";
            }
        }
        // The ids travel as one comma-joined string, for example "a,b,c".
        dataDownloadDailyTaskService.downloadGeometry(bizid,tbIds,userId,"attach",true,2);
    }

    /**
     * Builds the union used by the paged listing and by downloadAll. Optional columns are selected
     * only when their filter is set, so the outer WHERE references only columns that exist: center
     * for wkt, f_ztfx, f_sxws and the four area columns for zdgkq. media adds the attachment
     * flags. When any filter is set, the union is wrapped as t2 and conditions are joined with
     * and, with isfirst tracking whether WHERE has been written yet.
     */
    private String getSql(String tbbh, String xzqmc, String bhlx, String jzqk, String wkt, String ztfx,String zdgkq, String sxws, List<Map<String, Object>> tableList, List<String> tbbhs, boolean media,String xzmc) {
        String sql = "";
        for (int i=0;i<tableList.size();i++){
            String tablename = (String) tableList.get(i).get("f_tablename");
            String biz = (String) tableList.get(i).get("f_id");
            // Biz id and table name are emitted as constant columns so every row can be traced
            // back to its source table.
            sql +=" SELECT f_tbbh,f_xzqmc1 as f_xzqmc,f_xzqdm,f_bhlx,f_yswf,f_status,f_committime,f_id,'"+biz+"' as bizid " + ",'"+tablename+"' as tablename ";
            if (!StringUtils.isEmpty(wkt)){
                sql+=",st_geomfromtext('POINT(' || f_lon || ' ' || f_lat || ')') as center";
            }
            if (!StringUtils.isEmpty(ztfx)){
                sql+=",f_ztfx";
            }
            if (!StringUtils.isEmpty(sxws)){
                sql+=",f_sxws";
            }
            if (!StringUtils.isEmpty(zdgkq)){
                sql+=",f_yjjbntzy,f_sthxzymj,f_zrbhdzym,f_zrbhd_n1 ";
            }
            if(media){
                sql +=",EXISTS (SELECT null from tb_app_media m WHERE t.f_id=m.f_galleryid and f_type=1) as photo" +
                        ",EXISTS (SELECT null from tb_app_media m WHERE t.f_id=m.f_galleryid and f_type=2) as video" +
                        ",EXISTS (SELECT null from tb_app_media m WHERE t.f_id=m.f_galleryid and f_type=3) as audio" +
                        ",EXISTS (SELECT null from tb_drone d WHERE t.f_id=d.f_jctbid and d.f_format='jpg') as dronev" +
                        ", EXISTS (SELECT null from tb_drone d WHERE t.f_id=d.f_jctbid and d.f_format='mp4') as dronep ";
            }
            sql +=" FROM "+tablename+" t";
            if(i!=tableList.size()-1){
                sql+=" UNION ALL ";
            }
        }

        // With no filter at all, the plain union is returned without wrapping.
        if(!StringUtils.isEmpty(tbbh) || !StringUtils.isEmpty(xzqmc) || !StringUtils.isEmpty(bhlx)
                || !StringUtils.isEmpty(ztfx) || !StringUtils.isEmpty(jzqk) || !StringUtils.isEmpty(zdgkq)|| !StringUtils.isEmpty(sxws)
                || !StringUtils.isEmpty(wkt) || !tbbhs.isEmpty()){
            sql=" select * from (" + sql + ") t2 ";
            boolean isfirst = true;
            if (!StringUtils.isEmpty(tbbh)){
                // literal escapes the quotes, but % and _ inside tbbh still act as LIKE wildcards.
                sql +=" where t2.f_tbbh like " + literal("%" + tbbh + "%") + " ";
                isfirst = false;
            }
            if (!StringUtils.isEmpty(xzqmc)){
                if(!isfirst){
                    sql+=" and ";
                }else{
                    sql+=" where ";
                    isfirst = false;
                }
                // Here xzqmc is a comma-separated list of region codes matched exactly: "a,b"
                // becomes IN (E'a',E'b').
                sql +="t2.f_xzqdm in ("+ getINsql(xzqmc)+")";
            }
            if (!StringUtils.isEmpty(bhlx)){
                if(!isfirst){
                    sql+=" and ";
                }else{
                    sql+=" where ";
                    isfirst = false;
                }
                sql +=" t2.f_bhlx = " + literal(bhlx) + " ";
            }
            if(!StringUtils.isEmpty(wkt)){
                if(!isfirst){
                    sql+=" and ";
                }else{
                    sql+=" where ";
                    isfirst = false;
                }
                sql+=" ST_Contains( ST_GeometryFromText("+literal(wkt)+"), t2.center)";
            }
            if(!StringUtils.isEmpty(ztfx)){
                if(!isfirst){
                    sql+=" and ";
                }else{
                    sql+=" where ";
                    isfirst = false;
                }
                sql+=" t2.f_ztfx = " + literal(ztfx) + " ";
            }
            // zdgkq is JSON such as {"filterCompare":"and","list":[1,3]}. Entries 1 to 4 pick an
            // area test and unknown entries are ignored; entries are compared through toString, so
            // 1 and "1" both match. The tests are joined with and only when filterCompare is
            // "and", otherwise with or, so the example yields ((f_yjjbntzy > 0) and (f_zrbhdzym >
            // 0)). An empty list appends nothing.
            if(!StringUtils.isEmpty(zdgkq)){
                List<String> tempSql = new ArrayList<>();
                JSONObject params = JSONObject.parseObject(zdgkq);
                String filterCompare = params.getString("filterCompare");
                JSONArray paramsList = params.getJSONArray("list");
                for (Object o : paramsList) {
                    if("1".equals(o.toString())){
                        tempSql.add(" (t2.f_yjjbntzy > 0) ");
                    }else if("2".equals(o.toString())){
                        tempSql.add(" (t2.f_sthxzymj > 0) ");
                    }else if("3".equals(o.toString())){
                        //自然保护地
                        tempSql.add(" (t2.f_zrbhdzym > 0) ");
                    }else if("4".equals(o.toString())){
                        //自然保护地_N1
                        tempSql.add(" (t2.f_zrbhd_n1 is not null) ");
                    }
                }
                if(!tempSql.isEmpty()){
                    if(!isfirst){
                        sql+=" and ";
                    }else{
                        sql+=" where ";
                        isfirst = false;
                    }
                    sql += "("+ StringUtils.join(tempSql, logicalOperator(filterCompare)) +")";
                }
            }
            if(!StringUtils.isEmpty(sxws)){
                if(!isfirst){
                    sql+=" and ";
                }else{
                    sql+=" where ";
                    isfirst = false;
                }
                sql+=" t2.f_sxws = "+literal(sxws)+" ";
            }

            if(!tbbhs.isEmpty()){
                if(!isfirst){
                    sql+=" and ";
                }else{
                    sql+=" where ";
                    isfirst = false;
                }
                sql +=" t2.f_tbbh in ("+ getINsql(tbbhs) +") ";
            }
            // Digits are found with contains on the raw string, so "0,2" selects unsubmitted
            // records or submitted ones flagged without attachments, and "10" would select both 1
            // and 0. Inside each alternative, SQL and binds tighter than or, so each branch stays
            // intact.
            if(StringUtils.isNotEmpty(jzqk)){
                if(!isfirst){
                    sql+=" and ";
                }else{
                    sql+=" where ";
                }
                String[] split1 = jzqk.split(",");
                List<String> tempSql = new ArrayList<>();
                if(jzqk.contains("0")){
                    tempSql.add(" t2.f_status<4");
                }
                if(jzqk.contains("1")){
                    // 已提交,无不合理信息
                    tempSql.add(" t2.f_status=4 and t2.f_bhlx is null");
                }
                if(jzqk.contains("2")){
                    //已提交,不合理但无附件
                    tempSql.add(" t2.f_status=4 and t2.f_bhlx is not null and "+
                            " (not exists (select null from tb_app_media m where t2.f_id=m.f_galleryid) and not exists (select null from tb_drone d where t2.f_id=d.f_jctbid))") ;
                }
                if(jzqk.contains("3")){
                    //已提交,不合理但有附件
                    tempSql.add(" t2.f_status=4 and t2.f_bhlx is not null and "+
                            " (exists (select null from tb_app_media m where t2.f_id=m.f_galleryid) or exists (select null from tb_drone d where t2.f_id=d.f_jctbid))") ;
                }
                sql+=" ("+StringUtils.join(tempSql, " or ") +" ) ";
            }
        }

        return sql;
    }


    /**
     * Builds the union for the pre-review listing. It always selects the area columns, f_xzmc and
     * f_yswt, and starts the outer WHERE with f_yswt = '1', so every later condition is appended
     * with AND. Filtering otherwise follows getSql, plus xzmc and the wtfl bits.
     */
    private String getYswtSql(String tbbh, String xzqmc, String bhlx, String jzqk, String wkt, String ztfx,String zdgkq, String sxws, List<Map<String, Object>> tableList, List<String> tbbhs,Integer wtfl,String xzmc){
        String sql = "";
        for (int i=0;i<tableList.size();i++){
            String tablename = (String) tableList.get(i).get("f_tablename");
            String biz = (String) tableList.get(i).get("f_id");
            sql +=" SELECT f_tbbh,f_xzqmc1 as f_xzqmc,f_xzqdm,f_bhlx" +
                    ",f_jbntmj,f_sthxzymj,f_zrbhdmj,f_zygdmj,f_xzmc" +
                    ",f_id,f_yswt" +
                    ",'"+biz+"' as bizid " + ",'"+tablename+"' as tablename";
            if (!StringUtils.isEmpty(wkt)){
                sql+=",st_geomfromtext('POINT(' || f_lon || ' ' || f_lat || ')') as center";
            }
            if (!StringUtils.isEmpty(ztfx)){
                sql+=",f_ztfx";
            }
            if (!StringUtils.isEmpty(sxws)){
                sql+=",f_sxws";
            }
            if (!StringUtils.isEmpty(zdgkq)){
                sql+="";
            }
            sql +=" FROM "+tablename+" t";
            if(i!=tableList.size()-1){
                sql+=" UNION ALL ";
            }
        }

        // Because this condition is always present, even a call with no filters returns only
        // f_yswt = '1' rows.
        sql = " select * from (" + sql + ") t2 where t2.f_yswt='1' ";
        if(!StringUtils.isEmpty(tbbh) || !StringUtils.isEmpty(xzqmc) || !StringUtils.isEmpty(bhlx)
                || !StringUtils.isEmpty(ztfx) || !StringUtils.isEmpty(jzqk) || !StringUtils.isEmpty(zdgkq) || !StringUtils.isEmpty(sxws)
                || !StringUtils.isEmpty(wkt) || !tbbhs.isEmpty()
                || wtfl != null || !StringUtils.isEmpty(xzmc)){
            if (!StringUtils.isEmpty(tbbh)){
                sql +=" AND t2.f_tbbh like " + literal("%" + tbbh + "%") + " ";
            }
            if (!StringUtils.isEmpty(xzqmc)){
                // 按行政区代码或乡镇名称匹配
                sql +=" AND (t2.f_xzqdm = "+ literal(xzqmc)+" or t2.f_xzmc like "+ literal("%"+xzqmc+"%")+" )";
            }
            if (!StringUtils.isEmpty(xzmc)){
                sql +=" AND t2.f_xzmc like " + literal("%" + xzmc + "%");
            }
            if (!StringUtils.isEmpty(bhlx)){
                sql +=" AND t2.f_bhlx = " + literal(bhlx) + " ";
            }
            if(!StringUtils.isEmpty(wkt)){
                sql+=" AND ST_Contains( ST_GeometryFromText("+literal(wkt)+"), t2.center)";
            }
            if(!StringUtils.isEmpty(ztfx)){
                sql+=" AND t2.f_ztfx = " + literal(ztfx) + " ";
            }
            if(!StringUtils.isEmpty(zdgkq)){
                List<String> tempSql = new ArrayList<>();
                JSONObject params = JSONObject.parseObject(zdgkq);
                String filterCompare = params.getString("filterCompare");
                JSONArray paramsList = params.getJSONArray("list");
                for (Object o : paramsList) {
                    if("1".equals(o.toString())){
                        tempSql.add(" (t2.f_yjjbntzy > 0) ");
                    }else if("2".equals(o.toString())){
                        tempSql.add(" (t2.f_sthxzymj > 0) ");
                    }else if("3".equals(o.toString())){
                        //自然保护地
                        tempSql.add(" (t2.f_zrbhdzym > 0) ");
                    }else if("4".equals(o.toString())){
                        //自然保护地_N1
                        tempSql.add(" (t2.f_zrbhd_n1 is not null) ");
                    }
                }
                if(!tempSql.isEmpty()){
                    sql+="AND ("+ StringUtils.join(tempSql, logicalOperator(filterCompare)) +")";
                }
            }
            if(!StringUtils.isEmpty(sxws)){
                sql+=" AND t2.f_sxws = "+literal(sxws)+" ";
            }

            // 问题分类按位标志过滤
            if (wtfl!=null){
                if(((wtfl&1)==1)){
                    sql +=" AND t2.f_zygdmj > 0 ";
                }
                if(((wtfl&2)==2)){
                    sql +=" AND t2.f_jbntmj > 0 ";
                }
                if(((wtfl&4)==4)){
                    sql +=" AND t2.f_sthxzymj > 0 ";
                }
                if(((wtfl&8)==8)){
                    sql +=" AND t2.f_zrbhdmj > 0 ";
                }
            }

            if(!tbbhs.isEmpty()){
                sql +=" AND t2.f_tbbh in ("+ getINsql(tbbhs) +") ";
            }
            if(StringUtils.isNotEmpty(jzqk)){
                String[] split1 = jzqk.split(",");
                List<String> tempSql = new ArrayList<>();
                if(jzqk.contains("0")){
                    tempSql.add(" t2.f_status<4");
                }
                if(jzqk.contains("1")){
                    // 已提交,无不合理信息
                    tempSql.add(" t2.f_status=4 and t2.f_bhlx is null");
                }
                if(jzqk.contains("2")){
                    //已提交,不合理但无附件
                    tempSql.add(" t2.f_status=4 and t2.f_bhlx is not null and "+
                            " (not exists (select null from tb_app_media m where t2.f_id=m.f_galleryid) and not exists (select null from tb_drone d where t2.f_id=d.f_jctbid))") ;
                }
                if(jzqk.contains("3")){
                    //已提交,不合理但有附件
                    tempSql.add(" t2.f_status=4 and t2.f_bhlx is not null and "+
                            " (exists (select null from tb_app_media m where t2.f_id=m.f_galleryid) or exists (select null from tb_drone d where t2.f_id=d.f_jctbid))") ;
                }
                sql+=" AND ("+StringUtils.join(tempSql, " or ") +" ) ";
            }
        }

        return sql;
    }

    /**
     * Builds the Gztj dashboard for comma-separated seasons: record totals by status, attachment
     * counts by type, the drone count, the review-result distribution with percentages, per-region
     * progress records and participant counts by organization. Returns null when no table matches
     * the seasons. xzqdms, when given, limits the totals, media, drone, review and signature
     * counts to those region codes, while the progress records and pre-review counts use all
     * regions.
     */
    @Override
    public Gztj getStatistics(String seasons, String xzqdms) {
        List<TbtskObjectinfo> tableList = getTablesBySeasons(seasons);
        if(tableList.isEmpty()){
            return null;
        }
        String queryFieldSql =" f_status,f_cgsh,f_yswf,f_xzqdm ";
        String sql = getTableSql(tableList,queryFieldSql,xzqdms);

        // 提交统计
        String submitSql = "select count(*) as f_sum, f_status, f_xzqdm from ("+sql+") t group by f_status, f_xzqdm";
        List<Map<String, Object>> submitList = jdbcTemplate.queryForList(submitSql);

        String queryFieldSql2 =" f_id ";
        // sql2 selects only f_id so it can serve as the IN subquery for the media and drone
        // counts.
        String sql2 = getTableSql(tableList,queryFieldSql2,xzqdms);
        // 附件统计
        String mediaSql = "select count(*) as f_sum, f_type from tb_app_media where f_galleryid in (" +
                sql2+
                ") group by f_type";
        List<Map<String, Object>> mediaList = jdbcTemplate.queryForList(mediaSql);

        // 无人机统计
        String wrjSql = "select count(*) as f_sum from tb_drone where f_jctbid in (" +
                sql2+
                ")";
        // queryForMap needs exactly one row, which count(*) without GROUP BY always returns.
        Map wrjMap = jdbcTemplate.queryForMap(wrjSql);

        // 合理性统计
        String cgshSql = "select count(*) as f_sum, f_cgsh from ("+sql+")t group by f_cgsh";
        List<Map<String, Object>> cgshList = jdbcTemplate.queryForList(cgshSql);

        // 预审统计
        String yswfSql = "select count(*) as f_sum, f_status, f_xzqdm from ("+getTableSql(tableList,queryFieldSql,null)+")t where f_yswf = '1' or f_yswf = '是' group by f_status, f_xzqdm";
        List<Map<String, Object>> yswfList = jdbcTemplate.queryForList(yswfSql);

        // 签名字段非空的图斑统计
        String wysql = "";
        for(int i=0;i<tableList.size();i++){
            // The signature field is looked up per table, so tables may name it differently; rows
            // whose value is neither null nor empty count per region.
            String signField = getSignField(tableList.get(i).getfTablename());
            String tablename = tableList.get(i).getfTablename();
            wysql+=" select count(*) as f_sum,f_xzqdm from "+ tablename +" where " + signField + " is not null and " + signField +" != '' ";
            if(!StringUtils.isEmpty(xzqdms)){
                wysql += " and f_xzqdm in ("+getINsql(xzqdms)+")";
            }
            wysql += " GROUP BY f_xzqdm";
            if(i!=tableList.size()-1){
                wysql+=" UNION ALL ";
            }
        }
        List<Map<String, Object>> wyList = jdbcTemplate.queryForList(wysql);

        Long sum = 0L, submitNum = 0L, unSubmitNum = 0L, unSend = 0L;
        Map<String, Wyjd> wyjdMap = new HashMap<>();
        for (int i = 0; i < submitList.size(); i++) {
            Map<String, Object> obj = submitList.get(i);
            Integer status = (Integer) obj.get("f_status");
            Long f_sum = (Long) obj.get("f_sum");
            String code = (String) obj.get("f_xzqdm");
            sum += f_sum;
            // Status 4 counts as submitted, 2 as unsubmitted, anything else as not sent. Rows (4,
            // 30), (2, 12) and (1, 5) give sum 47, ytj 30, wtj 12, wxf 5.
            if (4 == status) {
                submitNum += f_sum;
            } else if(2 == status){
                unSubmitNum += f_sum;
            } else{
                unSend += f_sum;
            }
            // Per-region records are built from these counts only when no region filter is set;
            // otherwise they are rebuilt below from unfiltered counts.
            if(StringUtils.isEmpty(xzqdms)){
                createWyjd(wyjdMap, status, f_sum, code);
            }
        }

        // 如果赋值了行政区参数，需要不按行政区过滤单独计算外业阶段的几个统计数字
        if(!StringUtils.isEmpty(xzqdms)){
            String wyjdSql = "select count(*) as f_sum, f_status, f_xzqdm from ("+getTableSql(tableList,queryFieldSql,null)+") t group by f_status, f_xzqdm";
            List<Map<String, Object>> wyjdList = jdbcTemplate.queryForList(wyjdSql);
            for (int i = 0; i < wyjdList.size(); i++) {
                Map<String, Object> obj = wyjdList.get(i);
                Integer status = (Integer) obj.get("f_status");
                Long f_sum = (Long) obj.get("f_sum");
                String code = (String) obj.get("f_xzqdm");
                createWyjd(wyjdMap, status, f_sum, code);
            }
        }

        Long zp = 0L, sp = 0L, yp = 0L;
        Long wrj = (Long) wrjMap.get("f_sum");

        for (int i = 0; i < mediaList.size(); i++) {
            Map<String, Object> obj = mediaList.get(i);
            Long f_sum = (Long) obj.get("f_sum");
            Integer type = (Integer) obj.get("f_type");
            // Types 1, 2 and 3 feed zp, sp and yp; other types are ignored.
            if (1 == type) {
                zp += f_sum;
            } else if(2 == type){
                sp += f_sum;
            }else if(3 == type){
                yp += f_sum;
            }
        }

        List<CommonNum> cgshResultList =  new ArrayList<>();
        Long cgshSum = 0L;
        for (int i = 0; i < cgshList.size(); i++) {
            Map<String, Object> obj = cgshList.get(i);
            Long f_sum = (Long) obj.get("f_sum");
            // Records with no f_cgsh are skipped and left out of cgshSum, so percentages cover
            // only reviewed records.
            if(null == obj.get("f_cgsh")){
                continue;
            }
            String type = obj.get("f_cgsh").toString();
            cgshSum += f_sum;
            CommonNum cgsh = new CommonNum();
            cgsh.setName(getCgshByType(type));
            cgsh.setNum(f_sum);
            cgshResultList.add(cgsh);
        }
        for (int i = 0; i < cgshResultList.size(); i++) {
            Long num = cgshResultList.get(i).getNum();
            // Percent is num × 100 / cgshSum, truncated to 2 decimals: three groups of 1 give
            // 33.33 each, totalling 99.99. cgshSum is at least 1 whenever this loop runs, because
            // each group counts at least one row.
            BigDecimal percent = BigDecimal.valueOf(num*100).divide(BigDecimal.valueOf(cgshSum), 2, RoundingMode.DOWN);
            cgshResultList.get(i).setPercent(percent);
        }

        List<Wyjd> wyjdList = new ArrayList<>();

        // Must run before getPercent, which folds Num4 into Num3.
        processWyjd(yswfList, wyjdMap);

        Long wySum = 0L;
        // setNum5 overwrites, so when several tables report the same region only the last row's
        // count stays on the record, while wySum adds every row.
        for (int i = 0; i < wyList.size(); i++) {
            Map<String, Object> obj = wyList.get(i);
            Long f_sum = (Long) obj.get("f_sum");
            String code = (String) obj.get("f_xzqdm");
            Wyjd wyjd = new Wyjd();
            if(wyjdMap.containsKey(code)){
                wyjd = wyjdMap.get(code);
            }
            wyjd.setNum5(f_sum);
            wyjdMap.put(code, wyjd);
            wySum += f_sum;
        }

        getPercent(wyjdMap, wyjdList);

        Long cyry = 0L;
        // Each organization's count adds in, so a user belonging to several organizations counts
        // once per organization.
        List<CommonNum> cyryList = getCyry2(seasons);
        for (int i = 0; i < cyryList.size(); i++) {
            cyry += cyryList.get(i).getNum();
        }

        Gztj gztj = new Gztj();
        gztj.setJctb(sum);
        gztj.setCyry(cyry);
        gztj.setWysl(wySum);
        gztj.setYtj(submitNum);
        gztj.setWtj(unSubmitNum);
        gztj.setWxf(unSend);
        gztj.setZp(zp);
        gztj.setSp(sp);
        gztj.setYp(yp);
        gztj.setWrj(wrj);
        gztj.setCgsh(cgshResultList);
        gztj.setWyjd(wyjdList);
        gztj.setQxcyry(cyryList);

        return gztj;
    }

    /**
     * Num1 accumulates all records of a region and Num2 only those with status 4; a region seen
     * for the first time starts a new record.
     */
    private void createWyjd(Map<String, Wyjd> wyjdMap, Integer status, Long f_sum, String code) {
        Wyjd wyjd = new Wyjd();
        if(wyjdMap.containsKey(code)){
            wyjd = wyjdMap.get(code);
        }
        wyjd.setNum1(wyjd.getNum1()+f_sum);
        if (4 == status) {
            wyjd.setNum2(wyjd.getNum2()+f_sum);
        }
        wyjdMap.put(code, wyjd);
    }

    /**
     * For pre-review rows, status 4 sets Num4 (overwriting) and any other status adds to Num3, so
     * before getPercent Num3 holds only the not-submitted part.
     */
    private void processWyjd(List<Map<String, Object>> yswfList, Map<String, Wyjd> wyjdMap) {
        for (int i = 0; i < yswfList.size(); i++) {
            Map<String, Object> obj = yswfList.get(i);
            Integer status = (Integer) obj.get("f_status");
            Long f_sum = (Long) obj.get("f_sum");
            String code = (String) obj.get("f_xzqdm");
            Wyjd wyjd = new Wyjd();
            if (wyjdMap.containsKey(code)) {
                wyjd = wyjdMap.get(code);
            }
            if (4 == status) {
                wyjd.setNum4(f_sum);
            }else {
                wyjd.setNum3(wyjd.getNum3()+f_sum);
            }
            wyjdMap.put(code, wyjd);
        }
    }

    /**
     * Finishes each record: it sets the region code from the key, adds Num4 into Num3 to make the
     * pre-review total, and sets Num6 = Num4 × 100 / Num3 (100 when Num3 is 0) and Num7 = Num2 ×
     * 100 / Num1, both truncated to 2 decimals. Num1 40, Num2 30, Num3 5, Num4 15 give Num3 20,
     * Num6 75.00, Num7 75.00. It must run once per map, and Num1 must be non-zero or the
     * BigDecimal division throws.
     */
    private void getPercent(Map<String, Wyjd> wyjdMap, List<Wyjd> wyjdList) {
        for (Map.Entry<String,Wyjd> entry : wyjdMap.entrySet()){
            String code = entry.getKey();
            Wyjd wyjd = entry.getValue();
            wyjd.setXzqdm(code);
            wyjd.setNum3(wyjd.getNum3()+wyjd.getNum4());
            BigDecimal num6;
            if(wyjd.getNum3()==0L){
                num6 = new BigDecimal(100);
            } else {
                num6 = new BigDecimal(wyjd.getNum4()*100).divide(new BigDecimal(wyjd.getNum3()), 2, RoundingMode.DOWN);
            }
            BigDecimal num7 = new BigDecimal(wyjd.getNum2()*100).divide(new BigDecimal(wyjd.getNum1()), 2, RoundingMode.DOWN);
            wyjd.setNum6(num6);
            wyjd.setNum7(num7);
            wyjdList.add(wyjd);
        }
    }

    /**
     * Per-region progress for biz tables matching the name prefix, keyed by region name rather
     * than code, and returned as plain maps; returns null when no table matches.
     */
    @Override
    public List<Map<String, Object>> getWyjd(String name) {
        List<TbtskObjectinfo> tableList = getTables(name);
        if(tableList.isEmpty()){
            return null;
        }
        // Aliasing f_xzqmc1 as f_xzqdm lets the shared helpers read the key column unchanged.
        String queryFieldSql =" f_status,f_cgsh,f_yswf,f_xzqmc1 as f_xzqdm ";
        String sql = getTableSql(tableList,queryFieldSql,null);
        // 提交统计
        String submitSql = "select count(*) as f_sum, f_status, f_xzqdm from ("+sql+") t group by f_status, f_xzqdm";
        List<Map<String, Object>> submitList = jdbcTemplate.queryForList(submitSql);

        // 预审统计
        String yswfSql = "select count(*) as f_sum, f_status, f_xzqdm from ("+sql+")t where f_yswf = '1' or f_yswf = '是' group by f_status, f_xzqdm";
        List<Map<String, Object>> yswfList = jdbcTemplate.queryForList(yswfSql);

        // 签名字段非空的图斑统计
        String wysql = "";
        // The signature field of the first table is used for every table in the union.
        String signField = getSignField(tableList.get(0).getfTablename());
        for(int i=0;i<tableList.size();i++){
            String tablename = tableList.get(i).getfTablename();
            wysql+=" select count(*) as f_sum, f_xzqmc1 as f_xzqdm from "+ tablename +" where " + signField + " is not null and " + signField +" != '' GROUP BY f_xzqmc1";
            if(i!=tableList.size()-1){
                wysql+=" UNION ALL ";
            }
        }
        List<Map<String, Object>> wyList = jdbcTemplate.queryForList(wysql);

        Map<String, Wyjd> wyjdMap = new HashMap<>();

        for (int i = 0; i < submitList.size(); i++) {
            Map<String, Object> obj = submitList.get(i);
            Integer status = (Integer) obj.get("f_status");
            Long f_sum = (Long) obj.get("f_sum");
            String code = (String) obj.get("f_xzqdm");
            createWyjd(wyjdMap, status, f_sum, code);
        }

        List<Wyjd> wyjdList = new ArrayList<>();

        processWyjd(yswfList, wyjdMap);

        for (int i = 0; i < wyList.size(); i++) {
            Map<String, Object> obj = wyList.get(i);
            Long f_sum = (Long) obj.get("f_sum");
            String code = (String) obj.get("f_xzqdm");
            Wyjd wyjd = new Wyjd();
            if (wyjdMap.containsKey(code)) {
                wyjd = wyjdMap.get(code);
            }
            wyjd.setNum5(f_sum);
            wyjdMap.put(code, wyjd);
        }

        getPercent(wyjdMap, wyjdList);

        List<Map<String, Object>> result = new ArrayList<>();

        // Key mapping: total is Num1, assigncount Num2, yswfcount Num3, dwshccount Num4, wyhccount
        // Num5, dwshcpercent Num6, zpercent Num7.
        for (int i = 0; i < wyjdList.size(); i++) {
            Wyjd temp = wyjdList.get(i);
            Map<String, Object> obj = new HashMap<>();
            obj.put("xzqmc", temp.getXzqdm());
            obj.put("total", temp.getNum1());
            obj.put("assigncount", temp.getNum2());
            obj.put("yswfcount", temp.getNum3());
            obj.put("dwshccount", temp.getNum4());
            obj.put("wyhccount", temp.getNum5());
            obj.put("dwshcpercent", temp.getNum6());
            obj.put("zpercent", temp.getNum7());
            result.add(obj);
        }

        return result;
    }

    /**
     * Joins one SELECT of the given columns per table with UNION ALL, applying the optional region
     * IN filter inside each SELECT. An empty list yields an empty string, which is why callers
     * check for tables first.
     */
    private String getTableSql(List<TbtskObjectinfo> list, String queryFieldSql, String xzqdms) {
        String datasql = "";
        for (int i=0;i<list.size();i++){
            String tablename = list.get(i).getfTablename();
            datasql +=" SELECT "+queryFieldSql+" FROM "+tablename;
            if (!StringUtils.isEmpty(xzqdms)){
                datasql+=" where f_xzqdm in ("+getINsql(xzqdms)+")";
            }
            if(i!=list.size()-1){
                datasql+=" UNION ALL ";
            }
        }
        return datasql;
    }

    private List<TbtskObjectinfo> getTables(String name){
        // The trailing % makes the lookup a prefix match on name.
        name+="%";
        return objectinfoRepository.getObjectbyName(name);
    }

    private List<TbtskObjectinfo> getTablesBySeasons(String seasons){
        // Seasons are split on commas and passed along with busicode.
        return objectinfoRepository.getListbyDesc(Arrays.asList(seasons.split(",")),busicode);
    }

    /**
     * Joins table metadata with biz records by a bound name-prefix parameter, skipping biz rows
     * whose f_isdel is set; each row carries f_tablename, the biz f_id and f_name.
     */
    private List<Map<String, Object>> getBizAndTables(String name) {
        name+="%";
        String sql="select t1.f_tablename,t2.f_id,t2.f_name from tbtsk_objectinfo t1, tbtsk_task_biz t2 where t1.f_id = t2.f_tableid and t2.f_name like ? and t2.f_isdel is null";
        return jdbcTemplate.queryForList(sql, name);
    }

    /**
     * Wraps any query and returns its row count; count(*) comes back as bigint, hence Long.
     */
    private Long getCount(String sql){
        String countSql="select count(*) as num from ("+ sql + ")t";
        Map<String, Object> countMap = jdbcTemplate.queryForMap(countSql);
        return (Long) countMap.get("num");
    }

    /**
     * For each biz whose name starts with the prefix and splits on "-" into at least two parts,
     * counts distinct users in tbsys_user_biz2 and labels the count with the second part; "X-Y-Z"
     * is labelled "Y".
     */
    private List<CommonNum> getCyry(String name){
        name+="%";
        List<TskTaskBiz> list = tbTaskBizRepository.findLikeName(name);
        String sql = "";
        for(int i=0;i<list.size();i++){
            String[] names = list.get(i).getName().split("-");
            if(names.length>=2){
                String regionName = names[1];
                String bizid = list.get(i).getId();

                sql+=" select * from " +
                        "(select count(distinct f_userid)::BIGINT as f_sum from tbsys_user_biz2 where f_bizid = "+literal(bizid)+")t1, " +
                        "(select "+literal(regionName)+"::text as f_name)t2 ";
                if(i!=list.size()-1){
                    sql+=" UNION ALL ";
                }
            }
        }
        List<Map<String, Object>> dataList = jdbcTemplate.queryForList(sql);
        List<CommonNum> resultList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> obj = dataList.get(i);
            Long num = (Long) obj.get("f_sum");
            String regionName = (String) obj.get("f_name");
            CommonNum commom = new CommonNum();
            commom.setName(regionName);
            commom.setNum(num);
            resultList.add(commom);
        }
        return resultList;
    }

    /**
     * Counts distinct users of the seasons' biz records per organization, labelled with the
     * organization's f_regioncode; rows with region code "500000" are dropped.
     */
    private List<CommonNum> getCyry2(String seasons){
        String sql = "select t3.f_sum,t4.f_regioncode from " +
                "(select count(*) as f_sum, f_organizationid from " +
                "(select DISTINCT f_userid from tbsys_user_biz2 where f_bizid in " +
                "(select f_id from tbtsk_task_biz where f_desc in (" + getINsql(seasons) + ") and f_busicode = '" + busicode + "'))t1, " +
                "uis_userorganization t2 " +
                "where t1.f_userid = t2.f_userid " +
                "GROUP BY t2.f_organizationid)t3, " +
                "uis_organization t4 " +
                "where t4.f_id = t3.f_organizationid;";
        List<Map<String, Object>> dataList = jdbcTemplate.queryForList(sql);
        List<CommonNum> resultList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> obj = dataList.get(i);
            Long num = (Long) obj.get("f_sum");
            String regionName = (String) obj.get("f_regioncode");
            if(!"500000".equals(regionName)){
                CommonNum commom = new CommonNum();
                commom.setName(regionName);
                commom.setNum(num);
                resultList.add(commom);
            }
        }
        return resultList;
    }

    /**
     * Returns the name of the table's field whose f_fieldtype is '10'; with no such field,
     * list.get(0) throws IndexOutOfBoundsException.
     */
    private String getSignField(String tablename){
        String sql = "select f_fieldname from tbtsk_fields " +
                "where f_tablename = ? and f_fieldtype = '10';";
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, tablename);
        return (String)list.get(0).get("f_fieldname");
    }

    private String getCgshByType(String key) {
        // Codes 1 to 4 map to fixed labels; any other code is returned unchanged.
        switch(key){
            case "1":
                return "核查信息完善";
            case "2":
                return "核查信息不完善";
            case "3":
                return "无核查信息";
            case "4":
                return "核心区非农村道路图斑未举证";
        }
        return key;
    }

    /**
     * Splits a comma-separated string and quotes each piece through literal: "a,b" becomes
     * E'a',E'b'.
     */
    private String getINsql(String data) {
        String [] array = data.split(",");
        String result = "";
        for(int i=0;i<array.length;i++){
            result+=literal(array[i]);
            if(i!=array.length-1){
                result+=",";
            }
        }
        return result;
    }

    /**
     * List form of the same quoting, joined with commas.
     */
    private String getINsql(List<String> values) {
        List<String> literals = new ArrayList<>();
        for (String value : values) {
            literals.add(literal(value));
        }
        return StringUtils.join(literals, ",");
    }

    /**
     * Writes a PostgreSQL escape-string constant: backslashes and single quotes are doubled, so
     * a'b\c becomes E'a''b\\c'. A null value throws NullPointerException.
     */
    private String literal(String value) {
        return "E'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    /**
     * Only "and", compared case-insensitively after trimming, selects and; any other text, or
     * null, gives or.
     */
    private String logicalOperator(String operator) {
        if (operator != null && "and".equalsIgnoreCase(operator.trim())) {
            return " and ";
        }
        return " or ";
    }
}

/*
 * Cuts a polygon with a cutting geometry and returns the resulting pieces as WKT strings. Input
 * checks run first in JTS. The cut itself goes either to a remote spatial-analysis service, when
 * project.union.spatialAnalysis is true, or to PostGIS functions run through JdbcTemplate. A line
 * cutter splits the polygon along the line, while any other cutter yields the parts of the polygon
 * outside it plus its overlap with the polygon.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.io.WKTReader;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * @description 范围切分服务
 */
@Service
public class TaskGeometrySplitService {

    private final GiLoger logger = GwLoger.getLoger(TaskGeometrySplitService.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Value("${project.union.spatialAnalysis:false}")
    private Boolean spatialAnalysis;

    @Value("${project.union.spatialAnalysisUrl:}")
    private String spatialAnalysisUrl;

    public List<String> split(Geometry polygon,Geometry splitLine) throws Exception {

        // A cutter that does not touch the polygon at all cannot produce pieces, so it is rejected
        // before any other work.
        if(polygon!=null&&splitLine!=null&&!polygon.intersects(splitLine)){
            throw new RuntimeException("分割失败");
        }

        // 起点和终点不能在图斑内
        WKTReader wktReader = new WKTReader();
        // The cutter's first and last vertices are rebuilt as JTS points so they can be tested
        // with within.
        Coordinate[] coordinates = splitLine.getCoordinates();
        Point start = (Point) wktReader.read("POINT(" + coordinates[0].x + " " + coordinates[0].y + ")");
        Point end = (Point) wktReader.read("POINT(" + coordinates[coordinates.length-1].x + " " + coordinates[coordinates.length-1].y + ")");

        // 线的切割方式，起点和终点存在线的不能切，其他方式则仍可以切割
        if(splitLine.getGeometryType().equals("LineString")&&(start.within(polygon)||end.within(polygon))){
            throw new RuntimeException("分割失败");
        }

        String polygonWkt = polygon.toString();
        String splitLineWkt= splitLine.toString();

        // The service result is returned as it comes, without the piece-count check applied to the
        // database result below.
        if(spatialAnalysis){
            return splitByServer(polygonWkt,splitLineWkt);
        }

        String sql="";
        // For a line, ST_SPLIT cuts the polygon and ST_DUMP turns the resulting collection into
        // one row per piece, each turned back into WKT. Both inputs get SRID 0, so the two
        // geometries carry the same SRID.
        if(splitLine instanceof LineString){
            sql += "SELECT ST_ASTEXT(";
            sql +="(ST_DUMP(";
            sql +="ST_SPLIT(";
            sql +="ST_GEOMFROMTEXT('"+polygonWkt+"',0),";
            sql +="ST_GEOMFROMTEXT('"+splitLineWkt+"',0)";
            sql +="))).geom)"+" AS "+"\"result\"";
        }else{
            sql += "SELECT ST_ASTEXT(";
            sql +="(ST_DUMP(";
            sql +="ST_DIFFERENCE(";
            sql +="ST_GEOMFROMTEXT('"+polygonWkt+"',0),";
            sql +="ST_GEOMFROMTEXT('"+splitLineWkt+"',0)";
            sql +="))).geom)"+" AS "+"\"result\"";

            sql +=" UNION ALL ";

            sql += "SELECT ST_ASTEXT(";
            sql +="ST_INTERSECTION(";
            sql +="ST_GEOMFROMTEXT('"+polygonWkt+"',0),";
            sql +="ST_GEOMFROMTEXT('"+splitLineWkt+"',0)";
            sql +=")) AS "+"\"result\"";
        }
        logger.info(sql);
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql);
        // Each row's "result" column, quoted in the alias so its lower-case name is kept, becomes
        // one WKT string.
        List<String> wkts = list.stream().map(m -> m.get("result").toString()).collect(Collectors.toList());

        // 切割后没有形成多个几何
        if(CollectionUtils.isNotEmpty(wkts)&&wkts.size()<=1){
            throw new RuntimeException("分割失败");
        }

        return wkts;
    }

    private List<String> splitByServer(String polygonWkt, String splitLineWkt) {
        // Posts both WKT strings as form fields to the configured base URL plus /spatial/split and
        // reads the JSON body, taking the pieces from its "data" array.
        String url = spatialAnalysisUrl + "/spatial/split";
        String response = HttpUtil.createPost(url).form("polygon", polygonWkt).form("splitLine", splitLineWkt)
                .execute()
                .body();

        JSONObject result = JSONObject.parseObject(response);
        JSONArray dataArray = result.getJSONArray("data");

        List<String> list = new ArrayList<>();
        // Elements are read as strings in array order, so the list keeps the order the service
        // sent.
        for (int i = 0; i < dataArray.size(); i++) {
            list.add(dataArray.getString(i));
        }
        return list;
    }
}

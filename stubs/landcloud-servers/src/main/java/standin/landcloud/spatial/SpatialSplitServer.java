/*
 * Stand-in for the spatial analysis service at setting project.union.spatialAnalysisUrl
 * (TaskGeometrySplitService.splitByServer): POST /spatial/split with form fields polygon and splitLine
 * (WKT) answers {data: [WKT of each piece]}, the polygon cut along the line.
 */
package standin.landcloud.spatial;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.WKTReader;
import org.locationtech.jts.operation.polygonize.Polygonizer;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SpatialSplitServer {

    @PostMapping("/spatial/split")
    public JSONObject split(@RequestParam("polygon") String polygon, @RequestParam("splitLine") String splitLine) throws Exception {
        WKTReader reader = new WKTReader();
        Geometry shape = reader.read(polygon);
        Geometry line = reader.read(splitLine);
        // the outline noded with the line, polygonized; the pieces inside the shape are kept
        Polygonizer polygonizer = new Polygonizer();
        polygonizer.add(shape.getBoundary().union(line));
        JSONArray data = new JSONArray();
        @SuppressWarnings("unchecked")
        Collection<Polygon> pieces = polygonizer.getPolygons();
        for (Polygon piece : pieces) {
            if (shape.contains(piece.getInteriorPoint())) {
                data.add(piece.toText());
            }
        }
        JSONObject result = new JSONObject();
        result.put("data", data);
        return result;
    }
}

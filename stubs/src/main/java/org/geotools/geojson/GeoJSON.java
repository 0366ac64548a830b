/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.geojson;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.geotools.geojson.feature.FeatureJSON;
import org.geotools.geojson.geom.GeometryJSON;
import org.locationtech.jts.geom.Geometry;

/** Writes a geometry or a feature collection read by FeatureJSON as GeoJSON. */
public final class GeoJSON {
    private GeoJSON() {
    }

    public static void write(Object obj, Object output) throws IOException {
        if (obj instanceof Geometry) {
            new GeometryJSON().write((Geometry) obj, output);
            return;
        }
        String json = ((FeatureJSON.Collection) obj).toJSON();
        if (output instanceof Writer) {
            ((Writer) output).write(json);
        } else {
            ((OutputStream) output).write(json.getBytes(StandardCharsets.UTF_8));
        }
    }
}

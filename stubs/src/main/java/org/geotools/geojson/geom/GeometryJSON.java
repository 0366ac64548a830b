/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.geojson.geom;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.geojson.GeoJsonReader;
import org.locationtech.jts.io.geojson.GeoJsonWriter;
import org.springframework.util.FileCopyUtils;

/** Reads and writes GeoJSON geometries with a number of decimals (JTS GeoJSON reader/writer). */
public class GeometryJSON {
    private final int decimals;

    public GeometryJSON() {
        this(4);
    }

    public GeometryJSON(int decimals) {
        this.decimals = decimals;
    }

    /** Reads a geometry from GeoJSON text, a Reader or an InputStream. */
    public Geometry read(Object input) throws IOException {
        try {
            return new GeoJsonReader().read(text(input));
        } catch (ParseException e) {
            throw new IOException(e);
        }
    }

    public void write(Geometry geometry, Object output) throws IOException {
        GeoJsonWriter writer = new GeoJsonWriter(decimals);
        writer.setEncodeCRS(false);
        String json = writer.write(geometry);
        if (output instanceof Writer) {
            ((Writer) output).write(json);
            ((Writer) output).flush();
        } else {
            ((java.io.OutputStream) output).write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static String text(Object input) throws IOException {
        if (input instanceof Reader) {
            return FileCopyUtils.copyToString((Reader) input);
        }
        if (input instanceof InputStream) {
            return new String(FileCopyUtils.copyToByteArray((InputStream) input), StandardCharsets.UTF_8);
        }
        return input.toString();
    }
}

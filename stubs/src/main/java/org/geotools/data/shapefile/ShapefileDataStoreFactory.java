/* Stand-in for GeoTools' shapefile factory (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.data.shapefile;

import java.io.Serializable;
import java.net.URL;
import java.util.Map;

/** Makes a shapefile data store for the .shp at the URL of parameter "url". */
public class ShapefileDataStoreFactory {

    /** A parameter's key. */
    public static class Param {
        public final String key;

        Param(String key) {
            this.key = key;
        }
    }

    public static final Param URLP = new Param("url");

    public ShapefileDataStore createNewDataStore(Map<String, Serializable> params) {
        return new ShapefileDataStore((URL) params.get(URLP.key));
    }
}

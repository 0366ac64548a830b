/*
 * Reads a shapefile's geometries through GeoTools in record order, and passes attribute reading to
 * MulFileUtil.readDBF.
 */
package com.garralin.landteam.landcloud.service.formatConversion.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.FeatureIterator;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.simple.SimpleFeature;

/**
 * shp 文件操作
 */
public class ShapeOprate {

    /**
     * 读取 shp 文件中全部要素的几何，按记录顺序
     */
    public List<Geometry> readShp(String path) {
        List<Geometry> geometries = new ArrayList<>();
        try {
            ShapefileDataStore store = new ShapefileDataStore(new File(path).toURI().toURL());
            // Only the first feature type is read, which for a shapefile is its single type.
            FeatureIterator<SimpleFeature> features = store.getFeatureSource(store.getTypeNames()[0]).getFeatures().features();
            try {
                while (features.hasNext()) {
                    // A feature with no geometry adds null, so positions in the list still follow
                    // the records.
                    geometries.add((Geometry) features.next().getDefaultGeometry());
                }
            } finally {
                // Closing the iterator in finally releases the file readers even when a read or
                // cast fails midway.
                features.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("读取shp失败: " + e.getMessage(), e);
        }
        return geometries;
    }

    /**
     * 读取 dbf 属性表，见 MulFileUtil.readDBF
     */
    public List<Map> readDBF(String path) {
        return MulFileUtil.readDBF(path);
    }
}

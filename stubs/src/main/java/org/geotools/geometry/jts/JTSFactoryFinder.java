/*
 * Stand-in for GeoTools' org.geotools.geometry.jts.JTSFactoryFinder (GeoTools is not on Maven Central):
 * the member the code calls, getGeometryFactory(hints), answering a JTS GeometryFactory.
 */
package org.geotools.geometry.jts;

import org.locationtech.jts.geom.GeometryFactory;

public class JTSFactoryFinder {

    public static GeometryFactory getGeometryFactory(Object hints) {
        return new GeometryFactory();
    }
}

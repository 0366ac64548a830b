/* Stand-in for GeoTools (not on Maven Central): written from its callers in this code base; called members only.
   Reference systems and transforms are carried out by org.locationtech.proj4j, with x = longitude/easting, y = latitude/northing. */
package org.geotools.geometry.jts;

import org.locationtech.jts.geom.Envelope;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** An envelope with the reference system of its coordinates. */
public class ReferencedEnvelope extends Envelope {

    private final CoordinateReferenceSystem crs;

    public ReferencedEnvelope(Envelope envelope, CoordinateReferenceSystem crs) {
        super(envelope);
        this.crs = crs;
    }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return crs;
    }
}

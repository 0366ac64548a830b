/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.crs;

import java.util.Collections;
import java.util.Set;

import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.cs.CoordinateSystem;

/** A coordinate reference system. */
public interface CoordinateReferenceSystem {

    /** Its name. */
    default Object getName() {
        return toString();
    }

    /** Its WKT, or null when unknown. */
    default String toWKT() {
        return null;
    }

    /** Its identifiers: the stand-in keeps the authority code in the WKT only, so none. */
    default Set<ReferenceIdentifier> getIdentifiers() {
        return Collections.emptySet();
    }

    /** Its coordinate system, whose text is this system's WKT (else its name). */
    default CoordinateSystem getCoordinateSystem() {
        String text = toWKT() != null ? toWKT() : String.valueOf(getName());
        return new CoordinateSystem() {
            @Override
            public String toString() {
                return text;
            }
        };
    }
}

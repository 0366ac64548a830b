/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.cs;

import java.util.Collections;
import java.util.Set;

import org.opengis.referencing.ReferenceIdentifier;

/** The coordinate system of a reference system; its text (toString) is the WKT of the reference system it belongs to. */
public interface CoordinateSystem {

    /** Its identifiers: a coordinate system read from WKT has none. */
    default Set<ReferenceIdentifier> getIdentifiers() {
        return Collections.emptySet();
    }
}

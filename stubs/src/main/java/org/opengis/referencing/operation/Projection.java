/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing.operation;

import org.opengis.parameter.ParameterValueGroup;

/** A map projection with its parameters. */
public interface Projection {
    ParameterValueGroup getParameterValues();
}

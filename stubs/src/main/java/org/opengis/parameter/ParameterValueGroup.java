/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.parameter;

/** Named parameter values. */
public interface ParameterValueGroup {
    ParameterValue<?> parameter(String name);
}

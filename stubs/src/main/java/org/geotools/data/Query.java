/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.data;

/** A query of a feature source; the plain one asks for all its features. */
public class Query {
}

/* Stand-in for GeoTools (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.data;

/** A transaction of a data store; the writers here commit as they close. */
public interface Transaction {
    Transaction AUTO_COMMIT = new Transaction() {
    };
}

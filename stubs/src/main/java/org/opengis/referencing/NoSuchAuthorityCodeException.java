/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.opengis.referencing;

/** No reference system has the code asked for. */
public class NoSuchAuthorityCodeException extends FactoryException {
    public NoSuchAuthorityCodeException(String message, Throwable cause) {
        super(message, cause);
    }
}

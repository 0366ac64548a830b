/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.exception;

/** The framework's unchecked exception. */
public class GwException extends RuntimeException {
    public GwException(String message) {
        super(message);
    }

    public GwException(String message, Throwable cause) {
        super(message, cause);
    }

    public GwException(Throwable cause) {
        super(cause);
    }
}

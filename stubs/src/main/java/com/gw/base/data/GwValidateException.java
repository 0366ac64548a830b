/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data;

/** A rule of the data was broken; the message says which. */
public class GwValidateException extends RuntimeException {
    public GwValidateException() {
        super();
    }

    public GwValidateException(String message) {
        super(message);
    }

    public GwValidateException(String format, Object... args) {
        super(String.format(format.replace("{}", "%s"), args));
    }

    public GwValidateException(String message, Throwable cause) {
        super(message, cause);
    }
}

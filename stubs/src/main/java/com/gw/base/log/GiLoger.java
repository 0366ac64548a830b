/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.log;

/** A logger. */
public interface GiLoger {
    void debug(String msg, Object... args);

    void info(String msg);

    void info(String msg, Object... args);

    void info(String msg, Throwable e);

    void warn(String msg);

    void warn(String msg, Object... args);

    void warn(String msg, Throwable e);

    void error(String msg);

    void error(String msg, Object... args);

    void error(String msg, Throwable e);

    void error(Throwable e);

    void error(Throwable e, String msg);

    void fatal(String msg);

    void fatal(String msg, Throwable e);

    boolean isErrorEnabled();

    boolean isInfoEnabled();

    boolean isDebugEnabled();
}

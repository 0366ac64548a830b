/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** GiLoger on SLF4J. */
public class GwLoger implements GiLoger {
    private final Logger logger;

    private GwLoger(Logger logger) {
        this.logger = logger;
    }

    /** The loger of the calling class. */
    public static GiLoger getLoger() {
        return getLoger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }

    public static GiLoger getLoger(Class<?> type) {
        return new GwLoger(LoggerFactory.getLogger(type));
    }

    public static GiLoger getLoger(String name) {
        return new GwLoger(LoggerFactory.getLogger(name));
    }

    @Override
    public void debug(String msg, Object... args) {
        logger.debug(msg, args);
    }

    @Override
    public void info(String msg) {
        logger.info(msg);
    }

    @Override
    public void info(String msg, Object... args) {
        logger.info(msg, args);
    }

    @Override
    public void info(String msg, Throwable e) {
        logger.info(msg, e);
    }

    @Override
    public void warn(String msg) {
        logger.warn(msg);
    }

    @Override
    public void warn(String msg, Object... args) {
        logger.warn(msg, args);
    }

    @Override
    public void warn(String msg, Throwable e) {
        logger.warn(msg, e);
    }

    @Override
    public void error(String msg) {
        logger.error(msg);
    }

    @Override
    public void error(String msg, Object... args) {
        logger.error(msg, args);
    }

    @Override
    public void error(String msg, Throwable e) {
        logger.error(msg, e);
    }

    @Override
    public void error(Throwable e) {
        logger.error(String.valueOf(e.getMessage()), e);
    }

    @Override
    public void error(Throwable e, String msg) {
        logger.error(msg, e);
    }

    @Override
    public void fatal(String msg) {
        logger.error(msg);
    }

    @Override
    public void fatal(String msg, Throwable e) {
        logger.error(msg, e);
    }

    @Override
    public boolean isErrorEnabled() {
        return logger.isErrorEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }
}

/*
 * Signals that a business user already exists, extending GwException. The no-arg form supplies a
 * fixed default message, and the varargs forms build the message with GutilStr.format before
 * passing it up.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.exp;

import com.gw.base.exception.GwException;
import com.gw.base.util.GutilStr;

/**
 * 用户已存在异常
 *
 */
public class BusUserExistRes3Exception extends GwException {

  private static final long serialVersionUID = 7903972528452847437L;


  public BusUserExistRes3Exception() {
    this("用户已经存在");
  }

  public BusUserExistRes3Exception(String msg) {
    super(msg);
  }

  public BusUserExistRes3Exception(String msg, Throwable cause) {
    super(msg, cause);
  }

  /**
   * A single String argument selects the String constructor above, not this one, because Java
   * prefers a non-varargs match.
   */
  public BusUserExistRes3Exception(String messageTemplate, Object... params) {
    super(GutilStr.format(messageTemplate, params));
  }

  public BusUserExistRes3Exception(Throwable throwable, String messageTemplate,
                                   Object... params) {
    super(GutilStr.format(messageTemplate, params), throwable);
  }
}

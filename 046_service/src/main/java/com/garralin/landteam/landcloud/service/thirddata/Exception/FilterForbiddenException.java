/*
 * Checked exception that callers must catch or declare; constructors pass message or cause
 * straight to Exception.
 */
package com.garralin.landteam.landcloud.service.thirddata.Exception;

public class FilterForbiddenException extends Exception{
  public FilterForbiddenException(){}

  public FilterForbiddenException(String message){
    super(message);
  }
  public FilterForbiddenException(Throwable throwable){
    super(throwable);
  }
}

/*
 * Unchecked exception, so no throws clause is needed; each constructor passes its message or cause
 * to RuntimeException.
 */
package com.garralin.landteam.landcloud.service.thirddata.Exception;

/**
 * 功能：自定义异常
 */
public class ApiForbiddenException extends RuntimeException{

  public ApiForbiddenException(){}
  //用指定的详细信息构造一个新的异常
  public ApiForbiddenException(String message){
    super(message);
  }
  public ApiForbiddenException(Throwable throwable){
    super(throwable);
  }
}

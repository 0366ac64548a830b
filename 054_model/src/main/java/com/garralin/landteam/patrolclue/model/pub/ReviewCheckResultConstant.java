package com.garralin.landteam.patrolclue.model.pub;

/**
 * 复核比对结果：
 * <p>
 * 0：不通过
 * 1：审核通过
 *
 */
public abstract class ReviewCheckResultConstant {

  /**
   * 不通过
   */
  public static final String FAILURE = "0";

  /**
   * 通过
   */
  public static final String APPROVED = "1";

  /**
   * Private constructor on an abstract class: no instances and no outside subclasses.
   */
  private ReviewCheckResultConstant() {
  }
}

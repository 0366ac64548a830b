/*
 * Pairs a field name with its Java type; both are public fields set by the constructor.
 */
package com.garralin.landteam.landcloud.service.formatConversion.utils;

public class FieldEntity {
  public FieldEntity(String fieldName, Class<?> fieldType) {
    this.fieldName = fieldName;
    this.fieldType = fieldType;
  }

  public String fieldName;

  public Class<?> fieldType;
}

/*
 * Two access levels for stored objects: private, or readable by the public.
 */
package com.garralin.landteam.landcloud.common.oss;

/**
 * 对象访问权限
 */
public enum PermissionEnum {
    Private,
    Public_Read
}

package com.garralin.landteam.landcloud.service.datatransfer.inherit;

/**
 * Base of the resolvers that take a whole unpacked directory rather than a single file;
 * FileResolver2.isDirectoryResolver answers true for them.
 */
public abstract class AbstractScopedFileResolver implements FileResolver2 {
}

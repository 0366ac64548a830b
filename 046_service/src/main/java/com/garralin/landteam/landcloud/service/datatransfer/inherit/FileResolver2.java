/*
 * Resolvers are Spring beans named PREFIX plus a lowercase suffix; directory resolvers extend
 * AbstractScopedFileResolver.
 */
package com.garralin.landteam.landcloud.service.datatransfer.inherit;

public interface FileResolver2 {
  final String PREFIX = "fileresolver_";

  void resolve(String filePath) throws Exception;

  default boolean isDirectoryResolver(){
    return this instanceof AbstractScopedFileResolver;
  }
}

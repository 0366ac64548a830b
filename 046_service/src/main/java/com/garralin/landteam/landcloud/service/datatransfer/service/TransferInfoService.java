/*
 * Declares an empty service interface with no methods.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service;

public interface TransferInfoService {
}

/*
 * Client-side controller interface that declares no methods at all.
 */
package com.garralin.landteam.landcloud.subcenter.controller.client;

public interface CloudQueryReqController {
}

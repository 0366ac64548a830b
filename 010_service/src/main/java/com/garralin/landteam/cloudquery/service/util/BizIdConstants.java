/*
 * Holds a shared string constant used as a business id.
 */
package com.garralin.landteam.cloudquery.service.util;

public class BizIdConstants {
  public static final String SDADD_CLOUD_NODE = "sdAddCloudNode";
}

package com.garralin.landteam.landcloud.service.thirddata.utils;

import com.garralin.landteam.customtask.service.util.Zip4jUtils;

/**
 * Packs an export folder for the exchange.
 */
public class ZipUtils {

    /**
     * Zips the content of the folder dir to dir + ".zip".
     */
    public void doZip(String dir) {
        Zip4jUtils.zip(dir, null, false, null);
    }
}

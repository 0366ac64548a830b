package com.garralin.landteam.landcloud.service.lzgdjf.impl;

/**
 * Holds the shared Qinghai switch that YdjcService reads while updating fw records (1 keeps the
 * stored jslx) and clears after each update.
 */
public class LzgdjfServiceImpl {

    public static int QINGHAI_FLAG = 0;
}

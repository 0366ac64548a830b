/*
 * Declares four no-argument, no-result operations: delete, add, addAndDelete and restore.
 */
package com.garralin.landteam.landcloud.servface.thirddata;

public interface TempService {

    void delete();

    void add();

    void addAndDelete();

    void restore();
}

/*
 * Serializable wrapper that carries a batch of SyncUisData row changes in a single list.
 */
package com.garralin.landteam.landcloud.model.uis.entity;

import java.io.Serializable;
import java.util.List;

public class SyncUisDataMulti implements Serializable {
    /**
     * Null until setDataList is called, and the list given is kept, not copied.
     */
    private List<SyncUisData> dataList;

    public List<SyncUisData> getDataList() {
        return dataList;
    }

    public void setDataList(List<SyncUisData> dataList) {
        this.dataList = dataList;
    }
}

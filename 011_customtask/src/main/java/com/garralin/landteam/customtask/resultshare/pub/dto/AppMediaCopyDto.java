/*
 * Extends the media entity with two copy-tracking flags and a layer name, all exposed through
 * hand-written accessors.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;

/**
 * <p>@Title AppMediaCopyDto </p>
 */
public class AppMediaCopyDto extends AppMedia {
    /**
     * Both flags default to false until their setters run.
     */
    private boolean hasCopy;
    /**
     * 是否已经拷贝过来了
     */
    private boolean isAttached;

    private String layername;

    public boolean isHasCopy() {
        return hasCopy;
    }

    public void setHasCopy(boolean hasCopy) {
        this.hasCopy = hasCopy;
    }

    /**
     * This accessor pair is named getIsAttached and setIsAttached, so bean tooling sees the
     * property as isAttached.
     */
    public boolean getIsAttached() {
        return isAttached;
    }

    public void setIsAttached(boolean attached) {
        isAttached = attached;
    }

    public String getLayername() {
        return layername;
    }

    public void setLayername(String layername) {
        this.layername = layername;
    }
}

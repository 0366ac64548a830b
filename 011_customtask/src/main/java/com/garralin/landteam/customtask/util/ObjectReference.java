package com.garralin.landteam.customtask.util;

/**
 * An out-parameter: the callee leaves a message (tag) for its caller.
 */
public class ObjectReference {

    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

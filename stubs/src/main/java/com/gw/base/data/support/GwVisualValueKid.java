/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.support;

/** A value and its display text, as listed for a choice. */
public class GwVisualValueKid<T> {
    private T value;
    private String display;

    public GwVisualValueKid() {
    }

    public GwVisualValueKid(T value, String display) {
        this.value = value;
        this.display = display;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}

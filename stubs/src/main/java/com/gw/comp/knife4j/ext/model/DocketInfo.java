/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.comp.knife4j.ext.model;

/** One group of API documents: its name and the package of its controllers. */
public class DocketInfo {
    private final String groupName;
    private final String basePackage;

    public DocketInfo(String groupName, String basePackage) {
        this.groupName = groupName;
        this.basePackage = basePackage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getBasePackage() {
        return basePackage;
    }
}

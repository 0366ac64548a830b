/*
 * Declares two lookups that return CloudQueryGroup lists: one by user id, one for default groups.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import java.util.List;

public interface CloudQueryGroupDao {
    public List<CloudQueryGroup> queryGroupNameByRelId(String userId);
    public List<CloudQueryGroup> queryGroupIsDefault();
}

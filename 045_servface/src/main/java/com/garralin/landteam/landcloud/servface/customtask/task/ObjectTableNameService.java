/*
 * Turns an xzqdm code and an Integer type into a table name, in a plain form and a child form.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

public interface ObjectTableNameService {
    String getTablename(String xzqdm, Integer type);
    String getChildTablename(String xzqdm, Integer type);
}

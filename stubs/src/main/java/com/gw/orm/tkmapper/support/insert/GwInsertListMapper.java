/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.orm.tkmapper.support.insert;

import tk.mybatis.mapper.additional.insert.InsertListMapper;

/** Adds insertList(list): one INSERT of all rows, ids included. */
public interface GwInsertListMapper<T> extends InsertListMapper<T> {
}

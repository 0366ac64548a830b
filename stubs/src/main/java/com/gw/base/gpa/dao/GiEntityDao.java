/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.gpa.dao;

import java.util.List;

/** Access to one entity type by its id; TkEntityMapper and EntityRepository carry it out. */
public interface GiEntityDao<T, ID> {
    T gwSearchByPK(ID id);

    boolean gwExistsWithPK(ID id);

    List<T> gwSearch(T probe);

    List<T> gwSearchAll();

    T gwSearchOne(T probe);

    T gwSearchFirst(T probe);

    /** Stores the entity whole as a new row (EntityRepository: through JPA save); returns its id. */
    Object gwAccess(T entity);

    List<ID> gwAccess(List<T> entities);

    /** Stores the entity's non-null fields as a new row (EntityRepository: over the stored row of its id); returns its id. */
    ID gwAccessSelective(T entity);

    List<ID> gwAccessSelective(List<T> entities);

    int gwUpdateByPK(T entity);

    int gwUpdateByPKSelective(T entity);

    int gwDeleteByPK(ID id);

    int gwDeleteBy(T probe);

    int gwDeleteAll(List<T> entities);
}

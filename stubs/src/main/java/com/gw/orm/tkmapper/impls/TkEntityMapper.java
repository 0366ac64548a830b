/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.orm.tkmapper.impls;

import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;
import com.gw.orm.support.GwEntityIds;
import com.gw.orm.support.GwPageExcuter;

import java.util.ArrayList;
import java.util.List;

import tk.mybatis.mapper.common.Mapper;

/** GiEntityDao on a tk.mybatis mapper: each gw call runs the mapper's SQL. */
public interface TkEntityMapper<T, ID> extends Mapper<T>, GiEntityDao<T, ID> {

    default GwPageExcuter pageExcuter() {
        return GwPageExcuter.INSTANCE;
    }

    default GiPager<T> gwSearchPageAll(GiPageParam pageParam) {
        return pageExcuter().excutePage(this::selectAll, pageParam);
    }

    @Override
    default T gwSearchByPK(ID id) {
        return id == null ? null : selectByPrimaryKey(id);
    }

    @Override
    default boolean gwExistsWithPK(ID id) {
        return id != null && existsWithPrimaryKey(id);
    }

    @Override
    default List<T> gwSearch(T probe) {
        return select(probe);
    }

    @Override
    default List<T> gwSearchAll() {
        return selectAll();
    }

    @Override
    default T gwSearchOne(T probe) {
        return selectOne(probe);
    }

    @Override
    default T gwSearchFirst(T probe) {
        List<T> rows = select(probe);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Inserts the entity as a new row (its callers update through gwUpdateByPK*); answers its id. */
    @Override
    default Object gwAccess(T entity) {
        Object id = GwEntityIds.prepareNew(entity);
        insert(entity);
        return id != null ? id : GwEntityIds.idOf(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    default List<ID> gwAccess(List<T> entities) {
        List<ID> ids = new ArrayList<>();
        for (T entity : entities) {
            ids.add((ID) gwAccess(entity));
        }
        return ids;
    }

    @Override
    @SuppressWarnings("unchecked")
    default ID gwAccessSelective(T entity) {
        Object id = GwEntityIds.prepareNew(entity);
        insertSelective(entity);
        return (ID) (id != null ? id : GwEntityIds.idOf(entity));
    }

    @Override
    @SuppressWarnings("unchecked")
    default List<ID> gwAccessSelective(List<T> entities) {
        List<ID> ids = new ArrayList<>();
        for (T entity : entities) {
            ids.add(gwAccessSelective(entity));
        }
        return ids;
    }

    @Override
    default int gwUpdateByPK(T entity) {
        return updateByPrimaryKey(entity);
    }

    @Override
    default int gwUpdateByPKSelective(T entity) {
        return updateByPrimaryKeySelective(entity);
    }

    @Override
    default int gwDeleteByPK(ID id) {
        return deleteByPrimaryKey(id);
    }

    @Override
    default int gwDeleteBy(T probe) {
        return delete(probe);
    }

    @Override
    default int gwDeleteAll(List<T> entities) {
        int n = 0;
        for (T entity : entities) {
            n += deleteByPrimaryKey(entity);
        }
        return n;
    }
}

/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.orm.springjpa.impls;

import com.gw.base.gpa.dao.GiEntityDao;
import com.gw.orm.support.GwEntityIds;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.data.domain.Example;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

/** GiEntityDao on a Spring Data JPA repository. */
@NoRepositoryBean
public interface EntityRepository<T, ID> extends JpaRepository<T, ID>, JpaSpecificationExecutor<T>, GiEntityDao<T, ID> {

    @Override
    default T gwSearchByPK(ID id) {
        return id == null ? null : findById(id).orElse(null);
    }

    @Override
    default boolean gwExistsWithPK(ID id) {
        return id != null && existsById(id);
    }

    @Override
    default List<T> gwSearch(T probe) {
        return findAll(Example.of(probe));
    }

    @Override
    default List<T> gwSearchAll() {
        return findAll();
    }

    @Override
    default T gwSearchOne(T probe) {
        return findOne(Example.of(probe)).orElse(null);
    }

    @Override
    default T gwSearchFirst(T probe) {
        List<T> rows = findAll(Example.of(probe));
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    default Object gwAccess(T entity) {
        GwEntityIds.prepareNew(entity);
        return GwEntityIds.idOf(save(entity));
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

    /** Saves only the non-null fields over the stored row, or inserts the entity when it is new. */
    @Override
    @SuppressWarnings("unchecked")
    default ID gwAccessSelective(T entity) {
        Object id = GwEntityIds.idOf(entity);
        T stored = id == null ? null : findById((ID) id).orElse(null);
        if (stored == null) {
            return (ID) gwAccess(entity);
        }
        BeanWrapper source = PropertyAccessorFactory.forBeanPropertyAccess(entity);
        List<String> nulls = new ArrayList<>();
        for (java.beans.PropertyDescriptor pd : source.getPropertyDescriptors()) {
            if (source.isReadableProperty(pd.getName()) && source.getPropertyValue(pd.getName()) == null) {
                nulls.add(pd.getName());
            }
        }
        BeanUtils.copyProperties(entity, stored, nulls.toArray(new String[0]));
        return (ID) GwEntityIds.idOf(save(stored));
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
        save(entity);
        return 1;
    }

    @Override
    default int gwUpdateByPKSelective(T entity) {
        gwAccessSelective(entity);
        return 1;
    }

    @Override
    default int gwDeleteByPK(ID id) {
        if (id == null || !existsById(id)) {
            return 0;
        }
        deleteById(id);
        return 1;
    }

    @Override
    default int gwDeleteBy(T probe) {
        List<T> rows = findAll(Example.of(probe));
        deleteAll(rows);
        return rows.size();
    }

    @Override
    default int gwDeleteAll(List<T> entities) {
        deleteAll(entities);
        return entities.size();
    }
}

/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.orm.support;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Id;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.util.ReflectionUtils;

/** Reads an entity's id: GiCrudEntity.id(), else its @Id (or GaModelField isID) fields. */
public final class GwEntityIds {
    private GwEntityIds() {
    }

    public static List<Field> idFields(Class<?> type) {
        List<Field> ids = new ArrayList<>();
        ReflectionUtils.doWithFields(type, f -> {
            GaModelField gf = f.getAnnotation(GaModelField.class);
            if (f.isAnnotationPresent(Id.class) || (gf != null && gf.isID())) {
                ids.add(f);
            }
        });
        return ids;
    }

    /** The id, or null when any part of it is unset. */
    public static Object idOf(Object entity) {
        if (entity instanceof GiCrudEntity) {
            Object id = ((GiCrudEntity<?>) entity).id();
            if (id != null) {
                return id;
            }
        }
        List<Field> fields = idFields(entity.getClass());
        if (fields.isEmpty()) {
            return null;
        }
        BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(entity);
        if (fields.size() == 1) {
            return readField(bw, entity, fields.get(0));
        }
        for (Field f : fields) {
            if (readField(bw, entity, f) == null) {
                return null;
            }
        }
        return entity;
    }

    /** Gives a new entity its id where it makes its own, and returns the id. */
    public static Object prepareNew(Object entity) {
        if (idOf(entity) == null && entity instanceof GiEntityAutoIdable) {
            ((GiEntityAutoIdable<?>) entity).autoId();
        }
        return idOf(entity);
    }

    private static Object readField(BeanWrapper bw, Object entity, Field f) {
        if (bw.isReadableProperty(f.getName())) {
            return bw.getPropertyValue(f.getName());
        }
        ReflectionUtils.makeAccessible(f);
        return ReflectionUtils.getField(f, entity);
    }
}

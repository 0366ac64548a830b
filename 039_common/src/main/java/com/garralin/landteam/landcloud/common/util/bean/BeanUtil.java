/*
 * Copies matching bean properties from one object to another through Spring BeanUtils. It can skip
 * source properties whose value is null.
 */
package com.garralin.landteam.landcloud.common.util.bean;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * bean属性复制
 */
public class BeanUtil {

    public static void copyProperties(Object source, Object target) {
        BeanUtils.copyProperties(source, target);
    }

    /**
     * @param ignoreNull 为true时源对象中为null的属性不复制
     */
    public static void copyProperties(Object source, Object target, boolean ignoreNull) {
        if (!ignoreNull) {
            BeanUtils.copyProperties(source, target);
            return;
        }
        // Every readable source property with a null value is added to the ignore list, so the
        // target keeps its own values for those properties. Example: source {name=null, age=3}
        // copies only age.
        BeanWrapper src = new BeanWrapperImpl(source);
        List<String> nulls = new ArrayList<>();
        for (PropertyDescriptor pd : src.getPropertyDescriptors()) {
            if (src.isReadableProperty(pd.getName()) && src.getPropertyValue(pd.getName()) == null) {
                nulls.add(pd.getName());
            }
        }
        BeanUtils.copyProperties(source, target, nulls.toArray(new String[0]));
    }
}

/*
 * Extends commons-lang3 StringUtils, so callers get all of its static methods plus two small
 * wrappers.
 */
package com.garralin.landteam.landcloud.common.util.base;

import java.util.Collection;

/**
 * 字符串工具类，在 commons-lang3 的 StringUtils 之上补充集合拼接等方法
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    /**
     * 把集合中的元素用分隔符拼接
     */
    public static String joinSet(Collection<?> set, String separator) {
        // A null collection returns null, not an empty string. Elements are joined through their
        // string form.
        if (set == null) {
            return null;
        }
        return join(set, separator);
    }

    /**
     * commons-lang3 的 split（按分隔字符拆分，忽略空段）
     */
    public static String[] splitLang3(String str, String separatorChars) {
        // Adjacent separators count as one, so splitLang3("a,,b", ",") gives [a, b]; a null str
        // gives null.
        return split(str, separatorChars);
    }
}

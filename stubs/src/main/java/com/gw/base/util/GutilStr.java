/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.util;

import org.apache.commons.lang3.StringUtils;

/** String helpers. */
public final class GutilStr {
    private GutilStr() {
    }

    public static boolean hasText(String s) {
        return StringUtils.isNotBlank(s);
    }

    public static boolean isBlank(CharSequence s) {
        return StringUtils.isBlank(s);
    }

    public static boolean isNotBlank(CharSequence s) {
        return StringUtils.isNotBlank(s);
    }

    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean equalsIgnoreCase(CharSequence a, CharSequence b) {
        return StringUtils.equalsIgnoreCase(a, b);
    }

    /** Fills each {} in the template with the next argument. */
    public static String format(String template, Object... args) {
        if (template == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int i = 0;
        int at;
        while (args != null && i < args.length && (at = template.indexOf("{}", from)) >= 0) {
            sb.append(template, from, at).append(args[i++]);
            from = at + 2;
        }
        return sb.append(template.substring(from)).toString();
    }

    public static String join(Iterable<?> items, String separator) {
        return items == null ? null : StringUtils.join(items, separator);
    }

    public static String join(Object[] items, String separator) {
        return StringUtils.join(items, separator);
    }

    public static String removeEnd(String s, String end) {
        return StringUtils.removeEnd(s, end);
    }

    public static String repeat(String s, int count) {
        return StringUtils.repeat(s, count);
    }
}

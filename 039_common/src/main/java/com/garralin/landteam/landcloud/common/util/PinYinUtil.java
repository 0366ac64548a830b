/*
 * Builds an initials string from Chinese text using pinyin4j. Only the first reading of each
 * character is used.
 */
package com.garralin.landteam.landcloud.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字拼音工具
 */
public class PinYinUtil {

    /**
     * 取每个汉字拼音的首字母（大写），非汉字原样保留
     */
    public static String getFirstSpell(String chinese) {
        // Null input gives null rather than an empty string.
        if (chinese == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            // Only characters above 128 are looked up. pinyin4j returns null for characters that
            // are not Chinese, so they are appended unchanged. Example: "北京a" gives "BJa".
            String[] py = c > 128 ? PinyinHelper.toHanyuPinyinStringArray(c) : null;
            if (py != null && py.length > 0) {
                sb.append(Character.toUpperCase(py[0].charAt(0)));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

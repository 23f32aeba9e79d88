/*
 * Returns true when the language string contains "zh" anywhere, such as "zh-CN"; a null argument
 * throws.
 */
package com.dordavia.hundun.language;

public class ChangeLanguageHelper {

    public static boolean isZh(String language) {
        return language.contains("zh");
    }
}

/*
 * Each method builds a new ArrayList on every call, so a caller may change its list without
 * affecting later calls.
 */
package com.JalsaLix.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Device language codes, as returned by Locale.getLanguage(), grouped by the content language they
 * are shown. Codes in no list, English included, get "en" content.
 */
public class Utils {

    /**
     * Languages that get "ru" content.
     */
    public static ArrayList<String> getRuLangArrayList() {
        // uk, be and kk devices share the ru content.
        return new ArrayList<>(Arrays.asList("ru", "uk", "be", "kk"));
    }

    /**
     * Languages that get "zh" content.
     */
    public static ArrayList<String> getZhLangArrayList() {
        // Holds only zh, so every Chinese variant, which all report the language code zh, shares
        // one content set.
        return new ArrayList<>(Arrays.asList("zh"));
    }

    /**
     * Languages that get "it" content.
     */
    public static ArrayList<String> getItLangArrayList() {
        return new ArrayList<>(Arrays.asList("it"));
    }
}

/*
 * setHosts replaces the list and selects its first entry; switchHost copies the entry at index
 * into baseUrl, adding a trailing slash if missing. An index outside the list, or an empty list,
 * throws IndexOutOfBoundsException.
 */
package com.torvelix.droid.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The API hosts decoded at start-up and the one in use; the base URL ends with '/'.
 */
public class ApiConfig {
    private static List<String> hosts = new ArrayList<>();
    private static String baseUrl = "http://127.0.0.1:8080/";

    public static void setHosts(List<String> list) {
        hosts = list;
        switchHost(0);
    }

    public static void switchHost(int index) {
        String host = hosts.get(index);
        baseUrl = host.endsWith("/") ? host : host + "/";
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}

package com.midevo.divination;

/**
 * Settings read across the app: the Authorization values sent to the app's own server, and that
 * server's address. The address points at this machine unless the system property
 * divination.server gives another.
 */
public class AppConfig {
    public static String serverUrl = System.getProperty("divination.server", "http://127.0.0.1:3003");
    public static String authorization = "";
    public static String authToken = "";
    public static String uploadToken = "";
}
